/*
 * Lets a screen implement PaymentView and override only the payment dialog, result, prompt,
 * message or data callbacks it actually handles.
 */
package com.ch999.payment.view

import com.ch999.payment.model.bean.PaymentDetailData

/**
 * Payment detail callbacks; every member defaults to a no-op.
 */
interface PaymentDetailView: PaymentView {
    override fun showDetailDialog(any: PaymentDetailData?, dialogStr: String?) {}
    override fun dismissDialog() {}

    override fun onPaymentResult(isSuc: Boolean, msg: String?) {}

    override fun showPrompt(msg: String?) {}
    override fun showMessage(msg: String?) {}
    override fun showRawData(any: Any?) {}
    override fun showResult(any: Any?) {}
}
