/*
 * Checks the battery health screen against a battery faked through Robolectric. device posts a
 * sticky battery broadcast and sets the charge counter, and the tests call it before building the
 * screen. check types a design capacity and presses the test button; the assertions then read the
 * screen's texts and its message dialog. The asserted numbers match a full charge of counter
 * divided by level, and a health of that full charge over the design capacity.
 */
package com.ch999.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static ch999.app.UI.Views.findText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;
import ch999.app.UI.View.MainActivity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.user.view.BatteryHealthActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Battery health from the user centre's "电池健康", on the device's battery as Robolectric reports it. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ToolsBatteryTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    /**
     * Holds the screen under test, which stays null until a test builds it; close allows for that.
     */
    private ActivityController<BatteryHealthActivity> page;

    /** The device's battery: its sticky broadcast (level of 100, discharging, 3.95 V, good) and the charge left. */
    public static void device(Application app, int level, int chargeCounterMicroAh) {
        // Sticky, so the intent stays available to anything that registers for
        // ACTION_BATTERY_CHANGED after this call, and a repeat call replaces it. Level over a
        // scale of 100 gives the percentage shown.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 3950)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD));
        // The charge counter is in microampere-hours; the tests pass 0 for a device without one.
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, chargeCounterMicroAh);
    }

    @After
    public void close() {
        // page is still null if the test failed before building it.
        if (page != null) page.pause().stop().destroy();
        BaseInfo.getInstance(JiujiApplication.instance).clearUserInfo();
    }

    @Test
    public void userCentreOpensTheBatteryHealthAndItsCheck() throws InterruptedException {
        device(JiujiApplication.instance, 85, 3_230_000);
        // A member is stored before main is built, as in the other user-centre tests.
        Backend.login("20481", "13800138000", "ticket-20481");
        ActivityController<MainActivity> main = Backend.agreedMain();
        main.get().findViewById(ch999.app.UI.R.id.iv_tab_5).performClick();
        backend.settle();
        ToolsViews.tap(main.get().findViewById(R.id.mly_function), "电池健康");
        // The page is built from the intent main started. main is destroyed here because close
        // only tears down page.
        Intent opened = ToolsViews.started(main.get(), BatteryHealthActivity.class);
        page = Robolectric.buildActivity(BatteryHealthActivity.class, opened).setup();
        main.pause().stop().destroy();
        assertEquals("85%", text(R.id.capacity));
        assertEquals("未充电", text(R.id.chageStats));
        // The 3950 mV from device is shown in volts.
        assertEquals("电压：3.95V", text(R.id.voltage));
        assertEquals("3800mAh", text(R.id.tvAvgCapacity)); // 3 230 000 µAh at 85 %
        // Health is 3800 over a design of 4000, which gives 95%.
        check("4000");
        assertEquals("电池健康度 95%", text(R.id.healthPoint));
        assertEquals("电池状态良好，可放心使用", text(R.id.healthHint));
        assertEquals(View.VISIBLE, page.get().findViewById(R.id.llView).getVisibility());
        // The again button hides the result and empties the input for a new check.
        page.get().findViewById(R.id.tvAgin).performClick();
        assertEquals(View.GONE, page.get().findViewById(R.id.llView).getVisibility());
        assertEquals("", text(R.id.et));
    }

    @Test
    public void healthFollowsTheDesignCapacityWithinItsBounds() {
        device(JiujiApplication.instance, 50, 1_500_000); // 3000 mAh full
        page = Robolectric.buildActivity(BatteryHealthActivity.class).setup();
        // 3000 mAh over a design of 5000 gives 60%.
        check("5000");
        assertEquals("电池健康度 60%", text(R.id.healthPoint));
        assertEquals("电池有一定损耗，注意合理充电", text(R.id.healthHint));
        page.get().findViewById(R.id.tvAgin).performClick();
        // 3000 over 6000 is 50%, a lower band with its own hint.
        check("6000");
        assertEquals("电池损耗较大，建议更换电池", text(R.id.healthHint));
        page.get().findViewById(R.id.tvAgin).performClick();
        check("2500"); // more than designed is shown as whole
        // 3000 over 2500 would be 120%.
        assertEquals("电池健康度 100%", text(R.id.healthPoint));
    }

    @Test
    public void checkAsksForAUsableCapacityFirst() {
        device(JiujiApplication.instance, 50, 1_500_000);
        page = Robolectric.buildActivity(BatteryHealthActivity.class).setup();
        check("");
        assertMessage("请输入电池设计容量");
        check("0");
        assertMessage("请输入正确的电池设计容量");
        // Neither refused input shows the result.
        assertEquals(View.GONE, page.get().findViewById(R.id.llView).getVisibility());
        // The first page is destroyed before a new one is built on the changed battery, because
        // close only destroys the last page.
        page.pause().stop().destroy();
        device(JiujiApplication.instance, 50, 0); // no charge counter on this device
        page = Robolectric.buildActivity(BatteryHealthActivity.class).setup();
        assertEquals("未知", text(R.id.tvAvgCapacity));
        check("4000");
        // With the capacity unknown, the check is refused with a message.
        assertMessage("无法读取电池容量，请稍后再试");
    }

    private void check(String design) {
        ((EditText) page.get().findViewById(R.id.et)).setText(design);
        page.get().findViewById(R.id.test).performClick();
        // Work posted by the click runs when the main looper is idled, before the caller reads the
        // screen.
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) page.get().findViewById(id)).getText().toString();
    }

    private static void assertMessage(String message) {
        Dialog shown = ShadowDialog.getLatestDialog();
        // Expects a dialog to have been shown, and looks for the exact message anywhere in its
        // views.
        assertNotNull(findText(shown.getWindow().getDecorView(), message));
    }
}
