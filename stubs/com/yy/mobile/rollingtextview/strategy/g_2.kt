// Stand-in for the rolling text view library (not served): a strategy wrapper (obfuscated name) that lets the wrapped order decide every character.
package com.yy.mobile.rollingtextview.strategy

class g_2(private val orderStrategy: d_2) : d_2 by orderStrategy
