// Stand-in for the KulaKeyboard library's keyboard helper (obfuscated util.b): focus a view or drop its
// focus, hide (a) or show (c) the soft keyboard for it. Written from the callers.
package com.freddy.kulakeyboard.library.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object b {
    @JvmStatic
    fun requestFocus(view: View) {
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
    }

    @JvmStatic
    fun loseFocus(view: View) {
        view.clearFocus()
    }

    @JvmStatic
    fun a(context: Context, view: View) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun c(context: Context, view: View) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
