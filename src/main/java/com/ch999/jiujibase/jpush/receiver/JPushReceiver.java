package com.ch999.jiujibase.jpush.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ch999.jiujibase.util.RouteNavigator;
import com.ch999.xpush.util.SettingSPUtils;

/**
 * Receiver of the push channel (stand-in: the vendor push SDK needs a device, so nothing on the
 * JVM broadcasts to it by itself). A registration stores the device token; an opened notification
 * goes to its url when the app is up (appStarted, set once the main screen was opened), else the
 * app is launched with the url for the splash screen to route to.
 */
public class JPushReceiver extends BroadcastReceiver {
    public static final String ACTION_REGISTRATION = "com.ch999.jiujibase.push.REGISTRATION";
    public static final String ACTION_NOTIFICATION_OPENED = "com.ch999.jiujibase.push.NOTIFICATION_OPENED";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_URL = "url";

    public static boolean appStarted = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_REGISTRATION.equals(intent.getAction())) {
            SettingSPUtils.getInstance().setPushRefId(intent.getStringExtra(EXTRA_TOKEN));
        } else if (ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            String url = intent.getStringExtra(EXTRA_URL);
            if (appStarted && !TextUtils.isEmpty(url)) {
                RouteNavigator.INSTANCE.openRoute(context, url);
            } else {
                Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                if (launch == null) {
                    return;
                }
                launch.putExtra(EXTRA_URL, url);
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launch);
            }
        }
    }
}
