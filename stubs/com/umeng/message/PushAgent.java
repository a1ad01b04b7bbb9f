// Stand-in for the Umeng push/analytics SDK, which needs the device and the vendor service: does nothing.
package com.umeng.message;

import android.content.Context;

/** Registration never completes here, so the callback is not called. */
public final class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    private PushAgent() {
    }

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void register(IUmengRegisterCallback callback) {
    }
}
