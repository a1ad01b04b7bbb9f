package com.ch999.home.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ch999.home.R;
import com.ch999.jiujibase.view.JiujiBaseActivity;

import router.RoutePath;

@RoutePath("home")
public class HomeActivity extends JiujiBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment mainFrag = fragmentManager.findFragmentById(R.id.content);
        // Adds the fragment only when none exists. After recreation the fragment manager restores
        // the earlier HomeFragment, and adding again would stack a second copy.
        if (mainFrag == null) {
            HomeFragment fragment = new HomeFragment();
            // HomeFragment reads its arguments (the noCache flag) when it loads the page, so it
            // gets an empty Bundle, as MainActivity gives it one.
            fragment.setArguments(new Bundle());
            fragmentManager.beginTransaction().add(R.id.content, fragment).commit();
        }
    }

    @Override
    public void findViewById() {

    }

    @Override
    public void setUp() {

    }

    @Override
    public void refreshView() {

    }
}
