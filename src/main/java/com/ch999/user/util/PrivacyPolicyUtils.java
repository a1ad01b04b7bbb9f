package com.ch999.user.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ImageView;

import com.blankj.utilcode.util.o1_2;
import com.bumptech.glide.Glide;
import com.ch999.user.R;

/**
 * The login screens' agreement title and link, the image captcha they show, and the system page of
 * this app's notification settings.
 */
public class PrivacyPolicyUtils {
    /** The image captcha the mall backend draws for this device's session. */
    private static final String VERIFY_IMAGE_URL = "https://m.mall.example/web/api/user/imgCode/v1";

    /** Loads a fresh captcha image (a new time stamp each call, so no old image is reused). */
    public static void loadVerifyImage(Context context, ImageView imageView) {
        Glide.with(context).load(VERIFY_IMAGE_URL + "?t=" + System.currentTimeMillis()).into(imageView);
    }

    /** The service agreement's title, in book quotes, as the agreement texts show it. */
    public static String getPrivacyPolicyTitle(Context context) {
        return context.getString(R.string.user_login_agreement_title);
    }

    /** The service agreement's page. */
    public static String getPrivacyPolicyLink() {
        return "https://m.shop.example/doc/agreement";
    }

    /** Opens the system page of this app's notification settings (the permissions page's notification row). */
    public static void openNotificationSettings() {
        Application app = o1_2.a();
        app.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, app.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
