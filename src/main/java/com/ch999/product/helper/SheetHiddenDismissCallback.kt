/*
 * Dismisses the dialog when the sheet is fully hidden and then returns the behavior to collapsed,
 * so the next showing does not start hidden; all other states and slide events are ignored.
 */
package com.ch999.product.helper

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 当底部Sheet完全隐藏时，关闭底部弹窗
 * @param dialog 底部弹窗
 * @param behavior 底部Sheet行为
 */
class SheetHiddenDismissCallback(
    private val dialog: BottomSheetDialog,
    private val behavior: BottomSheetBehavior<*>
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dialog.dismiss()
            // Reset after dismissing; the follow-up state callback is not the hidden state, so it
            // does nothing here.
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * No action while dragging; only the hidden state triggers closing.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
