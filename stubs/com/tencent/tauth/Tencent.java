// Stand-in for the QQ connect SDK (not served; it needs the QQ app on a device): the entry point. No QQ app can be reached here, so every share is answered
// at once with an error saying QQ is not installed (so is a login), and no session is ever valid.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
  /** The error code for a missing QQ app. */
  public static final int ERROR_QQ_NOT_INSTALLED = -6;
  private final String appId;

  private Tencent(String appId) {
    this.appId = appId;
  }

  public static Tencent createInstance(String appId, Context context) {
    return new Tencent(appId);
  }

  public static Tencent createInstance(String appId, Context context, String authorities) {
    return new Tencent(appId);
  }

  public static void setIsPermissionGranted(boolean granted) {}

  /** Hands a QQ activity result to the listener; no QQ request is ever pending here, so it reports false. */
  public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
    return false;
  }

  public boolean isSessionValid() {
    return false;
  }

  /** QQ login from a fragment: no QQ app, so the listener hears that QQ is not installed. */
  public int login(androidx.fragment.app.Fragment fragment, String scope, IUiListener listener) {
    notInstalled(listener);
    return ERROR_QQ_NOT_INSTALLED;
  }

  /** Ends the QQ session; none is ever open here. */
  public void logout(Context context) {}

  public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
    notInstalled(listener);
  }

  public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
    notInstalled(listener);
  }

  /** QQ sign-in (the account manager's QQ binding): no QQ app answers here. */
  public int login(Activity activity, String scope, IUiListener listener) {
    notInstalled(listener);
    return 0;
  }

  private static void notInstalled(IUiListener listener) {
    if (listener != null) listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null));
  }
}
