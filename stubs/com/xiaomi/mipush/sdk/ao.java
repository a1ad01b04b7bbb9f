// Stand-in for the Xiaomi push SDK (not served; it cannot run on the JVM): the message sender (obfuscated name); there is no push service to send to, so it drops messages.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import com.xiaomi.push.ho;
import com.xiaomi.push.in_2;

public class ao {
  private static ao instance;

  public static synchronized ao a(Context context) {
    if (instance == null) instance = new ao();
    return instance;
  }

  public void a(in_2 message, ho type, boolean encrypt, Object target) {}
}
