// Stand-in for the rolling text view library (not served): same-direction order (obfuscated name): always moves forward through the known
// characters, wrapping round from the last to the first, scrolling in [direction].
package com.yy.mobile.rollingtextview.strategy

class c_2(private val direction: f_2) : d_2 {
    override fun e(previous: Char, current: Char, index: Int, chars: Iterable<Char>?): Pair<List<Char>, f_2> {
        val order = chars?.toList().orEmpty()
        val from = order.indexOf(previous)
        val to = order.indexOf(current)
        if (from < 0 || to < 0) return Pair(listOf(previous, current), direction)
        val steps = ArrayList<Char>()
        var i = from
        while (true) {
            steps.add(order[i])
            if (i == to) break
            i = (i + 1) % order.size
        }
        return Pair(steps, direction)
    }
}
