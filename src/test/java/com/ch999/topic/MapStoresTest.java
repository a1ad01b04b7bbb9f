/*
 * Tests MapStoresActivity from its two entry points: the static launch used by store lists, and a
 * router path carrying a JSON point. The first test checks the markers and the chosen store's
 * card. It also moves the camera to the user's fix and back, then checks that navigation offers
 * the installed map app plus a default web route. The second checks that a Baidu point is
 * converted and that a missing one is refused. The third checks that tapping the user's own marker
 * changes nothing. Helpers fake a fix, an installed map app, and taps placed by converting a
 * longitude offset into pixels.
 */
package com.ch999.topic;

import static com.ch999.product.ProductCommentsTest.latestMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import ch999.app.UI.Backend;

import com.ch999.topic.model.StoreMapBean;
import com.ch999.topic.view.page.MapStoresActivity;
import com.github.mzule.activityrouter.router.Routers;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The store map: stores as markers with one chosen, the user's position, and navigation by a map app. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MapStoresTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");

    @Test
    public void storesChosenOnTheMapAndNavigatedByAnInstalledApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants location and simulates a fix at 25.04, 102.71; the later camera check expects
        // that latitude.
        NearbyStoresTest.locate(app);
        // Registers a launcher entry so the navigation dialog can list this package under the
        // label.
        installMapApp(app, "com.autonavi.minimap", "高德地图");
        List<StoreMapBean> stores = new ArrayList<>();
        stores.add(store("五华区南屏街店", 25.05, 102.72));
        stores.add(store("五华区翠湖店", 25.05, 102.721));
        // A store at 0, 0 counts as having no position and gets no marker, so the four markers are
        // the two real stores, the user and the ring.
        stores.add(store("无坐标门店", 0, 0));
        // the list launcher, as startWithStores calls it: the first store chosen among three
        stores.get(0).setSelected(true);
        MapStoresActivity.launch(app, stores, stores.get(0), "返回门店");
        // launch starts from the application context, so the application's shadow holds the
        // intent.
        Activity map = Robolectric.buildActivity(MapStoresActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Runs work posted to the main looper, such as marker drawing, before the map is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MapView mapView = map.findViewById(R.id.mapView);
        assertEquals("五华区南屏街店", text(map, R.id.tv_store_name));
        // two stores with a position, the user's position and its breathing ring
        assertEquals(4, mapView.getMap().getMarkers().size());
        // The button stays hidden while the camera rests on the first chosen store.
        assertEquals(View.INVISIBLE, map.findViewById(R.id.btn_back_to_first).getVisibility());

        // The camera centres on the chosen store at longitude 102.72, so 0.001° east lands on 翠湖店
        // at 102.721.
        tapStore(mapView, 0.001);
        assertEquals("五华区翠湖店", text(map, R.id.tv_store_name));
        map.findViewById(R.id.btn_back_to_mylocation).performClick();
        // The camera now centres on the simulated fix, whose latitude is 25.04.
        assertEquals(25.04, mapView.getMap().getCameraPosition().target.latitude, 1e-9);
        assertEquals(View.VISIBLE, map.findViewById(R.id.btn_back_to_first).getVisibility());
        map.findViewById(R.id.btn_back_to_first).performClick();
        assertEquals("五华区南屏街店", text(map, R.id.tv_store_name));
        assertEquals(View.INVISIBLE, map.findViewById(R.id.btn_back_to_first).getVisibility());

        map.findViewById(R.id.btn_navigation).performClick();
        ListView apps = ShadowDialog.getLatestDialog().findViewById(R.id.listView_map);
        // One entry for the installed package at position 0, then the built-in fallback at
        // position 1.
        assertEquals(2, apps.getAdapter().getCount());
        assertEquals("默认地图", ((com.ch999.util.AppData) apps.getAdapter().getItem(1)).getAppname());
        shadowOf(apps).performItemClick(0);
        Intent amap = shadowOf(map).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", amap.getPackage());
        // The destination is the chosen store, passed as dlat=25.05 and dlon=102.72.
        assertTrue(amap.getDataString().startsWith("amapuri://route/plan/?sourceApplication=sampleapp&dlat=25.05&dlon=102.72"));
        map.findViewById(R.id.btn_navigation).performClick();
        shadowOf(apps).performItemClick(1);
        // The web route writes longitude before latitude, then the store name: 102.72,25.05.
        assertTrue(shadowOf(map).getNextStartedActivity().getDataString().startsWith("https://uri.amap.com/navigation?from=&to=102.72,25.05,五华区南屏街店"));
    }

    /** The route from a web page takes a Baidu point (turned into the map's coordinates) and the back label;
     *  a route without a point shows the refusal and draws nothing. */
    @Test
    public void routedPointIsConvertedAndAMissingOneRefused() throws Exception {
        Activity main = Backend.agreedMain().get();
        String point = "{\"areaName\":\"官渡区世纪城店\",\"areaAddress\":\"昆明市官渡区世纪城春城路1号\",\"lat\":24.991,\"lng\":102.7515}";
        // Uri.encode keeps the JSON braces, quotes and Chinese text intact as query values.
        Activity map = route(main, "mapStores/Navigation?objective=" + Uri.encode(point) + "&returnName=" + Uri.encode("返回维修点"));
        MapView mapView = map.findViewById(R.id.mapView);
        Marker marker = mapView.getMap().getMarkers().get(0);
        // The point 24.991, 102.7515 lands near 24.985, 102.745 after conversion; the 0.001
        // tolerance allows rounding.
        assertEquals(24.985, marker.getPosition().latitude, 0.001);
        assertEquals(102.745, marker.getPosition().longitude, 0.001);
        assertEquals("返回维修点", text(map, R.id.tv_back_to_first));
        assertEquals("官渡区世纪城店", text(map, R.id.tv_store_name));

        // No objective parameter, only the back label.
        Activity none = route(main, "mapStores/Navigation?returnName=" + Uri.encode("返回"));
        assertEquals("抱歉，无法获取地址信息", latestMessage());
        assertEquals(0, ((MapView) none.findViewById(R.id.mapView)).getMap().getMarkers().size());
    }

    /** Tapping the blue dot of the user's own position does nothing: no crash, the chosen store stays. */
    @Test
    public void tappingTheUsersOwnPositionKeepsTheChosenStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NearbyStoresTest.locate(app);
        List<StoreMapBean> stores = new ArrayList<>();
        stores.add(store("五华区南屏街店", 25.05, 102.72));
        stores.add(store("五华区翠湖店", 25.05, 102.721));
        stores.get(0).setSelected(true);
        MapStoresActivity.launch(app, stores, stores.get(0), "返回门店");
        Activity map = Robolectric.buildActivity(MapStoresActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MapView mapView = map.findViewById(R.id.mapView);
        map.findViewById(R.id.btn_back_to_mylocation).performClick();
        // After the camera moves to the fix, an offset of 0 taps the camera's target, where the
        // user's marker lies.
        tapStore(mapView, 0); // the user's position now lies at the camera's target
        assertEquals("五华区南屏街店", text(map, R.id.tv_store_name));
    }

    private static Activity route(Activity from, String url) {
        Routers.open(from, Uri.parse(url), null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails early if the router resolved the path to any other activity.
        assertEquals(MapStoresActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MapStoresActivity.class, intent).setup().get();
    }

    private static StoreMapBean store(String name, double lat, double lng) {
        StoreMapBean bean = new StoreMapBean();
        bean.setAreaName(name);
        // The address is the name with 昆明市 in front; no test reads it.
        bean.setAreaAddress("昆明市" + name);
        bean.setLat(lat);
        bean.setLng(lng);
        return bean;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A device with a map app: its launcher activity under that label. */
    static void installMapApp(Application app, String pkg, String label) {
        // The ResolveInfo is tied to this ACTION_MAIN/LAUNCHER intent, so a query for launcher
        // activities returns this package with the given label.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Launcher";
        info.activityInfo.nonLocalizedLabel = label;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, info);
    }

    /** Taps the store marker lying east of the camera's target by this many degrees (same latitude). */
    static void tapStore(MapView mapView, double eastDegrees) {
        float density = mapView.getResources().getDisplayMetrics().density;
        // Converts degrees to pixels as a 256 px world scaled by 2^15, which assumes zoom 15:
        // 0.001° gives 0.001/360 × 256 × 32768 ≈ 23.3 dp right of centre, multiplied by density.
        float x = mapView.getWidth() / 2f + (float) (eastDegrees / 360 * 256 * Math.pow(2, 15) * density);
        // Taps 8 dp above the centre line, the screen row of the target latitude.
        float y = mapView.getHeight() / 2f - 8 * density;
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at the same time and point make a tap with no movement.
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
