/*
 * Callbacks for a list request: the result on success, a message on failure.
 */
package com.ch999.order.presenter.adapter;

/** Result of OrderPresenter.requestOrderList. */
public interface ListResultCallback {
    void isSucc(Object result);

    void isFail(String msg);
}
