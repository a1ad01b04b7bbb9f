// Stand-in for the ImmersionBar library (not served): collects status-bar settings for an Activity and applies them to its window on P0 (init).
// with / Y2 start, g1 status-bar colour resource, s1 dark status-bar text, hideBar / N0 hide or show the bars,
// U2 / T2 / S2 transparent status bar / navigation bar / both, G2 the view standing in for the status bar.
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

public class ImmersionBar {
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

  public ImmersionBar s1(boolean dark) {
    darkFont = dark;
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

  public void P0() {
    Window window = activity.getWindow();
    if (statusBarColor != null) window.setStatusBarColor(statusBarColor);
    if (navigationBarColor != null) window.setNavigationBarColor(navigationBarColor);
    int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
    if (darkFont) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    if (barHide == BarHide.FLAG_HIDE_BAR) {
      flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    }
    window.getDecorView().setSystemUiVisibility(flags);
  }
}
