package com.ch999.jiujibase.config;

/**
 * App ids and keys registered with outside platforms. The real values are issued to the app's
 * owner and replaced at release; these placeholders keep the SDK calls well-formed.
 */
public class ThirdPartyConfig {
    public static final String wxAppId = "YOUR_WX_APP_ID";
    public static final String WX_APP_ID = wxAppId;
    public static final String qqAppId = "YOUR_QQ_APP_ID";
    public static final String shanyanAppId = "YOUR_SHANYAN_APP_ID";
    /** The IM app key staff conversations are opened under. */
    public static final String appKey = "YOUR_IM_APP_KEY";
}
