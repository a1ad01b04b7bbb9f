package com.ch999.util;

import android.content.Context;
import android.webkit.CookieManager;

/**
 * Cookies shared by the web views and the app's requests, kept in the WebView CookieManager.
 * A domain such as ".shop.example" stands for https://shop.example and its sub-domains.
 */
public class CookieTools {
    private static String cookieDomain;

    /** The app's main cookie domain. */
    public static void setCookieUrl(String domain) {
        cookieDomain = domain;
    }

    public static String getCookieUrl() {
        return cookieDomain;
    }

    private static String url(String domain) {
        return "https://" + (domain.startsWith(".") ? domain.substring(1) : domain);
    }

    /** cookie is "name=value"; it is stored for the domain on path "/". */
    public static void setCookie(Context context, String domain, String cookie) {
        CookieManager manager = CookieManager.getInstance();
        manager.setAcceptCookie(true);
        manager.setCookie(url(domain), cookie + "; domain=" + domain + "; path=/");
        manager.flush();
    }

    /** All cookies for the domain as "a=1; b=2", or "" if there are none. */
    public static String getCookie(Context context, String domain) {
        String cookie = CookieManager.getInstance().getCookie(url(domain));
        return cookie == null ? "" : cookie;
    }

    public static void removeAllCookie(Context context) {
        CookieManager manager = CookieManager.getInstance();
        manager.removeAllCookies(null);
        manager.flush();
    }
}
