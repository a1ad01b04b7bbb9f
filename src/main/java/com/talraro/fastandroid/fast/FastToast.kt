/*
 * Shows text messages as toasts, either in the platform's default style or in a custom layout with
 * a given text view id. A Builder collects duration, gravity and offsets, then builds an instance
 * that keeps a single Toast. That Toast is created on first display and reused for later messages.
 * showText and showResId skip empty text and run the display step on the main thread.
 */
package com.talraro.fastandroid.fast

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.talraro.fastandroid.AppContext

class FastToast private constructor(private val builder: Builder) {
    companion object {
        internal val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        fun createDefaultBuilder() : Builder {
            return Builder(true, 0, 0)
        }

        fun createBuilder(layoutId: Int, tvId: Int): Builder {
            return Builder(false, layoutId, tvId)
        }

        val DEFAULT by lazy {
            createDefaultBuilder().build()
        }
    }

    class Builder(
        internal var isDefault: Boolean,
        internal var layoutId: Int,
        internal var tvId: Int
    ) {
        internal var duration = 0// android.widget.Toast.LENGTH_SHORT
        internal var gravity = 0
        internal var offsetX = 0
        internal var offsetY = 0

        fun withDuration(duration: Int) : Builder {
            this.duration = duration
            return this
        }

        fun withGravityOffset(gravity: Int, offsetX: Int, offsetY: Int) : Builder {
            this.gravity = gravity
            this.offsetX = offsetX
            this.offsetY = offsetY
            return this
        }

        fun build() : FastToast {
            return FastToast(this)
        }
    }

    /**
     * Read when the instance is constructed, so AppContext.init must run before build or the first
     * use of DEFAULT, or this throws.
     */
    private val context = AppContext.getContext()
    private var toast: Toast? = null
    private var textView: TextView? = null

    private fun ensureToast() {
        if (toast == null) {
            if (builder.isDefault) {
                toast = Toast.makeText(context, "", builder.duration)
            } else {
                val view = LayoutInflater.from(context).inflate(builder.layoutId, null)
                textView = view.findViewById(builder.tvId)
                toast = Toast(context).apply {
                    setView(view)
                    setDuration(builder.duration)
                }
            }

            // A gravity of 0 counts as unset, so the toast keeps its own placement and the offsets
            // are ignored.
            if (builder.gravity != 0) {
                toast?.setGravity(builder.gravity, builder.offsetX, builder.offsetY)
            }
        }
    }

    private fun displayText(text: String) {
        ensureToast()
        // The default toast takes text through setText, while a custom one takes it through the
        // text view found in ensureToast, which stays null if tvId is not in the layout.
        if (builder.isDefault) {
            toast?.setText(text)
            toast?.show()
        } else {
            textView?.text = text
            toast?.show()
        }
    }

    fun showResId(resId: Int) {
        showText(context.getString(resId))
    }

    fun showText(text: String?) {
        if (TextUtils.isEmpty(text)) {
            return
        }

        // Calls from other threads are posted to the main-looper handler, so the toast is always
        // created and shown on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            displayText(text!!)
        } else {
            mainHandler.post { displayText(text!!) }
        }
    }
}
