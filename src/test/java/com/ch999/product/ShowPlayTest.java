/*
 * Robolectric tests that MainActivity, once a demo product id and shop id are stored in
 * preferences, starts ShowPlayActivity, and that the screen it opens behaves as expected. Each
 * test writes the preferences before asking Backend for the main activity. It then finds the
 * started ShowPlayActivity intent, builds the activity from it, and calls settle so pending
 * backend answers reach the views before any assertion. The screen is checked for filled product
 * fields, for a loading dialog that closes even when the picture fails, and for releasing the wake
 * lock and keyguard on leaving.
 */
package com.ch999.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Intent;
import android.widget.TextView;

import ch999.app.UI.Backend;
import ch999.app.UI.View.MainActivity;
import config.PreferenceUtils;

import com.ch999.View.LoadingDialog;
import com.ch999.product.view.activity.ShowPlayActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ShowPlayTest {
    /**
     * A static ClassRule, so one Backend serving the start-data responses is shared by every test
     * in the class.
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");

    @Test
    public void mainOpensShowPlayWithTheStoredDemoProduct() throws Exception {
        // Both values are stored before MainActivity is built, so it can find them when it starts.
        PreferenceUtils.putString("SHOWPLAYPPID", "1001");
        PreferenceUtils.putString("SHOWPLAYSHOPID", "12");
        MainActivity main = Backend.agreedMain().get();
        // MainActivity may start other activities first, so the loop pops started intents until
        // one targets ShowPlayActivity or the queue runs out and yields null, which the assertion
        // below reports.
        Intent open;
        do open = shadowOf(main).getNextStartedActivity();
        while (open != null && !ShowPlayActivity.class.getName().equals(open.getComponent().getClassName()));
        assertNotNull("MainActivity opens ShowPlayActivity", open);
        ShowPlayActivity show = Robolectric.buildActivity(ShowPlayActivity.class, open).setup().get();
        // Without settling, the views would still hold their layout defaults when read.
        backend.settle();
        assertEquals("Apple iPhone 15 Pro 256GB 原色钛金属", ((TextView) show.findViewById(R.id.product_name)).getText().toString());
        assertEquals("8999", ((TextView) show.findViewById(R.id.product_price)).getText().toString());
        // One promotion row per entry in the stub answer for product 1001, so three rows.
        assertEquals(3, ((android.view.ViewGroup) show.findViewById(R.id.content_promotions)).getChildCount());
    }

    /** The show-play screen as MainActivity opens it for the stored product (shop 12), answered. */
    private ActivityController<ShowPlayActivity> openShowPlay(String ppid) throws Exception {
        // Same order as the first test: preferences first, then the main activity, then settle
        // after setup.
        PreferenceUtils.putString("SHOWPLAYPPID", ppid);
        PreferenceUtils.putString("SHOWPLAYSHOPID", "12");
        MainActivity main = Backend.agreedMain().get();
        Intent open;
        do open = shadowOf(main).getNextStartedActivity();
        while (open != null && !ShowPlayActivity.class.getName().equals(open.getComponent().getClassName()));
        ActivityController<ShowPlayActivity> show = Robolectric.buildActivity(ShowPlayActivity.class, open).setup();
        backend.settle();
        return show;
    }

    /** A demo product whose only picture cannot be loaded (404): the loading dialog still closes. */
    @Test
    public void loadingDialogClosesWhenThePictureFails() throws Exception {
        openShowPlay("1002");
        // Searches every dialog shown so far for the first LoadingDialog; get throws if none was
        // ever shown.
        Dialog loading = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof LoadingDialog).findFirst().get();
        assertFalse("the loading dialog is closed", loading.isShowing());
    }

    /** Leaving the show-play screen lets the device sleep and lock again. */
    @Test
    public void leavingReleasesTheWakeLockAndTheKeyguard() throws Exception {
        ActivityController<ShowPlayActivity> show = openShowPlay("1001");
        // Drives the screen through its whole teardown, so any release done in pause, stop or
        // destroy has run before the checks.
        show.pause().stop().destroy();
        // getLatestWakeLock returns the most recently created wake lock, here the one the screen
        // took.
        assertFalse("the wake lock is released", ShadowPowerManager.getLatestWakeLock().isHeld());
        KeyguardManager keyguard = show.get().getSystemService(KeyguardManager.class);
        assertTrue("the keyguard is enabled again", shadowOf(keyguard.newKeyguardLock("check")).isEnabled());
    }
}
