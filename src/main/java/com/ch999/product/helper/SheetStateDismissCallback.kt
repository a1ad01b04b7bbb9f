/*
 * Closes the bottom dialog when its sheet reaches the hidden state, then puts the behavior back to
 * collapsed so a reopened sheet appears collapsed; intermediate states and sliding are not
 * handled.
 */
package com.ch999.product.helper

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 底部菜单关闭回调管理器
 * @param dialog 要管理的底部弹窗实例
 * @param behavior 底部Sheet行为
 */
class SheetStateDismissCallback(
    private val dialog: BottomSheetDialog,
    private val behavior: BottomSheetBehavior<*>
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Only the hidden state closes the dialog; collapsed, expanded, dragging and settling
        // states pass through untouched.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dialog.dismiss()
            // This state change fires the callback again, but not with the hidden state, so
            // nothing more happens.
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
