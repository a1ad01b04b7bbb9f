/*
 * Two callbacks a confirmation prompt reports to: confirm or cancel.
 */
package com.ch999.order.presenter;

public interface OrderConfirmListener {
    void onConfirm();
    void onCancel();
}
