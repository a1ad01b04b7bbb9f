package com.ch999.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.Backend;
import ch999.app.UI.Views;

import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.product.customize.MyTrendView;
import com.ch999.product.data.ProductDetailDetailEntity;
import com.ch999.product.presenter.ProductDetailPresenter;
import com.ch999.product.view.activity.MyAppointmentActivity;
import com.ch999.product.view.activity.ProductPriceTrendActivity;
import com.ch999.product.view.baseview.ProductDetailView;
import com.ch999.product.view.fragment.ProductDetailImageTextFragment;
import com.ch999.product.view.fragment.ProductDetailParamFragment;
import com.ch999.product.view.fragment.YuyueResultDialog;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.Routers.Router;
import com.github.mzule.activityrouter.router.ExtraTypes;
import com.github.mzule.activityrouter.router.Routers;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Proxy;
import java.util.function.Consumer;

import backend.MallBackend;
import okhttp3.Call;
import product.api.ProductApiClient;

/** The detail's image-text and parameter tabs, the price trend, and a reservation with its result dialog
 *  leading to the member's appointments, against the start data (product 1001). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.LEGACY) // the trend's drawing is read back from the canvas record
public class ProductSideTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");

    /** Loads a product's detail introduction as the detail screen does (ProductDetailPresenter.loadProductDetail) and
     *  hands it to {@code loaded} (the detail's onProductDetailLoaded), once the backend answered (settle). */
    public static void loadDetail(Activity host, String ppid, Consumer<ProductDetailDetailEntity> loaded) {
        ProductDetailView view = (ProductDetailView) Proxy.newProxyInstance(ProductDetailView.class.getClassLoader(),
                new Class<?>[]{ProductDetailView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onProductDetailLoaded")) loaded.accept((ProductDetailDetailEntity) args[0]);
                    if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
                    if (method.getName().equals("equals")) return proxy == args[0];
                    return method.getName().equals("toString") ? "detail" : null;
                });
        new ProductDetailPresenter(host, new ProductApiClient(host), view).loadProductDetail(ppid, "", "");
    }

    /** A tab page put into a detail-like host, as the detail's pager adds it (no arguments: it is fed after its view exists). */
    public static <F extends Fragment> F tab(F fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Reserves a product as the detail does; its result dialog (tag "yuyue") shows once the backend answered (settle):
     *  "我的预约" opens the appointments, "知道了" closes. */
    public static void reserve(FragmentActivity detail, String ppid) {
        new ProductApiClient(detail).reserveProduct(ppid, new JsonCallback<String>(detail, new CallbackHandler()) {
            @Override
            public void onSucc(Object data, String msg, String extra, int id) {
                result(detail, "预约成功", (String) data);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                result(detail, "预约失败", e.getLocalizedMessage());
            }
        });
    }

    private static YuyueResultDialog result(FragmentActivity detail, String title, String content) {
        YuyueResultDialog dialog = new YuyueResultDialog.Builder().setTitle(title).setContent(content)
                .setPositiveButton("我的预约", d -> {
                    d.dismiss();
                    new Router.RouterBuilder().setUrl("https://m.shop.example/member/mybooking").setContext(detail).go();
                })
                .setNegativeButton("知道了", DialogFragment::dismiss).build();
        dialog.show(detail.getSupportFragmentManager(), "yuyue");
        detail.getSupportFragmentManager().executePendingTransactions();
        // the product route table's line (u_2), registered here until RouterInit runs that table
        Routers.map("https://m.shop.example/member/mybooking", MyAppointmentActivity.class, null, new ExtraTypes());
        return dialog;
    }

    @Test
    public void imageTextTabShowsTheProductDescription() throws Exception {
        Backend.agreedMain();
        ProductDetailImageTextFragment page = tab(new ProductDetailImageTextFragment());
        loadDetail(page.requireActivity(), "1001", detail -> page.loadContent(detail.getDetail()));
        backend.settle();
        ShadowWebView web = shadowOf((WebView) page.requireView().findViewById(R.id.wv));
        assertTrue(web.getLastLoadData().data.contains("A17 Pro 芯片"));
        assertEquals("text/html; charset=UTF-8", web.getLastLoadData().mimeType);
    }

    @Test
    public void parameterTabShowsTheGroupedParameters() throws Exception {
        Backend.agreedMain();
        ProductDetailParamFragment page = tab(new ProductDetailParamFragment());
        loadDetail(page.requireActivity(), "1001", detail -> page.setParams(detail.getParams()));
        backend.settle();
        View root = page.requireView();
        // four groups, each followed by a divider
        assertEquals(8, ((LinearLayout) root.findViewById(R.id.ll_content)).getChildCount());
        for (String text : new String[]{"主体", "屏幕", "存储", "品牌", "Apple", "刷新率", "120Hz", "包装清单"})
            assertNotNull(text, Views.findText(root, text, true));
    }

    @Test
    public void priceTrendScreenDrawsTheTrendOfTheData() throws Exception {
        Backend.agreedMain();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ProductPriceTrendActivity.class)
                .putExtra(ProductPriceTrendActivity.EXTRA_PPID, "1001")
                .putExtra(ProductPriceTrendActivity.EXTRA_NAME, "Apple iPhone 15 Pro 256GB 原色钛金属");
        ProductPriceTrendActivity trend = Robolectric.buildActivity(ProductPriceTrendActivity.class, open).setup().get();
        backend.settle();
        assertNotNull(Views.findText(trend.getWindow().getDecorView(), "Apple iPhone 15 Pro 256GB 原色钛金属", true));
        MyTrendView chart = trend.findViewById(R.id.my_trend_view);
        assertTrue(chart.isShown());
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        assertEquals(7, drawn.getCirclePaintHistoryCount()); // one point per day of the data, each with its price
        assertEquals("9599.00", drawn.getDrawnTextEvent(0).text);
        assertEquals("8999.00", drawn.getDrawnTextEvent(6).text);
        assertEquals("12/16", drawn.getDrawnTextEvent(13).text); // then the dates
    }

    @Test
    public void priceTrendFailureShowsTheMessageNotTheChartsSamplePoints() throws Exception {
        Backend.agreedMain();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ProductPriceTrendActivity.class)
                .putExtra(ProductPriceTrendActivity.EXTRA_PPID, "1003"); // no trend in the data: 404
        ProductPriceTrendActivity trend = Robolectric.buildActivity(ProductPriceTrendActivity.class, open).setup().get();
        backend.settle();
        assertFalse(trend.findViewById(R.id.my_trend_view).isShown());
        assertEquals(1, ((LoadingLayout) trend.findViewById(R.id.loading_layout)).getDisplayViewLayer()); // the message layer
        assertNotNull(Views.findText(trend.getWindow().getDecorView(), "服务器开小差，请稍后再试", true));
    }

    @Test
    public void reservationResultDialogLeadsToTheAppointments() throws Exception {
        Backend.agreedMain();
        FragmentActivity detail = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        reserve(detail, "1001");
        backend.settle();
        YuyueResultDialog dialog = (YuyueResultDialog) detail.getSupportFragmentManager().findFragmentByTag("yuyue");
        View shown = dialog.requireDialog().getWindow().getDecorView();
        assertNotNull(Views.findText(shown, "预约成功", true));
        assertNotNull(Views.findText(shown, "预约成功，商品到货后将第一时间短信通知您", true));

        Views.findText(shown, "我的预约", true).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(MyAppointmentActivity.class.getName(), next.getComponent().getClassName());
        MyAppointmentActivity list = Robolectric.buildActivity(MyAppointmentActivity.class, next).setup().get();
        backend.settle();
        RecyclerView rows = list.findViewById(R.id.rv_appointment);
        assertEquals(2, rows.getAdapter().getItemCount());
        View root = list.getWindow().getDecorView();
        assertNotNull(Views.findText(root, "商品已到货", true));
        assertNotNull(Views.findText(root, "商品未到货", true));
        assertEquals(1, Views.shown(root, R.id.tv_join_cart).size()); // only the arrived one goes to the cart

        Views.shown(root, R.id.tv_delete_booking).get(1).performClick();
        Views.shown(root, R.id.tv_join_cart).get(0).performClick();
        backend.settle();
        StringBuilder posted = new StringBuilder();
        for (MallBackend.Recorded r : backend.requests())
            if (r.method().equals("POST") && r.path().startsWith("/web/api/products/")) posted.append(r.path()).append('?').append(r.body()).append('\n');
        assertTrue(posted.toString(), posted.toString().contains("/web/api/products/cancelYuYue/v1?yuyueId=302"));
        assertTrue(posted.toString(), posted.toString().contains("/web/api/products/yuYueToCart/v1?ppid=1001&yuyueId=301"));
    }
}
