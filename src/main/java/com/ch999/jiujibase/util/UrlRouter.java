/*
 * Maps URLs to in-app screens through the Router builder and reports whether a URL was handled.
 * route() tests a chain of patterns and handles the first match: it opens main-screen tabs, live
 * rooms, order details, articles and chat, or hands download links to the system.
 * redirectToLoginIfNeeded() is a separate gate that sends logged-out users to the login path when
 * a URL needs an account. Tab changes open the main screen first, then post a BusEvent carrying
 * the tab key or index for subscribers.
 */
package com.ch999.jiujibase.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.ch999.jiujibase.JiujiBaseApplication;
import com.ch999.jiujibase.config.RouterPaths;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;

import java.net.URLEncoder;

public class UrlRouter {

    public static String mainUrl;

    /**
     * 打开首页，并通过 key 切换标签
     */
    public static void openTabByKey(Context context, String key) {
        // The main screen opens at index 0, then action 10062 is posted with the key so
        // subscribers can pick the tab by name.
        Bundle bundle = new Bundle();
        bundle.putInt("index", 0);
        new Router.RouterBuilder().withBundle(bundle).withPath(RouterPaths.mainPath)
                .withContext(context).go();

        BusEvent busEvent = new BusEvent();
        busEvent.setAction(10062);
        busEvent.setContent(key);
        BusProvider.getInstance().post(busEvent);
    }

    /**
     * Matched by prefix, so query strings and further path segments still count as downloads.
     */
    private static boolean isDownloadUrl(String url) {
        return url.startsWith("https://www.shop.example/download-app/download") || url.startsWith("https://www.shop.example/topic/download.aspx");
    }

    /**
     * Matched by a substring of the top activity's class name, so any activity whose name contains
     * LoginActivity counts.
     */
    private static boolean isLoginActivityShowing() {
        Activity currentActivity = ActivityUtils.getTopActivity();
        String localClassName = currentActivity.getLocalClassName();
        return localClassName.contains("LoginActivity");
    }

    /**
     * True in three cases: an http URL carrying either marker word, a comment page without any of
     * the listed type codes, or a staff QR-code link. For example ".../member/comment?type=V"
     * gives false.
     */
    public static boolean isInternalUrl(String url) {
        return ((url.contains("shoppushshop") || url.contains("forcewebpagejump")) && url.startsWith("http")) || ((url
                .contains("https://m.shop.example/user/guestComments.aspx") || url.contains("https://m.shop.example/member/comment"))
                && !url.contains("type=V") && !url.contains("type=L")
                && !url.contains("type=KX") && !url.contains("type=S") && !url.contains("type=KT"))
                ||
                url
                        .contains("staff/qr-code?staffId");
    }


