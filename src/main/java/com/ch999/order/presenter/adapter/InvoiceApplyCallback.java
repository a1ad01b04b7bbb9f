package com.ch999.order.presenter.adapter;

/** Result of OrderPresenter.submitOrderAction (an invoice applied for). */
public interface InvoiceApplyCallback {
    void onApplySucc(Object result);

    void fail(String msg);
}
