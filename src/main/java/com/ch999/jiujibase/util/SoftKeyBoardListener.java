package com.ch999.jiujibase.util;

import android.app.Activity;

import com.ch999.util.SoftKeyboardHelper;

/** Tells a screen when the soft keyboard opens (with its height) and closes, as SoftKeyboardHelper observes it. */
public class SoftKeyBoardListener {
    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyboardHelper().observeSoftKeyboard(activity, (height, visible) -> {
            if (visible) {
                listener.keyBoardShow(height);
            } else {
                listener.keyBoardHide(height);
            }
        });
    }
}
