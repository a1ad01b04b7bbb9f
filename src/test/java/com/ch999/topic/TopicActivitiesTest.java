/*
 * Checks the Buy page and the page of one of its entries. The Buy page gets a tab per category,
 * and each tab has a grid holding an activity's entries followed by its products. Loading more
 * appends the next page's products, and a refresh goes back to page 1. Requests go to one handler
 * and differ only in their query, which requested matches exactly. firstGrid picks the visible
 * grid out of every grid in the window, and names lays a list out in full to read its product
 * names in order. The entry page's sort spinner reorders the same three products, and its share
 * button passes the entry's link.
 */
package com.ch999.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static ch999.app.UI.Views.findText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.Backend;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ch999.jiujibase.data.ShareData;
import com.ch999.jiujibase.view.MyShareActivity;
import com.ch999.topic.view.fragment.TopicActNextActivity;
import com.ch999.topic.view.page.TopicJiujiBuyActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.List;

/** The Buy page: a tab per activity category, each a grid of the activity's entries and products; an entry's own page. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TopicActivitiesTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");

    @Test
    public void buyPageShowsCategoriesEntriesMoreProductsAndRefreshes() throws Exception {
        // The Buy page is built without an intent, and its categories come only from the backend.
        Activity buy = Robolectric.buildActivity(TopicJiujiBuyActivity.class).setup().get();
        backend.settle();
        View root = buy.getWindow().getDecorView();
        assertNotNull(findText(root, "商城Buy"));
        TabLayout tabs = buy.findViewById(R.id.tab_FindFragment_title);
        // Two categories give two tabs. The second tab's title is checked by its text.
        assertEquals(2, tabs.getTabCount());
        assertEquals("配件特惠", tabs.getTabAt(1).getText().toString());
        // The first category is asked for at page 1 with CategoryId=3.
        assertTrue(requested("act=GetActList&p=1&CategoryId=3"));
        assertNotNull(findText(root, "旗舰手机专场", true));
        assertNotNull(findText(root, "轻薄手机 128G", true));

        // the grid's end loads page 2, whose products are added below the first page's
        RecyclerView grid = firstGrid(root);
        // The sum keeps the two parts apart: 2 entries and 4 products from page 1. Page 2 adds 2
        // more.
        assertEquals(2 + 4, grid.getAdapter().getItemCount());
        ((SwipeToLoadLayout) grid.getParent()).setLoadingMore(true);
        // Setting the loading flag starts the page-2 request, and the settle lets its answer come
        // in.
        backend.settle();
        assertTrue(requested("act=GetActList&p=2&CategoryId=3"));
        assertEquals(2 + 4 + 2, grid.getAdapter().getItemCount());
        // Once the appended page arrives, the loading flag is cleared.
        assertTrue(!((SwipeToLoadLayout) grid.getParent()).isLoadingMore());

        // a refresh starts again from page 1, without the appended page
        ((SwipeToLoadLayout) grid.getParent()).setRefreshing(true);
        backend.settle();
        // A refresh keeps only page 1's 2 entries and 4 products, and drops the 2 products that
        // were appended.
        assertEquals(2 + 4, grid.getAdapter().getItemCount());
        assertTrue(!((SwipeToLoadLayout) grid.getParent()).isRefreshing());
    }

    @Test
    public void entryPageSortsItsProductsAndShares() throws Exception {
        Activity buy = Robolectric.buildActivity(TopicJiujiBuyActivity.class).setup().get();
        backend.settle();
        ((View) findText(buy.getWindow().getDecorView(), "旗舰手机专场", true).getParent()).performClick();
        Intent open = shadowOf(buy).getNextStartedActivity();
        assertEquals(TopicActNextActivity.class.getName(), open.getComponent().getClassName());
        Activity next = Robolectric.buildActivity(TopicActNextActivity.class, open).setup().get();
        shadowOf(next.getMainLooper()).idle();
        View root = next.getWindow().getDecorView();
        assertNotNull(findText(root, "旗舰手机专场"));

        RecyclerView list = next.findViewById(R.id.act_next_recycle);
        // The default order is shown first. Selection 1 reverses it, and selection 2 gives the
        // default order back.
        assertEquals(List.of("轻薄手机 128G", "长续航手机 256G", "旗舰手机 Pro 256G"), names(list));
        Spinner sort = next.findViewById(R.id.spinner);
        sort.setSelection(1);
        shadowOf(next.getMainLooper()).idle();
        assertEquals(List.of("旗舰手机 Pro 256G", "长续航手机 256G", "轻薄手机 128G"), names(list));
        sort.setSelection(2);
        shadowOf(next.getMainLooper()).idle();
        assertEquals(List.of("轻薄手机 128G", "长续航手机 256G", "旗舰手机 Pro 256G"), names(list));

        next.findViewById(R.id.util_toolbar_right).performClick();
        Intent share = shadowOf(next).getNextStartedActivity();
        assertEquals(MyShareActivity.class.getName(), share.getComponent().getClassName());
        // The shared link carries the entry's activity id, 301.
        assertEquals("https://m.shop.example/themeActivity/detail.aspx?actid=301",
                ((ShareData) share.getSerializableExtra("data")).getUrl());
    }

    private static boolean requested(String query) {
        // The path must equal the handler exactly, and the query must match in full, page and
        // category included.
        return backend.requests().stream().anyMatch(r -> r.path().equals("/app/3_0/TopicHandler.ashx") && r.query().equals(query));
    }

    private static RecyclerView firstGrid(View root) {
        // Each tab's page can hold a grid with the same id, so findViewById could return a hidden
        // one. All of them are collected, and the first one shown is used.
        List<View> grids = new ArrayList<>();
        collect(root, grids);
        for (View v : grids) {
            if (v.isShown()) return (RecyclerView) v;
        }
        // Reached only when no grid in the window is shown.
        throw new AssertionError("no grid shown");
    }

    private static void collect(View v, List<View> out) {
        // The walk is depth-first, adding a parent before its children, so grids are collected in
        // tree order.
        if (v instanceof RecyclerView && v.getId() == R.id.swipe_target) out.add(v);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    private static List<String> names(RecyclerView list) {
        // The width is fixed at 1080 and the height is left unspecified, so the list can measure
        // tall enough to lay out every row. Its children then cover all items in display order,
        // not only the rows on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row's name view gives one entry, in the order the rows are laid out.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }
}
