// Replacement for blankj utilcode, written for this project's callers (real and obfuscated names).
package com.blankj.utilcode.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** Size of the whole display (real = with system bars) or of the app's part of it. */
    static Point size(boolean real) {
        Point point = new Point();
        WindowManager wm = (WindowManager) o1_2.a().getSystemService(Context.WINDOW_SERVICE);
        if (real) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }
        return point;
    }

    /** Width of the display in px. */
    public static int getScreenWidth() {
        return size(true).x;
    }
}
