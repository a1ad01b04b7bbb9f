/*
 * Hands the order, evaluation, search, invoice and address-change screens to Routers.map. Several
 * screens are reachable from more than one pattern, mixing full https addresses, paths with :name
 * segments and bare names. All patterns for one screen pass the single ExtraTypes built just
 * before them. A new ExtraTypes replaces it before the next screen, so the q and l names set for
 * the order list go only with that screen's seven patterns.
 */
package com.github.mzule.activityrouter.router;

import com.ch999.order.OrderActivity;
import com.ch999.order.page.EvaluateCenterActivity;
import com.ch999.order.page.MyOrderActivity;
import com.ch999.order.page.MyOrderAllListActivity;
import com.ch999.order.page.MyOrderSearchActivity;
import com.ch999.order.view.AddressChangeActivity;
import com.ch999.order.view.InvoiceActivity;
import com.ch999.order.view.InvoiceDetailActivity;
import com.ch999.order.view.InvoiceEditActivity;
import com.ch999.order.view.InvoiceManageActivity;
import com.ch999.order.view.InvoiceRiseActivity;
import com.ch999.order.view.MyInvoicesActivity;

// Route table for the order and invoice screens.
public final class RouterMapping_order {
  public static final void map() {
    ExtraTypes options;
    options = new ExtraTypes();
    // Every block calls t(null) on its fresh ExtraTypes before any other setter.
    options.t(null);
    // The four patterns below pass one shared options object on which only t(null) is set.
    Routers.map("https://m.shop.example/user/orderDetail.aspx", OrderActivity.class, null, options);
    Routers.map("https://m.shop.example/member/order/detail", OrderActivity.class, null, options);
    Routers.map("https://m.shop.example/member/order/delivery/logs/:orderId", OrderActivity.class, null, options);
    Routers.map("orderDes", OrderActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("https://m.shop.example/member/order/evaluate-center", EvaluateCenterActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    options.q("orderLinkFlag".split(","));
    // "leavePay,isHome" splits into two names, leavePay and isHome, while orderLinkFlag above
    // gives a one-element array.
    options.l("leavePay,isHome".split(","));
    Routers.map("https://m.shop.example/user/orderlist.aspx", MyOrderActivity.class, null, options);
    Routers.map("https://m.shop.example/user/index.aspx#orderall", MyOrderActivity.class, null, options);
    Routers.map("https://m.shop.example/zu/orders", MyOrderActivity.class, null, options);
    Routers.map("https://m.shop.example/user/wxlist.aspx", MyOrderActivity.class, null, options);
    Routers.map("https://huishou.shop.example/MHsOrderList/Index", MyOrderActivity.class, null, options);
    // The :business segment is the only placeholder among the seven list patterns, and business is
    // not among the q or l names.
    Routers.map("https://m.shop.example/member/order/list/:business", MyOrderActivity.class, null, options);
    Routers.map("orderlist", MyOrderActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("https://m.shop.example/member/order/more", MyOrderAllListActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("OrderSearch", MyOrderSearchActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("https://m.shop.example/invoice/submitInvoice.aspx", InvoiceActivity.class, null, options);
    Routers.map("https://m.shop.example/member/invoice/submitInvoice", InvoiceActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("invoiceDetail", InvoiceDetailActivity.class, null, options);
    Routers.map("https://m.shop.example/invoice/historyDetail.aspx", InvoiceDetailActivity.class, null, options);
    // Unlike the news detail pattern, where id is also named through q, this :id segment has no q
    // name on its options.
    Routers.map("https://m.shop.example/member/invoice/myInvoice/:id", InvoiceDetailActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("invoiceEdit", InvoiceEditActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("invoiceManage", InvoiceManageActivity.class, null, options);
    Routers.map("https://m.shop.example/member/invoice", InvoiceManageActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("invoiceRise", InvoiceRiseActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("myInvoice", MyInvoicesActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    // This bare name contains slashes, as several names in the user and topic tables also do.
    Routers.map("app/native/changeAddress", AddressChangeActivity.class, null, options);
  }
}
