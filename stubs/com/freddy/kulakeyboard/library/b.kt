// Stand-in for the KulaKeyboard library (obfuscated): the input panel contract (panel height, reset,
// keyboard opened c / closed B, state and layout-animation listeners). Written from the callers.
package com.freddy.kulakeyboard.library

interface b {
    fun getPanelHeight(): Int
    fun reset()
    fun c()
    fun B()
    fun setOnInputStateChangedListener(listener: g?)
    fun setOnLayoutAnimatorHandleListener(listener: ((h, h, Float, Float, Float, Float) -> Unit)?)
}
