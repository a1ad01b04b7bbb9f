/*
 * Checks NearbyStoreAdapter's open-store and real-machine filters and its stock text on three
 * stores, and CityPickListener's handling of a picked area path. Filtering is observed by laying
 * the list out and counting rows with a nonzero height. The count therefore reflects what the
 * filters let through, whatever the adapter does with a hidden row.
 */
package com.ch999.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.Views;

import com.alibaba.fastjson.JSON;
import com.ch999.product.adapter.NearbyStoreAdapter;
import com.ch999.product.data.DetailNoCacheEntity;
import com.ch999.product.helper.CityPickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The nearby stores list's filters (open stores, stores with a real machine) and the area picker's result. */
@RunWith(RobolectricTestRunner.class)
public class NearbyStoreRulesTest {
    /**
     * Store 21 is open with a real-machine picture and stock text, and store 22 is open without a
     * picture or stock text. Store 23 is resting with a picture, so each filter drops a different
     * store.
     */
    private static final String STORES = "[{\"id\":\"21\",\"name\":\"官渡店\",\"code\":\"GD01\",\"status\":1,\"statusText\":\"营业中\",\"realMachineImg\":\"x.png\",\"stockText\":\"现货\"},"
            + "{\"id\":\"22\",\"name\":\"螺蛳湾店\",\"code\":\"GD02\",\"status\":1,\"statusText\":\"营业中\",\"realMachineImg\":\"\"},"
            + "{\"id\":\"23\",\"name\":\"关上店\",\"code\":\"GD03\",\"status\":2,\"statusText\":\"休息中\",\"realMachineImg\":\"x.png\"}]";

    private int shownStores(NearbyStoreAdapter adapter, RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        int shown = 0;
        // A row of zero height is a store the filters hide; only rows laid out in the 1920-pixel
        // window are counted.
        for (int i = 0; i < list.getChildCount(); i++) if (list.getChildAt(i).getHeight() > 0) shown++;
        return shown;
    }

    @Test
    public void filtersHideClosedStoresStoresWithoutARealMachineOrBothAndStockIsShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NearbyStoreAdapter adapter = new NearbyStoreAdapter(activity, 1, "21");
        adapter.setList(new ArrayList<>(JSON.parseArray(STORES, DetailNoCacheEntity.ShopStockBean.ShopListBean.class)));
        RecyclerView list = PromotionDialogRulesTest.show(adapter);
        assertEquals(3, shownStores(adapter, list));
        assertEquals("现货", ((TextView) Views.shown(list, R.id.tv_stock_status).get(0)).getText().toString());
        assertEquals("no stock text from the server", "暂无库存", ((TextView) Views.shown(list, R.id.tv_stock_status).get(1)).getText().toString());
        adapter.setStatusFilterEnabled(true);
        // The open-store filter drops store 23, leaving 21 and 22.
        assertEquals(2, shownStores(adapter, list));
        assertEquals(1, adapter.countVisibleStores());
        adapter.setRealMachineFilterEnabled(true);
        // With both filters on, only store 21 is both open and has a picture.
        assertEquals(1, shownStores(adapter, list));
        assertEquals(2, adapter.countVisibleStores());
        adapter.setStatusFilterEnabled(false);
        // The real-machine filter alone keeps stores 21 and 23.
        assertEquals(2, shownStores(adapter, list));
    }

    @Test
    public void thePickedAreaIsTheThirdLevelOfThePath() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.show();
        int[] code = new int[1];
        String[] name = new String[1];
        // Names and codes come as colon-separated paths of three levels; the listener takes the
        // third part of each and passes the code as an int.
        new CityPickListener(dialog, (c, n) -> { code[0] = c; name[0] = n; }).onSelected("云南省:昆明市:西山区", "53:5301:530112");
        assertEquals(530112, code[0]);
        assertEquals("西山区", name[0]);
        // Choosing an area also dismisses the dialog the picker was shown in.
        assertFalse(dialog.isShowing());
    }
}
