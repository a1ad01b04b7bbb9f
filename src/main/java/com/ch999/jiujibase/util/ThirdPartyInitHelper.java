package com.ch999.jiujibase.util;

import android.content.Context;

import com.ch999.jiujibase.config.ThirdPartyConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Starts the outside SDKs that may only run once the user accepted the agreement: registers the
 * app with WeChat, so sharing, login and payment can call it.
 */
public class ThirdPartyInitHelper {

    public static void init(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, ThirdPartyConfig.wxAppId, true);
        api.registerApp(ThirdPartyConfig.wxAppId);
    }
}
