/*
 * Serves the repair brand list from a temporary data directory, with the brands answer written
 * while the tests run, and checks how the list shows empty, failed and refreshed answers. The
 * Backend rule serves from DATA. brandsAnswer() rewrites the single GET.json under the brands
 * path, so each list opened afterwards gets the body written last. emptyNotice() gives the empty
 * text only while the empty view is shown and the content layout is not, and null otherwise. The
 * last two tests build the brand adapter and the service fragment directly and send no requests.
 */
package com.ch999.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ch999.app.UI.Backend;
import ch999.app.UI.Views;

import com.ch999.product.adapter.PeairBrandsAdapter;
import com.ch999.product.data.DetailNoCacheEntity;
import com.ch999.product.data.ProducListSearchEntity.ModelListBean.BrandsBean;
import com.ch999.product.view.activity.ProductRepairListActivity;
import com.ch999.product.view.fragment.ProductDetailServiceFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The brand list's answers (empty, failed, refreshed), the brand row's choice and the service tab's cards. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ProductRepairRulesTest {
    /**
     * Static fields initialise in textual order. DATA must exist before BRANDS and the backend
     * rule resolve paths against it.
     */
    private static final Path DATA = tempData();
    /**
     * The data directory is laid out by host and request path; the answer file inside is named
     * after the HTTP method.
     */
    private static final Path BRANDS = DATA.resolve("m.shop.example/web/api/after-service/maintenanceBrands/v1");
    @ClassRule
    public static final Backend backend = new Backend(DATA.toString());

    private static Path tempData() {
        try {
            return Files.createTempDirectory("repair-data");
        } catch (IOException e) {
            // A static initialiser cannot throw a checked exception, so the IOException is
            // wrapped.
            throw new IllegalStateException(e);
        }
    }

    /** The brands request answers with this body (null: no data file, a 404). */
    private static void brandsAnswer(String json) throws IOException {
        Files.createDirectories(BRANDS);
        // The old answer is removed first, so a null body leaves no file behind.
        Files.deleteIfExists(BRANDS.resolve("GET.json"));
        if (json != null) Files.write(BRANDS.resolve("GET.json"), json.getBytes(StandardCharsets.UTF_8));
    }

    private static ProductRepairListActivity openList() throws InterruptedException {
        // Opens the list through the same route intent as ProductRepairTest, with brandId 1.
        ProductRepairListActivity list = Robolectric.buildActivity(ProductRepairListActivity.class, ProductRepairTest.brandsRoute(1)).setup().get();
        backend.settle(2000);
        return list;
    }

    private static String emptyNotice(ProductRepairListActivity list) {
        TextView empty = list.findViewById(R.id.layout_empty);
        // Both conditions must hold. A shown empty view next to shown content counts as no notice
        // and gives null.
        return empty.isShown() && !list.findViewById(R.id.layout_brands_content).isShown() ? empty.getText().toString() : null;
    }

    @Test
    public void noBrandsShowTheEmptyNoticeWhetherRecordsAreEmptyOrMissing() throws Exception {
        brandsAnswer("{\"code\":0,\"data\":{\"records\":[]}}");
        assertEquals("暂无品牌维修点", emptyNotice(openList()));
        // This body has no records key at all, yet it gives the same notice as an empty records
        // array.
        brandsAnswer("{\"code\":0,\"data\":{\"total\":0}}");
        assertEquals("暂无品牌维修点", emptyNotice(openList()));
    }

    @Test
    public void aFailedRequestAsksToPullDownAndTheRefreshShowsTheBrands() throws Exception {
        brandsAnswer(null);
        ProductRepairListActivity list = openList();
        assertEquals("查询品牌维修点异常，请下拉刷新。", emptyNotice(list));

        // The start data's brands answer is copied into the temporary directory, so the refresh
        // below gets a full list.
        brandsAnswer(new String(Files.readAllBytes(Path.of("src/test/resources/start-data/m.shop.example/web/api/after-service/maintenanceBrands/v1/GET.json")), StandardCharsets.UTF_8));
        ((SmartRefreshLayout) list.findViewById(R.id.refresh_layout)).I();
        backend.settle();
        // After the refresh the empty notice is gone, and the first brand's name is shown.
        assertEquals(null, emptyNotice(list));
        assertEquals("Apple", ((TextView) list.findViewById(R.id.text_brands_name)).getText().toString());
    }

    @Test
    public void theBrandRowKeepsOneChoiceAndIgnoresPositionsPastItsEnd() {
        List<BrandsBean> brands = new ArrayList<>();
        for (String name : Arrays.asList("Apple", "华为", "小米")) {
            BrandsBean brand = new BrandsBean();
            brand.setBrandName(name);
            brands.add(brand);
        }
        // The adapter starts with an empty list; setBrands then gives it the three beans whose
        // selected flags are checked.
        PeairBrandsAdapter adapter = new PeairBrandsAdapter(new ArrayList<>());
        adapter.setBrands(brands);
        adapter.selectBrand(0);
        // Choosing index 2 clears the earlier choice at index 0, so at most one brand stays
        // selected.
        adapter.selectBrand(2);
        assertFalse(brands.get(0).isSelected());
        assertTrue(brands.get(2).isSelected());
        // Index 3 equals the list size, one past the end, and the choice stays on index 2.
        adapter.selectBrand(3);
        assertTrue(brands.get(2).isSelected());
    }

    @Test
    public void serviceTabStationCardReplacesTheCardsAndItsWayBackFollowsGoHere() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ProductDetailServiceFragment tab = new ProductDetailServiceFragment();
        // commitNow attaches the fragment at once, so getView() is not null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        LinearLayout cards = tab.getView().findViewById(R.id.ll_maintain_station);
        DetailNoCacheEntity.BrandServiceBoBean brand = new DetailNoCacheEntity.BrandServiceBoBean();
        brand.setName("Apple");
        tab.setBrandService(brand);
        DetailNoCacheEntity.MaintainStationBean station = new DetailNoCacheEntity.MaintainStationBean();
        station.setName("五华门店");
        tab.setMaintainStation(station); // no address: nothing changes
        assertEquals(1, cards.getChildCount());

        station.setPosition("三市街 6 号");
        station.setGoHere("store");
        tab.setMaintainStation(station);
        // With a position set, the station card replaces the brand card: the count stays at one,
        // and the brand name Apple is gone.
        assertEquals(1, cards.getChildCount());
        assertEquals(null, Views.findText(cards, "Apple"));
        Views.findText(cards, "查看维修点 ›").performClick();
        // The way back comes from the goHere value "store"; the started intent's text extra is
        // checked.
        assertEquals("返回门店", shadowOf(host).getNextStartedActivity().getStringExtra("text"));
    }
}
