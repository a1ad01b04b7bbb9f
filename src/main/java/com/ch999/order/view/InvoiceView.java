package com.ch999.order.view;

import com.ch999.order.model.bean.InvoiceOrderInfoEntity;
import com.gardevex.mylib.utils.LocationData;

/**
 * The view OrderDetailPresenter drives: the order detail, the delivery detail, the location and the
 * order's invoice, with the remaining callbacks of the screens that show them. Each screen
 * overrides the callbacks it shows; the others do nothing.
 */
public interface InvoiceView {
    /** The order's detail (a NewOrderData, or null). */
    default void showOrderDetail(Object data) {
    }

    /** The order's delivery (a DeliveryDetailData). */
    default void showDeliveryDetail(Object data) {
    }

    default void showLocation(LocationData location) {
    }

    /** The order's invoice, to be opened. */
    default void onInvoiceInfo(InvoiceOrderInfoEntity info) {
    }

    /** A failure that only needs its message shown. */
    default void showErrorToast(String msg) {
    }

    /** Loading the order or its delivery failed. */
    default void onFail(String msg) {
    }

    default void onSucc(Object result) {
    }

    default void onInvoiceAuth(boolean success, String data) {
    }

    default void finishPage() {
    }

    default void onDataEmpty() {
    }

    default void onLoadingStart() {
    }

    default void onLoadingEnd() {
    }

    default void onCancel() {
    }

    default void onSubmitSuccess(Object result) {
    }

    default void onPayResult(Object result) {
    }

    default void onAfterRefresh() {
    }
}
