package com.ch999.product;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.Backend;
import ch999.app.UI.View.MainActivity;

import com.ch999.product.view.activity.ProductSearchActivity;
import com.ch999.product.view.activity.ProductSearchNewListActivity;
import com.ch999.product.view.baseview.BaseSearchListActivity;
import com.ch999.product.view.fragment.ProductCategoryFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ProductSearchTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");

    /** Opens the search screen from the category tab's search box, as the user does. */
    private static ProductSearchActivity openSearch(MainActivity main) throws InterruptedException {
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
        assertEquals(4, ((RecyclerView) search.findViewById(R.id.rv_hot_search_list)).getAdapter().getItemCount());
        assertEquals("iPhone 15 Pro", ((EditText) search.findViewById(R.id.center_search_edit)).getHint().toString());

        EditText edit = search.findViewById(R.id.center_search_edit);
        edit.setText("小米14");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent result = shadowOf(search).getNextStartedActivity();
        assertEquals(ProductSearchNewListActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("小米14", result.getStringExtra(BaseSearchListActivity.W_KEY));
        search.finish();

        TextView first = openSearch(main).findViewById(R.id.tv_ipsh_text);
        assertEquals("小米14", first.getText().toString());
    }
}
