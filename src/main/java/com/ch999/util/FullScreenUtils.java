package com.ch999.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Draws the screen under a transparent status bar. A fake status bar view, when given, is sized to
 * the status bar so the content starts below it.
 */
public class FullScreenUtils {

    /** darkIcons asks for dark status bar icons, for a light page. */
    public static void setFullScreenDefault(Activity activity, View fakeStatusBar, boolean darkIcons) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkIcons) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(flags);
        if (fakeStatusBar != null) {
            ViewGroup.LayoutParams params = fakeStatusBar.getLayoutParams();
            int height = StatusBarUtil.getStatusBarHeight(activity);
            if (params == null) {
                fakeStatusBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            } else {
                params.height = height;
                fakeStatusBar.setLayoutParams(params);
            }
        }
    }

    /** Full screen with dark icons; the drawer and its content draw under the status bar too. */
    public static void setFullScreenForDrawerLayout(Activity activity, DrawerLayout drawerLayout) {
        setFullScreenDefault(activity, null, true);
        drawerLayout.setFitsSystemWindows(false);
        drawerLayout.setClipToPadding(false);
        for (int i = 0; i < drawerLayout.getChildCount(); i++) {
            drawerLayout.getChildAt(i).setFitsSystemWindows(false);
        }
    }
}
