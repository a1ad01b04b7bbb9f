package com.ch999.user;

import com.ch999.user.view.MyCouponListActivity;
import com.github.mzule.activityrouter.router.ExtraTypes;
import com.github.mzule.activityrouter.router.Routers;

/**
 * The coupon screen's route exactly as the user route table w_2 maps it, until the lead builds w_2 and
 * RouterInit runs it (then this helper and its calls go).
 */
public final class CouponRoutes {
    private CouponRoutes() {
    }

    public static void map() {
        ExtraTypes options = new ExtraTypes();
        options.t(null);
        options.q("tab".split(","));
        Routers.map("https://m.shop.example/member/coupon", MyCouponListActivity.class, null, options);
    }
}
