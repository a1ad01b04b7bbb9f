/*
 * Turns the buttons on an order into network calls, dialogs and page navigation for a screen that
 * implements OrderActionView. handleAction is the entry point: it picks a branch from the button's
 * action string, runs it, then posts bus event 10058 whatever the branch did. Confirmation prompts
 * pass a numeric type through showConfirmDialog to onDialogConfirm, which picks the request to
 * send. Each request turns the view's loading state on and off and reports errors through
 * showToast, and most successes end in refreshOrder. The cancel flow keeps the chosen reason in
 * two fields shared by the callbacks of one dialog.
 */
package com.ch999.order.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.ch999.commonUI.DensityUtils;
import com.ch999.commonUI.SingleChoiceDialog;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.config.RouterPaths;
import com.ch999.jiujibase.data.OrderRebuyData;
import com.ch999.jiujibase.data.ShareData;
import com.ch999.jiujibase.model.DialogBean;
import com.ch999.jiujibase.page.CouponsActivity;
import com.ch999.jiujibase.util.ChatRouteHelper;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.util.UiHelper;
import com.ch999.jiujibase.view.MyShareActivity;
import com.ch999.order.model.bean.ButtonsBean;
import com.ch999.order.model.bean.InvoiceOrderInfoEntity;
import com.ch999.order.model.bean.NewOrderData;
import com.ch999.order.model.request.OrderActionApi;
import com.ch999.order.model.request.OrderManageApi;
import com.ch999.statistics.Statistics;
import com.talraro.fastandroid.safe.SafeDialogUtil;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OrderActionPresenter {
    private Activity activity;
    private OrderActionView view;
    private OrderActionApi orderRequest;
    private OrderManageApi invoiceRequest;
    /**
     * Label and server value of the cancel reason picked in the dialog that cancelOrder opens.
     * Both are reset to empty each time that dialog opens, and an empty label blocks submission.
     */
    private String cancelReason,cancelReasonValue;

    public OrderActionPresenter(Activity activity, OrderActionView view) {
        this.activity = activity;
        this.view = view;
        orderRequest = new OrderActionApi();
        invoiceRequest = new OrderManageApi();
    }

    /**
     * Sends the order and its business code through OrderActionApi.useOrderCoupon. On success only
     * the loading state changes, so the screen is not refreshed and no message is shown.
     */
    public void confirmReceipt(String orderId,String business){
        view.setLoading(true);
        orderRequest.useOrderCoupon(activity, orderId,business, new JsonCallback<String>(activity, new CallbackHandler()) {
            @Override
            public void onSucc(Object bean, String msg, String code, int count) {
                view.setLoading(false);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                view.setLoading(false);
                view.showToast(e.getMessage());
            }
        });
    }

    /**
     * Returns false without a request when the button is not an invoice-apply button, so the
     * caller can fall back to other handling. Otherwise it returns true at once, before the
     * invoiceable-order lookup finishes.
     */
    public boolean handleInvoiceApply(String brand, ButtonsBean bean,String orderType){
        // Created only to convert the order type string through getNumberOrderType.
        NewOrderData data = new NewOrderData();
        if (!bean.isInvoiceApply()){
            return false;
        }
        invoiceRequest.getInvoiceableOrders(activity, brand, data.getNumberOrderType(orderType), new JsonCallback<InvoiceOrderInfoEntity>(activity,new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception exception, int code) {
                view.showToast(exception.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object result, @Nullable String msgCode, @Nullable String message, int count) {
                InvoiceOrderInfoEntity entity = (InvoiceOrderInfoEntity) result;
                // The server's URL wins; the button's own URL is used only when the response URL
                // is null or empty.
                String url = TextUtils.isEmpty(entity.getUrl())?bean.getUrl():entity.getUrl();
                new Router.RouterBuilder().path(url).context(activity).navigate();
            }
        });

        return true;
    }

    /**
     * Dispatches a button tap. A null button does nothing, and no bus event is posted for it
     * either. Branches are tested in order, so the first match wins: an empty action opens the
     * button URL, and any unknown action also falls back to that URL.
     */
    public void handleAction(ButtonsBean.OrderExtraData data, ButtonsBean bean, NewOrderData.UnionInfoBean unionInfo,String comeFrom){
        if(null == bean){
            return;
        }
        String action = bean.getAction();
        if (StringUtils.isEmpty(action)){
            openLink(data.getOrderId(),bean.getUrl());
        }else if(action.equals("pay")){
            payOrder(data.getOrderId(),bean.getActionParams(),unionInfo,comeFrom);
        }else if(action.equals("go_evaluate")){
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
            int ti = 0;
            try {
                // Minutes between now and the trade date, made positive so a future date counts
                // the same as a past one. If parsing fails, ti stays 0, so for delivery type 1 the
                // tip is shown.
                ti = (int) ((new Date(System.currentTimeMillis()).getTime() - df.parse(data.getTradeDate()).getTime()) / (60 * 1000));
                ti = Math.abs(ti);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Splits the minutes into days, hours and minutes: ti = 3080 gives day 2, hour (3080 -
            // 2880) / 60 = 3 and min 20.
            int day = ti / 1440;
            int hour = (ti - day * 1440) / 60;
            int min = (ti - day * 1440 - hour * 60);
            // Only delivery type 1 has the waiting period. Once day and hour are zero it is
            // checked on minutes alone: ti = 10 or exactly 15 shows the tip, and 16 opens the
            // comment page.
            if (data.getDeliveryType() == 1 && (day == 0 && hour == 0 && min <= 15)) {
                DensityUtils.showTip(activity, "订单完成15分钟后可评价");
            } else {
                openCommentPage(bean.getActionParams(),data.getOrderId());
            }
        }else if(action.equals("view_evaluate")){
            openCommentPage(bean.getActionParams(),data.getOrderId());
        }else if(action.equals("confirm")){
            // Type 0 sends the confirmation to remindOrder.
            showConfirmDialog(data.getOrderId(),data.getBusiness(),"","是否确认收货？","温馨提示","确定","取消",0);
        }else if(bean.getText().contains("客服")){
            ChatRouteHelper.openChatUrl(activity, "", null, 0);
        }else if (action.equals("repair_del")){
            // The repair type travels in the basketId slot of showConfirmDialog and reaches
            // refundOrder as its repairType.
            String repairType = bean.getActionParams().getRepairType();
            showConfirmDialog(data.getOrderId(),data.getBusiness(),repairType,"是否确认删除订单？","温馨提示","确定","取消",1);
        }else if (action.equals("delete")){
            showConfirmDialog(data.getOrderId(),data.getBusiness(),"","确定需要删除此订单么","温馨提示","确定","取消",1);
        }else if (action.equals("cancel")){
            cancelOrder(data);
        }else if (action.equals("repurchase")){
            repurchaseOrder(data.getOrderId());
        }else if (action.equals("use_coupon")){
            openCoupons(data.getOrderId());
        }else if (action.equals("shareActionOpen")){
            shareOrder(bean);
        }else if (action.equals("notLimitationArrive")) {
            String basketId = bean.getActionParams().getBasketId();
            String msg = "确定您的订单没有在30分钟内送达么，提交后我们的工作人员会第一时间审核，如果情况属实，我们会全额退还“30分钟极限达”服务费";
            // Type 2 sends no business code and passes the item's basket id on to deleteOrder.
            showConfirmDialog(data.getOrderId(),"",basketId,msg,"退款确认","未按时送达","取消",2);
        }else if (action.equals("apply_after_service")){
            applyAfterService(bean.getActionParams());
        }else {
            openLink(data.getOrderId(),bean.getUrl());
        }
        // Posted synchronously after every non-null button, before any request or dialog started
        // above has finished.
        BusEvent busEvent = new BusEvent();
        busEvent.setCode(10058);
        BusProvider.getInstance().post(busEvent);
    }

    /**
     * Only the positive button has a listener, which hands the type and ids to onDialogConfirm;
     * the negative button gets null.
     */
    private void showConfirmDialog(String orderId,String business, String basketId, String msg, String title, String positiveText, String negativeText,int type){
        DensityUtils.showConfirmDialog(activity, title, msg, positiveText, negativeText, false, (dialog, which) -> onDialogConfirm(type, orderId,business, basketId,dialog, which),null);
    }

    /**
     * Does nothing for an empty URL. Otherwise it routes to the URL with the order id in the
     * bundle under "orderId".
     */
    private void openLink(String orderId, String url) {
        if(StringUtils.isEmpty(url)){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("orderId",orderId);
        new Router.RouterBuilder().bundle(bundle).path(url).context(activity).navigate();
    }

    /**
     * When the action parameters carry a dialog and its flag is set, the pay page is not opened
     * here; confirming the dialog routes to the dialog's confirm link instead. Otherwise the type
     * string must be a decimal integer, because Integer.parseInt throws NumberFormatException for
     * anything else.
     */
    private void payOrder(String orderId, ButtonsBean.ActionParamsBean bean, NewOrderData.UnionInfoBean unionInfo,String comeFrom){
        DialogBean dialogBean = bean.getDialog();
        if (dialogBean != null && bean.isDialogFlag()) {
            UiHelper.showDialogAfterEmit(activity, dialogBean, (dialog1, which1) -> openConfirmLink(dialogBean, dialog1, which1), null);
        } else {
            openPayPage(orderId, Integer.parseInt(bean.getType()), unionInfo, comeFrom);
        }
    }

    /**
     * Union payment info, when present, replaces both the order number and the pay type. The type
     * then comes from CommonUtils.parseIntSafely instead of the caller's value.
     */
    private void openPayPage(String orderId, int type, NewOrderData.UnionInfoBean unionInfo,String comeFrom) {
        Bundle bundle = new Bundle();
        if (unionInfo != null) {
            bundle.putString("orderNo", unionInfo.getUnionPayId());
            bundle.putInt("type", CommonUtils.parseIntSafely(unionInfo.getUnionPayType()));
        } else {
            bundle.putString("orderNo", orderId);
            bundle.putInt("type", type);
        }
        bundle.putString("comeFrom", comeFrom);
        new Router.RouterBuilder().bundle(bundle).path(RouterPaths.paymentPath).context(activity).navigate();
    }

    /**
     * A null or empty comment type defaults to "V". The type, code and order id are appended to
     * the comment page URL as query values.
     */
    private void openCommentPage(ButtonsBean.ActionParamsBean bean, String orderId){
        String type = bean.getCommentType();
        if (StringUtils.isEmpty(type)){
            type = "V";
        }
        new Router.RouterBuilder().path("https://m.store.example/member/comment?type=" + type + "&code=" + bean.getCode() + "&orderId=" + orderId).context(activity).navigate();
    }

    /**
     * Maps the dialog type to a request: 0 calls remindOrder, 1 calls refundOrder and 2 calls
     * deleteOrder. Any other value does nothing.
     */
    private void onDialogConfirm(int type,String orderId, String business, String basketId,DialogInterface dialog, int which) {
        if (type == 0) {
            remindOrder(orderId,business);
        } else if (type == 1) {
            refundOrder(orderId,business,basketId);
        } else if (type == 2) {
            deleteOrder(orderId,basketId);
        }
    }

    /**
     * Sends OrderActionApi.deleteOrder with the repair type, which is empty for the plain delete
     * button. On success it shows the server message and reloads the order.
     */
    private void refundOrder(String orderId,String business,String repairType) {
        view.setLoading(true);
        orderRequest.deleteOrder(activity, orderId,business, repairType, new JsonCallback<String>(activity,new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception exception, int code) {
                view.setLoading(false);
                view.showToast(exception.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object bean, @Nullable String msgCode, @Nullable String message, int count) {
                view.setLoading(false);
                view.showToast(message);
                view.refreshOrder();
            }
        });
    }

    /**
     * Sends OrderActionApi.confirmOrder, which is called statically, unlike the other calls that
     * go through orderRequest.
     */
    private void remindOrder(String orderId,String business){
        view.setLoading(true);
        OrderActionApi.confirmOrder(activity, business, orderId, new JsonCallback<String>(activity, new CallbackHandler()) {
            @Override
            public void onSucc(Object bean, String msg, String code, int count) {
                view.setLoading(false);
                // Shows the third callback argument, the one the other callbacks in this class
                // name message.
                view.showToast(code);
                view.refreshOrder();
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                view.setLoading(false);
                view.showToast(e.getMessage());
            }
        });
    }

    /**
     * Confirm handler for payOrder's dialog; only the dialog bean's confirm link is read.
     */
    private void openConfirmLink(DialogBean bean, DialogInterface dialog, int which) {
        new Router.RouterBuilder().path(bean.getConfirmLink()).context(activity).navigate();
    }

    /**
     * Checks the guarantee for the order and IMEI in the action parameters. The reply is another
     * set of action parameters, which decides between showing a dialog and routing straight to its
     * link.
     */
    private void applyAfterService(ButtonsBean.ActionParamsBean bean) {
        view.setLoading(true);
        orderRequest.checkGuarantee(activity, bean.getOrderId(), bean.getImei(), new JsonCallback<ButtonsBean.ActionParamsBean>(activity, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception exception, int code) {
                view.setLoading(false);
                view.showToast(exception.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object bean, @Nullable String msgCode, @Nullable String message, int count) {
                view.setLoading(false);
                ButtonsBean.ActionParamsBean actionParamsBean = (ButtonsBean.ActionParamsBean) bean;
                DialogBean dialogBean = actionParamsBean.getDialog();
                // Same rule as payOrder: the dialog shows only when it is present and flagged, and
                // confirming it routes to the confirm link instead of the reply's link.
                if (dialogBean != null && actionParamsBean.isDialogFlag()) {
                    UiHelper.showDialogAfterEmit(activity, dialogBean, (dialog1, which1) -> openLinkOnConfirm(dialogBean, dialog1, which1), null);
                } else {
                    new Router.RouterBuilder().path(actionParamsBean.getLink()).context(activity).navigate();
                }
            }

            private void openLinkOnConfirm(DialogBean dialogBean, DialogInterface dialog1, int which1) {
                new Router.RouterBuilder().path(dialogBean.getConfirmLink()).context(activity).navigate();
            }
        });
    }

    /**
     * Sends OrderActionApi.cancelNotLimitArrive for the order and basket id from the
     * notLimitationArrive branch, then shows the server message and reloads the order.
     */
    private void deleteOrder(String orderId, String basketId){
        view.setLoading(true);
        orderRequest.cancelNotLimitArrive(activity, orderId, basketId, new JsonCallback<String>(activity, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception exception, int code) {
                view.setLoading(false);
                view.showToast(exception.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object bean, @Nullable String msgCode, @Nullable String message, int count) {
                view.setLoading(false);
                view.showToast(message);
                view.refreshOrder();
            }
        });
    }

    /**
     * Shows a single-choice dialog of the order's cancel reasons, and returns without showing
     * anything when the list is null or empty. Position i in the dialog maps to reason i, so
     * labels and values stay aligned by index.
     */
    private void cancelOrder(ButtonsBean.OrderExtraData data){
        if(null == data.getOrderCancerReasons() || data.getOrderCancerReasons().size() <= 0){
            return;
        }
        List<String> reason = new ArrayList<>();
        for (int i = 0; i < data.getOrderCancerReasons().size(); i++) {
            reason.add(data.getOrderCancerReasons().get(i).getLabel());
        }
        SingleChoiceDialog dialog = new SingleChoiceDialog(activity, "", reason);
        // Cleared before the listener is attached, so a choice made in an earlier dialog cannot be
        // submitted with this one.
        cancelReason = "";
        cancelReasonValue = "";
        dialog.setOnChoiceListener(new SingleChoiceDialog.OnChoiceListener() {
            @Override
            public void onItemSelected(int position) {
                // These are stored on the presenter, so they outlive the dialog. Opening a new
                // dialog and onCancel clear them.
                cancelReason = reason.get(position);
                cancelReasonValue = data.getOrderCancerReasons().get(position).getValue();
            }

            @Override
            public void onConfirm(String remark) {
                // Nothing is selected yet, so the dialog stays open.
                if (StringUtils.isEmpty(cancelReason)) {
                    ToastUtils2.showMessage(activity, "请选择取消原因");
                    return;
                }
                // A label containing the "other reason" text also needs a non-empty remark.
                if (cancelReason.contains("其他原因") && StringUtils.isEmpty(remark)) {
                    ToastUtils2.showMessage(activity, "请填写原因");
                    return;
                }
                // Dismissed only after validation passes: a failed check above keeps the dialog
                // open, while a sent request closes it.
                SafeDialogUtil.INSTANCE.dismiss(dialog);
                view.setLoading(true);
                orderRequest.cancelOrder(activity, data.getOrderId(), cancelReasonValue, "1",remark, new JsonCallback<String>(activity, new CallbackHandler()) {
                    @Override
                    public void onSucc(Object bean, String msg, String code, int count) {
                        view.setLoading(false);
                        // The success toast shows whatever the reply is. A reply whose string form
                        // contains "true" calls onCancelled; anything else reloads the order.
                        ToastUtils2.showSuccess(activity, "已取消");
                        if(String.valueOf(bean).contains("true")){
                            view.onCancelled();
                        }else{
                            view.refreshOrder();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        view.setLoading(false);
                        view.showToast(e.getMessage());
                        // A failure also reloads, so the screen shows the order's current server
                        // state.
                        view.refreshOrder();
                    }
                });

            }

            @Override
            public void onCancel() {
                cancelReason = "";
                cancelReasonValue = "";
                SafeDialogUtil.INSTANCE.dismiss(dialog);
            }
        });
        SafeDialogUtil.INSTANCE.show(dialog);
    }

    /**
     * Requests a rebuy of the order, then opens order confirmation with the basket ids the server
     * returns.
     */
    private void repurchaseOrder(String orderId){
        view.setLoading(true);
        orderRequest.rebuyOrder(activity, orderId, new JsonCallback<OrderRebuyData>(activity,new CallbackHandler()) {
            @Override
            public void onSucc(Object bean, String msg, String code, int count) {
                view.setLoading(false);
                OrderRebuyData result = (OrderRebuyData)bean;
                StringBuilder sb = new StringBuilder();
                // Joins the basket ids with commas and no trailing comma: ids 12, 34 and 56 give
                // "12,34,56", and an empty list gives "".
                for (int i = 0; i < result.getBasketId().size(); i++) {
                    sb.append(result.getBasketId().get(i));
                    if (i < result.getBasketId().size()-1) {
                        sb.append(",");
                    }
                }
                String basketId = sb.toString();
                // With the dialog flag set, the cart opens only when the dialog's confirm button
                // is pressed.
                if (result.isDialogFlag()) {
                    DialogBean dialogBean = result.getDialog();
                    UiHelper.showDialogAfterEmit(activity, dialogBean, (dialog, which) -> confirmRebuy(basketId, dialog, which), null);
                } else {
                    openCart(basketId);
                }
            }
            private void confirmRebuy(String basketId, DialogInterface dialog, int which) {
                openCart(basketId);
            }
            @Override
            public void onError(Call call, Exception e, int i) {
                view.setLoading(false);
                view.showToast(e.getMessage());
            }
        });
    }

    /**
     * Opens order confirmation in cart mode with the comma-joined basket ids under "id".
     */
    private void openCart(String basketId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", basketId);
        bundle.putString("type", "cart");
        new Router.RouterBuilder().bundle(bundle).path(RouterPaths.confirmOrderPath).context(activity).navigate();
    }

    /**
     * The host screen must match request code 4097 in onActivityResult. The activity is started
     * from the view, not the stored activity, so the result reaches the Activity or Fragment that
     * implements OrderActionView; if the view is neither, nothing is started.
     */
    private void openCoupons(String orderId) {
        Intent intent = new Intent(activity, CouponsActivity.class);
        intent.putExtra("orderId", orderId);
        if(this.view instanceof Activity) {
            ((Activity)this.view).startActivityForResult(intent, 4097);
        } else if(this.view instanceof Fragment) {
            ((Fragment)this.view).startActivityForResult(intent, 4097);
        }

    }

    /**
     * Copies the button's share fields into ShareData, and does nothing when the button or its
     * action parameters are missing. The SMS text is the title, description and link joined by
     * single spaces.
     */
    private void shareOrder(ButtonsBean data) {
        if (data == null) return;
        ButtonsBean.ActionParamsBean bean = data.getActionParams();
        if (bean == null) {
            return;
        }
        ShareData shareData = new ShareData(bean.getDesc(), 3);
        shareData.setTitle(bean.getTitle());
        shareData.setPath(bean.getPath());
        shareData.setUrl(bean.getLink());
        shareData.setImagerUrl(bean.getImgUrl());
        shareData.setDialogType(1);
        shareData.setSmscontent(bean.getTitle() + " " + bean.getDesc() + " " + bean.getLink());
        shareData.setSubLabel(bean.getSubLabel());
        shareData.setLabel(bean.getLabel());
        shareData.setSetupParams(bean.getSetupParams());
        openShare(shareData);
    }

    /**
     * Records a share-popup click statistic keyed by the share URL, then starts MyShareActivity
     * with the ShareData under "data".
     */
    private void openShare(ShareData shareData) {
        if (shareData == null) {
            return;
        }
        Map<String, String> statistcsMap1 = new HashMap<>();
        statistcsMap1.put("tag", "shareActionOpen");
        statistcsMap1.put("name", "分享弹窗弹出次数");
        statistcsMap1.put("value", "listBtn");
        Statistics.getInstance().recordClickView(activity, shareData.getUrl(), statistcsMap1);
        Intent intent = new Intent(activity, MyShareActivity.class);
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("data", shareData);
        intent.putExtras(bundle1);
        activity.startActivity(intent);
    }

    /**
     * Implemented by the host screen. onCancelled runs after a cancel reply containing "true", and
     * refreshOrder after most other successful actions.
     */
    public interface OrderActionView{
        void onCancelled();
        void refreshOrder();
        void setLoading(boolean loading);
        void showToast(String message);
    }
}
