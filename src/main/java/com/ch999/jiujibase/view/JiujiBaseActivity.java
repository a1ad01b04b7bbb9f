package com.ch999.jiujibase.view;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ch999.View.LoadingDialog;
import com.ch999.commonUI.BottomDialog;

/**
 * Base of the app's screens. It keeps the screen as {@code context}, a loading dialog the screen
 * shows around requests, and the hooks most screens fill in: findViewById looks up the views,
 * setUp fills them, refreshView and loadData redo that after a change.
 */
public class JiujiBaseActivity extends AppCompatActivity {
    protected Context context;
    /** The screen itself, for views and adapters that need an Activity context. */
    protected Context activityContext;
    protected LoadingDialog dialog;
    /** The last toast dialog a screen showed, closed with the screen. */
    protected BottomDialog mToastDialog;
    private static long lastTouchTime = System.currentTimeMillis();

    /** Wall-clock time (ms) of the last touch on any of the app's screens. */
    public static long getLastTouchTime() {
        return lastTouchTime;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        lastTouchTime = System.currentTimeMillis();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activityContext = this;
        dialog = new LoadingDialog(this);
    }

    public void findViewById() {
    }

    public void setUp() {
    }

    public void refreshView() {
    }

    public void loadData() {
    }

    /** Busy state of a screen; screens that show one override these. */
    public void showLoading() {
    }

    public void hideLoading() {
    }

    /** Closes the screen. */
    public void close() {
        finish();
    }

    /** The loading layout's retry. */
    public void onRetry() {
    }

    /** Whether the screen was opened from the cart (extra "isFromCart", which routes pass on). */
    public boolean isFromCart() {
        return getIntent().getBooleanExtra("isFromCart", false);
    }

    /**
     * False once the screen is finishing or destroyed, so late results are dropped.
     */
    public boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (mToastDialog != null) {
            mToastDialog.dismiss();
        }
        super.onDestroy();
    }
}
