/*
 * Sits between a home-screen view and two request sources. Each load method starts one
 * asynchronous request on the HomeFloorApi model or the AppApi client and forwards the outcome to
 * the HomeView, mostly through onSuccess/onFail tagged with a REQUEST_TYPE code. Nothing is
 * returned, so the view learns results only through these callbacks. The home list is kept in
 * static fields shared by every instance, so after one successful load, later non-refresh calls
 * replay it without a request. The isLoading and isLocating flags drop repeat calls while a
 * home-list or location request is pending.
 */
package com.ch999.home.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.f0_2;
import com.blankj.utilcode.util.k0_2;
import com.ch999.home.model.HomeFloorApi;
import com.ch999.home.model.bean.BargainResultBean;
import com.ch999.home.model.bean.NewComperEntity;
import com.ch999.home.model.bean.RecycleFloorBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.BaseUserInfoData;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.model.DialogBean;
import com.ch999.jiujibase.request.AppApi;
import com.ch999.jiujibase.util.NoDisturbPrefs;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.util.ResponseValidatingCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.utils.CacheManager;
import config.PreferenceUtils;

import java.util.List;

import okhttp3.Call;

import org.jetbrains.annotations.d_2;
import org.jetbrains.annotations.e_2;

public class HomePresenter {

    private Context context;
    private contract.HomeView view;

    private HomeFloorApi model;

    AppApi request;

    /**
     * Codes passed as the first argument of view.onSuccess/onFail so the view can tell which call
     * answered: 0 page floors, 1 home list, 2 notice, 4 user info, 5 activity floor, 6 location, 7
     * navigation, 8 advert; loadTopBanner uses the literal 3.
     */
    public static final int REQUEST_TYPE_8 = 8;

    public static final int REQUEST_TYPE_7 = 7;

    public static final int REQUEST_TYPE_6 = 6;

    public static final int REQUEST_TYPE_5 = 5;

    public static final int REQUEST_TYPE_4 = 4;

    public static final int REQUEST_TYPE_3 = 3;

    public static final int REQUEST_TYPE_2 = 2;

    public static final int REQUEST_TYPE_1 = 1;

    public static final int REQUEST_TYPE_0 = 0;

    /**
     * Static, so shared by every presenter: it starts true and becomes false after the first
     * successful home-list load, and only then do non-refresh calls serve cachedData.
     */
    public static boolean needLoad = true;

    /**
     * Cleared in both callbacks, so a failed request does not block the next call.
     */
    public boolean isLoading = false;

    public HomePresenter(Context context, contract.HomeView view) {
        this.context = context;
        this.view = view;
        this.model = new HomeFloorApi(context);
        request = new AppApi();
        request.setHome(true);
    }

    /**
     * Repeat calls to resolveLocation are dropped, not queued, while this is set; both callbacks
     * clear it.
     */
    private boolean isLocating = false;

    /**
     * Last successful home-list body, held statically so a new presenter can replay it; null until
     * the first success.
     */
    private static Object cachedData=null;

