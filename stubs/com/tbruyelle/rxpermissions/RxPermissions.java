// Stand-in for the RxPermissions library (not served): answers with the permissions' current state from the
// Activity (checkSelfPermission); it shows no system dialog. n = request, g = isGranted.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import rx.g_2;

public class RxPermissions {
  private final Activity activity;

  public RxPermissions(Activity activity) {
    this.activity = activity;
  }

  public boolean g(String permission) {
    return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
  }

  /** Emits true once when every permission is granted, else false. */
  public g_2<Boolean> request(String... permissions) {
    boolean granted = true;
    for (String permission : permissions) granted &= g(permission);
    return g_2.b2(granted);
  }

  public g_2<Boolean> n(String... permissions) {
    return request(permissions);
  }
}
