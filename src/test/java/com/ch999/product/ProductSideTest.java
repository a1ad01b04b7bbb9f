/*
 * Drives the product detail screen end to end against a fake backend loaded from the start data.
 * detail opens product 71234 the way the app does, through UrlRouter and the intent it starts, and
 * backend.settle lets the screen's requests be answered before anything is checked. The tests then
 * tap tabs, the trend entry and the reservation button, and build each next activity from the
 * intent the previous one started, found with ProductCommentsTest.started. The last checks read
 * the backend's record of requests to see what was posted. ProductSideRulesTest also uses tab to
 * host a single page.
 */
package com.ch999.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ch999.app.UI.Backend;
import ch999.app.UI.Views;

import com.ch999.jiujibase.util.UrlRouter;
import com.ch999.product.customize.MyTrendView;
import com.ch999.product.view.activity.MyAppointmentActivity;
import com.ch999.product.view.activity.ProductDetailActivity;
import com.ch999.product.view.activity.ProductPriceTrendActivity;
import com.ch999.product.view.fragment.YuyueResultDialog;
import com.example.ricky.loadinglayout.LoadingLayout;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowWebView;

import backend.MallBackend;

/** From the product detail (product 71234, the cart's first row): its image-text and parameter tabs, the price trend
 *  entry, and a reservation with its result dialog leading to the member's appointments, against the start data. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.LEGACY) // the trend's drawing is read back from the canvas record
public class ProductSideTest {
    /**
     * One backend is set up around the whole class and shared by every test in it.
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");

    /** A tab page put into a detail-like host, as the detail's pager adds it (no arguments: it is fed after its view exists). */
    public static <F extends Fragment> F tab(F fragment) {
        // A set-up FragmentActivity stands in for the detail; commitNow adds the fragment to the
        // content root synchronously, so its view exists when this returns.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The detail of product 71234 as the app's code opens a product (UrlRouter.openProductDetail). */
    static ProductDetailActivity detail() throws InterruptedException {
        // A plain activity acts as the caller; openProductDetail only starts the detail, so its
        // intent, carrying the extras the router sets, is taken from the shadow and used to build
        // the real activity.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.openProductDetail(from, "71234", "", "Redmi K70", "2499.00", "");
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // Settles after setup, so the detail's first loads are answered before the caller looks at
        // the screen.
        backend.settle();
        return detail;
    }

    /** A detail tab tapped by its title. */
    static View showTab(ProductDetailActivity detail, String title) {
        // Taps the tab whose title matches, then returns the pager so the caller can search the
        // page it now shows.
        Views.findText(detail.findViewById(R.id.tlDetail), title).performClick();
        return detail.findViewById(R.id.vpDetail);
    }

    @Test
    public void imageTextAndParameterTabsShowTheProductsIntroduction() throws Exception {
        ProductDetailActivity detail = detail();
        showTab(detail, "商品介绍");
        // The introduction tab loads its HTML with loadData, and the shadow records the last data
        // and MIME type passed.
        ShadowWebView web = shadowOf((WebView) detail.findViewById(R.id.wv));
        assertTrue(web.getLastLoadData().data.contains("第二代骁龙8 芯片"));
        assertEquals("text/html; charset=UTF-8", web.getLastLoadData().mimeType);

        View params = showTab(detail, "规格参数");
        // Index 1 is the parameter tab; the introduction is at 0.
        assertEquals(1, ((ViewPager) params).getCurrentItem());
        // four groups, each followed by a divider
        assertEquals(8, ((LinearLayout) params.findViewById(R.id.ll_content)).getChildCount());
        // Group titles and argument keys and values from the start data must all be found inside
        // the pager.
        for (String text : new String[]{"主体", "屏幕", "存储", "品牌", "小米", "刷新率", "120Hz", "包装清单"})
            assertNotNull(text, Views.findText(params, text, true));
    }

    @Test
    public void priceTrendEntryDrawsTheProductsTrend() throws Exception {
        ProductDetailActivity detail = detail();
        // The trend entry starts ProductPriceTrendActivity with the product id as its extra.
        detail.findViewById(R.id.ll_trend).performClick();
        Intent open = ProductCommentsTest.started(detail, ProductPriceTrendActivity.class);
        assertEquals("71234", open.getStringExtra(ProductPriceTrendActivity.EXTRA_PPID));
        ProductPriceTrendActivity trend = Robolectric.buildActivity(ProductPriceTrendActivity.class, open).setup().get();
        backend.settle();
        assertNotNull(Views.findText(trend.getWindow().getDecorView(), "Redmi K70 12GB+256GB 墨羽", true));
        MyTrendView chart = trend.findViewById(R.id.my_trend_view);
        assertTrue(chart.isShown());
        // Draws the chart again onto a bitmap of its laid-out size, so its draw calls land in a
        // readable canvas record.
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        assertEquals(7, drawn.getCirclePaintHistoryCount()); // one point per day of the data, each with its price
        // Text events 0 to 6 are the seven price labels, so 0 is the first day's price and 6 the
        // last day's; events 7 to 13 are the date labels.
        assertEquals("2699.00", drawn.getDrawnTextEvent(0).text);
        assertEquals("2499.00", drawn.getDrawnTextEvent(6).text);
        assertEquals("12/16", drawn.getDrawnTextEvent(13).text); // then the dates
    }

    @Test
    public void priceTrendFailureShowsTheMessageNotTheChartsSamplePoints() throws Exception {
        Backend.agreedMain();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ProductPriceTrendActivity.class)
                .putExtra(ProductPriceTrendActivity.EXTRA_PPID, "1003"); // no trend in the data: 404
        ProductPriceTrendActivity trend = Robolectric.buildActivity(ProductPriceTrendActivity.class, open).setup().get();
        backend.settle();
        // The chart stays hidden when the trend request fails.
        assertFalse(trend.findViewById(R.id.my_trend_view).isShown());
        assertEquals(1, ((LoadingLayout) trend.findViewById(R.id.loading_layout)).getDisplayViewLayer()); // the message layer
        assertNotNull(Views.findText(trend.getWindow().getDecorView(), "服务器开小差，请稍后再试", true));
    }

    @Test
    public void reservationFromTheDetailLeadsToTheAppointments() throws Exception {
        ProductDetailActivity detail = detail();
        assertTrue(detail.findViewById(R.id.ll_appointment).isShown()); // the stock answer asks for a reservation
        // Tapping the reminder posts the reservation; after settling, the result dialog is found
        // under the tag "yuyue".
        detail.findViewById(R.id.tv_appointment_Reminder).performClick();
        backend.settle();
        YuyueResultDialog dialog = (YuyueResultDialog) detail.getSupportFragmentManager().findFragmentByTag("yuyue");
        // The dialog draws in its own window, so its texts are searched from that window's decor
        // view and not from the activity's.
        View shown = dialog.requireDialog().getWindow().getDecorView();
        assertNotNull(Views.findText(shown, "预约成功", true));

        // The dialog's positive button starts MyAppointmentActivity.
        Views.findText(shown, "我的预约", true).performClick();
        Intent next = ProductCommentsTest.started(detail, MyAppointmentActivity.class);
        MyAppointmentActivity list = Robolectric.buildActivity(MyAppointmentActivity.class, next).setup().get();
        backend.settle();
        RecyclerView rows = list.findViewById(R.id.rv_appointment);
        // The start data holds two appointments: one arrived and one not.
        assertEquals(2, rows.getAdapter().getItemCount());
        View root = list.getWindow().getDecorView();
        assertNotNull(Views.findText(root, "商品已到货", true));
        assertNotNull(Views.findText(root, "商品未到货", true));
        assertEquals(1, Views.shown(root, R.id.tv_join_cart).size()); // only the arrived one goes to the cart

        // Views.shown lists visible views in order. The second delete button cancels appointment
        // 302, and the only cart button sends appointment 301 for product 1001, as the assertions
        // below show.
        Views.shown(root, R.id.tv_delete_booking).get(1).performClick();
        Views.shown(root, R.id.tv_join_cart).get(0).performClick();
        backend.settle();
        // Each product POST goes on its own line as path, '?' and body, so the string doubles as
        // the failure message showing what was actually sent.
        StringBuilder posted = new StringBuilder();
        for (MallBackend.Recorded r : backend.requests())
            if (r.method().equals("POST") && r.path().startsWith("/web/api/products/")) posted.append(r.path()).append('?').append(r.body()).append('\n');
        assertTrue(posted.toString(), posted.toString().contains("/web/api/products/yuYueProduct/v1?ppid=71234"));
        assertTrue(posted.toString(), posted.toString().contains("/web/api/products/cancelYuYue/v1?yuyueId=302"));
        assertTrue(posted.toString(), posted.toString().contains("/web/api/products/yuYueToCart/v1?ppid=1001&yuyueId=301"));
    }

    /** The reservation's result dialog is open when the screen is rotated: it closes rather than offer buttons whose callbacks are gone. */
    @Test
    public void reservationResultDialogClosesAfterRotation() throws Exception {
        // Opens the detail the same way as detail, but keeps the controller so the activity can be
        // recreated.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.openProductDetail(from, "71234", "", "Redmi K70", "2499.00", "");
        ActivityController<ProductDetailActivity> detail = Robolectric.buildActivity(ProductDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        backend.settle();
        detail.get().findViewById(R.id.tv_appointment_Reminder).performClick();
        backend.settle();
        assertNotNull(detail.get().getSupportFragmentManager().findFragmentByTag("yuyue"));
        // recreate rebuilds the activity as a rotation would; after settling, the new activity
        // must hold no fragment under the tag.
        detail.recreate();
        backend.settle();
        assertNull(detail.get().getSupportFragmentManager().findFragmentByTag("yuyue"));
    }
}
