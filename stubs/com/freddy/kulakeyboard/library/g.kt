// Stand-in for the KulaKeyboard library (obfuscated): listener told which panel the input panel opened
// (a more, b common words, c blank, d expression, e input method, f voice). Written from the callers.
package com.freddy.kulakeyboard.library

interface g {
    fun a()
    fun b()
    fun c()
    fun d()
    fun e()
    fun f()
}
