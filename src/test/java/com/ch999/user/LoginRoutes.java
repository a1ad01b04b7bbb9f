package com.ch999.user;

import com.ch999.user.authorization.AuthorizationLoginActivity;
import com.ch999.user.view.CheckCodeActivity;
import com.github.mzule.activityrouter.router.ExtraTypes;
import com.github.mzule.activityrouter.router.Routers;

/**
 * The login screens' routes exactly as the user route table w_2 maps them, until RouterInit runs
 * w_2 (the lead deletes this helper then).
 */
public final class LoginRoutes {
    private LoginRoutes() {
    }

    public static void map() {
        ExtraTypes options;
        options = new ExtraTypes();
        options.t(null);
        Routers.map("https://m.shop.example/account/pc-login", AuthorizationLoginActivity.class, null, options);
        options = new ExtraTypes();
        options.t(null);
        Routers.map("https://m.shop.example/login", LoginActivity.class, null, options);
        Routers.map("acount/login", LoginActivity.class, null, options);
        options = new ExtraTypes();
        options.t(null);
        Routers.map("safeVerify", SafeVerificationActivity.class, null, options);
        options = new ExtraTypes();
        options.t(null);
        Routers.map("checkcode", CheckCodeActivity.class, null, options);
    }
}
