package com.ch999.jiujibase.util;

import android.text.TextUtils;

import config.PreferenceUtils;

/**
 * Signed-in state without a Context: BaseInfo.saveInfo stores the user id under "jiujiLood" and
 * clearUserInfo blanks it on logout.
 */
public class UserUtils {

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(PreferenceUtils.getString("jiujiLood", ""));
    }
}
