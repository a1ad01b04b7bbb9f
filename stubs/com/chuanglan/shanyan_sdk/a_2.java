// Stand-in for the one-key login SDK (not served; it needs the carrier network of a phone): the SDK entry (obfuscated name). One-key login is never available here: set-up
// (p), number pre-fetch (k) and opening the login page (q) all answer UNAVAILABLE; no token is ever delivered.
// v = set the page config, t = set the action listener, c = close the page, r / F = drop the listeners.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.ResultListener;
import com.chuanglan.shanyan_sdk.tool.c_2;

public final class a_2 {
  /** The result code for "one-key login is not available on this device". */
  public static final int UNAVAILABLE = 1023;
  private static final String UNAVAILABLE_MESSAGE = "one-key login is not available";
  private static final a_2 INSTANCE = new a_2();
  private c_2 config;
  private ActionListener actionListener;

  private a_2() {}

  public static a_2 f() {
    return INSTANCE;
  }

  public void p(Context context, String appId, ResultListener initListener) {
    initListener.onResult(UNAVAILABLE, UNAVAILABLE_MESSAGE);
  }

  public void k(ResultListener phoneInfoListener) {
    phoneInfoListener.onResult(UNAVAILABLE, UNAVAILABLE_MESSAGE);
  }

  public void v(c_2 config) {
    this.config = config;
  }

  public void q(boolean autoFinish, ResultListener openListener, ResultListener loginListener) {
    openListener.onResult(UNAVAILABLE, UNAVAILABLE_MESSAGE);
  }

  public void t(ActionListener listener) {
    actionListener = listener;
  }

  public void c() {}

  public void r() {
    actionListener = null;
  }

  public void F() {
    config = null;
  }
}
