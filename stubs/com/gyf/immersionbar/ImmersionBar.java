// Stand-in for ImmersionBar (status-bar helper), called with obfuscated names; sets the window's bar colour and visibility.
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Collects settings, then P0 (init) applies them to the activity's window. Obfuscated twins: Y2 with,
 * g1 statusBarColor (colour resource), s1 statusBarDarkFont, N0 hideBar, U2 transparentStatusBar,
 * T2 transparentNavigationBar, S2 transparentBar, G2 statusBarView (a view sized to the status bar).
 */
public final class ImmersionBar {
    private final Activity activity;
    private Integer statusBarColor;
    private Integer navigationBarColor;
    private boolean darkFont;
    private BarHide barHide = BarHide.FLAG_SHOW_BAR;
    private View statusBarView;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar Y2(Activity activity) {
        return with(activity);
    }

    public ImmersionBar g1(int colorRes) {
        statusBarColor = activity.getResources().getColor(colorRes, activity.getTheme());
        return this;
    }

    public ImmersionBar s1(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        this.barHide = barHide;
        return this;
    }

    public ImmersionBar N0(BarHide barHide) {
        return hideBar(barHide);
    }

    public ImmersionBar U2() {
        statusBarColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar T2() {
        navigationBarColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar S2() {
        return U2().T2();
    }

    public ImmersionBar G2(View view) {
        statusBarView = view;
        return this;
    }

    @SuppressWarnings("deprecation")
    public void P0() {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (statusBarColor != null) window.setStatusBarColor(statusBarColor);
        if (navigationBarColor != null) window.setNavigationBarColor(navigationBarColor);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkFont) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (statusBarColor != null && Color.alpha(statusBarColor) == 0) flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (barHide == BarHide.FLAG_HIDE_BAR) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        window.getDecorView().setSystemUiVisibility(flags);
        if (statusBarView != null && statusBarView.getLayoutParams() != null) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarView.getLayoutParams().height = id == 0 ? 0 : activity.getResources().getDimensionPixelSize(id);
            statusBarView.requestLayout();
        }
    }
}
