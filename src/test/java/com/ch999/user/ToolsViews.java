package com.ch999.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ch999.app.UI.Views;

/** A user's taps on the tools screens and what they start, for the tools tests and the start walk. */
public final class ToolsViews {
    private ToolsViews() {
    }

    /** Taps the row showing {@code text}: the nearest view from that text up that listens to clicks. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** The settings screen as a member opens it: the user centre tab of {@code main}, then its settings icon. */
    public static org.robolectric.android.controller.ActivityController<UserSettingActivity> settings(
            Activity main, ch999.app.UI.Backend backend) throws InterruptedException {
        main.findViewById(ch999.app.UI.R.id.iv_tab_5).performClick();
        backend.settle();
        main.findViewById(R.id.iv_setting1).performClick();
        org.robolectric.android.controller.ActivityController<UserSettingActivity> settings =
                org.robolectric.Robolectric.buildActivity(UserSettingActivity.class, started(main, UserSettingActivity.class)).setup();
        backend.settle();
        return settings;
    }

    /** The view showing {@code text}; if no list row shows it yet, the lists are scrolled to their end first. */
    public static View find(View root, String text) {
        View view = Views.findText(root, text);
        if (view == null) {
            scrollLists(root);
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getWidth(), root.getHeight());
            view = Views.findText(root, text);
        }
        return view;
    }

    private static void scrollLists(View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view;
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) scrollLists(((android.view.ViewGroup) view).getChildAt(i));
        }
    }

    /** The last intent started (from {@code from} or the app) that opens {@code screen}; fails if none did. */
    public static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent found = null;
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found = i;
        }
        if (found == null) throw new AssertionError(screen.getSimpleName() + " was not started");
        return found;
    }

    /** The last intent started from {@code from} or the app. */
    public static Intent started(Activity from) {
        Intent found = null;
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) found = i;
        return found;
    }

    /** The screen laid out as its next frame would (rows added or changed since are in place). */
    public static void laidOut(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
    }
}
