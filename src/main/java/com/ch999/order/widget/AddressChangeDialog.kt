/*
 * Builds a centred, rounded dialog that shows one address with its contact line. The dialog can be
 * closed only through its close button or by callers. The lazy binding is forced in init, which
 * styles the root, installs it as the custom view at 279dp wide and wrap-content tall, and calls
 * create() before touching getDialog(). showAddress fills the text when given an entry and always
 * shows the dialog.
 */
package com.ch999.order.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.f1_2
import com.ch999.commonUI.BottomDialog
import com.ch999.commonUI.DensityUtils
import com.ch999.jiujibase.view.RoundButtonDrawable
import com.ch999.order.R
import com.ch999.order.databinding.DialogAddressChangeBinding
import com.ch999.order.model.bean.ChangeOrderAddressEntity

class AddressChangeDialog(context:Context):BottomDialog(context) {
    private val dialogAddressChangeBinding by lazy {
        DialogAddressChangeBinding.inflate(LayoutInflater.from(context))
    }

    init {
        dialogAddressChangeBinding.root.background  = RoundButtonDrawable().apply {
            setColor(ColorUtils.getColor(R.color.white))
            setCornerRadius(f1_2.b(11f).toFloat())

        }
        setCustomView(dialogAddressChangeBinding.root)
        setDialogWidth(DensityUtils.dip2px(context, 279f))
        setDialogHeight(WindowManager.LayoutParams.WRAP_CONTENT)
        setBackgroundColor(0)
        setGravity(Gravity.CENTER)
        create()
        // Disables the back key, so the close button is the user's way out.
        getDialog().setCancelable(false)
        dialogAddressChangeBinding.tvAddress.background = RoundButtonDrawable().apply {
            setColor(ColorUtils.getColor(R.color.es_gr3))
            setCornerRadius(f1_2.b(6f).toFloat())
        }

        dialogAddressChangeBinding.btnClose.setOnClickListener {
            dismiss()
            // Runs after dismiss; nothing is invoked if no listener was set.
            closeListener?.invoke()
        }
    }

    /**
     * Initialised after init runs, but it is read only when the close button is clicked, so a
     * listener set later is still used.
     */
    private var closeListener : (()->Unit)? = null

    fun setOnCloseListener(onCloseListener:()->Unit){
        closeListener = onCloseListener
    }

    fun showAddress(e: ChangeOrderAddressEntity.OrderAddressListBean?) {
        // With a null entry the previous text stays and the dialog still opens.
        if (e != null) {
            // a transparent line separates the address from the contact info
            SpanUtils.b0(dialogAddressChangeBinding.tvAddress).a(e.detialAddress)
                .G(ColorUtils.getColor(R.color.font_dark))
                .a("11\n").G(Color.TRANSPARENT).D(f1_2.b(6f))
                .a(e.contactPersonInfo).G(ColorUtils.getColor(R.color.es_gr))
                .p()
        }
        show()
    }

}
