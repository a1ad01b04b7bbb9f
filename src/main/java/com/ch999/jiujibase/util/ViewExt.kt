/*
 * Lets a possibly null View register a click listener by passing both to p_2.p.
 */
package com.ch999.jiujibase.util

import android.view.View
import com.blankj.utilcode.util.p_2

/**
 * 设置点击事件
 */
fun View?.setClickListener(onClickListner: View.OnClickListener) {
    p_2.p(this, onClickListner)
}
