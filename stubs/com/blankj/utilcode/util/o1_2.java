// Replacement for blankj utilcode, written for this project's callers (real and obfuscated names).
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/** The Application and its activities: set up once by {@link UtilsInitProvider} when the process starts. */
public final class o1_2 {
    /** Told when the app comes to the foreground (a) or goes to the background (b). */
    public interface d_2 {
        void a(Activity activity);

        void b(Activity activity);
    }

    private static Application app;
    static final LinkedList<Activity> activities = new LinkedList<>();
    static final List<d_2> statusListeners = new ArrayList<>();
    static int started;

    private o1_2() {
    }

    public static void init(Application application) {
        // once per Application (a test run makes a new one in the same process)
        if (app == application) {
            return;
        }
        app = application;
        activities.clear();
        started = 0;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                toTop(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                toTop(activity);
                if (started++ == 0) {
                    for (d_2 l : new ArrayList<>(statusListeners)) l.a(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                toTop(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--started == 0) {
                    for (d_2 l : new ArrayList<>(statusListeners)) l.b(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    private static void toTop(Activity activity) {
        activities.remove(activity);
        activities.addLast(activity);
    }

    /** The running Application: when the provider has not run for it (Robolectric starts no manifest
     * providers, and a test run makes a new Application per test), it is set up here. */
    public static Application a() {
        try {
            Application current = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (current != null) {
                init(current);
            }
        } catch (ReflectiveOperationException ignored) {
        }
        return app;
    }
}
