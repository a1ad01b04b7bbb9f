package com.github.mzule.activityrouter.router;

import com.ch999.imjiuji.activity.IMChatActivity;

// Route table for the IM module's screens, in the form of the other module tables: the chat that
// ChatRouteHelper opens as "imChat" (and staff links as "chat"), with the peer's uid as a long extra.
public final class RouterMapping_imjiuji {
  public static final void map() {
    ExtraTypes options = new ExtraTypes();
    options.t(null);
    options.setLongExtra(new String[] {"peer_uid"});
    Routers.map("imChat", IMChatActivity.class, null, options);
    ExtraTypes staff = new ExtraTypes();
    staff.t(null);
    staff.setLongExtra(new String[] {"peer_uid"});
    Routers.map("chat", IMChatActivity.class, null, staff);
  }
}
