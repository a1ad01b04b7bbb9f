/*
 * Checks the upgrade path: the update check made by the main screen's start is answered with a
 * newer version, so the main screen opens JiujiUpgradeActivity. The test finds that start among
 * the ones recorded and builds the upgrade screen from the same intent. It then checks the shown
 * version and notes, and taps confirm. The tap must produce an ACTION_VIEW intent with the APK
 * mime type and leave app_update.apk in the app's external apk directory.
 */
package ch999.app.UI.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import ch999.app.UI.Backend;
import ch999.app.UI.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;

/** A newer version from the backend opens the upgrade screen with its notes; its button downloads the APK for the installer. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class UpgradeTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");

    @Test
    public void newerVersionOpensUpgradeAndDownloads() throws Exception {
        ActivityController<MainActivity> main = Backend.agreedMain();
        backend.settle();
        // The main screen may start other activities first, so the queue is popped until the
        // upgrade screen's start, or null once the queue is empty.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // A throwaway intent for JiujiUpgradeActivity supplies the component to compare against.
        while (intent != null && !new Intent(main.get(), JiujiUpgradeActivity.class).getComponent().equals(intent.getComponent())) {
            intent = shadowOf(main.get()).getNextStartedActivity();
        }
        assertNotNull("upgrade screen opened", intent);
        // the main screen checks through SplashPresenter, which asks for a silent update allowed
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().endsWith("/android/checkUpdate/v2") && r.query().equals("canSilent=true")));
        ActivityController<JiujiUpgradeActivity> upgrade = Robolectric.buildActivity(JiujiUpgradeActivity.class, intent).setup();
        JiujiUpgradeActivity screen = upgrade.get();
        assertTrue(((TextView) screen.findViewById(R.id.version_name)).getText().toString().startsWith("4.7.0"));
        assertTrue(((TextView) screen.findViewById(R.id.beta_upgrade_feature)).getText().toString().contains("首页楼层焕新"));

        screen.findViewById(R.id.beta_confirm_button).performClick();
        backend.settle();
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file's length must be 136 bytes, so the install intent points at a download
        // that was actually written.
        assertEquals(136, new File(screen.getExternalFilesDir("apk"), "app_update.apk").length());
        upgrade.pause().stop().destroy();
        main.pause().stop().destroy();
    }
}
