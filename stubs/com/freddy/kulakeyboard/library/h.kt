// Stand-in for the KulaKeyboard library (com.freddy.kulakeyboard, obfuscated build): the panel types
// the chat input panel switches between. Written from the callers.
package com.freddy.kulakeyboard.library

enum class h { NONE, INPUT_MOTHOD, EXPRESSION, MORE, COMMON_WORD, BLANK, VOICE }
