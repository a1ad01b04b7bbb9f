package com.github.mzule.activityrouter.router;

import com.ch999.home.view.HomeActivity;

// Route table for the home module's screens, in the form of the other module tables.
public final class RouterMapping_home {
  public static final void map() {
    ExtraTypes options;
    // HomeActivity's @RoutePath("home"), and the home link the test page opens.
    for (String format : new String[] {"home", "https://m.shop.example/home"}) {
      options = new ExtraTypes();
      options.t(null);
      Routers.map(format, HomeActivity.class, null, options);
    }
  }
}
