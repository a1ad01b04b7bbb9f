// Stand-in for the rolling text view library (not served): the plain order strategy (obfuscated name): runs through the known characters from
// previous to current, scrolling in [direction]; characters outside the order jump straight to current.
package com.yy.mobile.rollingtextview.strategy

open class j_2(private val direction: f_2 = f_2.SCROLL_DOWN) : d_2 {
    override fun e(previous: Char, current: Char, index: Int, chars: Iterable<Char>?): Pair<List<Char>, f_2> {
        val order = chars?.toList().orEmpty()
        val from = order.indexOf(previous)
        val to = order.indexOf(current)
        if (from < 0 || to < 0) return Pair(listOf(previous, current), direction)
        val steps = if (from <= to) order.subList(from, to + 1) else order.subList(to, from + 1).reversed()
        return Pair(steps, direction)
    }
}
