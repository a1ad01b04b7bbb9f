/*
 * Tests the parts detail picker and StockPresenter's arrival notices under Robolectric against the
 * recorded backend. The picker test builds the screen from a two-part list, then registers this
 * instance on the Otto bus only around the confirm click, so the event list receives that click's
 * event. The notice test drives the presenter through a recording view and checks both its
 * callbacks and the posted form bodies.
 */
package com.ch999.cart;

import static ch999.app.UI.Views.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import ch999.app.UI.Backend;
import ch999.app.UI.R;

import com.ch999.cart.model.CartInfoData.TuijianBean;
import com.ch999.cart.presenter.StockPresenter;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.StoryInfoEntity;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.squareup.otto.Subscribe;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** The parts detail choice and the stock notices (StockPresenter). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartPartsStockTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");

    /**
     * Filled by onEvent while this test instance is registered on the bus.
     */
    private final List<BusEvent> events = new ArrayList<>();

    /**
     * Otto calls this for each BusEvent posted while the instance is registered.
     */
    @Subscribe
    public void onEvent(BusEvent event) {
        events.add(event);
    }

    /**
     * Builds one part from its name, colour and price, always with the same image.
     */
    static TuijianBean.PJListBean part(String name, String color, String price) {
        TuijianBean.PJListBean p = new TuijianBean.PJListBean();
        p.setName(name);
        p.setColor(color);
        p.setPrice(price);
        p.setImg("https://img.shop.example/pic/band8.png");
        return p;
    }

    /** Each part is a page; confirm posts the part on screen (event 11001) and closes. */
    @Test
    public void confirmPostsThePartOnScreen() throws Exception {
        // The main screen is started first, and destroyed last below.
        ActivityController<?> main = Backend.agreedMain(); // the app started (its statistics the screen reports to)
        TuijianBean parts = new TuijianBean();
        parts.setPJList(List.of(part("原装硅胶保护壳", "黑色", "49"), part("钢化膜", "透明", "29")));
        // The part list travels to the screen as the intent extra partsInfo.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CartPartsDetailSelectActivity.class).putExtra("partsInfo", parts);
        ActivityController<CartPartsDetailSelectActivity> c = Robolectric.buildActivity(CartPartsDetailSelectActivity.class, intent).setup();
        CartPartsDetailSelectActivity a = c.get();
        backend.settle();
        ViewPager pager = a.findViewById(R.id.cart_parts_detail_view_pager);
        // One page per part, two here.
        assertEquals(2, pager.getAdapter().getCount());
        // Moves to the second part, whose ¥29 price must then be shown.
        pager.setCurrentItem(1);
        backend.settle();
        assertNotNull(findText(a.getWindow().getDecorView(), "¥29", true));
        // Registered only for the click, so events[0] is the confirm event and no earlier post can
        // land in the list.
        BusProvider.getInstance().register(this);
        a.findViewById(R.id.cart_parts_detail_confirm_btn).performClick();
        BusProvider.getInstance().unregister(this);
        assertEquals(11001, events.get(0).getAction());
        assertEquals("钢化膜", ((TuijianBean.PJListBean) events.get(0).getObject()).getName());
        // Confirming also finishes the screen.
        assertTrue(a.isFinishing());
        c.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** An arrival notice goes without a phone as type 2, with one as type 0; each answer reaches its row id. */
    @Test
    public void stockNoticeSendsThePhoneOnlyWhenGiven() throws Exception {
        Backend.login("10086", "shopper", "ticket-10086");
        List<String> answers = new ArrayList<>();
        // The view records each notice answer as "id ok" or "id error message". The store and
        // address callbacks are left empty because this test does not use them.
        StockPresenter presenter = new StockPresenter(new StockPresenter.StockView() {
            public void showStoryInfo(StoryInfoEntity info) {}
            public void showStoryError(String error) {}
            public void showAddresses(List<AddressBean> data, boolean isCache) {}
            public void showAddressError(String error) {}
            public void showNotifyError(int id, String message) { answers.add(id + " error " + message); }
            public void showNotifyResult(int id, Object result) { answers.add(id + " ok"); }
        }, org.robolectric.RuntimeEnvironment.getApplication());
        // An empty phone is expected to go as type 2 with no phone field. The id 5 must come back
        // in the answer.
        presenter.sendStockNotice(5, "71234", "", 4, "301");
        backend.settle();
        presenter.sendStockNotice(6, "71234", "13800006688", 1, "12");
        backend.settle();
        // Both answers arrive in call order, each with its own id.
        assertEquals(List.of("5 ok", "6 ok"), answers);
        List<String> bodies = new ArrayList<>();
        // The notice bodies in request order. Index 0 belongs to the first call, as long as no
        // earlier test posted to this path.
        backend.requests().stream().filter(r -> r.path().equals("/web/api/products/cargoNotice/v1")).forEach(r -> bodies.add(r.body()));
        assertTrue(bodies.get(0), bodies.get(0).contains("type=2") && !bodies.get(0).contains("phone="));
        // A given phone is expected to go as type 0 and carry the number.
        assertTrue(bodies.get(1), bodies.get(1).contains("type=0") && bodies.get(1).contains("phone=13800006688"));
    }
}
