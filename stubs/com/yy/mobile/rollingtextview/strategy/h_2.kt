// Stand-in for the rolling text view library (not served): the normal animation (obfuscated name): the plain order, scrolling down.
package com.yy.mobile.rollingtextview.strategy

class h_2 : j_2()
