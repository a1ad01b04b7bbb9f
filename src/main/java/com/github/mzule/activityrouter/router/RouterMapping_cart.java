package com.github.mzule.activityrouter.router;

import com.ch999.cart.CartConfirmOrderActivity;
import com.ch999.cart.ProductAppointmentActivity;
import com.ch999.cart.ReceiveAddressSelectAndEditActivity;

// Route table for the cart module's screens, in the form of the other module tables: one map per
// value of each screen's @ActivityRoute, with its typed extras.
public final class RouterMapping_cart {
  public static final void map() {
    ExtraTypes options;
    for (String format : new String[] {"https://m.shop.example/user/myaddresslist.aspx", "https://m.shop.example/member/address", "ReceiveAddress"}) {
      options = new ExtraTypes();
      options.t(null);
      options.l("isAddNewAddress".split(","));
      Routers.map(format, ReceiveAddressSelectAndEditActivity.class, null, options);
    }
    for (String format : new String[] {"ConfirmOrder", "confirmorder", "https://m.shop.example/api/order/confirm/:type/:id/v1",
        "https://m.shop.example/trade/confirm/rush/:id", "https://m.shop.example/trade/confirm/tradeIn/:id", "https://m.shop.example/trade/confirm/cart/:id"}) {
      options = new ExtraTypes();
      options.t(null);
      options.l("selectRecover".split(","));
      Routers.map(format, CartConfirmOrderActivity.class, null, options);
    }
    options = new ExtraTypes();
    options.t(null);
    Routers.map("product_appointment", ProductAppointmentActivity.class, null, options);
  }
}
