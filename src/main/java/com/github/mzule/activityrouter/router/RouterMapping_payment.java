/*
 * Hands the two payment screens to Routers.map, the first under a bare name and an address whose
 * path holds :type and :orderNo segments.
 */
package com.github.mzule.activityrouter.router;

import com.ch999.payment.PayMentActivity;
import com.ch999.payment.WhiteBillPaymentActivity;

// Route table for the payment screens.
public final class RouterMapping_payment {
  public static final void map() {
    ExtraTypes options;
    options = new ExtraTypes();
    options.t(null);
    // type is named both here and as the :type segment, while orderNo appears only as a segment.
    options.q("type".split(","));
    Routers.map("payment", PayMentActivity.class, null, options);
    Routers.map("https://m.shop.example/trade/counter/:type/:orderNo", PayMentActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("whiteBillPay", WhiteBillPaymentActivity.class, null, options);
  }
}
