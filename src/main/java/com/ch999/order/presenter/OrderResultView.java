/*
 * Callbacks an order-result screen implements to show messages, results and errors.
 */
package com.ch999.order.presenter;

public interface OrderResultView {
    void showMessage(String msg);

    void showResult(String resourceType, String orderNo);

    void showError(String error);
}
