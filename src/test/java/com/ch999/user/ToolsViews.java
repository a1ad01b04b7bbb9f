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
        View view = Views.findText(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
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
