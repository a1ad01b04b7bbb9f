/*
 * Covers the store list's search screen and the repair shops route. In the first test the city
 * store list is built from the stores shortcut, and its search bar opens the search screen through
 * open. Typing a word asks for store suggestions and matching places. Choosing a store finishes
 * the search and re-lists the city screen by that store's name. Choosing a place stores its
 * position and lists the stores near it. In the second test a link is routed to the repair shops
 * screen, which lists stores.
 */
package com.ch999.topic;

import static com.ch999.product.ProductCommentsTest.latestMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import ch999.app.UI.Backend;
import ch999.app.UI.View.CityActivity;
import ch999.app.UI.Views;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.topic.view.fragment.StoreSearchActivity;
import com.ch999.topic.view.page.NineJiMaintenanceActivity;
import com.github.mzule.activityrouter.router.Routers;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/** The store list's search, and the repair shops' list. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StoreSearchTest {
    /**
     * Shared by both tests. Assertions look for a matching recorded request with anyMatch.
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");

    @Test
    public void storeListSearchedByAStoreOrAPlace() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A device fix is set before anything opens, so the search screen can show a current
        // location.
        NearbyStoresTest.locate(app);
        Backend.agreedMain();
        backend.settle();
        // The city screen is built from the stores shortcut intent only after the main screen is
        // up and the backend has settled.
        Activity city = Robolectric.buildActivity(CityActivity.class, NearbyStoresTest.storesShortcut(app)).setup().get();
        backend.settle();

        // The search screen opens with no word typed, and starts from what the member's location
        // gives.
        Activity search = open(city);
        backend.settle();
        // opened with no word: where the member is, and the places near it
        assertEquals("当前位置：昆明市 云南省昆明市五华区南屏街88号",
                ((TextView) search.findViewById(R.id.tv_current_location)).getText().toString());
        assertNotNull(Views.findText(search.getWindow().getDecorView(), "顺城购物中心", true));
        // searching nothing is refused
        search.findViewById(R.id.tv_search).performClick();
        // An empty search only shows this message and leaves the screen open.
        assertEquals("请输入门店名称/门店编号/门店地址", latestMessage());
        assertFalse(search.isFinishing());

        ((EditText) search.findViewById(R.id.et_store_search)).setText("南屏");
        // Setting the text starts two lookups, store suggestions and a place search. The place
        // query sends the URL-encoded word first, then a city id.
        backend.settle();
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().equals("/web/api/cityService/storeAssociate/v1")));
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().equals("/web/api/tx_map/query")
                && r.query().startsWith("keyword=%E5%8D%97%E5%B1%8F&cityId=")));
        assertNotNull(Views.findText(search.getWindow().getDecorView(), "南屏步行街二店", true));
        assertNotNull(Views.findText(search.getWindow().getDecorView(), "南屏广场", true));

        // a store chosen: the list shows the stores of its name
        shadowOf((ListView) search.findViewById(R.id.lv_search_stores)).performItemClick(1);
        // Choosing a store finishes the search screen, and the city screen underneath takes over.
        assertTrue(search.isFinishing());
        backend.settle();
        // The city screen's title switches to store search, and its centre line shows the chosen
        // store.
        assertEquals("门店搜索", ((TextView) city.findViewById(R.id.tv_cityname)).getText().toString());
        assertEquals("南屏步行街二店", ((TextView) city.findViewById(R.id.address_center_tx)).getText().toString());
        // The store list is asked for again with keyWord set to the chosen store's full name,
        // URL-encoded.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().equals("/web/api/cityService/store/v1")
                && r.query().contains("keyWord=%E5%8D%97%E5%B1%8F%E6%AD%A5%E8%A1%8C%E8%A1%97%E4%BA%8C%E5%BA%97")));

        // a place chosen: its position is kept and the stores near it listed
        Activity again = open(city);
        ((EditText) again.findViewById(R.id.et_store_search)).setText("南屏");
        backend.settle();
        // The second place in the list is chosen, and its coordinates are used from here on.
        shadowOf((ListView) again.findViewById(R.id.lv_search_places)).performItemClick(1);
        backend.settle();
        // The chosen place's latitude is written to the stored user info, and the 1e-9 margin
        // allows no other value.
        assertEquals(25.036, BaseInfo.getInstance(app).getInfo().getLat(), 1e-9);
        assertTrue(((TextView) city.findViewById(R.id.tv_tips)).getText().toString().contains("南屏广场"));
        // The nearby stores request carries the stored latitude and longitude, and nothing else.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().equals("/web/api/cityService/nearStore/v1")
                && r.query().equals("lat=25.036&lng=102.709")));
    }

    @Test
    public void repairShopsRouteListsAllStores() throws Exception {
        NearbyStoresTest.locate(RuntimeEnvironment.getApplication());
        Activity main = Backend.agreedMain().get();
        backend.settle();
        // The router maps the link's path to the repair shops screen. The screen is then built
        // from the exact intent the router started.
        Routers.open(main, Uri.parse("https://m.shop.example/after-service/repairShop"), null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NineJiMaintenanceActivity.class.getName(), intent.getComponent().getClassName());
        Activity shops = Robolectric.buildActivity(NineJiMaintenanceActivity.class, intent).setup().get();
        backend.settle();
        // The repair shops screen uses the same title view as the city store list, with its own
        // title.
        assertEquals("商城维修点", ((TextView) shops.findViewById(R.id.tv_cityname)).getText().toString());
        assertNotNull(Views.findText(shops.getWindow().getDecorView(), "官渡区世纪城店", true));
    }

    /** The store list's search bar opens the search screen (route storeSearch). */
    static Activity open(Activity city) {
        // The click has to start the search screen. The class is checked first, then that same
        // intent builds the screen so its extras are kept.
        city.findViewById(R.id.address_search_layout).performClick();
        Intent intent = shadowOf(city).getNextStartedActivity();
        assertEquals(StoreSearchActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(StoreSearchActivity.class, intent).setup().get();
    }
}
