// Stand-in for the Alipay app-pay SDK (com.alipay.sdk.app.PayTask; not served by any registry). No Alipay app or
// payment service is reachable here, so every payment ends as the SDK reports a payment the user left: resultStatus
// "6001" (cancelled). Nothing is ever paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Pays the signed order string; answers resultStatus, result and memo as the SDK does. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
