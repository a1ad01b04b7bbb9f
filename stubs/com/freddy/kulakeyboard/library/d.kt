// Stand-in for the KulaKeyboard library (obfuscated): the shared panel heights in pixels, d.t
// (a blank, b expression, c input method, e more, f voice, g common words). Written from the callers;
// the heights are plain defaults, each settable.
package com.freddy.kulakeyboard.library

class d {
    var blank = 600
    var expression = 600
    var inputMethod = 600
    var more = 600
    var voice = 600
    var commonWord = 600

    fun a(): Int = blank
    fun b(): Int = expression
    fun c(): Int = inputMethod
    fun e(): Int = more
    fun f(): Int = voice
    fun g(): Int = commonWord

    companion object {
        @JvmField
        val t = d()
    }
}
