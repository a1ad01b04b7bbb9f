/*
 * Tests the search path, from the category tab's search box through the search screen to the
 * result list, and checks rows and recorded search queries. Each test clears the user with
 * guest(), opens the main screen, switches to the category tab and opens search with openSearch().
 * rows() reads names from the adapter's data rather than from drawn views. searches() and
 * searched() scan every request recorded by the shared backend on the product search path.
 * frames() advances the clock and draws the window, so that sliding drawers move.
 */
package com.ch999.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.MallBackend;
import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;
import ch999.app.UI.Views;
import ch999.app.UI.View.MainActivity;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.product.common.RecyclerViewAdapterCommon;
import com.ch999.product.data.ProducListSearchEntity;
import com.ch999.product.view.activity.ProductSearchActivity;
import com.ch999.product.view.activity.ProductSearchNewListActivity;
import com.ch999.product.view.baseview.BaseSearchListActivity;
import com.ch999.product.view.fragment.ProductCategoryFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ProductSearchTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");

    @BeforeClass
    public static void routes() {
    }

    /** The searches here are a guest's (a member's history comes from the server); a test before may leave one logged in. */
    @Before
    public void guest() {
        BaseInfo.getInstance(JiujiApplication.instance).clearUserInfo();
    }

    /** Opens the search screen from the category tab's search box, as the user does. */
    private static ProductSearchActivity openSearch(MainActivity main) throws InterruptedException {
        // Only the category fragment's search box is clicked. If no such fragment is attached, no
        // intent is started and the class check below fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ProductCategoryFragment) f.getView().findViewById(R.id.llSearch).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductSearchActivity.class.getName(), open.getComponent().getClassName());
        ProductSearchActivity search = Robolectric.buildActivity(ProductSearchActivity.class, open).setup().get();
        backend.settle();
        return search;
    }

    @Test
    public void showsDiscoverySearchesAndKeepsTheWordInHistory() throws Exception {
        MainActivity main = Backend.agreedMain().get();
        main.findViewById(ch999.app.UI.R.id.iv_tab_2).performClick();
        backend.settle();
        ProductSearchActivity search = openSearch(main);
        // A guest sees four discovery searches, and the search box hint comes from the start data.
        assertEquals(4, ((RecyclerView) search.findViewById(R.id.rv_hot_search_list)).getAdapter().getItemCount());
        assertEquals("iPhone 15 Pro", ((EditText) search.findViewById(R.id.center_search_edit)).getHint().toString());

        EditText edit = search.findViewById(R.id.center_search_edit);
        edit.setText("小米14");
        // The search action starts the result list and passes the typed word under
        // BaseSearchListActivity.W_KEY.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent result = shadowOf(search).getNextStartedActivity();
        assertEquals(ProductSearchNewListActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("小米14", result.getStringExtra(BaseSearchListActivity.W_KEY));
        // The screen is finished, and a new one is opened, so the history shown next is read
        // afresh.
        search.finish();

        search = openSearch(main);
        TextView first = search.findViewById(R.id.tv_ipsh_text);
        assertEquals("小米14", first.getText().toString());

        // The single-delete icon is pressed before delete-all, and the history block then ends up
        // GONE.
        search.findViewById(R.id.iv_isho_delete).performClick();
        search.findViewById(R.id.tv_isho_deleteAll).performClick();
        backend.settle();
        assertEquals(View.GONE, search.findViewById(R.id.search_list_layout).getVisibility());
    }

    /** The search screen's word opens the result list; the price sort and the drawer's brand change its request and rows. */
    @Test
    public void resultListSortsByPriceAndFiltersByBrand() throws Exception {
        MainActivity main = Backend.agreedMain().get();
        main.findViewById(ch999.app.UI.R.id.iv_tab_2).performClick();
        backend.settle();
        ProductSearchActivity search = openSearch(main);
        EditText edit = search.findViewById(R.id.center_search_edit);
        edit.setText("小米14");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The list is built from the intent that the search action started.
        ProductSearchNewListActivity list = Robolectric.buildActivity(ProductSearchNewListActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        backend.settle();
        assertEquals(5, rows(list).size());
        assertEquals("购买可获赠品，价值¥199.0", ProductCommentsTest.latestMessage()); // the word's search gift
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); // 领取: looked up again and sent
        backend.settle();
        // The word typed above goes out percent-encoded. startsWith ignores the value of t that
        // follows.
        assertTrue(backend.requests().stream().anyMatch(r -> r.query().startsWith("act=loadSearchGift&word=%E5%B0%8F%E7%B1%B314&t=")));
        assertTrue(backend.requests().stream().anyMatch(r -> r.query().startsWith("act=sendSearchGift&word=%E5%B0%8F%E7%B1%B314&ruleId=")));
        assertEquals("发送成功", ProductCommentsTest.latestMessage());

        // Compared with this price-sort query, the brand pick below changes only the second
        // dash-separated field of coll, from 0 to 2.
        sortTab(list, "价格").performClick();
        backend.settle();
        assertTrue(searched("coll=0-0-0-0-2-2-0_0&keyword=%E5%B0%8F%E7%B1%B314"));
        assertEquals("华为Mate 60 12GB+512GB 雅丹黑", rows(list).get(0));

        sortTab(list, "筛选").performClick();
        // The drawer opens by sliding, so frames are drawn before its brand entry is pressed and
        // again after confirm.
        frames(list);
        View drawer = list.findViewById(R.id.ll_right);
        Views.findText(drawer, "华为").performClick();
        drawer.findViewById(R.id.confirm).performClick();
        frames(list);
        backend.settle();
        assertTrue(searched("coll=0-2-0-0-2-2-0_0&keyword=%E5%B0%8F%E7%B1%B314"));
        assertEquals(List.of("华为Mate 60 12GB+512GB 雅丹黑", "华为nova 12 8GB+256GB 烟云灰"), rows(list));
    }

    /** A sub-category of the category tab opens the result list of its category and brand. */
    @Test
    public void categoryTabOpensTheListOfASubCategory() throws Exception {
        MainActivity main = Backend.agreedMain().get();
        main.findViewById(ch999.app.UI.R.id.iv_tab_2).performClick();
        backend.settle();
        while (shadowOf(main).getNextStartedActivity() != null) ; // what the main screen opened at its start
        ((View) Views.findText(main.getWindow().getDecorView(), "华为Mate 60").getParent()).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductSearchNewListActivity.class.getName(), open.getComponent().getClassName());
        ProductSearchNewListActivity list = Robolectric.buildActivity(ProductSearchNewListActivity.class, open).setup().get();
        backend.settle();
        assertTrue(searched("coll=2-2-0-0-0_0"));
        // All search queries sent are printed as the failure message, which shows what was
        // requested if the rows differ.
        assertEquals(searches(), List.of("华为Mate 60 12GB+512GB 雅丹黑", "华为nova 12 8GB+256GB 烟云灰"), rows(list));
    }

    /** The product names the result list holds, in order. */
    @SuppressWarnings("unchecked")
    public static List<String> rows(ProductSearchNewListActivity list) {
        List<String> names = new ArrayList<>();
        // The adapter cast is unchecked, which is why the method suppresses the warning.
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        for (ProducListSearchEntity.ProductBean.PorductListEntity p
                : ((RecyclerViewAdapterCommon<ProducListSearchEntity.ProductBean.PorductListEntity>) rv.getAdapter()).getData()) {
            names.add(p.getName());
        }
        return names;
    }

    /** The entry of the list's sort row that shows this name. */
    public static View sortTab(ProductSearchNewListActivity list, String name) {
        ViewGroup row = list.findViewById(R.id.layout_top_sort);
        for (int i = 0; i < row.getChildCount(); i++) {
            // Returns the first child whose subtree shows the name.
            if (Views.findText(row.getChildAt(i), name) != null) return row.getChildAt(i);
        }
        throw new AssertionError("no sort entry " + name);
    }

    /** Drawn frames while the clock runs: a drawer slides on each drawn frame, as on a screen. */
    public static void frames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a width or height of zero, so a window not yet laid out
        // still gets a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        // Forty 16 ms steps move the clock 640 ms in all, with a draw after each step.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            decor.draw(new Canvas(bitmap));
        }
    }

    /** The queries of the product searches sent so far. */
    static String searches() {
        StringBuilder all = new StringBuilder();
        for (MallBackend.Recorded r : backend.requests()) {
            // Queries are joined with newlines, one per request, in the order they were recorded.
            if (r.path().equals("/web/api/products/search/v1")) all.append(r.query()).append('\n');
        }
        return all.toString();
    }

    /** Whether a product search was sent with this part of the query. */
    static boolean searched(String query) {
        for (MallBackend.Recorded r : backend.requests()) {
            // contains() matches the given part anywhere in the query, so other parameters may
            // come before or after it.
            if (r.path().equals("/web/api/products/search/v1") && r.query().contains(query)) return true;
        }
        return false;
    }
}
