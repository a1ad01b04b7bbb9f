package com.github.mzule.activityrouter.router;

import com.ch999.product.view.activity.AllCommentActivity;
import com.ch999.product.view.activity.CommentDetailActivity;
import com.ch999.product.view.activity.CommentReplyActivity;
import com.ch999.product.view.activity.MyAppointmentActivity;
import com.ch999.product.view.activity.ProductActivity;
import com.ch999.product.view.activity.ProductDetailActivity;
import com.ch999.product.view.activity.ProductRepairListActivity;
import com.ch999.product.view.activity.ProductSearchActivity;
import com.ch999.product.view.activity.ProductSearchNewListActivity;
import com.ch999.product.view.activity.ShowPlayActivity;
import com.ch999.product.view.activity.ShowPlaySettingActivity;

// Route table for the product screens.
public final class RouterMapping_product {
  public static final void map() {
    ExtraTypes options;
    options = new ExtraTypes();
    options.t(null);
    // q names type for the comment list, while the pattern's only segment is :productId, so the
    // two names differ.
    options.q("type".split(","));
    Routers.map("https://m.shop.example/product/comment/:productId", AllCommentActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("CommentDetail", CommentDetailActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("CommentReply", CommentReplyActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("goods/unsale", ProductActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    // The detail screen is registered under the bare product address as well as under three host
    // variants that end in :ppid.
    Routers.map("https://m.shop.example/product/:ppid", ProductDetailActivity.class, null, options);
    Routers.map("https://m.shop.example/product", ProductDetailActivity.class, null, options);
    Routers.map("http://www.shop.example/product/:ppid", ProductDetailActivity.class, null, options);
    Routers.map("https://www.shop.example/product/:ppid", ProductDetailActivity.class, null, options);
    Routers.map("productDetail", ProductDetailActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    // brandId is named through q although the repair-list address has no segment of that name.
    options.q("brandId".split(","));
    Routers.map("https://m.shop.example/after-service/brandsService", ProductRepairListActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("productSearch", ProductSearchActivity.class, null, options);
    Routers.map("https://m.shop.example/search-form", ProductSearchActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    // Four of these patterns end in :coll, m.shop.example/search has no segment, and list is the
    // bare name; no q or l name is set for this screen.
    Routers.map("https://m.shop.example/list/:coll", ProductSearchNewListActivity.class, null, options);
    Routers.map("https://m.shop.example/search/:coll", ProductSearchNewListActivity.class, null, options);
    Routers.map("https://m.shop.example/search", ProductSearchNewListActivity.class, null, options);
    Routers.map("https://www.shop.example/list/:coll", ProductSearchNewListActivity.class, null, options);
    Routers.map("https://www.shop.example/search/:coll", ProductSearchNewListActivity.class, null, options);
    Routers.map("list", ProductSearchNewListActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    // showplay and showplaysetting are all-lowercase bare names for two separate screens, each
    // with its own options.
    Routers.map("showplay", ShowPlayActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("showplaysetting", ShowPlaySettingActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("https://m.shop.example/member/mybooking", MyAppointmentActivity.class, null, options);
  }
}
