package com.ch999.jiujibase;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ch999.baseres.BaseAppliction;

/**
 * Application base of the app: counts started activities to tell whether the app is in the
 * foreground, and holds the open live player with its staff id so a link to another room can
 * close it first.
 */
public class JiujiBaseApplication extends BaseAppliction {
    /** Set once the main screen has run its one-time start-up work. */
    public static boolean initialized = false;
    public static Activity livePlayerActivity;
    public static int livePlayerStaffId;
    private static int startedActivities = 0;

    public static boolean isForeground() {
        return startedActivities > 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity == livePlayerActivity) {
                    livePlayerActivity = null;
                }
            }
        });
    }
}
