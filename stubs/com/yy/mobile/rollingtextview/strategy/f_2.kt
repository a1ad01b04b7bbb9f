// Stand-in for the rolling text view library (not served): the scroll direction of a changing character (obfuscated name).
package com.yy.mobile.rollingtextview.strategy

enum class f_2 { SCROLL_UP, SCROLL_DOWN, SCROLL_LEFT, SCROLL_RIGHT }
