/*
 * Tests the store finder CityActivity as the "门店查询" dynamic shortcut registered by MainActivity
 * opens it. With location granted and a simulated fix, it requests nearby stores and the area of
 * the fix, and it lists the stores. After a district is picked in AllCityActivity and the result
 * is delivered back, it shows the district name and requests that area's stores. A second test
 * opens the picker alone and checks the city id and name it returns. locate, storesShortcut and
 * choose are public static so other tests can use them.
 */
package com.ch999.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static ch999.app.UI.Views.findText;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import ch999.app.UI.Backend;
import ch999.app.UI.View.CityActivity;

import com.ch999.topic.view.fragment.AllCityActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/** The store finder as the "门店查询" shortcut opens it: nearby stores of the device's fix, then a chosen city. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NearbyStoresTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");

    @Test
    public void shortcutListsNearbyStoresAndChosenCityReloads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        locate(app);
        // Building the main activity registers the shortcut that storesShortcut reads below.
        Backend.agreedMain();
        backend.settle();
        Activity city = Robolectric.buildActivity(CityActivity.class, storesShortcut(app)).setup().get();
        backend.settle();
        // The query holds the simulated fix's coordinates exactly, so any change to locate must be
        // made here too.
        assertTrue(requested("/web/api/cityService/nearStore/v1", "lat=25.04&lng=102.71"));
        assertNotNull(findText(city.getWindow().getDecorView(), "五华区南屏街店", true));
        // the nearby tab names the area of the fix
        assertTrue(requested("/app/2_0/ProductSearch.aspx", "act=GetAreaId&lat=25.04&lng=102.71"));
        assertNotNull(findText(city.getWindow().getDecorView(), "您在：云南省昆明市五华区"));

        city.findViewById(R.id.chioce_city).performClick();
        // The started-for-result record is kept so the same intent can be passed back to
        // receiveResult below.
        Intent pick = shadowOf(city).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(AllCityActivity.class, pick).setup().get();
        backend.settle();
        // The picker's list is the first child of the content frame; it has no id of its own.
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // Taps province, city and district in turn; the picker's result intent is read only after
        // the last tap.
        choose(list, "云南省", "昆明市", "官渡区");
        // Remembers how many requests were made so far, so the check below searches only those
        // made after the result.
        int before = backend.requests().size();
        // Hands the picker's result back to the store finder, as the framework would after the
        // picker closes.
        shadowOf(city).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        backend.settle();
        assertEquals("官渡区", ((TextView) city.findViewById(R.id.chioce_city)).getText().toString());
        assertTrue(backend.requests().subList(before, backend.requests().size()).stream()
                .anyMatch(r -> r.path().equals("/web/api/cityService/store/v1")));
        assertNotNull(findText(city.getWindow().getDecorView(), "官渡区世纪城店", true));
    }

    @Test
    public void pickerOffersTheHotAndTheStoreCities() throws Exception {
        Activity picker = Robolectric.buildActivity(AllCityActivity.class).setup().get();
        backend.settle();
        assertNotNull(findText(picker.getWindow().getDecorView(), "曲靖市"));
        findText(picker.getWindow().getDecorView(), "成都市").performClick();
        // 5101 is the id the stub data gives 成都市.
        assertEquals("5101", shadowOf(picker).getResultIntent().getStringExtra("cityId"));
        assertEquals("成都市", shadowOf(picker).getResultIntent().getStringExtra("cityName"));
    }

    private static boolean requested(String path, String query) {
        // Path and query must both match exactly, parameter order included.
        return backend.requests().stream().anyMatch(r -> r.path().equals(path) && r.query().equals(query));
    }

    /** Location allowed, and the device's fix. */
    public static void locate(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(25.04);
        fix.setLongitude(102.71);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    /** The store finder's intent from the "门店查询" shortcut MainActivity registers. */
    public static Intent storesShortcut(Application app) {
        for (ShortcutInfo s : app.getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            // Returns the first shortcut with that id; the method returns null if none is
            // registered.
            if ("门店查询".equals(s.getId())) return s.getIntent();
        }
        return null;
    }

    /** Taps each name in turn in the city picker's list. */
    public static void choose(ListView list, String... names) {
        // Each name is looked up in the list as it stands after the previous tap.
        for (String name : names) shadowOf(list).performItemClick(position(list, name));
    }

    private static int position(ListView list, String name) {
        // Items are compared with equals, so the adapter must hold the names themselves; an absent
        // name throws an AssertionError naming it.
        for (int i = 0; i < list.getCount(); i++) if (name.equals(list.getItemAtPosition(i))) return i;
        throw new AssertionError("no " + name);
    }
}
