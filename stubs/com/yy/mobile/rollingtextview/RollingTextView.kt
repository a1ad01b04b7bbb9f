// Stand-in for the rolling text view library (not served): a TextView that, when its text changes, runs an animation of the set
// duration and interpolator and reports it to the listeners added with g; h adds characters to the known order.
package com.yy.mobile.rollingtextview

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.yy.mobile.rollingtextview.strategy.d_2
import com.yy.mobile.rollingtextview.strategy.h_2

open class RollingTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    private val animator = ValueAnimator.ofFloat(0f, 1f)
    private val charOrder = LinkedHashSet<Char>()
    var charStrategy: d_2 = h_2()
    var animationDuration: Long
        get() = animator.duration
        set(value) { animator.duration = value }
    var animationInterpolator: TimeInterpolator?
        get() = animator.interpolator
        set(value) { animator.interpolator = value }

    fun h(order: CharSequence) {
        order.forEach { charOrder.add(it) }
    }

    fun g(listener: Animator.AnimatorListener) {
        animator.addListener(listener)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        @Suppress("SENSELESS_COMPARISON")
        if (animator == null) return // called from the TextView constructor, before this class's fields exist
        animator.cancel()
        animator.start()
    }
}
