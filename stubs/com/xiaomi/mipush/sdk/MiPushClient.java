// Stand-in for the Xiaomi push SDK (not served; it cannot run on the JVM): the client entry point, holding the app context once set.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public abstract class MiPushClient {
  static Context sContext;
}
