// Stand-in for the rolling text view library (not served): the plain order scrolling in a fixed direction (obfuscated name).
package com.yy.mobile.rollingtextview.strategy

class i_2(direction: f_2) : j_2(direction)
