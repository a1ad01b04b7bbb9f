/*
 * Factory whose static methods each return a d_2 strategy; c builds an inline j_2 subclass, and a
 * passes a c_2 through d.
 */
package com.yy.mobile.rollingtextview.strategy

import kotlin.jvm.JvmStatic

/**
 * 字符滚动策略的工厂方法
 */
object l_2 {
    @JvmStatic
    fun e() : d_2 {
        return h_2()
    }

    @JvmStatic
    fun c() : d_2 {
        return object : j_2() {
            // 直接向下滚动到目标字符
            override fun e(previous: Char, current: Char, index: Int, chars: Iterable<Char>?): Pair<List<Char>, f_2> {
                // Returns only the target char, so no intermediate chars roll past, always paired
                // with SCROLL_DOWN.
                return Pair(listOf(current), f_2.SCROLL_DOWN)
            }
        }
    }

    @JvmStatic
    fun g(factor: Double) : d_2 {
        return k_2(factor)
    }

    @JvmStatic
    fun d(orderStrategy: d_2) : d_2 {
        return g_2(orderStrategy)
    }

    @JvmStatic
    fun f(direction: f_2): d_2 {
        return i_2(direction)
    }

    @JvmStatic
    fun a(direction: f_2 = f_2.SCROLL_DOWN) : d_2 {
        return d(c_2(direction))
    }
}
