// Replacement for blankj utilcode, written for this project's callers (real and obfuscated names).
package com.blankj.utilcode.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** Clipboard helpers. */
public final class q_2 {
    private q_2() {
    }

    private static ClipboardManager clipboard() {
        return (ClipboardManager) o1_2.a().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /** Puts the text on the clipboard. */
    public static void c(CharSequence text) {
        clipboard().setPrimaryClip(ClipData.newPlainText(o1_2.a().getPackageName(), text));
    }

    /** The clipboard's text, or "" when it holds none. */
    public static CharSequence f() {
        ClipData clip = clipboard().getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        CharSequence text = clip.getItemAt(0).coerceToText(o1_2.a());
        return text == null ? "" : text;
    }
}
