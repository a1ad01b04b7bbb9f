/*
 * Opens the search result list for a word against the fake backend. The tests tap sort tabs and
 * work the filter drawer, then check the "coll" value of the newest search request the backend
 * recorded, along with the rows shown. The tab, row and frame helpers come from ProductSearchTest.
 * lastColl scans every recorded request, so each tap must have settled before it runs.
 */
package com.ch999.product;

import static com.ch999.product.ProductSearchTest.frames;
import static com.ch999.product.ProductSearchTest.rows;
import static com.ch999.product.ProductSearchTest.sortTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.drawerlayout.widget.DrawerLayout;

import backend.MallBackend;
import ch999.app.UI.Backend;
import ch999.app.UI.Views;

import com.ch999.product.view.activity.ProductSearchNewListActivity;
import com.ch999.product.view.baseview.BaseSearchListActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The result list's sort and filter state: what each tap puts into the search request's "coll" parameter. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SearchListRulesTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");

    /** The list as the search screen opens it for a word. */
    private static ProductSearchNewListActivity list(String word) throws InterruptedException {
        // The list reads two extras, the search type "1" and the word; settling after setup lets
        // the first search answer.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductSearchNewListActivity.class)
                .putExtra(BaseSearchListActivity.SEARCH_TYPE_KEY, "1")
                .putExtra(BaseSearchListActivity.W_KEY, word);
        ProductSearchNewListActivity list = Robolectric.buildActivity(ProductSearchNewListActivity.class, intent).setup().get();
        backend.settle();
        return list;
    }

    /** The "coll" parameter of the newest product search. */
    private static String lastColl() {
        // Each match overwrites the last, so the newest request wins, and the result is null if
        // there is none. The regex replaces the whole query with the captured value: for example,
        // "w=a&coll=0-1-0&p=2" becomes "0-1-0". A query without coll comes back whole.
        String coll = null;
        for (MallBackend.Recorded r : backend.requests()) {
            if (r.path().equals("/web/api/products/search/v1")) coll = r.query().replaceAll(".*[?&]?coll=([^&]*).*", "$1");
        }
        return coll;
    }

    @Test
    public void priceSortTurnsItsOrderOnEachTapAndASingleOrderSortKeepsIt() throws Exception {
        ProductSearchNewListActivity list = list("小米14");
        // The first price tap sets the fifth and sixth fields to 2. The second tap flips the sixth
        // field to 1, and another row comes first. The sales tab then sets the fifth field to 1
        // and clears the sixth.
        sortTab(list, "价格").performClick();
        backend.settle();
        assertEquals("0-0-0-0-2-2-0_0", lastColl());
        assertEquals("华为Mate 60 12GB+512GB 雅丹黑", rows(list).get(0));
        sortTab(list, "价格").performClick();
        backend.settle();
        assertEquals("0-0-0-0-2-1-0_0", lastColl());
        assertEquals("Redmi K70 12GB+256GB 墨羽", rows(list).get(0));
        sortTab(list, "销量").performClick();
        backend.settle();
        assertEquals("0-0-0-0-1-0-0_0", lastColl());
    }

    @Test
    public void drawerAppliesBrandAndPriceOnCloseRefusesAnInvertedRangeAndResets() throws Exception {
        ProductSearchNewListActivity list = list("小米14");
        DrawerLayout drawers = list.findViewById(R.id.drawerlayout);
        View drawer = list.findViewById(R.id.ll_right);
        // The filter tab opens the drawer; a chosen brand with a lowest price above the highest is
        // refused with a message, and the drawer stays open.
        sortTab(list, "筛选").performClick();
        frames(list);
        Views.findText(drawer, "华为").performClick();
        ((EditText) list.findViewById(R.id.lowest)).setText("5000");
        ((EditText) list.findViewById(R.id.highest)).setText("3000");
        drawer.findViewById(R.id.confirm).performClick();
        frames(list);
        assertNotNull(Views.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "最低价不能大于最高价"));
        assertTrue(drawers.isDrawerOpen(drawer));

        ((EditText) list.findViewById(R.id.lowest)).setText("");
        // With the lowest price cleared, confirm goes through: the brand sets the second field to
        // 2, and the highest price, 3000, follows the underscore.
        drawer.findViewById(R.id.confirm).performClick();
        frames(list);
        backend.settle();
        assertEquals("0-2-0-0-0-0-0_3000", lastColl());

        sortTab(list, "筛选").performClick();
        frames(list);
        // Reset and then confirm sets every field and the suffix back to 0, and the unfiltered
        // list shows five rows.
        drawer.findViewById(R.id.reset).performClick();
        drawer.findViewById(R.id.confirm).performClick();
        frames(list);
        backend.settle();
        assertEquals("0-0-0-0-0-0-0_0", lastColl());
        assertEquals(5, rows(list).size());
    }
}
