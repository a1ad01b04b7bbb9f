// Stand-in for the Umeng SDK (not served; it talks to a remote service): push registration, which always fails here as there is no push service.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
  private static PushAgent instance;

  private PushAgent() {}

  public static synchronized PushAgent getInstance(Context context) {
    if (instance == null) instance = new PushAgent();
    return instance;
  }

  public void register(IUmengRegisterCallback callback) {
    callback.onFailure("-1", "push service unavailable");
  }
}
