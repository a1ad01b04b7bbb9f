package com.talraro.fastandroid.safe

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper

/**
 * Shows and dismisses dialogs only when that cannot crash: null dialogs are ignored, and nothing
 * happens once the dialog's activity is finishing or destroyed (a window would leak or throw).
 * show skips a dialog already showing; dismiss skips one not showing.
 */
object SafeDialogUtil {
    @JvmField
    val instance: SafeDialogUtil = this

    private fun activityOf(context: Context?): Activity? {
        var c = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    private fun windowAlive(dialog: Dialog): Boolean {
        val activity = activityOf(dialog.context) ?: return true
        return !activity.isFinishing && !activity.isDestroyed
    }

    fun show(dialog: Dialog?) {
        if (dialog != null && !dialog.isShowing && windowAlive(dialog)) dialog.show()
    }

    fun showDialog(dialog: Dialog?) = show(dialog)

    fun dismiss(dialog: Dialog?) {
        if (dialog != null && dialog.isShowing && windowAlive(dialog)) dialog.dismiss()
    }

    fun dismissDialog(dialog: Dialog?) = dismiss(dialog)

    /** The same calls for Java callers that use static methods. */
    object DialogHelper {
        @JvmStatic
        fun show(dialog: Dialog?) = SafeDialogUtil.show(dialog)

        @JvmStatic
        fun showDialog(dialog: Dialog?) = SafeDialogUtil.show(dialog)

        @JvmStatic
        fun dismiss(dialog: Dialog?) = SafeDialogUtil.dismiss(dialog)

        @JvmStatic
        fun dismissDialog(dialog: Dialog?) = SafeDialogUtil.dismiss(dialog)

        @JvmStatic
        fun hideDialog(dialog: Dialog?) = SafeDialogUtil.dismiss(dialog)
    }
}
