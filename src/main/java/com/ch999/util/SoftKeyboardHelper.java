package com.ch999.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Soft keyboard: show, hide and watch it open and close. */
public class SoftKeyboardHelper {
    private boolean visible;

    public interface OnSoftKeyboardChangeListener {
        void onSoftKeyboardChange(int softKeyboardHeight, boolean visible);
    }

    /**
     * Reports each open and close of the keyboard, judged by the window's visible area shrinking
     * by more than a fifth of the screen, with the height it covers.
     */
    public void observeSoftKeyboard(Activity activity, OnSoftKeyboardChangeListener listener) {
        View decor = activity.getWindow().getDecorView();
        decor.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            decor.getWindowVisibleDisplayFrame(rect);
            int screenHeight = decor.getRootView().getHeight();
            int heightDiff = screenHeight - rect.bottom;
            boolean nowVisible = heightDiff > screenHeight / 5;
            if (nowVisible != visible) {
                visible = nowVisible;
                listener.onSoftKeyboardChange(heightDiff, nowVisible);
            }
        });
    }

    public static void showKeyboard(Context context, View view) {
        view.requestFocus();
        imm(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        imm(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Height of the navigation bar in px, from the framework's dimension; 0 if none. */
    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
