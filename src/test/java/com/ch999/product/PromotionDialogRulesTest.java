/*
 * Checks PromotionDialogListAdapter's rows without the detail screen. rows wraps one
 * PromotionStyleBean of a given style in the adapter, and show lays the list out in an activity so
 * the rows are bound. The gift tests click the checkboxes found beside each gift's image. The
 * adapter writes gift choices into the selectedSpecs map of a ProductDetailFragment that is never
 * shown, and the tests read that map back. The coupon test only reads which views each coupon row
 * shows.
 */
package com.ch999.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.Views;

import com.alibaba.fastjson.JSON;
import com.ch999.product.adapter.PromotionDialogListAdapter;
import com.ch999.product.data.ProCityDetailEntity;
import com.ch999.product.data.PromotionCouponBean;
import com.ch999.product.data.PromotionStyleBean;
import com.ch999.product.view.fragment.ProductDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The promotion dialog's rows: how many gifts may be chosen, and how a coupon shows its limits and whether it is taken. */
@RunWith(RobolectricTestRunner.class)
public class PromotionDialogRulesTest {
    /**
     * Never attached: only its selectedSpecs map is used, as the place where the adapter records
     * chosen gifts; JUnit makes a new instance per test, so each test starts with a new fragment.
     */
    private final ProductDetailFragment fragment = new ProductDetailFragment();

    /**
     * Measures and lays out at a fixed 1080 by 1920, so the RecyclerView binds its rows; before
     * layout it has no children to find.
     */
    static RecyclerView show(RecyclerView.Adapter<?> adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * The adapter gets an activity that is only built, not set up, plus the fragment and a one-row
     * list.
     */
    private RecyclerView rows(int style, Object data) {
        ArrayList<PromotionStyleBean> rows = new ArrayList<>();
        rows.add(new PromotionStyleBean(style, data));
        return show(new PromotionDialogListAdapter(Robolectric.buildActivity(Activity.class).get(), fragment, rows));
    }

    /**
     * One option lists two gifts, 2001 and 2002; only the type differs between tests.
     */
    private static ProCityDetailEntity.PromotionsBean gifts(int type) {
        return JSON.parseObject("{\"title\":\"赠品\",\"type\":" + type + ",\"options\":[{\"list\":[{\"ppid\":2001},{\"ppid\":2002}]}]}",
                ProCityDetailEntity.PromotionsBean.class);
    }

    /**
     * The parent of each shown gift image holds that gift's checkbox, so the boxes come back in
     * gift order.
     */
    private static List<CheckBox> boxes(View root) {
        List<CheckBox> boxes = new ArrayList<>();
        for (View v : Views.shown(root, R.id.iv_product)) boxes.add(((View) v.getParent()).findViewById(R.id.stage_checkbox));
        return boxes;
    }

    @Test
    public void aTypeOneGiftPromotionLetsOneGiftBeChosenAndUnchosen() {
        List<CheckBox> boxes = boxes(rows(2236963, gifts(1)));
        // Clicking the second box after the first is refused, so the map keeps only key 2001, with
        // the ppid as a string for its value; clicking the first box again empties the map.
        boxes.get(0).performClick();
        boxes.get(1).performClick();
        assertEquals(1, fragment.selectedSpecs.size());
        assertEquals("2001", fragment.selectedSpecs.get(2001));
        assertFalse("a second gift is refused", boxes.get(1).isChecked());
        boxes.get(0).performClick();
        assertEquals(0, fragment.selectedSpecs.size());
    }

    @Test
    public void giftsOfATypeZeroPromotionAreGivenAndCannotBeUnchosen() {
        List<CheckBox> boxes = boxes(rows(2236963, gifts(0)));
        // With type 0 the boxes are hidden and checked from the start, and they stay checked when
        // unset; gift 2001 is in the map without any click.
        assertEquals(View.GONE, boxes.get(0).getVisibility());
        boxes.get(0).setChecked(true);
        boxes.get(0).setChecked(false);
        assertTrue(boxes.get(0).isChecked());
        assertEquals("2001", fragment.selectedSpecs.get(2001));
    }

    @Test
    public void aCouponShowsItsLimitsAndATakenOneHasNoTakeButton() {
        PromotionCouponBean coupons = JSON.parseObject("{\"promotionId\":\"7001\",\"promotionType\":13,\"tag\":\"优惠券\",\"couponList\":["
                + "{\"code\":\"C1\",\"price\":\"200\",\"type\":{\"name\":\"手机券\"},\"limit\":[\"仅限本商品\",\"2026.12.31止\"],\"validTime\":\"\",\"isUserReceive\":false},"
                + "{\"code\":\"C2\",\"price\":\"50\",\"type\":{\"name\":\"通用券\"},\"limit\":[\"全场通用\",\"2026.12.31止\"],\"validTime\":\"领取后7天内有效\",\"isUserReceive\":true}]}",
                PromotionCouponBean.class);
        RecyclerView list = rows(2236965, coupons);
        // Coupon C1 is not yet taken and shows the take button; C2 is taken and shows the received
        // mark instead.
        List<View> take = Views.shown(list, R.id.btn_get_coupon);
        assertEquals("only the untaken coupon can be taken", 1, take.size());
        assertEquals(1, Views.shown(list, R.id.iv_coupon_received).size());
        // C1 has an empty validTime and shows the second entry of its limit list; C2 shows its
        // validTime.
        List<View> dates = Views.shown(list, R.id.tv_confine_date);
        assertEquals("2026.12.31止", ((TextView) dates.get(0)).getText().toString());
        assertEquals("领取后7天内有效", ((TextView) dates.get(1)).getText().toString());
    }
}
