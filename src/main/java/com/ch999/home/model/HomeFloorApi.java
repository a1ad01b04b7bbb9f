/*
 * Fetches home-screen data over HTTP and turns the JSON bodies into maps of beans, keyed by the
 * public constants, which callers read back from ResultCallback.onSucc. Floors follow fetchFloors
 * to postFloorPage for the network, plus loadCachedFloors for page 1; both feed deliverHomeFloors,
 * which runs parseFloors and delivers on the Android main-thread scheduler. The subscription field
 * is the only state that changes after construction: each deliverHomeFloors call drops the
 * previous parse before starting its own. fetchSpecialEnjoy goes through loadHomeBody and
 * parseHomeBody, and fetchHomeTheme goes through fetchThemeDetail, dispatchTheme and
 * parseThemeTabs. The remaining methods send one request and pass the caller's callback straight
 * to HttpManager.
 */
package com.ch999.home.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ch999.home.model.bean.AreaIdData;
import com.ch999.home.model.bean.BgHomeModelBean;
import com.ch999.home.model.bean.CommonProductBean;
import com.ch999.home.model.bean.DropDownFloatBean;
import com.ch999.home.model.bean.HoldayCountBean;
import com.ch999.home.model.bean.HomeCommentsBean;
import com.ch999.home.model.bean.HomeLabelBean;
import com.ch999.home.model.bean.HomeMyModeNewBean;
import com.ch999.home.model.bean.HomeMyModelRepairBean;
import com.ch999.home.model.bean.HomeOptimizeBean;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.home.model.bean.HomeTopFloatBean;
import com.ch999.home.model.bean.MyBargainModelBean;
import com.ch999.home.model.bean.NewComperEntity;
import com.ch999.home.model.bean.OrderContent;
import com.ch999.home.model.bean.RecycleFloorBean;
import com.ch999.home.model.bean.RecyclerMobileBean;
import com.ch999.home.model.bean.TabbarBean;
import com.ch999.jiujibase.model.AppThemeBean;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.jiujibase.util.ResponseValidatingCallback;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.HttpManager;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.RxTools.cache.CacheEntity;
import com.gardevex.mylib.RxTools.cache.CacheManager;
import com.gardevex.mylib.Tools.StringUtils;

import callback.ResultCallback;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.connection.RealCall;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * Each instance has its own subscription, so floor loads replace one another only within the same
 * instance.
 */
public class HomeFloorApi {

    /**
     * These names are keys of the map that parseFloors and parseThemeTabs build. Several of them
     * are also the JSON field names read from the body (for example float, comments, extra,
     * searchAd, dropDownFloat), so renaming one changes both what is parsed and what consumers
     * look up.
     */
    public static final String
            recycleVoKey = "recycleVO",

    commentsKey = "comments",
            extraKey = "extra",
            dropDownFloatKey = "dropDownFloat",
            searchAdKey = "searchAd",
            themeTabSelectKey = "themeTabSelect",
            memberHeadKey = "mMemberHead",
            homeHeadKey = "mHomeHead",
            recommendHeadKey = "mRecommendHead",
            labelsKey = "labels",
            tabbarsKey = "tabbars",


            homeStyleListKey = "home_style_list",
            totalPageKey = "totalPage",
            currentPageKey = "currentPage",
            floatKey = "float",
            setGreyKey = "setGrey";

    /**
     * Keys shared by parseFloors (topFloat, shakeAdFloat, popup_adv) and parseHomeBody (the rest).
     * As with the other key set, most double as JSON field names.
     */
    public static final String

            topFloatKey = "topFloat", shakeAdFloatKey = "shakeAdFloat",

    popupAdvKey = "popup_adv", guessKey = "guess",
            recommendKey = "recommend", optimizeKey = "optimize",
            orderContentKey = "orderContent", myModelKey = "myModel",
            holidayKey = "holiday", myModelNewKey = "myModelNew",
            myBargainModelKey = "myBargainModel", repairFaultKey = "repairFault";

    /**
     * Prefix for most endpoints. fetchRecycleBanner and fetchThemeDetail write the same prefix out
     * in full, so changing it here does not move those two.
     */
    private static final String baseUrl = "https://m.shop.example/web/api/";

