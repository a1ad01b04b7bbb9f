// Stand-in for the Tencent X5 web SDK, which no registry serves: the system android.webkit.WebView is used.
package com.tencent.smtt.sdk;

import android.content.Context;

import java.util.Map;

/** No X5 core is ever loaded: initX5Environment reports the core ready and the X5 view not initialised. */
public final class QbSdk {
    private QbSdk() {
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean x5Loaded);
    }

    public static void reset(Context context) {
    }

    public static void initTbsSettings(Map<String, Object> settings) {
    }

    public static void setDownloadWithoutWifi(boolean allowed) {
    }

    public static void setTbsListener(TbsListener listener) {
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback == null) return;
        callback.onCoreInitFinished();
        callback.onViewInitFinished(false);
    }
}
