/*
 * Tests the purchased-stores page, which the app router opens from its link. After a member logs
 * in, the page requests every store with a purchase count. It lists each store with its name, its
 * services and how often the member bought there. A row's navigation button starts
 * MapStoresActivity with that store chosen. The After method clears the stored user so the login
 * does not carry over into later tests, and open is package-visible for reuse.
 */
package com.ch999.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;
import ch999.app.UI.Views;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.topic.model.StoreMapBean;
import com.ch999.topic.view.fragment.AlwaysStoreActivity;
import com.ch999.topic.view.page.MapStoresActivity;
import com.gardevex.mylib.Routers.Router;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.List;

/** The stores the member bought from, as the link https://m.shop.example/stores/purchased opens them. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AlwaysStoreTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");

    @After
    public void logout() {
        // Runs after each test; without it the login below would stay in the BaseInfo instance for
        // later tests.
        BaseInfo.getInstance(JiujiApplication.instance).clearUserInfo();
    }

    @Test
    public void purchasedStoresListedAndOneNavigatedOnTheMap() throws Exception {
        Activity main = Backend.agreedMain().get();
        // Login and its settle come before the link is followed, so a member exists when the
        // router callback checks.
        Backend.login("20481", "member", "ticket-20481");
        backend.settle();
        Activity stores = open(main);
        backend.settle();
        // The query is compared as a whole string, so parameter order and values must match
        // exactly.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().equals("/web/api/cityService/store/v1")
                && r.query().equals("act=allStore&showCount=1")));
        View root = stores.getWindow().getDecorView();
        assertNotNull(Views.findText(root, "五华区南屏街店", true));
        // the presenter joins the services, each followed by a space
        assertNotNull(Views.findText(root, "维修 回收 自提 ", true));
        assertNotNull(Views.findText(root, "购买5次", true));

        ListView list = stores.findViewById(R.id.lv_always_store);
        // getChildAt counts laid-out rows, so child 1 is the second row while the list is shown
        // from its top.
        list.getChildAt(1).findViewById(R.id.btn_navigation).performClick();
        Intent map = shadowOf(stores).getNextStartedActivity();
        assertEquals(MapStoresActivity.class.getName(), map.getComponent().getClassName());
        StoreMapBean chosen = (StoreMapBean) map.getSerializableExtra("cur_data");
        assertEquals("官渡区世纪城店", chosen.getAreaName());
        assertEquals(24.985, chosen.getLat(), 1e-9);
        assertTrue(chosen.isSelected());
        // Only the tapped store travels in store_list, though the page lists more than one.
        assertEquals(1, ((List<?>) map.getSerializableExtra("store_list")).size());
        assertEquals("返回门店", map.getStringExtra("brandsList"));
    }

    /** The link as the app opens links (its router callback first: the page needs a member). */
    static Activity open(Activity from) {
        new Router.Builder().to("https://m.shop.example/stores/purchased").with(from).go();
        // The router starts the page from the given activity, so its shadow holds the started
        // intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(AlwaysStoreActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AlwaysStoreActivity.class, intent).setup().get();
    }
}
