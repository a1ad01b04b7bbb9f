// Stand-in for the rolling text view library (not served): a character order strategy (obfuscated name); e gives the characters shown while
// previous turns into current (the char at index, chars being the known order) and the direction to scroll.
package com.yy.mobile.rollingtextview.strategy

interface d_2 {
    fun e(previous: Char, current: Char, index: Int, chars: Iterable<Char>?): Pair<List<Char>, f_2>
}
