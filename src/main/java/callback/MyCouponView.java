package callback;

import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.user.model.AddCouponResultBean;
import com.ch999.user.model.ExchangeCouponListBean;
import com.ch999.user.model.MyCouponListBean;
import com.ch999.user.model.RecommendCouponBean;
import com.ch999.user.model.ServiceCouponBean;

/** The coupon screen and its pages as MyCouponViewModel reports to them. */
public interface MyCouponView {
    void onMyCouponList(BaseObserverData<MyCouponListBean> data);

    void onRecommendCoupon(BaseObserverData<RecommendCouponBean> data);

    void onServiceCoupon(BaseObserverData<ServiceCouponBean> data);

    void onExchangeCouponList(BaseObserverData<ExchangeCouponListBean> data);

    void onAddCouponResult(BaseObserverData<AddCouponResultBean> data);

    /** A recommended coupon received; the data is the backend's message. */
    void onCodeCopied(BaseObserverData<String> data);
}
