/*
 * Hosts the user-settings screen in the same layout as the user center, showing a
 * UserSettingFragment in fl_user_center. The start helper passes the user bean as the "userData"
 * extra. On destroy, pending HTTP requests tagged with this activity are cancelled.
 */
package com.ch999.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.statistics.Statistics;
import com.ch999.user.model.NewUserCenterData;
import com.ch999.user.util.FragmentTags;
import com.ch999.user.view.UserSettingFragment;
import com.ch999.util.FullScreenUtils;
import com.gardevex.baselib.http.HttpManager;

public class UserSettingActivity extends JiujiBaseActivity {

    FrameLayout contentLayout;
    String extraTag;
    FragmentManager fragmentManager;

    /**
     * @Description: 进入UserSettingActivity的静态方法
     */
    public static void startUserSettings(Context context, String tag, NewUserCenterData.UserBean userBean){
        // The "tag" extra is always the settings fragment tag, and the bean travels under
        // "userData". The extra's name has to match whatever reads it.
        Intent intent = new Intent(context, UserSettingActivity.class);
        intent.putExtra("tag", FragmentTags.userSettingFragmentTag);
        intent.putExtra("userData",userBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        // This call comes after setContentView, so fake_status_bar can be found in the inflated
        // layout.
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), true);
        fragmentManager = getSupportFragmentManager();
        findViewById();
        setUp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the HttpManager requests tagged with this activity, so their results are not
        // delivered after it is destroyed.
        new HttpManager().cancelTag(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Statistics.getInstance().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Statistics.getInstance().onStop(this);
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void findViewById() {
        contentLayout = findViewById(R.id.fl_user_center);
    }

    @Override
    public void setUp() {
        // The settings fragment replaces whatever is in fl_user_center. Only one instance is shown
        // at a time.
        fragmentManager.beginTransaction()
                .replace(R.id.fl_user_center, new UserSettingFragment())
                .commit();
    }
}
