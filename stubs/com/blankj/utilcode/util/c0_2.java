// Replacement for blankj utilcode, written for this project's callers (real and obfuscated names).
package com.blankj.utilcode.util;

import java.io.File;

/** File helpers. */
public final class c0_2 {
    private c0_2() {
    }

    /** Deletes the file at the path; true when it was deleted. */
    public static boolean p(String path) {
        return path != null && new File(path).delete();
    }
}
