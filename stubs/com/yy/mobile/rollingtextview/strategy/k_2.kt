// Stand-in for the rolling text view library (not served): the carry strategy (obfuscated name): the plain order, passing through at most
// [factor] times the distance's characters (at least the two ends).
package com.yy.mobile.rollingtextview.strategy

class k_2(private val factor: Double) : j_2() {
    override fun e(previous: Char, current: Char, index: Int, chars: Iterable<Char>?): Pair<List<Char>, f_2> {
        val (steps, direction) = super.e(previous, current, index, chars)
        val keep = maxOf(2, (steps.size * factor).toInt())
        if (steps.size <= keep) return Pair(steps, direction)
        val stride = steps.size.toDouble() / (keep - 1)
        val thinned = (0 until keep - 1).map { steps[(it * stride).toInt()] } + steps.last()
        return Pair(thinned, direction)
    }
}
