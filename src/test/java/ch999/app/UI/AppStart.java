package ch999.app.UI;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import ch999.app.UI.View.CityActivity;
import ch999.app.UI.View.JiujiUpgradeActivity;
import ch999.app.UI.View.MainActivity;
import com.ch999.product.view.activity.ProductSearchActivity;
import com.ch999.product.view.activity.ShowPlayActivity;
import com.ch999.product.ProductSearchTest;
import com.ch999.product.view.activity.ProductSearchNewListActivity;
import com.ch999.product.view.activity.ShowPlaySettingActivity;
import com.ch999.product.view.activity.ThreeDActivity;
import config.PreferenceUtils;
import com.ch999.View.ImageGalleryActivity;
import com.ch999.cart.CartConfirmOrderActivity;
import com.ch999.cart.ReceiveAddressSelectAndEditActivity;
import ch999.app.UI.View.SplashActivity;

import com.ch999.topic.NearbyStoresTest;
import com.ch999.topic.view.fragment.AllCityActivity;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import backend.MallBackend;

/**
 * The app's start, run by hand (README "Start the app"): the Application, the splash with its
 * privacy dialog (agreed), then the main screen's tabs, against the backend stand-in answering from
 * -Dstart.data; a PNG of each screen goes to -Dstart.out, each step and request is printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF) // the backend's JDK TLS can't start with Conscrypt as first provider
public class AppStart {
    @ClassRule
    public static final Backend backend = new Backend(System.getProperty("start.data", "src/test/resources/start-data"));
    private static File out;
    private static int printed;

    @BeforeClass
    public static void startOut() {
        out = new File(System.getProperty("start.out", "target/start")).getAbsoluteFile();
        out.mkdirs();
        System.out.println("step: backend answering from " + System.getProperty("start.data", "src/test/resources/start-data"));
    }

    @Test
    public void start() throws Exception {
        step("application " + RuntimeEnvironment.getApplication().getClass().getSimpleName() + " created");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        settle();
        save(splash.get().getWindow().getDecorView(), "splash");
        Dialog dialog = ShadowDialog.getLatestDialog();
        save(dialog.getWindow().getDecorView(), "splash-privacy-dialog");
        step("splash shown");
        Views.findText(dialog.getWindow().getDecorView(), "同意").performClick();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        step("agree");

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        Backend.login("20481", "13800138000", "ticket-20481"); // a member logged in at an earlier run
        step("logged in as member 20481");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        settle();
        shot(main.get(), "main-home");
        String[] tabs = {"category", "cart", "user-center"};
        int[] ids = {R.id.iv_tab_2, R.id.iv_tab_4, R.id.iv_tab_5};
        for (int i = 0; i < tabs.length; i++) {
            main.get().findViewById(ids[i]).performClick();
            settle();
            shot(main.get(), "main-" + tabs[i]);
        }
        upgrade(main.get());
        userSettings(main.get());
        stores(main.get());
        cartWithProducts(main.get());
        receiveAddress(confirmOrder(main.get()));
        imageGallery(main.get());
        productSearch(main.get());
        showPlay();
        productDetail(main.get());
        ActivityController<com.ch999.product.view.activity.ProductDetailActivity> detail = cartDetail(main.get());
        productSide(detail.get());
        productRepair(main.get(), detail.get());
        productComments(detail.get());
        detail.pause().stop().destroy();
        productDialogs(main.get());
        productBrowse(main.get());
        showPlaySettings(main.get());
        tools(main.get());
        main.pause().stop().destroy();
        splash.pause().stop().destroy();
        step("done, screens in " + out);
    }

    /** From the user centre: 我的关注 (edit mode, a row chosen), 浏览记录, 话费充值 (a number typed, an amount chosen,
     *  ordered), 电池健康 (on the device's battery, checked against a design capacity); from the settings screen:
     *  系统权限管理 and its clipboard row. The user routes as ToolsRoutes maps them until RouterInit runs the user table. */
    private static void tools(MainActivity main) throws Exception {
        com.ch999.user.ToolsRoutes.map();
        main.findViewById(R.id.iv_tab_5).performClick();
        settle();
        View menu = main.findViewById(com.ch999.user.R.id.mly_function);
        com.ch999.user.ToolsViews.tap(menu, "我的关注");
        ActivityController<com.ch999.user.view.CollectionActivity> collection = Robolectric.buildActivity(com.ch999.user.view.CollectionActivity.class,
                com.ch999.user.ToolsViews.started(main, com.ch999.user.view.CollectionActivity.class)).setup();
        settle();
        shot(collection.get(), "user-collection");
        com.ch999.user.ToolsViews.tap(collection.get().findViewById(com.ch999.user.R.id.toolbar), "编辑");
        step("collection edit mode");
        com.ch999.user.ToolsViews.laidOut(collection.get());
        com.ch999.user.ToolsViews.tap(collection.get().findViewById(com.ch999.user.R.id.rv_records), "降噪耳机 Pro 白色");
        settle();
        shot(collection.get(), "user-collection-edit");
        collection.pause().stop().destroy();

        com.ch999.user.ToolsViews.tap(menu, "浏览记录");
        ActivityController<com.ch999.user.view.HistoryActivity> history = Robolectric.buildActivity(com.ch999.user.view.HistoryActivity.class,
                com.ch999.user.ToolsViews.started(main, com.ch999.user.view.HistoryActivity.class)).setup();
        settle();
        shot(history.get(), "user-history");
        history.pause().stop().destroy();

        com.ch999.user.ToolsViews.tap(menu, "话费充值");
        ActivityController<com.ch999.user.view.RechargeablePhoneActivity> recharge = Robolectric.buildActivity(com.ch999.user.view.RechargeablePhoneActivity.class,
                com.ch999.user.ToolsViews.started(main, com.ch999.user.view.RechargeablePhoneActivity.class)).setup();
        ((TextView) recharge.get().findViewById(com.ch999.user.R.id.et_phone)).setText("13800138000");
        settle();
        shot(recharge.get(), "user-recharge");
        com.ch999.user.ToolsViews.tap(recharge.get().findViewById(com.ch999.user.R.id.rv_recharge), "100元");
        shot(recharge.get(), "user-recharge-chosen");
        recharge.get().findViewById(com.ch999.user.R.id.tv_recharge).performClick();
        settle();
        step("recharge ordered, the recharge screen " + (recharge.get().isFinishing() ? "closed" : "still open"));
        recharge.pause().stop().destroy();

        com.ch999.user.ToolsBatteryTest.device(main.getApplication(), 85, 3_230_000);
        step("device battery at 85 %, 3 230 000 µAh left");
        com.ch999.user.ToolsViews.tap(menu, "电池健康");
        ActivityController<com.ch999.user.view.BatteryHealthActivity> battery = Robolectric.buildActivity(com.ch999.user.view.BatteryHealthActivity.class,
                com.ch999.user.ToolsViews.started(main, com.ch999.user.view.BatteryHealthActivity.class)).setup();
        shot(battery.get(), "user-battery");
        ((TextView) battery.get().findViewById(com.ch999.user.R.id.et)).setText("4000");
        battery.get().findViewById(com.ch999.user.R.id.test).performClick();
        shot(battery.get(), "user-battery-checked");
        battery.pause().stop().destroy();

        main.findViewById(R.id.iv_setting1).performClick();
        ActivityController<?> settings = Robolectric.buildActivity(com.ch999.user.UserSettingActivity.class,
                started(main, com.ch999.user.UserSettingActivity.class)).setup();
        settle();
        com.ch999.user.ToolsViews.tap(settings.get().getWindow().getDecorView(), "系统权限管理");
        ActivityController<com.ch999.user.view.PermissionsManagementActivity> permissions = Robolectric.buildActivity(
                com.ch999.user.view.PermissionsManagementActivity.class,
                com.ch999.user.ToolsViews.started(settings.get(), com.ch999.user.view.PermissionsManagementActivity.class)).setup();
        settle();
        shot(permissions.get(), "user-permissions");
        androidx.recyclerview.widget.RecyclerView rows = permissions.get().findViewById(com.ch999.user.R.id.rv_permission);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        save(permissions.get().getWindow().getDecorView(), "user-permissions-clipboard");
        com.ch999.user.ToolsViews.tap(rows, "剪切板");
        ActivityController<com.ch999.user.view.ClipBoardActivity> clipboard = Robolectric.buildActivity(com.ch999.user.view.ClipBoardActivity.class,
                com.ch999.user.ToolsViews.started(permissions.get(), com.ch999.user.view.ClipBoardActivity.class)).setup();
        shot(clipboard.get(), "user-clipboard");
        clipboard.pause().stop().destroy();
        permissions.pause().stop().destroy();
        settings.pause().stop().destroy();
    }

    /** The product detail of product 1001 as the app's code opens a product (UrlRouter.openProductDetail; the product
     *  routes as ProductDetailTest maps them until RouterInit runs the product table); its promotion row (a coupon
     *  taken), instalment row (a way chosen) and delivery row (an address chosen: its nearby stores) open their dialogs. */
    private static void productDialogs(MainActivity main) throws Exception {
        ActivityController<com.ch999.product.view.activity.ProductDetailActivity> detail = Robolectric.buildActivity(
                com.ch999.product.view.activity.ProductDetailActivity.class, com.ch999.product.ProductDialogsTest.openDetail(main)).setup();
        settle();
        View offers = detail.get().findViewById(com.ch999.product.R.id.ll_promotion); // the page scrolled to the offer rows
        android.graphics.Rect rect = new android.graphics.Rect();
        offers.getDrawingRect(rect);
        androidx.core.widget.NestedScrollView scroll = detail.get().findViewById(com.ch999.product.R.id.scrollableLayout);
        scroll.offsetDescendantRectToMyCoords(offers, rect);
        scroll.scrollTo(0, rect.top);
        shot(detail.get(), "product-offers");
        View page = detail.get().getWindow().getDecorView();
        page.findViewById(com.ch999.product.R.id.ll_promotion).performClick();
        settle();
        Dialog promotions = com.ch999.product.ProductDialogsTest.shownSheet();
        save(promotions.getWindow().getDecorView(), "product-promotions");
        step("promotions and coupons");
        Views.shown(promotions.getWindow().getDecorView(), com.ch999.product.R.id.btn_get_coupon).get(0).performClick();
        settle();
        step("coupon taken: " + Views.shown(promotions.getWindow().getDecorView(), com.ch999.product.R.id.btn_get_coupon).size() + " left to take");
        promotions.dismiss();
        page.findViewById(com.ch999.product.R.id.ll_white_bill).performClick();
        settle();
        Dialog instalments = com.ch999.product.ProductDialogsTest.shownSheet();
        save(instalments.getWindow().getDecorView(), "product-instalments");
        step("instalments");
        ((androidx.viewpager.widget.ViewPager) instalments.findViewById(com.ch999.product.R.id.product_dialogs_pager)).setCurrentItem(1);
        instalments.findViewById(com.ch999.product.R.id.product_dialogs_done).performClick();
        step("instalment chosen: " + ((TextView) page.findViewById(com.ch999.product.R.id.white_bill)).getText());
        page.findViewById(com.ch999.product.R.id.address_info_layout).performClick();
        settle();
        Dialog delivery = com.ch999.product.ProductDialogsTest.shownSheet();
        save(delivery.getWindow().getDecorView(), "product-delivery");
        step("delivery");
        ((ViewGroup) delivery.findViewById(com.ch999.product.R.id.product_dialogs_list)).getChildAt(0).performClick();
        settle();
        Dialog stores = com.ch999.product.ProductDialogsTest.shownSheet();
        save(stores.getWindow().getDecorView(), "product-delivery-stores");
        step("nearby stores of the first address");
        stores.dismiss();
        detail.pause().stop().destroy();
    }

    /** The user centre's settings icon opens the settings screen. */
    private static void userSettings(MainActivity main) throws Exception {
        main.findViewById(R.id.iv_setting1).performClick();
        ActivityController<?> settings = Robolectric.buildActivity(com.ch999.user.UserSettingActivity.class,
                started(main, com.ch999.user.UserSettingActivity.class)).setup();
        settle();
        shot(settings.get(), "user-settings");
        settings.pause().stop().destroy();
    }

    /** The "门店查询" shortcut MainActivity registers, location allowed with a device fix; then a city picked. */
    private static void stores(MainActivity main) throws Exception {
        NearbyStoresTest.locate(main.getApplication());
        ActivityController<CityActivity> city = Robolectric.buildActivity(CityActivity.class,
                NearbyStoresTest.storesShortcut(main.getApplication())).setup();
        settle();
        shot(city.get(), "nearby-stores");
        city.get().findViewById(com.ch999.topic.R.id.chioce_city).performClick();
        Intent pick = shadowOf(city.get()).getNextStartedActivityForResult().intent;
        ActivityController<AllCityActivity> picker = Robolectric.buildActivity(AllCityActivity.class, pick).setup();
        settle();
        shot(picker.get(), "city");
        ListView list = (ListView) ((ViewGroup) picker.get().findViewById(android.R.id.content)).getChildAt(0);
        NearbyStoresTest.choose(list, "云南省", "昆明市", "官渡区");
        shadowOf(city.get()).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker.get()).getResultIntent());
        settle();
        shot(city.get(), "city-stores");
        picker.destroy();
        city.pause().stop().destroy();
    }

    /** The upgrade screen the main screen opened (the backend offers a newer version); closed with its cancel button. */
    private static void upgrade(Activity main) throws Exception {
        ActivityController<JiujiUpgradeActivity> upgrade = Robolectric.buildActivity(JiujiUpgradeActivity.class,
                started(main, JiujiUpgradeActivity.class)).setup();
        settle();
        shot(upgrade.get(), "upgrade");
        upgrade.get().findViewById(R.id.beta_btn_cancel).performClick();
        step("upgrade cancelled, finishing: " + upgrade.get().isFinishing());
        upgrade.pause().stop().destroy();
    }

    /** The category tab's sub-category opens its list; a word searched from the category's search box opens the result
     *  list, sorted by price, then the filter drawer with a brand chosen. */
    private static void productBrowse(MainActivity main) throws Exception {
        main.findViewById(R.id.iv_tab_2).performClick();
        settle();
        ((View) Views.findText(main.getWindow().getDecorView(), "华为Mate 60").getParent()).performClick();
        ActivityController<ProductSearchNewListActivity> category = Robolectric.buildActivity(ProductSearchNewListActivity.class,
                started(main, ProductSearchNewListActivity.class)).setup();
        settle();
        shot(category.get(), "product-category-list");
        category.pause().stop().destroy();

        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof com.ch999.product.view.fragment.ProductCategoryFragment && f.getView() != null)
                f.getView().findViewById(R.id.llSearch).performClick();
        ActivityController<ProductSearchActivity> search = Robolectric.buildActivity(ProductSearchActivity.class,
                started(main, ProductSearchActivity.class)).setup();
        settle();
        EditText edit = search.get().findViewById(R.id.center_search_edit);
        edit.setText("小米14");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        step("search '小米14'");
        ActivityController<ProductSearchNewListActivity> list = Robolectric.buildActivity(ProductSearchNewListActivity.class,
                started(search.get(), ProductSearchNewListActivity.class)).setup();
        settle();
        ProductSearchTest.sortTab(list.get(), "价格").performClick();
        settle();
        shot(list.get(), "product-list");
        ProductSearchTest.sortTab(list.get(), "筛选").performClick();
        ProductSearchTest.frames(list.get());
        View drawer = list.get().findViewById(R.id.ll_right);
        Views.findText(drawer, "华为").performClick();
        shot(list.get(), "product-list-filter");
        drawer.findViewById(R.id.confirm).performClick();
        ProductSearchTest.frames(list.get());
        settle();
        step("brand 华为 chosen, list: " + ProductSearchTest.rows(list.get()));
        list.pause().stop().destroy();
        search.pause().stop().destroy();
    }

    /** A staff link opens the show-play settings, which verify the demo machine. */
    private static void showPlaySettings(MainActivity main) throws Exception {
        com.ch999.topic.NearbyStoresTest.locate(main.getApplication());
        new com.gardevex.mylib.Routers.Router.RouterBuilder().url("zlf://showplaysetting?storesName=【五华区】&dpId=12")
                .context(main.getApplication()).go();
        step("staff link zlf://showplaysetting?storesName=【五华区】&dpId=12 opened");
        ActivityController<ShowPlaySettingActivity> settings = Robolectric.buildActivity(ShowPlaySettingActivity.class,
                shadowOf(main.getApplication()).getNextStartedActivity()).setup();
        settings.get().findViewById(R.id.ll_machine_second).performClick();
        ((EditText) settings.get().findViewById(R.id.ppid)).setText("356789012345678");
        settle();
        shot(settings.get(), "show-play-settings");
        settings.get().findViewById(R.id.btn_ok).performClick();
        settle();
        step("verified, opens " + started(settings.get(), ShowPlayActivity.class));
        settings.pause().stop().destroy();
    }

    /** The newest intent the activity started for that screen. */
    private static Intent started(Activity from, Class<?> screen) {
        Intent found = null;
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found = i;
        }
        return found;
    }

    /** The category tab's search box opens the search screen; a searched word opens the result list and is
     *  in the history the next time. */
    private static void productSearch(MainActivity main) throws Exception {
        main.findViewById(R.id.iv_tab_2).performClick();
        for (int round = 0; round < 2; round++) {
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
                if (f instanceof com.ch999.product.view.fragment.ProductCategoryFragment && f.getView() != null)
                    f.getView().findViewById(R.id.llSearch).performClick();
            ActivityController<?> search = Robolectric.buildActivity(ProductSearchActivity.class, started(main, ProductSearchActivity.class)).setup();
            settle();
            if (round == 1) shot(search.get(), "product-search");
            else {
                EditText edit = search.get().findViewById(R.id.center_search_edit);
                edit.setText("iPhone 15");
                settle();
                edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                step("search 'iPhone 15' opens " + shadowOf(search.get()).getNextStartedActivity());
            }
            search.pause().stop().destroy();
        }
    }

    /** MainActivity opens the show-play screen when a demo product is stored and it was not left by its close button. */
    private static void showPlay() throws Exception {
        PreferenceUtils.putString("SHOWPLAYPPID", "1001");
        PreferenceUtils.putString("SHOWPLAYSHOPID", "12");
        PreferenceUtils.putString("SHOWPLAYAREA", "五华区");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<?> show = Robolectric.buildActivity(ShowPlayActivity.class, started(main.get(), ShowPlayActivity.class)).setup();
        settle();
        shot(show.get(), "show-play");
        show.pause().stop().destroy();
        main.pause().stop().destroy();
        PreferenceUtils.putString("SHOWPLAYPPID", "");
    }

    /** The detail's comment title row: the product's comment list (its route product/comment/<ppid>); the first
     *  comment tapped: its detail with replies; the row's "回复": the reply screen, sent blank first (the app's
     *  message printed), then with text. */
    private static void productComments(com.ch999.product.view.activity.ProductDetailActivity detailPage) throws Exception {
        scrollTo(detailPage, com.ch999.product.R.id.stub_comment_title);
        detailPage.findViewById(com.ch999.product.R.id.stub_comment_title).performClick();
        step("comment title row tapped");
        ActivityController<com.ch999.product.view.activity.AllCommentActivity> list = Robolectric.buildActivity(
                com.ch999.product.view.activity.AllCommentActivity.class,
                started(detailPage, com.ch999.product.view.activity.AllCommentActivity.class)).setup();
        settle();
        shot(list.get(), "product-comments");
        List<View> replies = Views.shown(list.get().getWindow().getDecorView(), com.ch999.product.R.id.tv_comment_reply);
        ((View) replies.get(0).getParent()).performClick();
        step("first comment tapped");
        ActivityController<?> detail = Robolectric.buildActivity(com.ch999.product.view.activity.CommentDetailActivity.class,
                started(list.get(), com.ch999.product.view.activity.CommentDetailActivity.class)).setup();
        settle();
        shot(detail.get(), "comment-detail");
        detail.pause().stop().destroy();
        replies.get(0).performClick();
        step("first comment's 回复 tapped");
        ActivityController<com.ch999.product.view.activity.CommentReplyActivity> reply = Robolectric.buildActivity(
                com.ch999.product.view.activity.CommentReplyActivity.class, started(list.get(), com.ch999.product.view.activity.CommentReplyActivity.class)).setup();
        settle();
        reply.get().findViewById(com.ch999.product.R.id.tv_reply_send).performClick();
        step("reply sent blank, the app says: " + com.ch999.product.ProductCommentsTest.latestMessage());
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        ((EditText) reply.get().findViewById(com.ch999.product.R.id.et_reply_content)).setText("谢谢分享，很有帮助。");
        shot(reply.get(), "comment-reply");
        reply.get().findViewById(com.ch999.product.R.id.tv_reply_send).performClick();
        settle();
        step("reply sent, the app says: " + com.ch999.product.ProductCommentsTest.latestMessage() + "; reply screen finishing: " + reply.get().isFinishing());
        reply.pause().stop().destroy();
        list.pause().stop().destroy();
    }

    /** From the detail: the picture's 3D entry (the 3D view), the detail tabs' image-text and parameter pages, the
     *  "价格走势" row (the price trend), and "立即预约" (the reservation's result dialog, whose "我的预约" opens the
     *  member's appointments). */
    private static void productSide(com.ch999.product.view.activity.ProductDetailActivity detail) throws Exception {
        View page = detail.getWindow().getDecorView();
        scrollTo(detail, com.ch999.product.R.id.image_pager_container);
        detail.findViewById(com.ch999.product.R.id.ll_3dView).performClick();
        step("3D entry tapped");
        ActivityController<ThreeDActivity> threeD = Robolectric.buildActivity(ThreeDActivity.class, started(detail, ThreeDActivity.class)).setup();
        settle();
        shot(threeD.get(), "three-d");
        threeD.pause().stop().destroy();

        scrollTo(detail, com.ch999.product.R.id.layout_detail_tab);
        Views.findText(detail.findViewById(com.ch999.product.R.id.tlDetail), "商品介绍").performClick();
        settle();
        save(page, "product-image-text");
        step("tab 商品介绍 (web content, not drawn here): " + shadowOf((android.webkit.WebView)
                page.findViewById(com.ch999.product.R.id.wv)).getLastLoadData().data.length() + " chars of HTML");
        Views.findText(detail.findViewById(com.ch999.product.R.id.tlDetail), "规格参数").performClick();
        settle();
        shot(detail, "product-params");

        scrollTo(detail, com.ch999.product.R.id.product_name);
        detail.findViewById(com.ch999.product.R.id.ll_trend).performClick();
        step("价格走势 tapped");
        ActivityController<?> trend = Robolectric.buildActivity(com.ch999.product.view.activity.ProductPriceTrendActivity.class,
                started(detail, com.ch999.product.view.activity.ProductPriceTrendActivity.class)).setup();
        settle();
        shot(trend.get(), "product-price-trend");
        trend.pause().stop().destroy();

        scrollTo(detail, com.ch999.product.R.id.ll_appointment);
        shot(detail, "product-reserve");
        detail.findViewById(com.ch999.product.R.id.tv_appointment_Reminder).performClick();
        settle();
        androidx.fragment.app.DialogFragment result = (androidx.fragment.app.DialogFragment)
                detail.getSupportFragmentManager().findFragmentByTag("yuyue");
        save(result.requireDialog().getWindow().getDecorView(), "product-yuyue-result");
        step("立即预约 tapped, result dialog");
        Views.findText(result.requireDialog().getWindow().getDecorView(), "我的预约").performClick();
        ActivityController<?> appointments = Robolectric.buildActivity(com.ch999.product.view.activity.MyAppointmentActivity.class,
                started(detail, com.ch999.product.view.activity.MyAppointmentActivity.class)).setup();
        settle();
        shot(appointments.get(), "product-appointment");
        appointments.pause().stop().destroy();
    }

    /** The detail's service tab and its repair point's "查看维修点" entry: the brand repair list, a brand chosen; then the
     *  off-sale screen as route goods/unsale opens it (nothing in the app links it). */
    private static void productRepair(MainActivity main, com.ch999.product.view.activity.ProductDetailActivity detail) throws Exception {
        scrollTo(detail, com.ch999.product.R.id.layout_detail_tab);
        Views.findText(detail.findViewById(com.ch999.product.R.id.tlDetail), "售后服务").performClick();
        settle();
        shot(detail, "product-service");
        Views.findText(detail.findViewById(com.ch999.product.R.id.vpDetail), "查看维修点 ›").performClick();
        step("service tab's repair point tapped");
        ActivityController<com.ch999.product.view.activity.ProductRepairListActivity> list = Robolectric.buildActivity(
                com.ch999.product.view.activity.ProductRepairListActivity.class,
                started(detail, com.ch999.product.view.activity.ProductRepairListActivity.class)).setup();
        settle();
        Views.findText(list.get().findViewById(R.id.rv_brands), "小米").performClick();
        settle();
        step("brand 小米 chosen");
        shot(list.get(), "product-repair-list");
        list.pause().stop().destroy();

        com.github.mzule.activityrouter.router.Routers.h(main, "goods/unsale");
        step("route goods/unsale opened");
        ActivityController<?> offSale = Robolectric.buildActivity(com.ch999.product.view.activity.ProductActivity.class,
                started(main, com.ch999.product.view.activity.ProductActivity.class)).setup();
        settle();
        shot(offSale.get(), "product-unsale");
        offSale.pause().stop().destroy();
    }

    /** The cart tab shown again: the products of the data. */
    private static void cartWithProducts(MainActivity main) throws Exception {
        main.findViewById(R.id.iv_tab_1).performClick();
        main.findViewById(R.id.iv_tab_4).performClick();
        settle();
        shot(main, "cart-with-products");
    }

    /** The second product checked, then "去结算": the confirm-order screen. */
    private static ActivityController<CartConfirmOrderActivity> confirmOrder(MainActivity main) throws Exception {
        List<View> checks = Views.shown(main.getWindow().getDecorView(), R.id.ivCheck);
        checks.get(1).performClick();
        settle();
        main.findViewById(R.id.cart_buy_btn).performClick();
        ActivityController<CartConfirmOrderActivity> confirm =
                Robolectric.buildActivity(CartConfirmOrderActivity.class, started(main, CartConfirmOrderActivity.class)).setup();
        settle();
        shot(confirm.get(), "confirm-order");
        return confirm;
    }

    /** The confirm screen's address tapped: the address list; the second one chosen goes back. */
    private static void receiveAddress(ActivityController<CartConfirmOrderActivity> confirm) throws Exception {
        confirm.get().findViewById(R.id.confirm_order_adress_info).performClick();
        ActivityController<ReceiveAddressSelectAndEditActivity> address = Robolectric.buildActivity(
                ReceiveAddressSelectAndEditActivity.class, started(confirm.get(), ReceiveAddressSelectAndEditActivity.class)).setup();
        settle();
        shot(address.get(), "receive-address");
        List<View> rows = Views.shown(address.get().getWindow().getDecorView(), R.id.rlcontent);
        rows.get(1).performClick();
        settle();
        step("address chosen: " + ((TextView) confirm.get().findViewById(R.id.confirm_order_adress_base_info)).getText());
        address.pause().stop().destroy();
        confirm.pause().stop().destroy();
    }

    /** The first product's spec tapped, then the dialog's picture: the image gallery. */
    private static void imageGallery(MainActivity main) throws Exception {
        List<View> specs = Views.shown(main.getWindow().getDecorView(), R.id.ll_spec);
        specs.get(0).performClick();
        settle();
        Dialog spec = ShadowDialog.getLatestDialog();
        save(spec.getWindow().getDecorView(), "cart-spec-dialog");
        spec.findViewById(R.id.img).performClick();
        ActivityController<ImageGalleryActivity> gallery =
                Robolectric.buildActivity(ImageGalleryActivity.class, started(main, ImageGalleryActivity.class)).setup();
        settle();
        shot(gallery.get(), "image-gallery");
        gallery.pause().stop().destroy();
        spec.dismiss();
    }

    /** The cart tab's first product tapped: its detail (pictures, price, name; combos, fittings), a spec chosen in the
     *  spec dialog, collected, added to the cart. */
    private static void productDetail(MainActivity main) throws Exception {
        ActivityController<com.ch999.product.view.activity.ProductDetailActivity> detail = cartDetail(main);
        shot(detail.get(), "product-detail");
        scrollTo(detail.get(), com.ch999.product.R.id.product_name);
        shot(detail.get(), "product-detail-spec-combos");
        scrollTo(detail.get(), com.ch999.product.R.id.ll_recommend_fittings);
        shot(detail.get(), "product-detail-fittings-brand");
        scrollTo(detail.get(), com.ch999.product.R.id.image_text_detail);
        shot(detail.get(), "product-detail-guess-you-like");
        scrollTo(detail.get(), com.ch999.product.R.id.product_name);
        detail.get().findViewById(com.ch999.product.R.id.llChosen).performClick();
        settle();
        Dialog spec = ShadowDialog.getLatestDialog();
        save(spec.getWindow().getDecorView(), "product-spec");
        step("spec dialog");
        ((View) Views.findText(spec.getWindow().getDecorView(), "晴雪").getParent()).performClick();
        settle();
        save(spec.getWindow().getDecorView(), "product-spec-chosen");
        step("spec 晴雪 chosen");
        spec.dismiss();
        detail.get().findViewById(com.ch999.product.R.id.customer_fav).performClick();
        settle();
        step("collected: " + ((TextView) detail.get().findViewById(com.ch999.product.R.id.tv_collect)).getText());
        detail.get().findViewById(com.ch999.product.R.id.add_to_cart).performClick();
        settle();
        shot(detail.get(), "product-added-to-cart");
        step("cart count " + ((TextView) detail.get().findViewById(com.ch999.product.R.id.tv_badgeview)).getText());
        detail.pause().stop().destroy();
    }

    /** The cart tab's first product tapped: its detail. */
    private static ActivityController<com.ch999.product.view.activity.ProductDetailActivity> cartDetail(MainActivity main) throws Exception {
        main.findViewById(R.id.iv_tab_4).performClick();
        settle();
        Views.shown(main.getWindow().getDecorView(), R.id.llItemProduct).get(0).performClick();
        step("cart product tapped");
        ActivityController<com.ch999.product.view.activity.ProductDetailActivity> detail = Robolectric.buildActivity(
                com.ch999.product.view.activity.ProductDetailActivity.class,
                started(main, com.ch999.product.view.activity.ProductDetailActivity.class)).setup();
        settle();
        return detail;
    }

    /** The detail page scrolled to a part's top. */
    private static void scrollTo(Activity detail, int id) {
        androidx.core.widget.NestedScrollView scroll = detail.findViewById(com.ch999.product.R.id.scrollableLayout);
        View part = detail.findViewById(id);
        android.graphics.Rect rect = new android.graphics.Rect();
        part.getDrawingRect(rect);
        scroll.offsetDescendantRectToMyCoords(part, rect);
        scroll.scrollTo(0, rect.top);
        step("scrolled to " + detail.getResources().getResourceEntryName(id));
    }

    /** At least 3 s: the main screen shows its content once the boot advert's 2 s countdown ends (1.5 s after a failed answer). */
    private static void settle() throws InterruptedException {
        backend.settle(3000);
    }

    private static void shot(Activity activity, String name) throws IOException {
        save(activity.getWindow().getDecorView(), name);
        step(name.replaceFirst("-", "/"));
    }

    private static void step(String what) {
        System.out.println("step: " + what);
        List<MallBackend.Recorded> all = backend.requests();
        for (; printed < all.size(); printed++) {
            MallBackend.Recorded r = all.get(printed);
            System.out.println("request: " + r.method() + " " + r.scheme() + "://" + r.host() + r.path()
                    + (r.query().isEmpty() ? "" : "?" + r.query()) + " -> " + r.status());
        }
    }

    private static void save(View decor, String name) throws IOException {
        DisplayMetrics dm = decor.getResources().getDisplayMetrics();
        int w = decor.getWidth() > 0 ? decor.getWidth() : dm.widthPixels;
        int h = decor.getHeight() > 0 ? decor.getHeight() : dm.heightPixels;
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(out, name + ".png");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("saved: " + file);
    }
}
