package com.ch999.user.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ch999.user.R;

/**
 * The login screens' agreement title and link, and the image captcha they show.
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
}
