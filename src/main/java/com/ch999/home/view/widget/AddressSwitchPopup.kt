/*
 * Shows a tip below an anchor view saying the address was switched from one name to another. The
 * binding and the PopupWindow are both built lazily on first use. showSwitchTip fills in the text
 * and wires the d click to record the time through SaveTimeHelper, call back with the previous
 * name and dismiss. It also schedules an automatic dismissal on the main looper five seconds
 * later. A call made while the window is already showing does nothing.
 */
package com.ch999.home.view.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.f1
import com.blankj.utilcode.util.u
import com.ch999.jiujibase.R
import com.ch999.jiujibase.databinding.PopupSwitchingAddressBinding
import com.ch999.jiujibase.util.setClickListener
import com.ch999.jiujibase.view.RoundButtonDrawable

class AddressSwitchPopup(var context: Context) {

    private val switchVB: PopupSwitchingAddressBinding  by lazy {
        PopupSwitchingAddressBinding.inflate(LayoutInflater.from(context))
    }

    private val addressSwitchPopupWindow: PopupWindow   by lazy {
        // The window is created non-focusable, then made focusable and outside-touchable with a
        // transparent background, so a tap outside the window dismisses it.
        PopupWindow(switchVB.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false).apply {
            isFocusable = true
            isTouchable = true
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            switchVB.c.background = RoundButtonDrawable().apply {
                // 设置半透明黑色背景
                setColor(u.o("#b2000000"))
                cornerRadius = f1.b(8f).toFloat()
            }
            // 设置PopupWindow的属性
            isClippingEnabled = true
            switchVB.b.setClickListener {
                // This runs only on click, after the lazy initializer has finished, so the
                // self-reference resolves to the built window.
                addressSwitchPopupWindow.dismiss()
            }
        }
    }


    private val dismissHandler = Handler(Looper.getMainLooper())
    private val autoDismissTask = Runnable { addressSwitchPopupWindow.dismiss() }

    private fun showPopup(pw:PopupWindow, anchor: View?, xoff: Int, yoff: Int) {
        pw.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * popStr eg: 已从“[lastName]”切换至[popStr]
     */
    fun showSwitchTip(view: View,lastName:String,popStr:String,onSwitchListener:(String)->Unit){
        if(!addressSwitchPopupWindow.isShowing) {
            showPopup(addressSwitchPopupWindow,view,0,0)
            // The listener is set again on every show so that it captures this call's lastName and
            // callback.
            switchVB.d.setClickListener {
                SaveTimeHelper.saveCurrentTime()
                onSwitchListener(lastName)
                addressSwitchPopupWindow.dismiss()
            }
            SpanUtils.b0(switchVB.e)
                .a("已从").a("“$lastName”")
                .G(u.a(R.color.es_red1))
                .a("切换至").a(popStr)
                .p()
            // A task from an earlier tip can still be pending if that tip was closed by hand;
            // removing it stops it from closing this tip early, leaving one dismissal 5000 ms
            // after this show.
            dismissHandler.removeCallbacks(autoDismissTask)
            dismissHandler.postDelayed(autoDismissTask, 5 * 1000L)
        }
    }


    companion object{
        /**
         * SaveTimeHelper keeps the time of the last switch under this key.
         */
        const val SAVE_TWO_HOUR = "saveTwoHour"
    }

}