    /**
     * 自动跳转已知url的路由
     */
    public static boolean route(Context context, String url) {
        if (((url.endsWith("shop.example") || url.endsWith("shop.example/")) && !url.contains("zu.") && !url.contains("im.shop.example"))
                || url.equals("shop://m.shop.example/") || url.contains("m.shop.example?from")) {

            openMainTabIndex(context, 0, 1);

        } else if (url.contains("m.shop.example/?index") || url.contains("m.shop.example?index")) {
            Uri uri = Uri.parse(url);
            String indexStr = uri.getQueryParameter("index");
            int index;
            try {
                index = Integer.parseInt(indexStr);
            } catch (Exception e) {
                e.printStackTrace();
                // A missing or non-numeric index, e.g. "?index=abc" or no parameter at all, falls
                // back to 1. Passing -1 as the tab means no tab event is posted.
                index = 1;
            }
            openMainTabIndex(context, index, -1);
        } else if (url.contains("https://m.shop.example/?tabs")) {
            Uri uri = Uri.parse(url);
            String tabIndexStr = uri.getQueryParameter("tabs");
            int tabIndex;
            try {
                tabIndex = Integer.parseInt(tabIndexStr);

            } catch (Exception e) {
                e.printStackTrace();
                // The main screen always opens at index 0 here. Only the tab event varies, falling
                // back to tab 1.
                tabIndex = 1;
            }
            openMainTabIndex(context, 0, tabIndex);
        } else if (url.contains("https://m.shop.example/?tabKey")) {
            Uri uri = Uri.parse(url);
            String tabKey = uri.getQueryParameter("tabKey");
            // tabKey is null when the parameter is absent, and it is posted as is.
            openTabByKey(context, tabKey);
        } else if (url.equals("https://m.shop.example/user/editinfo.aspx?m=password")) {
            new Router.RouterBuilder().withPath("updatepwd").withContext(context).go();
        } else if (url.equals("shop://revaluation") || url.contains("?myphone=1")) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isApp", true);
            new Router.RouterBuilder().withPath("shop://revaluation").withBundle(bundle).withContext(context).go();

        } else if (url.endsWith("vipclub/") || url.endsWith("vipclub/#/") || url.endsWith("vipclub/?appRefresh=1") ||
                url.equals("https://m.shop.example/vip") || url.startsWith("https://m.shop.example/vip?") || url.endsWith("vip/#/")) {
            new Router.RouterBuilder().withPath("user_vipclub").withContext(context).go();
        } else if (url.contains("https://m.shop.example/activity/5177")) {
            Bundle bundle = new Bundle();
            int staffId = 0;
            // Takes the text after the first "staffId="; staffId stays 0 when the parameter is
            // absent.
            if (url.contains("staffId="))
                staffId = CommonUtils.parseIntSafely(CommonUtils.extractNumber(url.split("staffId=", -1)[1]));
            bundle.putInt("staffId", staffId);

            // An open player for a different staffId is finished so the new room replaces it; for
            // the same staffId the existing player is not finished.
            if (JiujiBaseApplication.livePlayerActivity != null && JiujiBaseApplication.livePlayerStaffId != staffId) {//非同一个直播间
                JiujiBaseApplication.livePlayerActivity.finish();
            }
            new Router.RouterBuilder().withPath("livePlayer").withBundle(bundle).withContext(context).go();

        } else if (url.contains("https://m.shop.example/live/")) {
            int staffId = 0;
            Bundle bundle = new Bundle();
            if (url.contains("live/"))
                staffId = CommonUtils.parseIntSafely(CommonUtils.extractNumber(url.split("live/", -1)[1]));
            bundle.putInt("staffId", staffId);
            // Missing parameters still put keys into the bundle, with whatever the CommonUtils
            // helpers return for them.
            bundle.putInt("isProduct", CommonUtils.parseIntSafely(CommonUtils.getUrlParam(url, "isProduct")));
            bundle.putString("uqid", CommonUtils.getUrlParam(url, "uqid"));
            bundle.putString("type", CommonUtils.getUrlParam(url, "type"));

            if (JiujiBaseApplication.livePlayerActivity != null && JiujiBaseApplication.livePlayerStaffId != staffId) {//非同一个直播间
                JiujiBaseApplication.livePlayerActivity.finish();
            }
            new Router.RouterBuilder().withPath("livePlayer").withBundle(bundle).withContext(context).go();

        } else if (url.equals("https://m.shop.example/member") || url.equals("https://m.shop.example/user/index.aspx")) {
            // Both member-centre URLs open main index 4 without a tab event.
            openMainTabIndex(context, 4, -1);
        } else if (url.endsWith("m.shop.example/member/face-recognition")) {
            Bundle bundle = new Bundle();
            bundle.putString("openCamera", "openCamera");
            // Reuses main index 4 and adds an openCamera flag for the main screen to read.
            bundle.putInt("index", 4);
            new Router.RouterBuilder().withBundle(bundle).withPath(RouterPaths.mainPath)
                    .withContext(context).go();
        } else if (url.contains("https://m.shop.example/user/orderDetail") && url.contains("orderid=")) {
            Bundle bundle = new Bundle();
            // Everything after "orderid=" is passed on, so "orderid=55&x=1" gives "55&x=1".
            bundle.putString("orderid", url.split("orderid=", -1)[1]);
            new Router.RouterBuilder().withBundle(bundle).withPath(RouterPaths.orderDetailPath)
                    .withContext(context).go();
        } else if (url.startsWith("https://m.shop.example/news/") && url.contains(".html")) {
            // For news/123.html this gives articleId 123 and path article/123. A non-numeric part
            // before .html gives 0, as the other number parsing here falls back.
            int articleId = CommonUtils.parseIntSafely(url.split("\\.html")[0].replace("https://m.shop.example/news/", ""));
            new Router.RouterBuilder().withPath("https://m.shop.example/article/" + articleId).withContext(context).go();
        } else if (url.equals("https://m.shop.example/news/") || url.equals("https://m.shop.example/news")) {
            openTabByKey(context, "topNews");
        } else if (isDownloadUrl(url)) {
            // Handed to whatever the system resolves for ACTION_VIEW on that URL rather than an
            // in-app screen.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        } else if (url.startsWith("https://im.shop.example")) {
            // Chat links go to ChatRouteHelper with a null extra and 0L.
            ChatRouteHelper.openChatUrl(context, url, null, 0L);
        } else {
            // Unmatched URLs return false so the caller can handle them another way, for example
            // in a web view.
            return false;
        }
        return true;
    }


    /**
     * Returns true only when the URL is on the protected list and the user is not logged in. Empty
     * URLs and the login URL itself return false, which keeps the login page from redirecting to
     * itself.
     */
    public static boolean redirectToLoginIfNeeded(Context context, String url) {
        boolean isHandled = false;
        if (StringUtils.isEmpty(url) || url.startsWith("https://m.shop.example/login")) {
            return isHandled;
        }

        if (url.contains("https://m.shop.example/member/order/more") || url.contains("https://m.shop.example/member/order/list") ||
                url.contains("https://m.shop.example/user/index.aspx#orderall") || url.contains("https://m.shop.example/user/orderlist.aspx")
                || url.contains("https://m.shop.example/user/wxlist.aspx") || url.contains("https://m.shop.example/zu/orders")
                || url.contains("https://huishou.shop.example/MHsOrderList/Index") || url.contains
                ("https://m.shop.example/member/order/detail")
                || url.contains("https://m.shop.example/user/orderDetail.aspx") || url.contains
                ("https://m.shop.example/member/order/evaluate-center")
                || url.contains("https://m.shop.example/member/invoice") || url.contains
                ("https://m.shop.example/user/invoice/menu.aspx") ||
                url.endsWith("vipclub/") || url.endsWith("vipclub/#/") || url.endsWith("vipclub/?appRefresh=1") ||
                url.equals("https://m.shop.example/vip") || url.startsWith("https://m.shop.example/vip?") || url.endsWith("vip/#/") || url.contains("user_vipclub")
                || url.contains("https://m.shop.example/member/myinfo") || url.contains("https://m.shop.example/user/myinfo")
                || url.contains("https://m.shop.example/vip/coupon-center") || url.contains("https://m.shop.example/member/favorite")
                || url.contains("https://m.shop.example/member/history") || url.contains("https://m.shop.example/user/myaddresslist.aspx")
                || url.contains("https://m.shop.example/member/address") || url.contains("https://m.shop.example/activity/5177")
                || url.contains("https://m.shop.example/live/") || url.contains("https://m.shop.example/stores/purchased")
                || url.startsWith("https://im.shop.example")
                || url.startsWith("https://m.shop.example/member/coupon")
                || url.startsWith("https://m.shop.example/operator/recharge")
                ) {
            if (!CommonUtils.isUserLoggedIn(context)) {
                isHandled = true;
                Bundle bundle = new Bundle();
                if (!url
                        .startsWith("https://im.shop.example")) {
                    // The URL is encoded so it can travel as a single redirect value; chat URLs
                    // get no redirect target.
                    bundle.putString("redirect", URLEncoder.encode(url));
                }
                // isHandled is already true, so the caller stops even when the login screen is on
                // top and is not opened again.
                if (!UrlRouter.isLoginActivityShowing())
                    new Router.RouterBuilder().withBundle(bundle).withPath("https://m.shop.example/login").withContext(context).go();
            }
        }
        return isHandled;
    }

    /**
     * Opens the main screen at index. Only a tabIndex above 0 posts action 110036, so 0 and -1
     * both skip the tab switch.
     */
    public static void openMainTabIndex(Context context, int index, int tabIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        new Router.RouterBuilder().withBundle(bundle).withPath(RouterPaths.mainPath)
                .withContext(context).go();

        if (tabIndex > 0) {
            BusEvent busEvent = new BusEvent();
            busEvent.setAction(110036);
            busEvent.setContent(tabIndex);
            BusProvider.getInstance().post(busEvent);
        }
    }

    public static void openProductDetail(Context context, String ppid, String image, String name, String price, String profile) {
        // Delegates with an empty statsReferer.
        openProductDetailWithReferer(context, ppid, image, name, price, profile, "");
    }

    public static void openProductDetailWithReferer(Context context, String ppid, String image, String name, String price, String profile, String statsReferer) {
        // These bundle keys are what the productDetail route receives; statsReferer may be "" when
        // no source is given.
        Bundle bundle = new Bundle();
        bundle.putString("ppid", ppid);
        bundle.putString("product_image", image);
        bundle.putString("product_name", name);
        bundle.putString("product_price", price);
        bundle.putString("product_info", profile);
        bundle.putString("statsReferer", statsReferer);
        new Router.RouterBuilder().withPath("productDetail").withBundle(bundle).withContext(context).go();
    }
}
