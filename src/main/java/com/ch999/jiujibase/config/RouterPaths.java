package com.ch999.jiujibase.config;

/**
 * Route names opened through Router.RouterBuilder, as the route tables
 * (com.github.mzule.activityrouter.router.RouterMapping_*) and the screens' @ActivityRoute register them.
 */
public class RouterPaths {
    public static final String KEY_TITLE = "title";

    public static final String mainPath = "main";
    public static final String LOGIN = "acount/login";
    public static final String loginPath = LOGIN;
    /** Every caller opens it when no user is logged in, so it is the login route. */
    public static final String shopDetailPath = LOGIN;
    /** Store parking guide; callers pass shopId, parkingTitle and shopName. */
    public static final String shopDetail = "parkGuidance";
    public static final String storeSearchPath = "storeSearch";
    public static final String citySelectPath = "citySelect";
    public static final String scanPath = "ZXingScan";
    /** Store map; callers pass the repair station id wxid. */
    public static final String locationPath = "mapStores/Navigation";
    public static final String msgPath = "MsgCenterList";

    public static final String productUrl = "productDetail";
    public static final String productSearchPath = "productSearch";

    public static final String confirmOrderPath = "ConfirmOrder";
    public static final String PAYMENT = "payment";
    public static final String paymentPath = PAYMENT;
    public static final String orderPath = "orderlist";
    public static final String orderDetailPath = "orderDes";
    /** OrderActivity, which shows the fragment class named in the extra "cls". */
    public static final String fragmentContainer = orderDetailPath;

    /** IM screens; their module's route table is not in the tree yet. */
    public static final String CHAT = "chat";
    public static final String chatPath = CHAT;
    public static final String imChatPath = "imChat";
}
