/*
 * Declares the view and presenter contracts for order confirmation. ConfirmView, CouponView and
 * PayStateView all extend BaseView, which gives them a shared error method, and Presenter lists
 * the calls a confirmation screen can make. ConfirmOrderPresenter implements Presenter; it reports
 * to a ConfirmView given at construction and to a PayStateView that is set later.
 */
package com.ch999.cart.presenter;

import com.ch999.cart.model.CartConfirmOrderEntity;
import com.ch999.cart.model.CommitOrderEntity;
import com.ch999.cart.model.CommitOrderRequestEntity;
import com.ch999.cart.model.OrderPayStateEntity;
import com.ch999.cart.model.StockStateTimeData;
import com.ch999.cart.model.StoryEntity;
import com.ch999.cart.model.StoryStateEntity;
import com.ch999.jiujibase.data.StoryInfoEntity;
import com.ch999.jiujibase.model.CouponBean;

import java.util.ArrayList;

public class ConfirmOrderContract {

    public static interface BaseView {
        void showError(String error);
    }

    public static interface ConfirmView extends BaseView {
        /**
         * 显示当前选择门店的信息
         */
        void showStoryInfo(StoryInfoEntity info, boolean isOnlyStory);

        /**
         * 显示门店列表信息
         */
        void showStoryList(ArrayList<StoryEntity> list);

        /**
         * 显示当前选择的授权和到店状态
         */
        void showStoryState(StoryStateEntity entity);

        /**
         * 显示确认订单数据
         */
        void showConfirmOrder(CartConfirmOrderEntity entity);

        /**
         * 显示获取确认订单出错信息
         */
        void showConfirmError(String error);

        /**
         * 显示提交订单出错信息
         */
        void showCommitError(String error, int code);

        /**
         * 显示提交订单结果
         */
        void showCommitResult(CommitOrderEntity orderEntity, String result);

        /**
         * 显示查询提交结果出错
         */
        void showQueryError(String error);

        /**
         * 显示Loading层
         */
        void showLoading();

        /**
         * 隐藏Loading层
         */
        void hideLoading();

        /**
         * Receives the parsed submit response. ConfirmOrderPresenter passes null here when that
         * response cannot be parsed.
         */
        void showOrderRequest(CommitOrderRequestEntity result);

        /**
         * Called instead of showOrderRequest when the submit reply sets refreshStockFlag to true.
         * The message is the userMsg, or failing that the msg, taken from that reply.
         */
        void refreshStock(String message);

        /**
         * Receives the Boolean answer of the pay-password check that checkFlag starts.
         */
        void showEnabled(boolean enabled);

        //显示当前刚进读取的库存状态
        void showStockState(StockStateTimeData initData, String dialog);

        //显示当前通信出现了异常
        void showStockError(String message);

        //显示优惠券
        void showCoupon(CouponBean couponList);
    }

    public static interface CouponView extends BaseView {

        /**
         * 显示loading
         */
        void showLoading();

        /**
         * 显示优惠券列表
         */
        void showCoupons(ArrayList<CouponBean.ListBean> coupons);
    }


    /**
     * The view for the payment step. ConfirmOrderPresenter reaches it only through loadPayState,
     * loadCachedOrder and setPayView.
     */
    public static interface PayStateView extends BaseView {
        void showPayState(OrderPayStateEntity entity);

        /**
         * In ConfirmOrderPresenter, assessToken is the code string carried by the add-to-basket
         * reply, and isPay is always false on that path.
         */
        void showCachedOrder(Object assessToken, boolean isPay);
    }

    public static interface Presenter {
        /**
         * 加载门店信息
         */
        void loadStoryInfo(String cityId, String storyId, String skuId, boolean isOnlyStory);

        /**
         * 加载确认订单
         */
        void loadConfirmOrder(String store, String address, boolean delivery, String coupon, String activity, String orderType);

        /**
         * 提交订单
         */
        void commitOrder(CommitOrderEntity orderEntity);

        /**
         * 获取支付结果
         */
        void loadPayState(String orderId, String type);

        void checkFlag();

        /**
         * Sends a stock reminder request for the sku and count. The outcome is only logged;
         * nothing is shown to a view.
         */
        void showResultToast(String skuid, int count);

        /**
         * Answers through showStockState or through showStockError. The dialog string passed to
         * showStockState is empty unless the reply carries a dialog that is not "{}".
         */
        void loadStockState(String streamNo, String ch999Id, String selectStory, String selectCity, String selectAddress, String payType, String wxpayresult, boolean selectSend, boolean isprompt);
    }
}
