package com.ch999.jiujibase.util;

import com.blankj.utilcode.util.SPUtils;

/** The member's clipboard setting (the permissions screen's switch, on by default). */
public class ClipboardUtils {
    public static boolean isEnabled() {
        return SPUtils.getInstance().getBoolean(CommonUtils.CLIPBOARD_SET_EVENT, true);
    }
}
