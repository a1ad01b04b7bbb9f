/*
 * Opens the near-shop screen through the records hub's 附近门店 entry and checks its three shop rows,
 * the second row's address and phone, and the message the backend sends about the nearest shop.
 */
package com.ch999.finance;

import static com.ch999.user.AccountViews.latestMessage;
import static org.junit.Assert.assertEquals;

import ch999.app.UI.Backend;

import com.ch999.finance.activity.NearShopActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.Arrays;

/** The white bill's 附近门店: the shops and the backend's note on the nearest. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NearShopTest extends RecordsScreens {
    /**
     * One backend per class, handed to the shared screen helpers through backend().
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");

    @Override
    Backend backend() {
        return backend;
    }

    @Test
    public void showsTheShopsAndTheMessage() throws Exception {
        NearShopActivity shops = tap(hub(), "附近门店", NearShopActivity.class);
        assertEquals(Arrays.asList("科技园店", "南屏街店", "西山万达店"), rows(shops));
        assertEquals("南屏街 66 号  2.4km\n0871-6000 1002", infos(shops).get(1));
        // The message names the shop of the first row.
        assertEquals("离您最近的是科技园店，约 0.8km，可使用白条支付", latestMessage());
    }
}
