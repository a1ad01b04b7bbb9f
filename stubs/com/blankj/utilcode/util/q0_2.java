// Replacement for blankj utilcode, written for this project's callers (real and obfuscated names).
package com.blankj.utilcode.util;

import android.os.Environment;

import java.io.File;

/** Path helpers. */
public final class q0_2 {
    private q0_2() {
    }

    /** The app's own pictures directory on external storage, or "" when that is not available. */
    public static String w() {
        File dir = o1_2.a().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return dir == null ? "" : dir.getAbsolutePath();
    }
}
