// Stand-in for the Weibo SDK (not served; it needs the Weibo app on a device): makes the API object, which finds no Weibo app: nothing is installed, a share
// goes nowhere and no result ever comes back.
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;

public final class WBAPIFactory {
  private WBAPIFactory() {}

  public static IWBAPI createWBAPI(Context context) {
    return new IWBAPI() {
      @Override
      public void registerApp(Context context, AuthInfo authInfo) {}

      @Override
      public boolean isWBAppInstalled() {
        return false;
      }

      @Override
      public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {}

      @Override
      public void doResultIntent(Intent data, WbShareCallback callback) {}
    };
  }
}
