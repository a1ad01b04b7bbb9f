// Replacement for blankj utilcode, written for this project's callers (real and obfuscated names).
package com.blankj.utilcode.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Time helpers; times are strings in the pattern yyyy-MM-dd HH:mm:ss. */
public final class k1_2 {
    private k1_2() {
    }

    private static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }

    /** The current time as a string. */
    public static String M() {
        return format().format(new Date());
    }

    /** (time - now) in whole units of unitMillis; a time that does not parse counts as -1 ms. */
    public static long c0(String time, int unitMillis) {
        long millis;
        try {
            millis = format().parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            millis = -1;
        }
        return (millis - System.currentTimeMillis()) / unitMillis;
    }
}
