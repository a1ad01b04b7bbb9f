package com.ch999.user.util;

import android.content.Context;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.tool.c_2;

/**
 * The one-key login page's configuration: the SDK draws the number and its button; the app adds
 * a line telling the user another way is there.
 */
public class OneKeyLoginUiFactory {
    public static c_2 createOneKeyLoginConfig(Context context) {
        c_2 config = new c_2();
        TextView otherWay = new TextView(context);
        otherWay.setText("其他方式登录");
        config.x().add(otherWay);
        return config;
    }
}
