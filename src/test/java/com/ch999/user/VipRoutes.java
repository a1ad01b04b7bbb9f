package com.ch999.user;

import com.ch999.user.view.VipClubActivity;
import com.github.mzule.activityrouter.router.ExtraTypes;
import com.github.mzule.activityrouter.router.Routers;

/** Test helper until the lead registers the user route table w_2: the VIP club route exactly as w_2 maps it. */
public final class VipRoutes {
    private VipRoutes() {
    }

    public static void map() {
        ExtraTypes options = new ExtraTypes();
        options.t(null);
        Routers.map("user_vipclub", VipClubActivity.class, null, options);
    }
}
