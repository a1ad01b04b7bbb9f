// Stand-in for the Tencent X5 browser SDK (not served; its browser core cannot load on the JVM): set-up. The X5 core is never available here: initX5Environment reports the core
// step finished and the view set-up as not using X5 (false), so pages use the system WebView; nothing is downloaded.
package com.tencent.smtt.sdk;

import android.content.Context;
import java.util.Map;

public final class QbSdk {
  private static TbsListener tbsListener;

  private QbSdk() {}

  public static void reset(Context context) {}

  public static void initTbsSettings(Map<String, Object> settings) {}

  public static void setDownloadWithoutWifi(boolean allowed) {}

  public static void setTbsListener(TbsListener listener) {
    tbsListener = listener;
  }

  public static void initX5Environment(Context context, PreInitCallback callback) {
    if (callback == null) return;
    callback.onCoreInitFinished();
    callback.onViewInitFinished(false);
  }

  public interface PreInitCallback {
    void onCoreInitFinished();

    void onViewInitFinished(boolean isX5);
  }
}
