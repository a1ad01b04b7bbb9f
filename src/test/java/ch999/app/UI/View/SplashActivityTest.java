/*
 * Checks the first-start privacy flow of the splash screen, with no backend. Each test builds a
 * fresh splash, uses latestDialog to get the showing dialog, and clicks buttons by their exact
 * text through Views.findText. Agreeing stores AgreementAcceptance and starts MainActivity.
 * Disagreeing shows a reminder instead, and its exit button finishes the splash without starting
 * anything.
 */
package ch999.app.UI.View;

import static ch999.app.UI.Views.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import config.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Dialog latestDialog() {
        // Dialogs are shown through the main looper, so it is idled first; the asserts fail the
        // test if no dialog exists or the newest one is not showing.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void firstStartShowsThePrivacyPolicyAndAgreeingOpensTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Dialog dialog = latestDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(), "用户协议与隐私政策"));
        findText(dialog.getWindow().getDecorView(), "同意").performClick();
        // Runs delayed UI tasks too, so a start of the main screen posted with a delay has
        // happened before the checks.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();

        assertTrue(PreferenceUtils.getBoolean("AgreementAcceptance", false));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void disagreeingShowsTheReminderAndExitCloses() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Dialog dialog = latestDialog();
        findText(dialog.getWindow().getDecorView(), "不同意").performClick();
        // After 不同意, the newest showing dialog must be the 温馨提示 reminder.
        dialog = latestDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(), "温馨提示"));
        // The flag keeps its default of false, so disagreeing stores no acceptance.
        assertTrue(!PreferenceUtils.getBoolean("AgreementAcceptance", false));

        findText(dialog.getWindow().getDecorView(), "退出应用").performClick();
        assertTrue(splash.isFinishing());
        assertTrue(shadowOf(splash).getNextStartedActivity() == null);
    }
}
