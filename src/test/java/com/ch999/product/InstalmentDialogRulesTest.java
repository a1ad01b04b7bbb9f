/*
 * Checks the instalment dialog against one JSON fixture of two ways. It covers how
 * StageDialogPagerAdapter builds a page for a way with plans and for a way with sub-ways, and how
 * StageDialogList2Adapter picks each way's description from its name. The page helper parses the
 * fixture and builds the pager adapter with tab titles in the same order as the ways. It then
 * instantiates a single page into a container set as the activity's content and lays it out at a
 * fixed phone size, so the nested lists bind their rows before the assertions read them.
 */
package com.ch999.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import ch999.app.UI.Views;

import com.alibaba.fastjson.JSON;
import com.ch999.product.adapter.StageDialogList2Adapter;
import com.ch999.product.adapter.StageDialogPagerAdapter;
import com.ch999.product.data.ProCityDetailEntity;
import com.ch999.product.view.fragment.ProductDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The instalment dialog's pages: a way's plans with its tips and links, or the tabs of its sub-ways; the ways' descriptions. */
@RunWith(RobolectricTestRunner.class)
public class InstalmentDialogRulesTest {
    /**
     * The first way has both tip fields, two plans written with the full-width yen sign and one
     * link item. The second has no plans of its own but two sub-ways under the key childen, each
     * with one plan, so page 0 and page 1 take different branches.
     */
    private static final String WAYS = "[{\"name\":\"花呗分期\",\"tips\":\"最低¥512/期\",\"tip2\":\"免手续费\",\"list\":["
            + "{\"monthPays\":\"￥1999.67×3期\",\"tips\":\"免息\",\"description\":\"手续费 ¥0\"},{\"monthPays\":\"￥999.83×6期\",\"description\":\"手续费 ¥0\"}],"
            + "\"linkItems\":[{\"text\":\"额度说明\",\"url\":\"https://m.shop.example/help/huabei.html\"}]},"
            + "{\"name\":\"信用卡分期\",\"childen\":[{\"name\":\"招商银行\",\"list\":[{\"monthPays\":\"￥2039.67×3期\"}]},"
            + "{\"name\":\"建设银行\",\"list\":[{\"monthPays\":\"￥1019.83×6期\"}]}]}]";

    private View page(int position) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ProCityDetailEntity.InstalmentBean.DetailBean> ways = JSON.parseArray(WAYS, ProCityDetailEntity.InstalmentBean.DetailBean.class);
        StageDialogPagerAdapter adapter = new StageDialogPagerAdapter(activity, new ProductDetailFragment(), ways, null,
                new ArrayList<>(Arrays.asList("花呗分期", "信用卡分期")), "分期");
        // Set before the page is built; the first test looks for this link's text on the page.
        adapter.setLinkInfo("分期付款说明", "https://m.shop.example/help/instalment.html");
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        View page = (View) adapter.instantiateItem(container, position);
        // Lays the page out at 1080×1920 so that its lists bind their rows before they are read.
        container.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 1080, 1920);
        return page;
    }

    @Test
    public void aWayWithPlansShowsThemWithItsTipsAndLinks() {
        View page = page(0);
        assertEquals(View.GONE, page.findViewById(R.id.rl_child).getVisibility());
        // The two tip fields are joined with a newline into one hint.
        assertEquals("最低¥512/期\n免手续费", ((TextView) page.findViewById(R.id.tv_stage_hint)).getText().toString());
        assertEquals("full-width yen made plain", "¥1999.67×3期", ((TextView) Views.shown(page, R.id.stage_price).get(0)).getText().toString());
        // One price per plan, and the fixture's first way has two plans.
        assertEquals(2, Views.shown(page, R.id.stage_price).size());
        assertNotNull(Views.findText(page, "分期付款说明", true));
        assertNotNull(Views.findText(page, "额度说明", true));
    }

    @Test
    public void aWayWithSubWaysShowsATabPerSubWay() {
        View page = page(1);
        // A way with sub-ways hides its own plan area and shows an inner pager instead, with one
        // page per sub-way.
        assertEquals(View.GONE, page.findViewById(R.id.stage_info_linear).getVisibility());
        ViewPager inner = page.findViewById(R.id.content_pager);
        assertEquals(2, inner.getAdapter().getCount());
        // Page titles come from the sub-ways' names, in their order.
        assertEquals("建设银行", inner.getAdapter().getPageTitle(1));
    }

    @Test
    public void waysAreDescribedByTheFirstMatchingName() {
        StageDialogList2Adapter adapter = new StageDialogList2Adapter();
        adapter.setData(new ArrayList<>(JSON.parseArray("[{\"name\":\"建行信用卡分期\"},{\"name\":\"信用卡分期\"},{\"name\":\"花呗\"},{\"name\":\"其他\"}]",
                ProCityDetailEntity.InstalmentBean.DetailBean.class)));
        View list = PromotionDialogRulesTest.show(adapter);
        List<View> des = Views.shown(list, R.id.stage_des);
        // A name that also contains the generic credit-card name still gets the bank text, so the
        // bank rule is tried before the generic one.
        assertEquals("支持建行信用卡分期", ((TextView) des.get(0)).getText().toString());
        assertEquals("多银行可选支持", ((TextView) des.get(1)).getText().toString());
        assertEquals("蚂蚁花呗，想买就买", ((TextView) des.get(2)).getText().toString());
        // A name that matches no rule leaves the description empty.
        assertEquals("", ((TextView) des.get(3)).getText().toString());
    }
}