    /**
     * Sends the id to the model's cancelRecordRemind; on success the view gets the response
     * message, not the parsed body.
     */
    public void loadTopBanner(String id){
        model.cancelRecordRemind(id, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int errCode) {
                view.onFail(3, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object t, String specialData, String msg, int code) {
                view.onSuccess(3, false, msg);
            }
        });
    }

    /**
     * Answers only through onBargainResult or onBargainFail, never onSuccess/onFail; tag is handed
     * back unchanged on the success path.
     */
    public void checkBargain(int type, String tag){
        model.checkBargain(type, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int errCode) {
                view.onBargainFail(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object t, String specialData, String msg, int code) {
                // specialData is read as a JSON object: its userMsg is the text for every failure
                // path below, and its dialog entry supplies the popup.
                JSONObject jsonObject = JSON.parseObject(specialData);
                String msgx = jsonObject.getString("userMsg");

                try {
                    BargainResultBean bargainResultBean = f0_2.h((String) t, BargainResultBean.class);
                    // Status true: the dialog is passed only when it exists and has a non-empty
                    // title, else null, with the same tag. Status false: a non-empty link goes out
                    // in the tag argument with a null dialog; without a link the call fails with
                    // userMsg.
                    if (bargainResultBean.isStatus()) {
                        DialogBean dialogBean = f0_2.h(jsonObject.getString("dialog"), DialogBean.class);
                        if(dialogBean != null && !StringUtils.isEmpty(dialogBean.getTitle())){
                            view.onBargainResult(dialogBean, tag);
                        }else {
                            view.onBargainResult(null, tag);
                        }
                    } else {
                        if (!StringUtils.isEmpty(bargainResultBean.getLink())) {
                            view.onBargainResult(null, bargainResultBean.getLink());
                        } else {
                            view.onBargainFail(msgx);
                        }
                    }
                } catch (Exception ex) {
                    // Any exception while reading the beans inside the try also ends as a failure
                    // with userMsg.
                    view.onBargainFail(msgx);
                }

            }
        });
    }
    /**
     * 以旧换新
     */
    public void loadTradeIn(String did,String modelId){
        // Success hands the typed TradeInBean straight to the view; errors pass getMessage rather
        // than the localized message used elsewhere.
        model.fetchRecycleBanner(did, modelId, new JsonCallback<RecycleFloorBean.RankVOBean.TradeInBean>(context, new CallbackHandler()) {
            @Override
            public void onError(@d_2 Call call, @d_2 Exception e, int errorCode) {
                view.onTradeInFail(e.getMessage());
            }

            @Override
            public void onSucc(@d_2 Object t, @e_2 String specialData, @e_2 String msg, int code) {
                view.onTradeInLoaded((RecycleFloorBean.RankVOBean.TradeInBean) t);
            }
        });
    }

    /**
     * 获取区域地址
     */
    public void resolveLocation(String latit, String longi, boolean toLocate){
        // Coordinates and toLocate of a call made during a pending lookup are lost.
        if (isLocating) {
            return;
        }

        isLocating = true;
        request.getLocation(context, latit + "", longi + "", new JsonCallback<LocationCity>(context, new CallbackHandler()) {
            @Override
            public void onError(@d_2 Call call, @d_2 Exception e, int errorCode) {
                isLocating = false;
                // Failure reports onFail with code 6, then onLocationFail.
                view.onFail(REQUEST_TYPE_6, e.getLocalizedMessage());
                view.onLocationFail();
            }

            @Override
            public void onSucc(@d_2 Object t, @e_2 String specialData, @e_2 String msg, int code) {
                isLocating = false;
                LocationCity city = (LocationCity) t;
                // The request coordinates are copied onto the returned area so the view gets the
                // position it asked about; a null area is passed on unchanged.
                if (city.getArea() != null) {
                    city.getArea().setLat(latit + "");
                    city.getArea().setLng(longi + "");
                }
                view.onLocationResult(city, toLocate);
            }
        });
    }

    public void loadHomeList(boolean isRefresh){
            // Example: the first call fetches because needLoad is true; after success,
            // loadHomeList(false) on this or a new presenter replays cachedData with the flag
            // true, while loadHomeList(true) fetches again unless a request is already running.
            if(isRefresh||needLoad){
              if(isLoading){
                  return;
              }
              isLoading=true;
              model.fetchSpecialEnjoy(new callback.ResultCallback<String>(new CallbackHandler()) {
                  @Override
                  public void onError(Call call, Exception e, int errCode) {
                      // needLoad stays true after an error, so the next call of either kind
                      // fetches again.
                      isLoading=false;
                      view.onFail(REQUEST_TYPE_1, e.getLocalizedMessage());
                  }
                  @Override
                  public void onSucc(Object t, String msg, String specialData, int code) {
                      needLoad=false;
                      isLoading=false;
                      cachedData=t;
                      view.onSuccess(REQUEST_TYPE_1, false, t);
                  }
              });
            }else{
                // With nothing cached the call does nothing and the view gets no callback.
                if(cachedData!=null){ // 读取缓存
                 view.onSuccess(REQUEST_TYPE_1, true,cachedData);
                }
            }
    }

    public void loadNavigation() {
        // Asks for recommend page 1, the same request loadListByType pages through, but reports it
        // as code 7.
        model.fetchRecommendPage(1, new callback.ResultCallback<String>(new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int errCode) {
                view.onFail(REQUEST_TYPE_7, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object t, String msg, String specialData, int code) {

                view.onSuccess(REQUEST_TYPE_7, false, t);
            }
        });
    }

    public void loadPageData(int page, String pageUrl, boolean isRefresh, int cacheType) {
        model.fetchFloors(page, pageUrl, isRefresh, cacheType, new callback.ResultCallback<String>(new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int errCode) {
                view.onFail(REQUEST_TYPE_0, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object t, String msg, String specialData, int code) {
                // The flag is true only when the response code is 1.
                view.onSuccess(REQUEST_TYPE_0, code == 1, t);
            }
        });
    }

    /**
     * @param page 页码
     */
    public void loadListByType(int page) {
        // The view receives an unchecked List, or null on error, so it must handle null.
        model.fetchRecommendPage(page, new callback.ResultCallback<String>(new CallbackHandler()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int errCode) {
                view.onRecommendListLoaded(null);
            }

            @Override
            public void onSucc(Object t, @Nullable String msg, @Nullable String specialData, int code) {
                view.onRecommendListLoaded((List) t);
            }
        });
    }

    public void loadUserInfo() {
        // Errors are ignored: the view is not told and stored user data stays as it was.
        request.getUserInfo(context, new JsonCallback<BaseUserInfoData>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int errCode) {}

            @Override
            public void onSucc(Object t, String specialData, String msg, int code) {
                // The view is notified before the stores below are written, so during onSuccess
                // they still hold the previous values.
                view.onSuccess(REQUEST_TYPE_4, false, t);
                BaseUserInfoData infoData = (BaseUserInfoData) t;
                CacheManager.getInstance(context).put("userlevel", String.valueOf(infoData.getLevel()));
                CacheManager.getInstance(context).put("servicephone", infoData.getFreePhone());
                PreferenceUtils.putSwitch("key_addr_switch", infoData.getAddressSwitch());
                // An empty mobile leaves the stored number untouched, while level, name and avatar
                // are always overwritten.
                if (!StringUtils.isEmpty(infoData.getMobile())) {
                    BaseInfo.getInstance(context).update("mobile", infoData.getMobile());
                }
                BaseInfo.getInstance(context).update("user_level", String.valueOf(infoData.getLevel()));
                BaseInfo.getInstance(context).update("username", infoData.getUserName());
                BaseInfo.getInstance(context).update("userface", infoData.getAvatar());
                PreferenceUtils.putCount("msgCount", infoData.getUnreadCount());
                // Do-not-disturb is on exactly when the user is not consulting customer service.
                NoDisturbPrefs.setEnabled(!infoData.isConsultingCustomerService());
            }
        });
    }

    public void loadAdvert(){
        model.fetchHomeTheme(new callback.ResultCallback<String>(new CallbackHandler()) {
            @Override
            public void onError(@d_2 Call call, @d_2 Exception e, int errorCode) {
                view.onFail(REQUEST_TYPE_8 , e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object t, @e_2 String specialData, @e_2 String msg, int code) {
                view.onSuccess(REQUEST_TYPE_8, true, t);
            }
        });
    }

    public void loadNotice(String code){
        model.fetchRemindSnap(code, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int errCode) {
                view.onFail(REQUEST_TYPE_2, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object t, String specialData, String msg, int code) {
                // Only the response message reaches the view.
                view.onSuccess(REQUEST_TYPE_2, false, msg);
            }
        });
    }

    public void loadActivityFloor(Activity activity){
        // Success reports specialData, not the parsed body, under code 5.
        model.registerPhoneDevice(activity, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int errCode) {
                view.onFail(REQUEST_TYPE_5, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object t, String specialData, String msg, int code) {
                view.onSuccess(REQUEST_TYPE_5, false, specialData);
            }
        });
    }

    public void loadNewComper(){
        // onSucc receives a typed NewComperEntity, so no cast is needed; on error the view gets no
        // callback.
        model.fetchNewComerTips(new ResponseValidatingCallback<NewComperEntity>(context) {
            @Override
            public void onSucc(NewComperEntity newComperEntity, @e_2 String specialData, @e_2 String msg, int code) {
                view.onNewComerLoaded(newComperEntity);
            }

            @Override
            public void onError(@d_2 Call call, @d_2 Exception e, int errorCode) {
                k0_2.o(e.getMessage());
            }
        });
    }


}
