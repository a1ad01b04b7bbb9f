/*
 * Tests the show-play settings screen that its router link opens for a store, and the service it
 * starts. Before each test, device fixes the app's location through NearbyStoresTest.locate and
 * enables the GPS provider. A confirmed serial is then checked by a verification request carrying
 * the store id, machine type and location, and the answer fills the extras of the ShowPlayActivity
 * intent. The missing-input test takes away the serial, GPS and the location permission in turn,
 * and the service test drives ShowService only through screen-off broadcasts.
 */
package com.ch999.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import backend.MallBackend;
import ch999.app.UI.Backend;
import ch999.app.UI.Views;

import com.ch999.product.view.ShowService;
import com.ch999.product.view.activity.ShowPlayActivity;
import com.ch999.product.view.activity.ShowPlaySettingActivity;
import com.ch999.topic.NearbyStoresTest;
import com.gardevex.mylib.Routers.Router;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ShowPlaySettingTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    /**
     * Set again in device before each test.
     */
    private Application app;

    @BeforeClass
    public static void routes() {
    }

    @Before
    public void device() {
        app = RuntimeEnvironment.getApplication();
        NearbyStoresTest.locate(app);
        // GPS starts enabled, so confirming can reach the verification; the second test turns it
        // off to see the dialog.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** The settings screen as its route opens it, with the store's name and id (a staff link). */
    static ShowPlaySettingActivity open(Application app) {
        // The link carries the store name, which shows in the shop name field as given, and dpId
        // 12, which becomes the store id that is sent and passed on.
        new Router.RouterBuilder().url("zlf://showplaysetting?storesName=【五华区】&dpId=12").context(app).go();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ShowPlaySettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ShowPlaySettingActivity.class, intent).setup().get();
    }

    /** The verification requests sent so far, the newest last. */
    private static List<MallBackend.Recorded> verifications() {
        // Keeps only the requests to the web API path whose act names the verification, in the
        // order the backend recorded them.
        List<MallBackend.Recorded> found = new ArrayList<>();
        for (MallBackend.Recorded r : backend.requests()) {
            if (r.path().equals("/webView/webapi.aspx") && r.query().contains("act=MoblieMockupVerification")) found.add(r);
        }
        return found;
    }

    @Test
    public void verifiesTheSecondHandDemoMachineAndOpensShowPlay() throws Exception {
        ShowPlaySettingActivity settings = open(app);
        assertEquals("【五华区】", ((EditText) settings.findViewById(R.id.shopname)).getText().toString());
        // Picking the second-hand machine sends type=2 and passes machineType "secondHand".
        settings.findViewById(R.id.ll_machine_second).performClick();
        ((EditText) settings.findViewById(R.id.ppid)).setText("356789012345678");
        settings.findViewById(R.id.btn_ok).performClick();
        backend.settle();

        List<MallBackend.Recorded> sent = verifications();
        // Reads the newest verification; its latitude and longitude come from the fix set in
        // device, and areaid comes from dpId.
        String query = sent.get(sent.size() - 1).query();
        assertTrue(query, query.contains("imei=356789012345678") && query.contains("type=2") && query.contains("areaid=12")
                && query.contains("latitude=25.04") && query.contains("longitude=102.71"));
        Intent show = shadowOf(settings).getNextStartedActivity();
        assertEquals(ShowPlayActivity.class.getName(), show.getComponent().getClassName());
        // ppid and productPpid come from the verification's answer; area is the store name without
        // its brackets.
        assertEquals("1001", show.getStringExtra("ppid"));
        assertEquals("10011", show.getStringExtra("productPpid"));
        assertEquals("12", show.getStringExtra("shopid"));
        assertEquals("356789012345678", show.getStringExtra("imei"));
        assertEquals("secondHand", show.getStringExtra("machineType"));
        assertEquals("五华区", show.getStringExtra("area"));
        // Besides the show, confirming also starts ShowService.
        assertEquals(ShowService.class.getName(), shadowOf(settings).getNextStartedService().getComponent().getClassName());
    }

    /** Nothing is verified without a serial number, without the GPS provider or without the location permission. */
    @Test
    public void sendsNoVerificationWithoutSerialGpsOrPermission() throws Exception {
        // The backend is shared by the whole class, so the verifications already recorded are
        // counted first and only this test's requests change the number.
        int before = verifications().size();
        ShowPlaySettingActivity settings = open(app);
        // With no serial entered, the screen stops at a dialog asking for one.
        settings.findViewById(R.id.btn_ok).performClick();
        assertNotNull(Views.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请输入串号"));

        ((EditText) settings.findViewById(R.id.ppid)).setText("356789012345678");
        // With GPS off, the dialog offers a button that opens the system location settings.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        settings.findViewById(R.id.btn_ok).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView go = Views.findText(dialog.getWindow().getDecorView(), "去开启");
        assertNotNull(go);
        go.performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());

        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With GPS back on but the permission denied, no verification is sent; the permission
        // request is started instead, and Robolectric records it as an activity start with the
        // request-permissions action.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        settings.findViewById(R.id.btn_ok).performClick();
        backend.settle();
        assertEquals(before, verifications().size());
        assertEquals("the permission is asked for", "android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(settings).getNextStartedActivity().getAction());
    }

    /** The started service opens the show when the screen goes off, and no longer once it has stopped. */
    @Test
    public void theServiceOpensTheShowOnScreenOffUntilItStops() {
        // The service is only created, not started with an intent; idling the main looper after
        // each broadcast delivers it before the check.
        ServiceController<ShowService> service = Robolectric.buildService(ShowService.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShowPlayActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // After destroy, a screen-off broadcast starts nothing.
        service.destroy();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
