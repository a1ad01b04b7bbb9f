/*
 * Watches the bottom sheet's state and, once it becomes hidden, dismisses the dialog and sets the
 * behavior back to collapsed, so a later show starts collapsed rather than hidden; no other state
 * or slide event has any effect.
 */
package com.ch999.product.helper

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 当底部Sheet隐藏时，关闭底部弹窗并恢复折叠状态
 * @param dialog 要管理的底部弹窗实例
 * @param behavior 底部Sheet行为
 */
class SheetAutoDismissCallback(
    private val dialog: BottomSheetDialog,
    private val behavior: BottomSheetBehavior<*>
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dialog.dismiss()
            // Setting the state may call onStateChanged again with a non-hidden state, which this
            // check ignores, so dismissal does not repeat.
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Slide offsets are not used; only the final states matter.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