    /**
     * topicFloat and huishouFloorVO are top-level fields of the floors body; rankVO and recycleVO
     * are read inside huishouFloorVO.
     */
    public static final String
            topicFloatKey = "topicFloat",
            huishouFloorVoKey = "huishouFloorVO",
            repairFloorVoKey = "repairFloorVO",
            rankVoKey = "rankVO";

    /**
     * Used as the request tag, for CacheManager lookups, for login checks and when building
     * HomeStyleBean lists.
     */
    private Context context;
    /**
     * The floors parse that is in flight. deliverHomeFloors replaces it, and onNext clears it once
     * a map has been handed to the caller.
     */
    private Subscription subscription;


    public HomeFloorApi(Context context) {
        this.context = context;

    }


    /**
     * isRefersh marks a cached body (true) against a network body (false). It changes the popup
     * handling in parseFloors and the tag passed to callback.onSucc.
     */
    private void deliverHomeFloors(final boolean isRefersh, final String body, final ResultCallback<String> callback) {
        // Unsubscribing the earlier chain stops its result from being delivered. For example, a
        // cached page-1 parse that is still running when the network body arrives is dropped, so
        // the older data cannot land after the newer.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        // parseFloors emits at most one map or one error through the subscriber it is given.
        // Delivery goes through the Android main-thread scheduler, so callback methods run there.
        subscription = Observable.F0((Subscriber<? super HashMap<String, Object>> subscriber) -> parseFloors(body, isRefersh, subscriber))
                .L4(rx.schedulers.Schedulers.e())
                .X2(rx.android.schedulers.AndroidSchedulers.mainThread())

                .G4(new Subscriber<HashMap<String, Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // callback.onError needs a Call, so one is built from a new client and a
                        // request to a fixed URL; it is not executed here. Only the message of the
                        // original throwable is kept, and the id is always 0.
                        Request request = new Request.Builder()
                                .url("https://m.mall.example").build();
                        callback.onError(new RealCall(new OkHttpClient(), request, false), new Exception(e.getMessage()), 0);
                    }

                    @Override
                    public void onNext(HashMap<String, Object> m) {
                        // The map is passed as the response object even though the callback is
                        // typed String. The tag is 1 for a cached body and 0 for a network body,
                        // so a caller can tell the two apart.
                        callback.onSucc(m, "", "", isRefersh ? 1 : 0);
                        subscription = null;
                    }
                });


    }


    /**
     * Builds the floors result map from the raw body. Labels, tab bars and flags come from the top
     * level; floors and paging come from "container". A JSONException raised anywhere in here
     * becomes a single subscriber.onError.
     */
    private void parseFloors(final String body, boolean isRefresh, final Subscriber<? super HashMap<String, Object>> subscriber) {
        try {
            JSONObject json = new JSONObject(body);
            JSONObject container = json.optJSONObject("container");
            List<HomeLabelBean> labels = HomeLabelBean.getList(json.optJSONArray("label"));

            List<TabbarBean> tabs = TabbarBean.getList(json.optJSONArray("tabBar"));
            List<HomeStyleBean> styles = HomeStyleBean.getBeans(context, container.optJSONArray("floor"));
            // For each floor whose id matches the fixed id below, a countdown floor of type 1119
            // is built locally and spliced in after it. The server does not send this floor
            // itself.
            if (container.optJSONArray("floor") != null && container.optJSONArray("floor").length() > 0) {
                for (int i = 0; i < container.optJSONArray("floor").length(); i++) {
                    if (container.optJSONArray("floor").optJSONObject(i).optString("id").equals("961490257500565505")) {
                        JSONObject ProductHolidayObjJson = new JSONObject();
                        ProductHolidayObjJson.put("id", "");
                        ProductHolidayObjJson.put("type", 1119);
                        ProductHolidayObjJson.put("title", "倒计时");
                        ProductHolidayObjJson.put("floorStyleId", "0");
                        ProductHolidayObjJson.put("hasInterval", false);
                        ProductHolidayObjJson.put("level", "0,1,2,3,-1,5,6");

                        /**
                         * 这里传一个空的arr实则oke.
                         */
                        ProductHolidayObjJson.put("content", new JSONArray());

                        // The position i+1 refers to the styles list, not the JSON array. It lines
                        // up with the matched floor only while getBeans yields one bean per floor
                        // ahead of it.
                        styles.addAll(i + 1,HomeStyleBean.getBean(context, ProductHolidayObjJson));
                    }
                }
            }


            HashMap<String, Object> object = new HashMap<>();
            object.put(labelsKey, labels);
            object.put(tabbarsKey, tabs);
            object.put(homeStyleListKey, styles);
            object.put(totalPageKey, container.optInt(currentPageKey));
            object.put(currentPageKey, container.optInt(totalPageKey));
            object.put(floatKey, new CommonProductBean(json.optJSONObject(floatKey)));
            object.put(setGreyKey, json.optBoolean("isPutGrey"));
            // topFloat and shakeAdFloat both parse into HomeTopFloatBean. Each key appears in the
            // map only when the body has the field, so consumers must handle its absence.
            if (json.has(topFloatKey)) {
                object.put(topFloatKey, new HomeTopFloatBean(json.optJSONObject(topFloatKey)));
            }
            if (json.has(shakeAdFloatKey)) {
                object.put(shakeAdFloatKey, new HomeTopFloatBean(json.optJSONObject(shakeAdFloatKey)));
            }
            // getString throws when "comments" is missing, and that makes the whole parse fail
            // through onError. The same holds for huishouFloorVO below. A null bean is simply left
            // out of the map.
            HomeCommentsBean commentsBean = HomeCommentsBean.getBean(json.getString(commentsKey));
            if (commentsBean != null) {
                object.put(commentsKey, commentsBean);
            }
            boolean isShowCouponFloor = false;
            // showCouponFloor stays false when "extra" is absent or empty. When "extra" has
            // fields, it must contain showCouponFloor as a boolean, or getBoolean throws and the
            // parse fails.
            if (json.has(extraKey)) {
                JSONObject extraJson = json.getJSONObject(extraKey);
                if (extraJson != null && extraJson.length() > 0) {
                    isShowCouponFloor = extraJson.getBoolean("showCouponFloor");
                }
            }

            JSONObject huiShouJson = json.getJSONObject(huishouFloorVoKey);
            if (huiShouJson != null && huiShouJson.length() > 0) {
                object.put(huishouFloorVoKey, huiShouJson);

                // Inside huishouFloorVO, rankVO and recycleVO are read with getJSONObject, so both
                // must be present. Each bean is stored only when its parser returns non-null.
                JSONObject rankVOJson = huiShouJson.getJSONObject(rankVoKey);
                if (rankVOJson != null && rankVOJson.length() > 0) {
                    RecycleFloorBean.RankVOBean rankVOBean = RecycleFloorBean.getFloorRecycleTradeIn(rankVOJson);
                    if (rankVOBean != null) {
                        object.put(rankVoKey, rankVOBean);
                    }
                }

                JSONObject recycleVOJson = huiShouJson.getJSONObject(recycleVoKey);
                if (recycleVOJson != null && recycleVOJson.length() > 0) {
                    RecycleFloorBean.RecycleVOBean recycleVOBean = RecycleFloorBean.getFloorRecycleList(recycleVOJson);
                    if (recycleVOBean != null) {
                        object.put(recycleVoKey, recycleVOBean);
                    }
                }

            }


            // Only the first floor with style 29 or 34 is looked at, and its object is cast to a
            // list of HomeMyModeNewBean. If that floor's floorStyleId is "1" or "2", only the
            // first bean in the list gets the coupon flag; the outer break ends the search either
            // way.
            for (HomeStyleBean homeStyleBean : styles) {
                if (homeStyleBean.style == 29 || homeStyleBean.style == 34) {
                    for (HomeMyModeNewBean homeMyModeNewBean : (List<HomeMyModeNewBean>) homeStyleBean.object) {
                        if (homeStyleBean.floorStyleId.equals("1") || homeStyleBean.floorStyleId.equals("2")) {
                            homeMyModeNewBean.setShowCouponFloor(isShowCouponFloor);
                            break;
                        }
                    }
                    break;
                }
            }


            // The popup is read only from network bodies. A cached body (isRefresh true) stores a
            // bean built from an empty object, so replaying the cache does not bring back a popup
            // that was already shown.
            if (!isRefresh) {
                object.put(popupAdvKey, new CommonProductBean(json.optJSONObject("popUp")));
            } else {
                object.put(popupAdvKey, new CommonProductBean(new JSONObject()));
            }
            // Optional floats, each stored only when its key is present in the body.
            if (json.has(topicFloatKey)) {
                object.put(topicFloatKey, BgHomeModelBean.getBean(json.optJSONObject(topicFloatKey)));
            }
            if (json.has(dropDownFloatKey)) {
                object.put(dropDownFloatKey, DropDownFloatBean.getBean(json.optJSONObject(dropDownFloatKey)));
            }
            if (json.has(searchAdKey)) {
                object.put(searchAdKey, new CommonProductBean(json.optJSONObject(searchAdKey)));
            }
            // onNext is called once and onCompleted is never called, so the chain ends after this
            // value.
            subscriber.onNext(object);
        } catch (JSONException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }

    /**
     * Posts the device IMEI as a JSON body. If put throws, the error is only logged and "{}" is
     * sent.
     */
    public void registerPhoneDevice(Activity activity, JsonCallback<String> jsonCallback) {
        JSONObject object = new JSONObject();
        try {
            object.put("imei", StringUtils.getImei(activity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new HttpManager()
                .postString()
                .url(baseUrl + "phoneDevices/add/v1")
                .content(object.toString())
                .tag(context)
                .build()
                .execute(jsonCallback);
    }

    /**
     * Requires a logged-in user. Otherwise it returns without sending a request, and the callback
     * is never invoked.
     */
    public void fetchNewComerTips(ResponseValidatingCallback<NewComperEntity> callback) {
        if (!CommonUtils.isUserLoggedIn(context)) {
            return;
        }
        new HttpManager()
                .get()
                .url(baseUrl + "newComer/homePageTips/v1")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Sends the id as a POST parameter. The raw callback receives the server reply.
     */
    public void cancelRecordRemind(String id, JsonCallback<String> jsonCallback) {
        new HttpManager()
                .post()
                .url(baseUrl + "querecord/cancelRemind/v1")
                .addParam("id", id)
                .tag(context)
                .build()
                .execute(jsonCallback);
    }

    /**
     * Sends tag as the configId query parameter.
     */
    public void checkBargain(int tag, JsonCallback<String> callback) {
        new HttpManager()
                .get()
                .url(baseUrl + "bargainMagage/checkBargain/v2")
                .addIntParam("configId", tag)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Asks for the recycle banner for one product id and price. The reply is parsed by the
     * callback into a TradeInBean.
     */
    public void fetchRecycleBanner(String ppid, String price, JsonCallback<RecycleFloorBean.RankVOBean.TradeInBean> jsonCallback) {
        new HttpManager()
                .get()
                .url("https://m.shop.example/web/api/floors/huishou/banner")
                .addParam("ppid", ppid)
                .addParam("price", price)
                .tag(context)
                .build()
                .execute(jsonCallback);

    }

    /**
     * Used by fetchHomeTheme, whose callback handles both a cached reply and a network reply.
     */
    public void fetchThemeDetail(JsonCallback<String> jsonCallback) {
        new HttpManager()
                .get()
                .url("https://m.shop.example/web/api/nc/theme/detail/json/v1")
                .tag(context)
                .build()
                .execute(jsonCallback);
    }


    /**
     * Returns an empty map for an empty body, a JSONException, or when the "theme", "image" or
     * "tabBar" object or any of the five tab objects is missing.
     */
    private HashMap<String, Object> parseThemeTabs(String body) {
        try {
            if (TextUtils.isEmpty(body)) {
                return new HashMap<>();
            }
            HashMap<String, Object> map = new HashMap<>();
            JSONObject json = new JSONObject(body);
            // Each optJSONObject returns null for a missing key, and the next dereference throws
            // NullPointerException. The catch below turns that into an empty map.
            JSONObject imageJson = json.optJSONObject("theme").optJSONObject("image");
            JSONObject tabBar = imageJson.optJSONObject("tabBar");
            List<String> avtiveTabs = new ArrayList<>();
            List<String> mainTabs = new ArrayList<>();
            // Holds two parallel lists of five URLs, one for active icons and one for normal
            // icons.
            List<List<String>> tabs = new ArrayList<>();
            //home
            JSONObject homeTabJson = tabBar.optJSONObject("home");
            avtiveTabs.add(homeTabJson.optString("activeIcon"));
            mainTabs.add(homeTabJson.optString("icon"));

            //category
            JSONObject categoryTabJson = tabBar.optJSONObject("category");
            avtiveTabs.add(categoryTabJson.optString("activeIcon"));
            mainTabs.add(categoryTabJson.optString("icon"));

            //message
            JSONObject messageTabJson = tabBar.optJSONObject("message");
            avtiveTabs.add(messageTabJson.optString("activeIcon"));
            mainTabs.add(messageTabJson.optString("icon"));

            //cart
            JSONObject cartTabJson = tabBar.optJSONObject("cart");
            avtiveTabs.add(cartTabJson.optString("activeIcon"));
            mainTabs.add(cartTabJson.optString("icon"));

            //member
            JSONObject memberTabJson = tabBar.optJSONObject("member");
            avtiveTabs.add(memberTabJson.optString("activeIcon"));
            mainTabs.add(memberTabJson.optString("icon"));


            // Index 0 is the active-icon list and index 1 the normal-icon list. Inside each list
            // the order is home, category, message, cart, member, and consumers rely on that
            // order.
            tabs.add(avtiveTabs);
            tabs.add(mainTabs);
            map.put(themeTabSelectKey, tabs);

            // The head images are read under the key constants themselves (mHomeHead,
            // mRecommendHead, mMemberHead), so the JSON names and the map keys are the same.
            map.put(homeHeadKey, new AppThemeBean.HeadImageBean(imageJson.optJSONObject(homeHeadKey)));
            map.put(recommendHeadKey, new AppThemeBean.HeadImageBean(imageJson.optJSONObject(recommendHeadKey)));
            map.put(memberHeadKey, new AppThemeBean.MemberHeadBean(imageJson.optJSONObject(memberHeadKey)));
            return map;
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            return new HashMap<>();
        }
    }


    @Deprecated
    public void fetchAreaId(double lat, double lng, JsonCallback<AreaIdData> jsonCallback) {

        new HttpManager()
                .get()
                .url("https://m.shop.example/app/2_0/ProductSearch.aspx")
                .addParam("act", "GetAreaId")
                .addParam("lat", String.valueOf(lat))
                .addParam("lng", String.valueOf(lng))
                .addParam("T", "" + new Date().getTime())
                .tag(context)
                .build()
                .execute(jsonCallback);
    }

    //特惠专区
    public void fetchSpecialEnjoy(ResultCallback<String> callback) {
        // The body is not handed to the caller as is. loadHomeBody parses it into a map before
        // callback.onSucc runs.
        new HttpManager()
                .get()
                .url(baseUrl + "floors/specialEnjoy/v3")
                .tag(context)
                .build()
                .execute(new JsonCallback<String>(context, new CallbackHandler()) {
                    @Override
                    public void onSucc(Object response, String key, String errMsg, int tag) {
                        loadHomeBody((String) response, callback);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError(call, e, id);
                    }
                });
    }

    //推荐
    public void fetchRecommendPage(int page, ResultCallback<String> callback) {

        // page is sent as an int query parameter. Success hands the caller a List of HomeStyleBean
        // built from "floors", not a map.
        new HttpManager()
                .get()
                .url(baseUrl + "nocache/recommend/v1")
                .addIntParam("page", page)
                .tag(context)
                .build()
                .execute(new JsonCallback<String>(context, new CallbackHandler()) {
                    @Override
                    public void onSucc(@NotNull Object response, @Nullable String key, @Nullable String errMsg, int tag) {

                        // A body that fails to parse is reported through callback.onError with a
                        // placeholder Call that is never run.
                        try {
                            JSONObject responseJson = new JSONObject((String) response);
                            List<HomeStyleBean> styles = HomeStyleBean.getBeans(HomeFloorApi.this.context, responseJson.optJSONArray("floors"));
                            // key, errMsg and tag are passed through unchanged from the HTTP
                            // callback.
                            callback.onSucc(styles, key, errMsg, tag);
                        } catch (Exception e) {
                            callback.onError(new RealCall(new OkHttpClient(), new Request.Builder().url(baseUrl).build(), false), e, tag);
                        }

                    }

                    @Override
                    public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                        callback.onError(call, e, id);
                    }
                });

    }

    /**
     * 拼装url
     */
    private String buildFloorUrl(String url, int cityId, String label,int page){
        // Produces the cache key for one floors page. For example cityId 530, label "a" and page 1
        // give the floors/v2 URL followed by "?cityId=530&label=a&page=1". The label is
        // concatenated as is.
        return url + "?cityId=" + cityId + "&label=" + label + "&page=" + page;
    }
    /**
     * 获取楼层请求
     */
    public void fetchFloors(int cityId, String label, boolean isRefresh, int page, ResultCallback<String> callback) {
        // The base URL without a query string. postFloorPage adds the query through params, and
        // buildFloorUrl builds the same query for the cache key.
        String url = baseUrl + "floors/v2";

        // Only page 1 is replayed from cache. Its cached map arrives with tag 1 before the network
        // result, unless the network parse replaces it first.
        if (page == 1) {
            loadCachedFloors(buildFloorUrl(url,cityId,label,page), callback);
        }

        // isRefresh only affects the request, where it adds a timestamp. The network result is
        // always delivered as non-refresh.
        postFloorPage(url, cityId, label, isRefresh, page, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError(call, e, id);
            }

            @Override
            public void onSucc(Object response, String errObj, String errMsg, int id) {
                // The raw body is stored before parsing, under the full query URL, so the next
                // page-1 load for the same city and label can replay it. A body that later fails
                // to parse is still cached.
                CacheManager.getInstance(HomeFloorApi.this.context).putCache(buildFloorUrl(url,cityId,label,page), response);

                deliverHomeFloors(false, (String) response, callback);
            }
        });


    }


    /**
     * Does nothing when no entry exists or the stored value is empty. In that case only the
     * network result reaches the caller.
     */
    private void loadCachedFloors(String url, ResultCallback<String> callback) {
        CacheEntity cache = CacheManager.getInstance(context)
                .getCache(url);

        if (cache != null && !TextUtils.isEmpty(cache.getValue())) {
            deliverHomeFloors(true, cache.getValue(), callback);
        }
    }

    private void postFloorPage(String url, int cityId, String label, boolean isRefresh, int page, JsonCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("cityId", cityId + "");
        params.put("label", label);
        params.put("page", page + "");
        // On refresh, the current epoch milliseconds are added as "t", so the query differs from
        // the previous request with the same city, label and page.
        if (isRefresh) {
            params.put("t", new Date().getTime() + "");
        }
        new HttpManager()
                .get()
                .url(url)
                .params(params)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 首页各楼层数据
     */
    private static void parseHomeBody(String body, Subscriber subscriber) {

        // Any exception, not only JSONException, is sent to subscriber.onError. The method is
        // static and reads only the body.
        try {
            JSONObject json = new JSONObject(body);
            HashMap<String, Object> backObject = new HashMap<>();

            List<CommonProductBean> newProducts = CommonProductBean.getList(json.optJSONArray(guessKey));
            List<CommonProductBean> recommends = CommonProductBean.getList(json.optJSONArray(recommendKey));
            HomeOptimizeBean optimizeBean = HomeOptimizeBean.getBean(json.optString(optimizeKey));
            // Each of these six entries is added only when its field exists, so consumers must
            // check for it before use.
            if (json.has(orderContentKey)) {
                backObject.put(orderContentKey, OrderContent.getList(json.optJSONArray(orderContentKey)));
            }
            if (json.has(myModelKey)) {
                backObject.put(myModelKey, RecyclerMobileBean.getList(json.optJSONArray(myModelKey)));
            }
            if (json.has(holidayKey)) {
                backObject.put(holidayKey, new HoldayCountBean(json.optJSONObject(holidayKey)));
            }
            if (json.has(myModelNewKey)) {
                backObject.put(myModelNewKey, HomeMyModeNewBean.getList(json.optJSONArray(myModelNewKey)));
            }

            if (json.has(myBargainModelKey)) {
                backObject.put(myBargainModelKey, MyBargainModelBean.getBean(json.optJSONObject(myBargainModelKey)));
            }

            if (json.has(repairFaultKey)) {
                backObject.put(repairFaultKey, HomeMyModelRepairBean.getBean(json.optString(repairFaultKey)));
            }

            // guess, recommend and optimize are always put into the map, even when the body does
            // not contain those fields.
            backObject.put(guessKey, newProducts);
            backObject.put(recommendKey, recommends);
            backObject.put(optimizeKey, optimizeBean);
            subscriber.onNext(backObject);
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }

    /**
     * Unlike deliverHomeFloors, nothing keeps a handle on this chain. Overlapping calls each
     * deliver their own result.
     */
    private void loadHomeBody(String body, ResultCallback<String> callback) {
        // Errors from this chain reach callback.onError with a placeholder Call that is never run.
        Observable.F0((Subscriber<? super HashMap> subscriber) -> parseHomeBody(body, subscriber))
                .L4(rx.schedulers.Schedulers.a())
                .X2(rx.android.schedulers.AndroidSchedulers.mainThread())
                .G4(new Subscriber<HashMap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in deliverHomeFloors, only the message survives, and the id is 0.
                        callback.onError(new RealCall(new OkHttpClient(), new Request.Builder().url(baseUrl).build(), false), new Exception(e.getMessage()), 0);
                    }

                    @Override
                    public void onNext(HashMap m) {
                        // The map is passed as the response object with tag 0.
                        callback.onSucc(m, "", "", 0);

                    }
                });

    }


    @SuppressLint("CheckResult")
    private void dispatchTheme(String body, ResultCallback<String> callback) {
        // parseThemeTabs is evaluated as the argument, before the observable is built, so the
        // parsing runs on the calling thread. Only the delivery of the finished map goes through
        // the schedulers.
        io.reactivex.Observable.j3(parseThemeTabs(body))
                .G5(io.reactivex.schedulers.Schedulers.d())
                .Y3(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<HashMap<String, Object>>() {
                    // Kept from onSubscribe so that onComplete and onError can dispose the
                    // subscription.
                    io.reactivex.disposables.Disposable disposable;

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(HashMap<String, Object> datas) {
                        // The map may be empty when the body was empty or unparseable, and it is
                        // delivered anyway.
                        callback.onSucc(datas, "", "", 0);
                    }

                    @Override
                    public void onComplete() {
                        if (!disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }

                    // Errors are only logged, and callback is not told. parseThemeTabs already
                    // returns an empty map for bad input instead of throwing.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (!disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }
                });

    }

    public void fetchHomeTheme(ResultCallback<String> callback) {
        // Both a cached reply and a network reply go through dispatchTheme. When the callback
        // fires both, the caller's onSucc runs twice, first with the cached theme.
        fetchThemeDetail(new JsonCallback<String>(context, new CallbackHandler()) {

            @Override
            public void onCache(@Nullable Object response, @Nullable String key, int tag) {
                dispatchTheme((String) response, callback);
            }

            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                callback.onError(call, e, id);
            }

            @Override
            public void onSucc(Object response, @Nullable String key, @Nullable String errMsg, int tag) {
                dispatchTheme((String) response, callback);
            }
        });

    }


    /**
     * Posts the id to the snap reminder endpoint. The raw callback receives the reply.
     */
    public void fetchRemindSnap(String id, JsonCallback<String> jsonCallback) {
        new HttpManager()
                .post()
                .url(baseUrl + "querecord/remindSnap/v2")
                .addParam("id",id)
                .tag(context)
                .build()
                .execute(jsonCallback);
    }
}
