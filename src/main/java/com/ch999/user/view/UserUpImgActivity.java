package com.ch999.user.view;

import com.ch999.jiujibase.view.JiujiBaseActivity;

/**
 * The head image screen (route "upimage"). wxState is the state a WeChat authorization request for the
 * head image carries, so its answer can be told apart from a WeChat login's.
 */
public class UserUpImgActivity extends JiujiBaseActivity {
    public static final String wxState = "user_up_img";
}
