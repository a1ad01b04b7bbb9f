// Stand-in for ImmersionBar (status-bar helper), called with obfuscated names: whether the bars are hidden.
package com.gyf.immersionbar;

public enum BarHide {
    FLAG_HIDE_BAR, FLAG_SHOW_BAR
}
