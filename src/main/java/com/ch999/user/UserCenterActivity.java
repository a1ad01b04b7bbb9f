/*
 * Hosts the user-center screen by placing a NewUserCenterFragment into the fl_user_center
 * container. The activity does no other work, apart from reporting visibility to Statistics in
 * onStart and onStop.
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
import com.ch999.user.util.FragmentTags;
import com.ch999.user.view.NewUserCenterFragment;
import com.gardevex.mylib.Tools.Logger;

import com.github.mzule.activityrouter.annotation.RouteGroup;
import router.ActivityRoute;

/**
 * 用户中心
 */
@RouteGroup("user")
@ActivityRoute("user")
public class UserCenterActivity extends JiujiBaseActivity {
    FrameLayout contentLayout;

    FragmentManager fragmentManager;
    /**
     * @Description: 进入UserCenterActivity的静态方法
     */
    public static void startUserCenter(Context context){
        // The "tag" extra always carries the new user-center fragment tag, but setUp shows
        // NewUserCenterFragment without reading it.
        Intent intent = new Intent(context, UserCenterActivity.class);
        intent.putExtra("tag", FragmentTags.newUserCenterFragmentTag);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        fragmentManager = getSupportFragmentManager();
        // fragmentManager must be set before setUp, because setUp runs a transaction on it.
        findViewById();
        setUp();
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
        Logger.log("findViewById");
        contentLayout = findViewById(R.id.fl_user_center);
    }

    @Override
    public void setUp() {
        // replace removes any fragment already in the container, so only one user-center fragment
        // is left there.
        fragmentManager.beginTransaction()
                .replace(R.id.fl_user_center, new NewUserCenterFragment())
                .commit();
    }
}
