package com.ch999.user;

import com.ch999.user.view.BatteryHealthActivity;
import com.ch999.user.view.ClipBoardActivity;
import com.ch999.user.view.CollectionActivity;
import com.ch999.user.view.HistoryActivity;
import com.ch999.user.view.PermissionsManagementActivity;
import com.ch999.user.view.RechargeablePhoneActivity;
import com.github.mzule.activityrouter.router.ExtraTypes;
import com.github.mzule.activityrouter.router.Routers;

/**
 * Test helper (the lead deletes it once RouterInit runs the user table w_2): the routes of the tools
 * screens exactly as w_2 maps them.
 */
public final class ToolsRoutes {
    private ToolsRoutes() {
    }

    public static void map() {
        ExtraTypes options;
        options = new ExtraTypes();
        options.t(null);
        Routers.map("Battery", BatteryHealthActivity.class, null, options);
        Routers.map("https://m.shop.example/event/1952.html", BatteryHealthActivity.class, null, options);
        options = new ExtraTypes();
        options.t(null);
        Routers.map("https://m.shop.example/member/favorite", CollectionActivity.class, null, options);
        options = new ExtraTypes();
        options.t(null);
        Routers.map("https://m.shop.example/member/history", HistoryActivity.class, null, options);
        options = new ExtraTypes();
        options.t(null);
        Routers.map("app/native/clipBoardPage", ClipBoardActivity.class, null, options);
        options = new ExtraTypes();
        options.t(null);
        Routers.map("app/native/permissionPage", PermissionsManagementActivity.class, null, options);
        options = new ExtraTypes();
        options.t(null);
        Routers.map("https://m.shop.example/operator/recharge", RechargeablePhoneActivity.class, null, options);
    }
}
