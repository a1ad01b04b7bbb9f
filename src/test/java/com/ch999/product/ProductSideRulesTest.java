/*
 * Checks, under Robolectric, four product-side pieces apart from the screens that hold them: how
 * the price trend chart scales its price axis, how the parameter page builds grouped rows, which
 * buttons the reservation result dialog shows, and which texts the appointment helper picks. The
 * chart tests draw a MyTrendView onto a bitmap canvas and read back the shadow canvas's ordered
 * record of text and circle calls. The parameter test hosts its fragment through
 * ProductSideTest.tab, and the dialog test shows each dialog through show, so each view exists
 * before it is queried.
 */
package com.ch999.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.ch999.product.customize.MyTrendView;
import com.ch999.product.data.ProductDetailDetailEntity.ParamsBean;
import com.ch999.product.data.ProductDetailDetailEntity.ParamsBean.ArgumentsBean;
import com.ch999.product.data.ProductPriceTrendEntity.PriceTrendsBean;
import com.ch999.product.view.fragment.ProductDetailParamFragment;
import com.ch999.product.view.fragment.YuyueResultDialog;

import org.junit.Test;

import product.api.AppointmentTextHelper;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules under the price trend chart, the parameter groups and the reservation result dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY) // the chart's drawing is read back from the canvas record
public class ProductSideRulesTest {

