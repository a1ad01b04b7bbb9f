/*
 * Hosts the feedback screen by placing a UserSuggestFragment into fl_suggest. It follows the same
 * start, setup, statistics and HTTP-cancel pattern as the other user activities, and also calls
 * refreshView once after setup.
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
import com.ch999.user.view.UserSuggestFragment;
import com.gardevex.baselib.http.HttpManager;

/**
 * 建议反馈
 */
public class UserSuggestActivity extends JiujiBaseActivity {
    FrameLayout contentLayout;
    FragmentManager fragmentManager;
    /**
     * @Description: 进入UserSuggestActivity的静态方法
     */
    public static void startSuggest(Context context, String tag){
        // The "tag" extra is always the suggest fragment tag. The fragment shown in setUp is
        // fixed.
        Intent intent = new Intent(context, UserSuggestActivity.class);
        intent.putExtra("tag", FragmentTags.userSuggestFragmentTag);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        fragmentManager = getSupportFragmentManager();
        findViewById();
        setUp();
        // refreshView runs after setUp and has an empty body.
        refreshView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending HttpManager requests tagged with this activity are cancelled when it is
        // destroyed.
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

    public void findViewById() {
        contentLayout = findViewById(R.id.fl_suggest);
    }

    @Override
    public void setUp() {
        // Any fragment already in fl_suggest is replaced by a new UserSuggestFragment.
        fragmentManager.beginTransaction()
                .replace(R.id.fl_suggest, new UserSuggestFragment())
                .commit();
    }

    @Override
    public void refreshView() {

    }
}
