package com.ch999.user;

import com.ch999.user.view.UserInfoActivity;
import com.ch999.user.view.UserInfoUpdateActivity;
import com.ch999.user.view.UserUpImgActivity;
import com.github.mzule.activityrouter.router.ExtraTypes;
import com.github.mzule.activityrouter.router.Routers;

/** Test helper (to be deleted when RouterInit runs w_2): the info screens' routes, mapped exactly as w_2 maps them. */
public final class UserInfoRoutes {
    private UserInfoRoutes() {
    }

    public static void map() {
        ExtraTypes options = new ExtraTypes();
        options.t(null);
        Routers.map("user", UserCenterActivity.class, null, options);
        options = new ExtraTypes();
        options.t(null);
        Routers.map("https://m.shop.example/user/myinfo.aspx", UserInfoActivity.class, null, options);
        Routers.map("https://m.shop.example/user/myinfo", UserInfoActivity.class, null, options);
        Routers.map("https://m.shop.example/member/myinfo", UserInfoActivity.class, null, options);
        options = new ExtraTypes();
        options.t(null);
        Routers.map("userInfo/Update", UserInfoUpdateActivity.class, null, options);
        options = new ExtraTypes();
        options.t(null);
        Routers.map("upimage", UserUpImgActivity.class, null, options);
    }
}
