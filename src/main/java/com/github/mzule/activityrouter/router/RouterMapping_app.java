package com.github.mzule.activityrouter.router;

import ch999.app.UI.View.CityActivity;
import ch999.app.UI.View.JiujiUpgradeActivity;
import ch999.app.UI.View.MainActivity;

// Route table for the app shell's screens, in the form of the other module tables: one map per
// value of each screen's @ActivityRoute, with its typed extras.
public final class RouterMapping_app {
  public static final void map() {
    ExtraTypes options;
    options = new ExtraTypes();
    options.t(null);
    options.q("index,addorder,tab".split(","));
    Routers.map("main", MainActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    options.q("index,addorder,tab".split(","));
    Routers.map("https://m.shop.example/category", MainActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("JiujiUpgrade", JiujiUpgradeActivity.class, null, options);
    for (String format : new String[] {"City", "city", "https://m.shop.example/stores", "https://m.shop.example/local"}) {
      options = new ExtraTypes();
      options.t(null);
      Routers.map(format, CityActivity.class, null, options);
    }
  }
}
