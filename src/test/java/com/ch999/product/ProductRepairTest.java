/*
 * Checks the repair list screen opened from its route, opened from the product detail's
 * after-sales tab, and the off-sale product screen. brandsRoute() builds the intent a route
 * delivers, and ProductRepairRulesTest uses it too. Each test builds its activities from intents
 * with Robolectric and calls backend.settle before reading any answer-driven view.
 */
package com.ch999.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.Backend;
import ch999.app.UI.Views;

import com.ch999.product.view.activity.ProductActivity;
import com.ch999.product.view.activity.ProductDetailActivity;
import com.ch999.product.view.activity.ProductRepairListActivity;
import com.github.mzule.activityrouter.router.Routers;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;


@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ProductRepairTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");

    /** The intent the route https://m.shop.example/after-service/brandsService?brandId=N gives (RouterMapping_product: brandId an int). */
    static Intent brandsRoute(int brandId) {
        // The app instance is the context. Both the int brandId extra and the raw route URL under
        // Routers.KEY_RAW_URL are set on the intent.
        return new Intent(ch999.app.UI.JiujiApplication.instance, ProductRepairListActivity.class).putExtra("brandId", brandId)
                .putExtra(Routers.KEY_RAW_URL, "https://m.shop.example/after-service/brandsService?brandId=" + brandId);
    }

    @Test
    public void routeShowsTheChosenBrandAndAnotherBrandIsChosenFromTheRow() throws Exception {
        // With brandId 2, the header shows 华为 out of the three brands, and two repair points are
        // listed.
        ProductRepairListActivity list = Robolectric.buildActivity(ProductRepairListActivity.class, brandsRoute(2)).setup().get();
        backend.settle(2000);
        RecyclerView brands = list.findViewById(R.id.rv_brands);
        RecyclerView points = list.findViewById(R.id.rv_positions);
        assertEquals(3, brands.getAdapter().getItemCount());
        assertEquals("华为", ((TextView) list.findViewById(R.id.text_brands_name)).getText().toString());
        assertEquals(2, points.getAdapter().getItemCount());

        // Picking another brand in the row reloads the points. The count stays at two, but the
        // rows now belong to 小米.
        Views.findText(brands, "小米").performClick();
        backend.settle();
        assertEquals("小米", ((TextView) list.findViewById(R.id.text_brands_name)).getText().toString());
        assertEquals(2, points.getAdapter().getItemCount());
        assertNotNull(Views.findText(points, "小米之家服务中心 · 南屏街店"));
    }

    @Test
    public void serviceTabShowsTheRepairPointAndOpensTheRepairListWithIt() throws Exception {
        // Opens the detail and its after-sales tab through ProductSideTest's helpers.
        ProductDetailActivity detail = ProductSideTest.detail();
        View tab = ProductSideTest.showTab(detail, "售后服务");
        assertNotNull(Views.findText(tab, "昆明五华维修中心", true));
        assertNotNull(Views.findText(tab, "小米", true));

        Views.findText(tab, "查看维修点 ›").performClick();
        // Takes the repair list intent the detail started, and the next line builds the list from
        // it.
        Intent open = ProductCommentsTest.started(detail, ProductRepairListActivity.class);
        ProductRepairListActivity list = Robolectric.buildActivity(ProductRepairListActivity.class, open).setup().get();
        backend.settle();
        assertEquals("昆明五华维修中心", ((TextView) list.findViewById(R.id.text_pepair_name)).getText().toString());
        // The navigate button's text is checked on the repair list opened from the service tab.
        assertEquals("返回维修点", ((TextView) list.findViewById(R.id.bt_navigate)).getText().toString());
        assertEquals("the first brand", "Apple", ((TextView) list.findViewById(R.id.text_brands_name)).getText().toString());
    }

    @Test
    public void offSaleScreenTellsTheProductIsNoLongerSold() {
        // The raw URL is the only extra set on the off-sale screen's intent.
        Intent route = new Intent(ch999.app.UI.JiujiApplication.instance, ProductActivity.class).putExtra(Routers.KEY_RAW_URL, "goods/unsale");
        ProductActivity unsale = Robolectric.buildActivity(ProductActivity.class, route).setup().get();
        assertNotNull(Views.findText(unsale.getWindow().getDecorView(), "该商品已下架"));
        unsale.findViewById(R.id.back).performClick();
        // The back button finishes the off-sale screen.
        assertEquals(true, unsale.isFinishing());
    }
}
