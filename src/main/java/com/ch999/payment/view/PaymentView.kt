package com.ch999.payment.view

import com.ch999.payment.model.bean.PaymentDetailData

/** What a payment screen shows: the counter's detail, prompts and messages, the payment's result and the raw answers. */
interface PaymentView {
    fun showDetailDialog(any: PaymentDetailData?, dialogStr: String?)
    fun dismissDialog()
    fun onPaymentResult(isSuc: Boolean, msg: String?)
    fun showPrompt(msg: String?)
    fun showMessage(msg: String?)
    fun showRawData(any: Any?)
    fun showResult(any: Any?)
}
