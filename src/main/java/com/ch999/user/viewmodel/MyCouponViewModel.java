/*
 * Loads and updates a user's coupons for a MyCouponView. Each public method sends one asynchronous
 * request, through CouponApi or, for receiving a coupon, a new AppApi. It posts the outcome as
 * BaseObserverData into a LiveData field that no other method writes. initObserver subscribes the
 * view, and each dispatch method passes the value to one view callback. Failures wrap the
 * exception itself through obtainFailData(e).
 */
package com.ch999.user.viewmodel;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ch999.jiujibase.aacBase.BaseViewModel;
import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.jiujibase.request.AppApi;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.user.model.AddCouponResultBean;
import com.ch999.user.model.ExchangeCouponListBean;
import com.ch999.user.model.MyCouponListBean;
import com.ch999.user.model.RecommendCouponBean;
import com.ch999.user.model.ServiceCouponBean;
import com.ch999.user.request.CouponApi;
import com.gardevex.baselib.http.callback.CallbackHandler;

import callback.MyCouponView;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * view is typed as MyCouponView, so each observe call casts it to LifecycleOwner. A view that is
 * not a LifecycleOwner fails with ClassCastException as soon as initObserver runs.
 */
public class MyCouponViewModel extends BaseViewModel<MyCouponView> {
    /**
     * One CouponApi instance serves every request except receiveCoupon.
     */
    private CouponApi couponRequest = new CouponApi( );
    private MutableLiveData<BaseObserverData<MyCouponListBean>> myCouponList = new MutableLiveData<>();
    private MutableLiveData<BaseObserverData<RecommendCouponBean>> recommendCouponList = new MutableLiveData<>();
    private MutableLiveData<BaseObserverData<String>> receiveResult = new MutableLiveData<>();
    private MutableLiveData<BaseObserverData<ExchangeCouponListBean>> exchangeCouponList = new MutableLiveData<>();
    private MutableLiveData<BaseObserverData<ServiceCouponBean>> serviceCouponList = new MutableLiveData<>();
    private MutableLiveData<BaseObserverData<AddCouponResultBean>> addCouponResult = new MutableLiveData<>();
    @Override
    protected void initObserver() {
        // Observation follows the view's lifecycle: values arrive only while the view is at least
        // started, and only the latest value per field is redelivered after a pause.
        myCouponList.observe((LifecycleOwner) view, this::dispatchMyCoupons);
        recommendCouponList.observe((LifecycleOwner) view, this::dispatchRecommend);
        receiveResult.observe((LifecycleOwner) view, this::dispatchReceive);
        exchangeCouponList.observe((LifecycleOwner) view, this::dispatchExchange);
        serviceCouponList.observe((LifecycleOwner) view, this::dispatchService);
        addCouponResult.observe((LifecycleOwner) view, this::dispatchAddResult);
    }

    private void dispatchMyCoupons(BaseObserverData myCouponList) {
        view.onMyCouponList(myCouponList);
    }
    private void dispatchRecommend(BaseObserverData recommendList) {
        view.onRecommendCoupon(recommendList);
    }
    /**
     * Receive results reach the view through onCodeCopied.
     */
    private void dispatchReceive(BaseObserverData result) {
        view.onCodeCopied(result);
    }
    private void dispatchExchange(BaseObserverData result) {
        view.onExchangeCouponList(result);
    }
    private void dispatchService(BaseObserverData result) {
        view.onServiceCoupon(result);
    }

    private void dispatchAddResult(BaseObserverData result) {
        view.onAddCouponResult(result);
    }

    /**
     * Sends the code the user entered through addPrizeCode and publishes the parsed
     * AddCouponResultBean.
     */
    public void addCoupon(Context context,String code )
    {
        couponRequest.addPrizeCode(context, code, new JsonCallback<AddCouponResultBean>(context, new CallbackHandler()) {

            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                // The whole exception is passed on, so the view can inspect its type as well as
                // its message.
                addCouponResult.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@NotNull Object data, @Nullable String message, @Nullable String resultType, int resultCode) {
                AddCouponResultBean result = (AddCouponResultBean) data;
                // Writes the submitted code onto the response bean, so the view knows which code
                // this result answers. The bean from the callback is changed directly.
                result.setMyCode(code);
                addCouponResult.setValue(BaseObserverData.obtainSuccData(result));
            }
        });
    }
    /**
     * Requests the coupon by the item's rule code. item must be non-null, because getRuleCode is
     * called before the request is sent.
     */
    public void receiveCoupon( Context context, final MyCouponListBean.ListBean item)
    {
        new AppApi().getCouponCode(context, item.getRuleCode(), new JsonCallback<String>(context, new CallbackHandler()) {

            @Override
            public void onSucc(@NotNull Object o, @Nullable String s, @Nullable String s1, int resultCode) {
                // Marks the caller's list item as received in place before publishing, so a view
                // that redraws its list on this result already shows the new state. On error the
                // item is left as it was.
                item.setUserReceive(true);
                // The published value is the response message string s1, not the response data o.
                receiveResult.setValue(BaseObserverData.obtainSuccData(s1));
            }

            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                // The item is not touched here, so a failed request leaves it still marked as not
                // received.
                receiveResult.setValue(BaseObserverData.obtainFailData(e));
            }
        });
    }
    /**
     * Loads the exchange-code coupon list with no parameters beyond context.
     */
    public void loadExchangeCoupons( Context context)
    {
        couponRequest.getExchangeCodeList(context, new JsonCallback<ExchangeCouponListBean>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                exchangeCouponList.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@NotNull Object data, @Nullable String message, @Nullable String resultType, int code) {
                // The cast depends on the callback's type argument having parsed the body into
                // ExchangeCouponListBean.
                exchangeCouponList.setValue(BaseObserverData.obtainSuccData((ExchangeCouponListBean) data));
            }
        });
    }
    /**
     * Loads recommended coupons into recommendCouponList, which goes to onRecommendCoupon.
     */
    public void loadRecommendCoupons( Context context)
    {
        couponRequest.getRecommendCouponList(context, new JsonCallback<RecommendCouponBean>(context, new CallbackHandler()) {

            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                recommendCouponList.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@NotNull Object data, @Nullable String message, @Nullable String resultType, int code) {
                recommendCouponList.setValue(BaseObserverData.obtainSuccData((RecommendCouponBean) data));
            }
        });
    }
    /**
     * Loads service coupons through getServiceCodeList; the outcome goes to onServiceCoupon.
     */
    public void loadServiceCoupons (Context context )
    {
        couponRequest.getServiceCodeList(context, new JsonCallback<ServiceCouponBean>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                serviceCouponList.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@NotNull Object data, @Nullable String message, @Nullable String resultType, int code) {
                serviceCouponList.setValue(BaseObserverData.obtainSuccData((ServiceCouponBean) data));
            }
        });
    }
    /**
     * Loads the user's own coupon list. Its items are the MyCouponListBean.ListBean objects that
     * receiveCoupon later changes.
     */
    public void loadMyCoupons(Context context) {
        couponRequest.getMyCouponList(context,new JsonCallback<MyCouponListBean>(context, new CallbackHandler()) {

            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                myCouponList.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@NotNull Object data, @Nullable String message, @Nullable String resultType, int code) {
                myCouponList.setValue(BaseObserverData.obtainSuccData((MyCouponListBean) data));
            }
        });
    }
}
