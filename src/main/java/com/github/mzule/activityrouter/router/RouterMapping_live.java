package com.github.mzule.activityrouter.router;

import com.ch999.live.view.LivePlayerActivity;

// Route table for the live module's screens, in the form of the other module tables: the live player
// that UrlRouter opens as "livePlayer" for live links, with the room's staff id.
public final class RouterMapping_live {
  public static final void map() {
    ExtraTypes options = new ExtraTypes();
    options.t(null);
    options.q(new String[] {"staffId", "isProduct"});
    Routers.map("livePlayer", LivePlayerActivity.class, null, options);
  }
}
