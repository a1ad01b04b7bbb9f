package com.github.mzule.activityrouter.router;

import com.ch999.product.view.activity.ProductSearchNewListActivity;
import com.ch999.product.view.activity.ShowPlayActivity;
import com.ch999.product.view.activity.ShowPlaySettingActivity;

/**
 * The product route table's entries (u_2) that the product tests open, the same patterns as in u_2.
 * u_2 builds only with every product screen it names, and RouterInit runs it from then on; until
 * then the tests map these entries themselves. Mapping a format again replaces the earlier entry.
 */
public final class ProductRoutesForTests {
    public static void map() {
        ExtraTypes options = new ExtraTypes();
        options.t(null);
        Routers.map("https://m.shop.example/list/:coll", ProductSearchNewListActivity.class, null, options);
        Routers.map("https://m.shop.example/search/:coll", ProductSearchNewListActivity.class, null, options);
        Routers.map("https://m.shop.example/search", ProductSearchNewListActivity.class, null, options);
        Routers.map("list", ProductSearchNewListActivity.class, null, options);
        options = new ExtraTypes();
        options.t(null);
        Routers.map("showplay", ShowPlayActivity.class, null, options);
        options = new ExtraTypes();
        options.t(null);
        Routers.map("showplaysetting", ShowPlaySettingActivity.class, null, options);
    }
}
