/*
 * Opens ProductDetailActivity against the class-wide Backend, either from the first product row of
 * a logged-in member's cart tab or through UrlRouter.openProductDetail with no member. It checks
 * what the detail shows and the requests its buttons, dialogs and sheets send. Every activity goes
 * through open(), which records its controller newest first and settles the backend; after each
 * test, close() pauses, stops and destroys them in that order. Started screens are read from the
 * Robolectric shadow's next started intent, dialogs from the latest shown dialog, and requests by
 * exact path in the order they were recorded.
 */
package com.ch999.product;

import static ch999.app.UI.Views.findText;
import static ch999.app.UI.Views.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ch999.app.UI.Backend;
import ch999.app.UI.View.MainActivity;

import androidx.appcompat.widget.Toolbar;

import com.ch999.cart.CartConfirmOrderActivity;
import com.ch999.imjiuji.activity.IMChatActivity;
import com.ch999.jiujibase.data.ShareData;
import com.ch999.jiujibase.util.UrlRouter;
import com.ch999.live.view.LivePlayerActivity;
import com.ch999.product.view.activity.AllCommentActivity;
import com.ch999.product.view.activity.ProductDetailActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.MallBackend;

/** The product detail from the cart's product row: pictures, price, name, spec choice, combos, fittings, collect, add to cart. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
// Its own sandbox (as the cart tests'): the member it stores would stay stored for the other backend tests.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductDetailTest {
    /**
     * Set up once and shared by every test of the class.
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(ActivityController<T> controller) throws InterruptedException {
        // Inserted at the front so that close() tears down the newest screen before the one that
        // started it.
        opened.add(0, controller);
        // Settling here lets the screen's first requests be answered before the caller reads it.
        backend.settle();
        return controller.get();
    }

    @After
    public void close() {
        // Runs after every test, tearing down each screen that went through open().
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /** The member's cart tab, its first product row tapped: the detail of the product it names. */
    private ProductDetailActivity detailFromCart() throws InterruptedException {
        MainActivity main = open(Backend.agreedMain());
        // A longer settle before logging in, giving the main screen's start-up requests time to be
        // answered.
        backend.settle(3000);
        Backend.login("20481", "13800138000", "ticket-20481");
        // iv_tab_4 is the tab that shows the cart rows polled for below.
        main.findViewById(ch999.app.UI.R.id.iv_tab_4).performClick();
        // Polls up to 20 settles until a product row is shown; if none is, get(0) below throws.
        for (int i = 0; i < 20 && shown(main.getWindow().getDecorView(), ch999.app.UI.R.id.llItemProduct).isEmpty(); i++) backend.settle();
        shown(main.getWindow().getDecorView(), ch999.app.UI.R.id.llItemProduct).get(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The row starts the detail for the product it names, passed as the ppid extra.
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("71234", next.getStringExtra("ppid"));
        return open(Robolectric.buildActivity(ProductDetailActivity.class, next).setup());
    }

    /** The detail as the code opens it for a product (UrlRouter), without a member. */
    private ProductDetailActivity detailOf(String ppid, String name, String price) throws InterruptedException {
        // A bare activity launches the detail, and its shadow's next started intent is then used
        // to build the detail.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.openProductDetail(from, ppid, "", name, price, "");
        return open(Robolectric.buildActivity(ProductDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup());
    }

    private static Dialog specDialog(ProductDetailActivity detail) throws InterruptedException {
        // The chosen-spec row opens the spec dialog, which is read as the latest dialog once the
        // backend has settled.
        detail.findViewById(R.id.llChosen).performClick();
        backend.settle();
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a spec value's row (the view the spec adapter listens on). */
    private static void tapSpec(Dialog dialog, String value) throws InterruptedException {
        ((View) findText(dialog.getWindow().getDecorView(), value).getParent()).performClick();
        // A spec change may ask the backend for a product, so a settle follows each tap.
        backend.settle(1000);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<MallBackend.Recorded> sent(String path) {
        List<MallBackend.Recorded> found = new ArrayList<>();
        // Keeps the recorded order, so get(0) is the first request to that path.
        for (MallBackend.Recorded r : backend.requests()) if (r.path().equals(path)) found.add(r);
        return found;
    }

    @Test
    public void cartProductOpensTheDetailWhereASpecIsChosenCollectedAndAddedToTheCart() throws Exception {
        ProductDetailActivity detail = detailFromCart();
        assertEquals("Redmi K70 12GB+256GB 墨羽", text(detail, R.id.product_name));
        assertEquals("¥2499.00", text(detail, R.id.tv_current_price));
        assertEquals(4, ((ViewPager) detail.findViewById(R.id.product_image_pager)).getAdapter().getCount()); // 3 pictures and the slide hint
        assertEquals("墨羽 12GB+256GB", text(detail, R.id.chosen));
        assertNotNull(findText(detail.getWindow().getDecorView(), "K70 护航套餐", true));
        assertEquals("套餐价 ¥2647", text(detail, R.id.tv_combo_total)); // the product and the two chosen goods
        assertEquals("原价 ¥2677", text(detail, R.id.tv_combo_origin_total)); // with the goods' reductions
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.list_recommend_fittings)).getAdapter().getCount()); // 7 fittings, 6 a page
        assertEquals(4, ((RecyclerView) detail.findViewById(R.id.rlv_product)).getAdapter().getItemCount());
        // The cart badge shows the member's two cart items before anything is added.
        assertEquals("2", text(detail, R.id.tv_badgeview));

        tapSpec(specDialog(detail), "晴雪");
        assertEquals("晴雪 12GB+256GB", text(detail, R.id.chosen));
        // Choosing 晴雪 switches to that spec's product: its name in the chosen row, its price and
        // its stock line.
        assertEquals("¥2399.00", text(detail, R.id.tv_current_price));
        assertEquals("库存：仅剩5件", text(detail, R.id.tv_estimated_shipping));

        detail.findViewById(R.id.customer_fav).performClick();
        backend.settle();
        assertEquals("已收藏", text(detail, R.id.tv_collect));
        // Collecting posts the current product, which is now the spec chosen in the dialog rather
        // than the one the cart opened.
        assertEquals("ppids=71235", sent("/web/api/products/collectGoods/v1").get(0).body());

        detail.findViewById(R.id.add_to_cart).performClick();
        backend.settle();
        String body = sent("/web/api/tmpBasket/buy/v2").get(0).body();
        // The buy request carries the chosen product and a count of 1, and the badge goes from 2
        // to 3.
        assertTrue(body, body.startsWith("ppid=71235&") && body.contains("&count=1&"));
        assertEquals("3", text(detail, R.id.tv_badgeview));
    }

    @Test
    public void onlyASpecThatCanBeChosenAndIsNotChosenAsksForItsProduct() throws Exception {
        ProductDetailActivity detail = detailOf("71234", "Redmi K70", "2499.00");
        Dialog dialog = specDialog(detail);
        // Counts the spec requests so far; the two taps below must add none.
        int asked = sent("/web/api/cc/products/changeSpec/v1").size();
        tapSpec(dialog, "竹月蓝"); // not sold in this version
        tapSpec(dialog, "墨羽"); // the chosen one
        // Neither a spec that cannot be chosen nor the spec already chosen sends a request.
        assertEquals(asked, sent("/web/api/cc/products/changeSpec/v1").size());
        tapSpec(dialog, "16GB+512GB");
        List<MallBackend.Recorded> spec = sent("/web/api/cc/products/changeSpec/v1");
        // The latest spec request names the product of the new memory option, with empty diy and
        // qid.
        assertEquals("ppid=71237&diy=&qid=", spec.get(spec.size() - 1).query());
        // The price follows the answer for that product.
        assertEquals("¥2999.00", text(detail, R.id.tv_current_price));
    }

    @Test
    public void aSoldOutSpecTurnsAddingToTheCartOff() throws Exception {
        ProductDetailActivity detail = detailOf("71237", "Redmi K70", "2999.00");
        assertEquals("库存：暂时无货", text(detail, R.id.tv_estimated_shipping));
        // A sold-out product leaves the add-to-cart button disabled.
        assertFalse(detail.findViewById(R.id.add_to_cart).isEnabled());
        detail.findViewById(R.id.add_to_cart).performClick();
        backend.settle();
        // Even a click performed on the disabled button sends no buy request.
        assertTrue(sent("/web/api/tmpBasket/buy/v2").isEmpty());
    }

    @Test
    public void commentAreaOpensTheProductsComments() throws Exception {
        ProductDetailActivity detail = detailOf("71234", "Redmi K70", "2499.00");
        // The comment area's title opens the comment list for the product shown.
        detail.findViewById(R.id.stub_comment_title).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(AllCommentActivity.class.getName(), next.getComponent().getClassName());
        // The list receives the ppid as its productId extra.
        assertEquals("71234", next.getStringExtra("productId"));
    }

    @Test
    public void withoutDetailAnswersTheRouteNameAndPriceStay() throws Exception {
        ProductDetailActivity detail = detailOf("68810", "小米手环8 NFC版 亮黑色", "299.00");
        // With no detail answer, the name and price passed through UrlRouter are what the screen
        // shows.
        assertEquals("小米手环8 NFC版 亮黑色", text(detail, R.id.product_name));
        assertEquals("¥299.00", text(detail, R.id.tv_current_price));
        // Fittings and the product list stay hidden when nothing fills them.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_recommend_fittings).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.rlv_product).getVisibility());
        assertEquals(null, findText(detail.getWindow().getDecorView(), "直播讲解中，点击观看", true)); // no live stream answered
    }

    /** Opening the detail records the browse and the click, shows its view count, the live notice (to the live room) and the recommendations. */
    @Test
    public void theDetailRecordsItsBrowseAndShowsTheLiveNoticeAndRecommendations() throws Exception {
        ProductDetailActivity detail = detailOf("71234", "Redmi K70", "2499.00");
        // The browse record is posted with the product id and an empty qid.
        assertEquals("ppid=71234&qid=", sent("/web/api/userBrowse/add/v2").get(0).body());
        // Only the start of the statistics query is compared; the rest is not checked.
        assertTrue(sent("/app/2_0/ProductSearch.aspx").get(0).query().startsWith("act=ClickStatistics&ppriceid=71234&"));
        assertEquals("看过这款的人还看了 Redmi K70 Pro 和 小米14", text(detail, R.id.tv_recommendation));
        // The view-count query is compared up to its t parameter, whose value is not checked.
        assertTrue(sent("/web/api/ajaxOperate/index").get(0).query().startsWith("act=getviews&ppriceid=71234&shopId=&t="));
        // The count comes from the views answer.
        assertEquals("1286人浏览过", text(detail, R.id.tv_view_count));
        ((View) findText(detail.getWindow().getDecorView(), "直播讲解中，点击观看").getParent()).performClick();
        // The live notice opens the live player.
        assertEquals(LivePlayerActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** 客服 opens the product's customer service chat; 分享 asks for the summary and opens the share screen with it. */
    @Test
    public void customerServiceOpensItsChatAndShareCarriesTheSummary() throws Exception {
        ProductDetailActivity detail = detailOf("71234", "Redmi K70", "2499.00");
        detail.findViewById(R.id.customer_service).performClick();
        backend.settle();
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(IMChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries the peer_uid as a long.
        assertEquals(90101L, chat.getLongExtra("peer_uid", 0));
        Menu menu = ((Toolbar) detail.findViewById(R.id.toolbar1)).getMenu();
        // The toolbar's first menu item is the share action, invoked as a tap would invoke it.
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        backend.settle();
        // The share screen gets its ShareData as a serializable extra named data.
        ShareData shared = (ShareData) shadowOf(detail).getNextStartedActivity().getSerializableExtra("data");
        // The description comes from the summary the share asked the backend for.
        assertEquals("骁龙8 Gen2，2K 高光屏，5500mAh 长续航，到手价 ¥2499 起", shared.getDescription());
        assertEquals("Redmi K70 12GB+256GB 墨羽", shared.getTitle());
        assertEquals("https://m.shop.example/product/71234", shared.getUrl());
    }

    /** 立即购买: the spec dialog (with what the cart holds of it) buys the chosen product, whose order is confirmed. */
    @Test
    public void buyNowBuysTheChosenSpecAndConfirmsItsOrder() throws Exception {
        ProductDetailActivity detail = detailOf("71234", "Redmi K70", "2499.00");
        detail.findViewById(R.id.buy_now).performClick();
        backend.settle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The spec dialog opened by 立即购买 shows how many of this product the cart already holds.
        assertEquals("购物车中已有1件", ((TextView) dialog.findViewById(R.id.tv_spec_in_cart)).getText().toString());
        TextView buy = dialog.findViewById(R.id.tv_spec_add_cart);
        // Opened this way, the dialog's cart button reads 立即购买 and buys directly.
        assertEquals("立即购买", buy.getText().toString());
        buy.performClick();
        backend.settle();
        // A direct buy posts the product with an empty ppidInGroup and a count of 1, then opens
        // order confirmation.
        assertTrue(sent("/web/api/tmpBasket/buy/direct/v1").get(0).body().startsWith("ppid=71234&ppidInGroup=&count=1&"));
        Intent confirm = shadowOf(detail).getNextStartedActivity();
        assertEquals(CartConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // The confirmation screen receives the order id as its id extra.
        assertEquals("90003", confirm.getStringExtra("id"));
    }

    /** A flash sale's 立即抢购 rushes it, asks for the queued rush's result, and confirms the won order. */
    @Test
    public void aFlashSaleIsRushedAndTheWonOrderConfirmed() throws Exception {
        ProductDetailActivity detail = detailOf("1002", "Redmi K70 秒杀", "1999.00");
        // A flash-sale product shows its rush price and relabels the buy button.
        assertEquals("秒杀价 ¥1999.00", text(detail, R.id.tv_rush_price));
        assertEquals("立即抢购", text(detail, R.id.buy_now));
        detail.findViewById(R.id.buy_now).performClick();
        backend.settle();
        // Two settles: one for the rush itself and one for the result query it leads to.
        backend.settle();
        assertEquals("id=R7&jiujiServices=", sent("/web/api/rushSale/rush/v2").get(0).body());
        // The result query carries the qid and a buyNum of 1.
        assertEquals("qid=Q5501&buyNum=1&jiujiServices=", sent("/web/api/rush/getRushResult/v1").get(0).query());
        Intent confirm = shadowOf(detail).getNextStartedActivity();
        assertEquals(CartConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // The won order's id goes to the confirmation screen.
        assertEquals("88001", confirm.getStringExtra("id"));
    }

    /** A flash sale not started yet shows when it starts; 开抢提醒 sets a reminder for the member's phone and says so. */
    @Test
    public void aFlashSaleBeforeItStartsTakesAReminder() throws Exception {
        // The member logs in first, so the reminder can carry the member's phone.
        Backend.login("20481", "13800138000", "ticket-20481");
        ProductDetailActivity detail = detailOf("1003", "Redmi K70 秒杀预告", "2199.00");
        // Before the sale starts, its start time is shown in the countdown field.
        assertEquals("明天 10:00 开抢", text(detail, R.id.tv_rush_countdown));
        detail.findViewById(R.id.tv_rush_remind).performClick();
        backend.settle();
        assertEquals("id=R8&phone=13800138000", sent("/web/api/querecord/remindSnap/v1").get(0).body());
        assertEquals("已设置开抢提醒，开抢前5分钟短信通知您", ProductCommentsTest.latestMessage());
        // Once the reminder is set, the button's text changes.
        assertEquals("已设置提醒", text(detail, R.id.tv_rush_remind));
    }

    /** A deposit sale shows its deposit and final payment; 尾款提醒 sets the reminder and says so. */
    @Test
    public void aDepositSaleSetsItsFinalPaymentReminder() throws Exception {
        ProductDetailActivity detail = detailOf("1001", "手机", "5999.00");
        // The deposit and the final payment are shown together in one line.
        assertEquals("定金 ¥100，尾款 ¥5899", text(detail, R.id.tv_downpayment_final_pay));
        detail.findViewById(R.id.tv_deposit_remind).performClick();
        backend.settle();
        // The reminder is posted with the product id only.
        assertEquals("ppid=1001", sent("/web/api/querecord/addDepositRemind/v1").get(0).body());
        assertEquals("已设置尾款提醒，开始支付时将通知您", ProductCommentsTest.latestMessage());
    }

    /** Sold out, 到货通知 takes a notice with a store pickup; 降价通知 one with a price, refused by the backend when not below the price. */
    @Test
    public void noticesAreTakenWithTheChosenWayAndARefusalShows() throws Exception {
        ProductDetailActivity detail = detailOf("71237", "Redmi K70", "2999.00");
        // When sold out, the buy button becomes the arrival notice.
        assertEquals("到货通知", text(detail, R.id.buy_now));
        detail.findViewById(R.id.buy_now).performClick();
        backend.settle();
        View notice = ProductDialogsTest.shownSheet().getWindow().getDecorView();
        ((TextView) notice.findViewById(R.id.et_notice_phone)).setText("13800138000");
        // Choosing the store pickup option is what sends deliveryType=2 and that store's dataId.
        findText(notice, "到店自取：昆明东风广场店").performClick();
        notice.findViewById(R.id.tv_notice_send).performClick();
        backend.settle();
        String body = sent("/web/api/products/cargoNotice/v1").get(0).body();
        assertTrue(body, body.contains("ppid=71237") && body.contains("phone=13800138000") && body.contains("deliveryType=2") && body.contains("dataId=12"));
        assertEquals("已登记，到货时会通知您", ProductCommentsTest.latestMessage());

        detail.findViewById(R.id.ll_priceNotic).performClick();
        backend.settle();
        notice = ProductDialogsTest.shownSheet().getWindow().getDecorView();
        ((TextView) notice.findViewById(R.id.et_notice_phone)).setText("13800138000");
        ((TextView) notice.findViewById(R.id.et_notice_price)).setText("3099"); // above the price: the backend refuses
        notice.findViewById(R.id.tv_notice_send).performClick();
        backend.settle();
        // A price not below the current one is refused by the backend, and the refusal is shown as
        // the message.
        assertEquals("期望价格需低于当前售价", ProductCommentsTest.latestMessage());
        // The sheet stays open after a refusal, so the price can be changed and sent again.
        assertTrue(notice.isShown());
        ((TextView) notice.findViewById(R.id.et_notice_price)).setText("2599");
        notice.findViewById(R.id.tv_notice_send).performClick();
        backend.settle();
        // get(1) is used because the refused request is the first one recorded for this path.
        body = sent("/web/api/products/priceReduction/v1").get(1).body();
        // No pickup was tapped on this sheet, and it sends deliveryType=1.
        assertTrue(body, body.contains("price=2599") && body.contains("type=0") && body.contains("deliveryType=1"));
        assertEquals("已登记，降到期望价时会通知您", ProductCommentsTest.latestMessage());
    }
}