    /**
     * Measures with exact specs and lays the chart out at 1080 by 1200 before drawing, so it has
     * bounds to scale into; the returned shadow keeps every drawText and drawCircle call in order,
     * and the tests index into that record.
     */
    private static ShadowCanvas drawTrend(List<PriceTrendsBean> data) {
        MyTrendView view = new MyTrendView(RuntimeEnvironment.getApplication());
        view.setData(data);
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1200);
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1200, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return shadowOf(canvas);
    }

    /** The price axis labels, top down (the chart draws them last). */
    private static List<String> ticks(ShadowCanvas drawn) {
        List<String> out = new ArrayList<>();
        // Takes the last seven recorded text calls, so it depends on the axis labels being the
        // final seven texts drawn; with no data only seven texts are drawn at all, and the loop
        // starts at 0.
        for (int i = drawn.getTextHistoryCount() - 7; i < drawn.getTextHistoryCount(); i++) out.add(drawn.getDrawnTextEvent(i).text);
        return out;
    }

    private static List<PriceTrendsBean> prices(float... prices) {
        List<PriceTrendsBean> out = new ArrayList<>();
        for (int i = 0; i < prices.length; i++) out.add(new PriceTrendsBean("12/" + (10 + i), prices[i]));
        return out;
    }

    @Test
    public void trendScalesItsAxisAroundTheAveragePrice() {
        // a wide range: the gap is the range in tens, the first tick three gaps below the (whole) average
        ShadowCanvas wide = drawTrend(prices(9599, 9599, 9399, 9299, 9299, 8999, 8999));
        // Traced: the seven prices sum to 65193, an average of about 9313.3; the range 9599 − 8999
        // = 600 is the gap, the middle tick is 9310, the bottom one is 9310 − 3 × 600 = 7510 and
        // the top is 7510 + 6 × 600 = 11110.
        assertEquals(Arrays.asList("¥11110", "¥10510", "¥9910", "¥9310", "¥8710", "¥8110", "¥7510"), ticks(wide));
        // Circle 0 is the first price, 9599, and circle 6 the last, 8999; canvas y grows downward,
        // so the dearer point has the smaller centerY.
        assertTrue("dearer is higher", wide.getDrawnCircle(0).centerY < wide.getDrawnCircle(6).centerY);
        // a narrow range gets a gap of 40, or 10 for prices under 60; the axis never goes below 0
        assertEquals(Arrays.asList("¥1140", "¥1100", "¥1060", "¥1020", "¥980", "¥940", "¥900"), ticks(drawTrend(prices(1000, 1050, 1020))));
        // For 20 and 30 the gap is 10 and the bottom tick sits at 0, so the seven ticks run from 0
        // up to 60.
        assertEquals(Arrays.asList("¥60", "¥50", "¥40", "¥30", "¥20", "¥10", "¥0"), ticks(drawTrend(prices(20, 30))));
    }

    @Test
    public void trendWithoutDataDrawsOnlyTheAxis() {
        List<PriceTrendsBean> none = new ArrayList<>();
        ShadowCanvas drawn = drawTrend(none);
        assertEquals(1, none.size()); // today's placeholder at 0 the axis scales from
        // The placeholder gets no point drawn for it.
        assertEquals(0, drawn.getCirclePaintHistoryCount());
        assertEquals(7, drawn.getTextHistoryCount()); // no price or date labels
        assertEquals("¥0", ticks(drawn).get(6));
    }

    private static ArgumentsBean argument(String key, String value, String link) {
        ArgumentsBean a = new ArgumentsBean();
        a.setKey(key);
        a.setValue(value);
        a.setLink(link);
        return a;
    }

    private static ParamsBean group(String title, ArgumentsBean... arguments) {
        ParamsBean g = new ParamsBean();
        g.setTitle(title);
        g.setArguments(Arrays.asList(arguments));
        return g;
    }

    @Test
    public void parametersAreGroupedWithDividersAndLinks() {
        // The first group is titled and has three rows: one linked, one with an empty link and one
        // with a null link; the second group is untitled and has one row.
        List<ParamsBean> params = Arrays.asList(
                group("主体", argument("品牌", "Apple", "https://m.shop.example/search?keyword=Apple"),
                        argument("型号", "iPhone 15 Pro", ""), argument("颜色", "原色钛金属", null)),
                group("", argument("包装清单", "手机", "")));
        ProductDetailParamFragment page = new ProductDetailParamFragment();
        page.setParams(params); // before its view exists: dropped
        // tab commits the fragment at once, so from here on its view exists.
        ProductSideTest.tab(page);
        LinearLayout content = page.requireView().findViewById(R.id.ll_content);
        // The params given before the view existed were not kept for later.
        assertEquals(0, content.getChildCount());

        page.setParams(params);
        assertEquals(4, content.getChildCount()); // each group and a divider after it
        // Child 0 is the first group and child 1 its divider, so child 2 is the untitled group.
        LinearLayout first = content.getChildAt(0).findViewById(R.id.ll_arguments);
        assertEquals(5, first.getChildCount()); // three rows, dividers only between them
        assertEquals(View.GONE, content.getChildAt(2).findViewById(R.id.tv_title).getVisibility()); // untitled group
        // The linked value is drawn in the link colour and carries one ClickableSpan over its
        // first five characters, the whole value.
        TextView linked = first.getChildAt(0).findViewById(R.id.tv_value);
        assertEquals(Color.parseColor("#5465A1"), linked.getCurrentTextColor());
        assertEquals(1, ((Spanned) linked.getText()).getSpans(0, 5, ClickableSpan.class).length);
        // Child 2 is the third row, after two dividers; with a null link its text carries no
        // spans.
        assertFalse(((TextView) first.getChildAt(2).findViewById(R.id.tv_value)).getText() instanceof Spanned);

        View shown = content.getChildAt(0);
        page.setParams(params); // the same list again keeps the rows
        // assertSame compares instances, so a rebuilt row would fail here even if it looked the
        // same.
        assertSame(shown, content.getChildAt(0));
    }

    @Test
    public void resultDialogShowsTheButtonsItHasTextsFor() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> clicked = new ArrayList<>();
        // Each callback logs its own name, so the log shows which callback ran and in which order.
        YuyueResultDialog both = new YuyueResultDialog.Builder().setTitle("预约成功").setContent("到货通知您")
                .setPositiveButton("我的预约", d -> clicked.add("positive"))
                .setNegativeButton("知道了", d -> clicked.add("negative")).build();
        View view = show(host, both);
        // With two button texts, the pair layout shows and both single buttons stay gone.
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_both).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.btn_single_positive).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.btn_single_negative).getVisibility());
        // Negative is clicked first, so the log order proves that each click ran its own callback.
        view.findViewById(R.id.btn_yuyue_negative).performClick();
        view.findViewById(R.id.btn_yuyue_positive).performClick();
        assertEquals(Arrays.asList("negative", "positive"), clicked);

        // With only a positive text, the single positive button carries that text and the pair
        // layout is hidden.
        View single = show(host, new YuyueResultDialog.Builder().setTitle("预约失败")
                .setPositiveButton("知道了", d -> clicked.add("single")).build());
        assertEquals(View.GONE, single.findViewById(R.id.ll_both).getVisibility());
        assertEquals("知道了", ((TextView) single.findViewById(R.id.btn_single_positive)).getText().toString());
        assertEquals(View.GONE, single.findViewById(R.id.btn_single_negative).getVisibility());
        single.findViewById(R.id.btn_single_positive).performClick();
        // The index is 2 because the first dialog already logged two clicks.
        assertEquals("single", clicked.get(2));

        // With neither button text, all three button views stay gone.
        View none = show(host, new YuyueResultDialog.Builder().setTitle("提示").setContent("已预约").build());
        for (int id : new int[]{R.id.ll_both, R.id.btn_single_positive, R.id.btn_single_negative})
            assertEquals(View.GONE, none.findViewById(id).getVisibility());
    }

    @Test
    public void appointmentTextsFollowCarReservationAndActivity() {
        // With the first flag false, getAppointmentMessage returns what getAppointmentText gives
        // for the second flag. With the first flag true, a true second flag gives the store
        // message whatever the third flag is. Otherwise the third flag picks between the activity
        // notice and the arrival notice, and the arrival notice equals getDialogTips(false).
        AppointmentTextHelper texts = new AppointmentTextHelper();
        assertEquals("预约到店", texts.getAppointmentText(true));
        assertEquals("预约购买", texts.getAppointmentText(false));
        assertEquals("商品到货后将第一时间短信通知您", texts.getDialogTips(false));
        assertEquals("您已预约，门店将尽快与您联系", texts.getAppointmentMessage(true, true, true));
        assertEquals("活动开始前将短信通知您", texts.getAppointmentMessage(true, false, true));
        assertEquals("商品到货后将第一时间短信通知您", texts.getAppointmentMessage(true, false, false));
        assertEquals("预约到店", texts.getAppointmentMessage(false, true, true));
        assertEquals("预约购买", texts.getAppointmentMessage(false, false, true));
    }

    /**
     * show only schedules the transaction; executePendingTransactions runs it, so the dialog's
     * view is created and requireView does not throw.
     */
    private static View show(FragmentActivity host, DialogFragment dialog) {
        dialog.show(host.getSupportFragmentManager(), null);
        host.getSupportFragmentManager().executePendingTransactions();
        return dialog.requireView();
    }
}
