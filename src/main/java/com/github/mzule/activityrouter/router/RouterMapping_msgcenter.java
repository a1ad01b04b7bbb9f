/*
 * Hands three message-center screens to Routers.map, one name each, with a fresh ExtraTypes per
 * screen; the list and no-disturb screens get identical q and l settings, while search gets only
 * t(null).
 */
package com.github.mzule.activityrouter.router;

import com.ch999.msgcenter.view.MsgCenterListActivity;
import com.ch999.msgcenter.view.MsgSearchActivity;
import com.ch999.msgcenter.view.NoDisturbSettingActivity;

// Route table for the message center screens.
public final class RouterMapping_msgcenter {
  public static final void map() {
    ExtraTypes options;
    options = new ExtraTypes();
    options.t(null);
    // A single name such as "itemType" splits on commas into a one-element array.
    options.q("itemType".split(","));
    options.l("noDisturb".split(","));
    Routers.map("MsgCenterList", MsgCenterListActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("MsgSearch", MsgSearchActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    options.q("itemType".split(","));
    options.l("noDisturb".split(","));
    Routers.map("MsgNoDisturbSetting", NoDisturbSettingActivity.class, null, options);
  }
}
