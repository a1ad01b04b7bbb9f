/*
 * Runs the cart and checkout screens, the address form, and the spec image gallery against the
 * start-data backend. cartTab opens the main screen, logs in after the app's own start work, and
 * switches to the cart tab. checkout then selects the second product and follows the started
 * intent into the confirm screen. newAddress and recognised open the address form through the
 * app's router. Every screen is built through open, so @After destroys all of them. until polls
 * with backend.settle because the cart list is rebuilt off the main thread.
 */
package com.ch999.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static ch999.app.UI.Views.findText;
import static ch999.app.UI.Views.shown;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ch999.app.UI.Backend;
import ch999.app.UI.R;
import ch999.app.UI.View.MainActivity;

import com.ch999.View.ImageGalleryActivity;
import com.ch999.commonUI.DensityUtils;

import androidx.viewpager.widget.ViewPager;

import com.gardevex.mylib.Routers.Router;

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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The cart tab with start-data: products listed, checkout, address choice, image preview. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
// Its own sandbox (as AppStart's): the member it stores would stay stored for the other backend tests.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartCheckoutTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    /**
     * Controllers are inserted at the front, so close destroys the newest screen first, for
     * example the confirm screen before the main one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Records the controller, waits so the screen's first requests are answered, and returns the
     * activity.
     */
    private <T extends Activity> T open(ActivityController<T> controller) throws InterruptedException {
        opened.add(0, controller);
        backend.settle();
        return controller.get();
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private MainActivity cartTab() throws InterruptedException {
        MainActivity main = open(Backend.agreedMain());
        backend.settle(3000); // the main screen shows its content 1.5 s after the boot advert's answer
        Backend.login("10086", "shopper", "ticket-10086"); // after the app's deferred start (saveUUID), which would otherwise race for the stored row
        // iv_tab_4 is the cart tab, the same button the main-screen tab test uses.
        main.findViewById(R.id.iv_tab_4).performClick();
        // The cart list is drawn once at least one visible check box exists; until fails the test
        // if that never happens.
        until(() -> !shown(main.getWindow().getDecorView(), R.id.ivCheck).isEmpty());
        return main;
    }

    /** Checks the second product (the first is selected by the data) and taps "去结算". */
    private CartConfirmOrderActivity checkout(MainActivity main) throws InterruptedException {
        // shown returns boxes in layout order, so index 1 is the second product row's box.
        shown(main.getWindow().getDecorView(), R.id.ivCheck).get(1).performClick();
        // the list is rebuilt off the main thread
        until(() -> text(main, R.id.cart_buy_btn).equals("去结算(3)"));
        main.findViewById(R.id.cart_buy_btn).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CartConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // The confirm screen receives the selected cart ids joined by a comma.
        assertEquals("90001,90002", next.getStringExtra("id"));
        // The confirm screen is built from the intent the cart actually started, so it gets the
        // same extras.
        return open(Robolectric.buildActivity(CartConfirmOrderActivity.class, next).setup());
    }

    @Test
    public void cartListsTheProductsOfTheData() throws Exception {
        MainActivity main = cartTab();
        assertEquals("购物车(3)", text(main, R.id.tv_top_tittle));
        List<String> names = new ArrayList<>();
        for (View v : shown(main.getWindow().getDecorView(), R.id.tvName)) names.add(((TextView) v).getText().toString());
        // product rows, the first with its gift row
        assertEquals(List.of("Redmi K70 12GB+256GB 墨羽", "原装硅胶保护壳", "小米手环8 NFC版 亮黑色"), names);
        // The first visible price is the first product's.
        assertEquals("¥ 2499", ((TextView) shown(main.getWindow().getDecorView(), R.id.tvPrice).get(0)).getText().toString());
    }

    @Test
    public void settleOpensConfirmOrderWithProductsAddressAndPrice() throws Exception {
        CartConfirmOrderActivity confirm = checkout(cartTab());
        // One tv_name row per selected product.
        assertEquals(2, shown(confirm.getWindow().getDecorView(), R.id.tv_name).size());
        assertEquals("张伟    138****6688", text(confirm, R.id.confirm_order_adress_base_info));
        assertEquals("¥3097.00", text(confirm, R.id.tv_total_price));
        assertEquals("快递配送", text(confirm, R.id.confirm_order_delivery_select));
        // submitting posts the order
        confirm.findViewById(R.id.confirm_order_bottom_buy).performClick();
        backend.settle();
        // Submitting must send a POST to submitOrder.
        assertTrue(backend.requests().stream().anyMatch(r -> r.method().equals("POST") && r.path().equals("/web/api/order/submitOrder/v1")));
    }

    @Test
    public void addressTapListsAddressesAndTheChoiceReturns() throws Exception {
        CartConfirmOrderActivity confirm = checkout(cartTab());
        confirm.findViewById(R.id.confirm_order_adress_info).performClick();
        Intent next = shadowOf(confirm).getNextStartedActivity();
        assertEquals(ReceiveAddressSelectAndEditActivity.class.getName(), next.getComponent().getClassName());
        ReceiveAddressSelectAndEditActivity address = open(Robolectric.buildActivity(ReceiveAddressSelectAndEditActivity.class, next).setup());
        List<View> rows = shown(address.getWindow().getDecorView(), R.id.rlcontent);
        // The picker lists three addresses; tapping the second must close the picker and put that
        // address on the order.
        assertEquals(3, rows.size());
        rows.get(1).performClick();
        backend.settle();
        assertTrue(address.isFinishing());
        assertEquals("李娜    139****2211", text(confirm, R.id.confirm_order_adress_base_info));
    }

    /** From checkout's address list, an address added and saved: the first of the list the save answers goes back to the order, and the list closes. */
    @Test
    public void anAddressAddedFromCheckoutReturnsToTheOrder() throws Exception {
        CartConfirmOrderActivity confirm = checkout(cartTab());
        confirm.findViewById(R.id.confirm_order_adress_info).performClick();
        ReceiveAddressSelectAndEditActivity address = open(Robolectric.buildActivity(ReceiveAddressSelectAndEditActivity.class, shadowOf(confirm).getNextStartedActivity()).setup());
        address.findViewById(R.id.delivery_adress_add).performClick();
        ((TextView) address.findViewById(R.id.et_address_parse)).setText("王芳 13912345678 云南省昆明市五华区护国街道南屏街88号");
        address.findViewById(R.id.tv_address_parse).performClick();
        backend.settle();
        // The toolbar's right item is the save button of the new-address form.
        shown(address.getWindow().getDecorView(), R.id.util_toolbar_right).get(0).performClick();
        backend.settle();
        assertTrue(address.isFinishing());
        // The order shows 李娜, not the typed 王芳, because the address taken is the first of the list
        // the save answers.
        assertEquals("李娜    139****2211", text(confirm, R.id.confirm_order_adress_base_info));
    }

    /** The address form as 新增地址 opens it (route member/address?isAddNewAddress=true), the member logged in. */
    private ReceiveAddressSelectAndEditActivity newAddress() throws InterruptedException {
        MainActivity main = open(Backend.agreedMain());
        backend.settle(3000);
        Backend.login("10086", "shopper", "ticket-10086");
        // The router starts its screen through the main screen's context, so the resulting intent
        // lands in the main screen's started queue.
        new Router.RouterBuilder().url("https://m.shop.example/member/address?isAddNewAddress=true").context(main).go();
        Intent next = null;
        // Drains every intent the main screen started and keeps the last one aimed at the address
        // form; if there is none, next stays null.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(ReceiveAddressSelectAndEditActivity.class.getName())) next = i;
        }
        return open(Robolectric.buildActivity(ReceiveAddressSelectAndEditActivity.class, next).setup());
    }

    /** 智能识别 with a text: the form filled from the recognised address (its city too). */
    private ReceiveAddressSelectAndEditActivity recognised(String text) throws InterruptedException {
        ReceiveAddressSelectAndEditActivity form = newAddress();
        ((TextView) form.findViewById(R.id.et_address_parse)).setText(text);
        form.findViewById(R.id.tv_address_parse).performClick();
        backend.settle();
        return form;
    }

    /** Taps a row of the newest list dialog. */
    private static void choose(int position) {
        // The newest dialog must be an AppCompat AlertDialog with a list.
        android.widget.ListView items = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The row's view is taken from the adapter, and the position doubles as the row id in the
        // click.
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
    }

    @Test
    public void recognisedTextFillsTheFormAndItsCitysStreetsAreOffered() throws Exception {
        ReceiveAddressSelectAndEditActivity form = recognised("王芳 13912345678 云南省昆明市五华区护国街道南屏街88号");
        assertEquals("王芳", text(form, R.id.et_address_name));
        assertEquals("13912345678", text(form, R.id.et_address_phone));
        // Province, city and district are joined in the city field, while the detail keeps only
        // what follows the street.
        assertEquals("云南省昆明市五华区", text(form, R.id.tv_address_city));
        assertEquals("南屏街88号", text(form, R.id.et_address_detail));
        form.findViewById(R.id.tv_address_street_choose).performClick();
        backend.settle();
        // The street list is asked for with the recognised district's city id.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().equals("/web/api/member/getstreet") && r.query().equals("cityId=530102")));
        choose(1);
        // choose(1) takes the second street, which then fills the street field.
        assertEquals("华山街道", text(form, R.id.et_address_street));
    }

    @Test
    public void aSearchedPlaceGivesTheAddressAndThePlacesStreet() throws Exception {
        ReceiveAddressSelectAndEditActivity form = recognised("王芳 13912345678 云南省昆明市五华区护国街道南屏街88号");
        ((TextView) form.findViewById(R.id.et_address_detail)).setText("南屏");
        form.findViewById(R.id.tv_address_search).performClick();
        backend.settle();
        choose(1);
        backend.settle();
        assertEquals("云南省昆明市五华区南屏步行街", text(form, R.id.et_address_detail));
        // Choosing a place also asks for its street by that place's latitude and longitude; the
        // answer fills the street field.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().equals("/web/api/member/getStreetByPosition")
                && r.query().equals("latitude=25.0398&longitude=102.7121")));
        assertEquals("华山街道", text(form, R.id.et_address_street));
    }

    @Test
    public void aNearbyStoreGivesItsAddress() throws Exception {
        ReceiveAddressSelectAndEditActivity form = newAddress();
        form.findViewById(R.id.tv_address_near_shops).performClick();
        backend.settle();
        choose(1);
        // The second nearby store's address fills the detail field.
        assertEquals("昆明市五华区东风西路1号", text(form, R.id.et_address_detail));
    }

    /** Nothing to recognise: the backend's refusal is shown and the form stays empty. */
    @Test
    public void aBlankTextIsNotRecognised() throws Exception {
        ReceiveAddressSelectAndEditActivity form = recognised("");
        // The toast carries the backend's refusal text, and the name field stays empty because
        // nothing was filled.
        assertEquals("请输入需要识别的地址", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("", text(form, R.id.et_address_name));
    }

    /** 新增地址 shows 保存 in the toolbar, and the filled form tapped 保存 is sent to be saved. */
    @Test
    public void newAddressIsSavedFromTheToolbar() throws Exception {
        ReceiveAddressSelectAndEditActivity form = recognised("王芳 13912345678 云南省昆明市五华区护国街道南屏街88号");
        List<View> save = shown(form.getWindow().getDecorView(), R.id.util_toolbar_right);
        // Exactly one toolbar right item is visible on this form.
        assertEquals("保存 is shown", 1, save.size());
        assertEquals("保存", text(form, R.id.util_toolbar_right_title));
        save.get(0).performClick();
        backend.settle();
        // The save is recognised by a request under editAddress whose body carries the recognised
        // phone.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().startsWith("/web/api/member/editAddress")
                && r.body().contains("phone=13912345678")));
    }

    /** 新增地址 left untouched: the toolbar's back closes it without asking about unsaved changes. */
    @Test
    public void anUntouchedNewAddressClosesWithoutAsking() throws Exception {
        ReceiveAddressSelectAndEditActivity form = newAddress();
        // The lookup is scoped to the toolbar, so the tap hits the toolbar's own back button.
        form.findViewById(R.id.toolbar).findViewById(R.id.back).performClick();
        backend.settle();
        Dialog latest = ShadowDialog.getLatestDialog();
        // The check passes with no dialog at all, or with a dialog that has no visible
        // unsaved-changes prompt; shownOnly ignores hidden text.
        assertTrue("no unsaved-changes prompt", latest == null || findText(latest.getWindow().getDecorView(), "修改的信息还未保存，确认现在返回么？", true) == null);
        assertTrue(form.isFinishing());
    }

    @Test
    public void specImageOpensTheGallery() throws Exception {
        MainActivity main = cartTab();
        // The first visible spec row belongs to the first product.
        shown(main.getWindow().getDecorView(), R.id.ll_spec).get(0).performClick();
        backend.settle();
        Dialog spec = ShadowDialog.getLatestDialog();
        assertNotNull(spec);
        // the app's bottom-dialog height, 0.473 of the screen
        assertEquals(Math.round(main.getResources().getDisplayMetrics().heightPixels * 0.473F), spec.getWindow().getAttributes().height);
        // shownOnly makes sure the product number is actually on screen, not just present in the
        // tree.
        assertNotNull(findText(spec.getWindow().getDecorView(), "商品编号：71234", true));
        spec.findViewById(R.id.img).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), next.getComponent().getClassName());
        // Three image sources are passed, which the gallery shows as 1/3 on its first page.
        assertEquals(3, next.getStringArrayListExtra(ImageGalleryActivity.EXTRA_SOURCE).size());
        ImageGalleryActivity gallery = open(Robolectric.buildActivity(ImageGalleryActivity.class, next).setup());
        assertNotNull(findText(gallery.getWindow().getDecorView(), "1/3", true));
        // the light style shows close and save; save sits at the bottom right, 16 dp in
        View save = gallery.findViewById(R.id.iv_download);
        assertTrue(save.isShown() && gallery.findViewById(R.id.backRl).isShown());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) save.getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, lp.gravity);
        // The margin is compared with the app's own dp-to-pixel conversion, so the check holds at
        // any screen density.
        assertEquals(DensityUtils.dp2px(gallery, 16), lp.rightMargin);
        // a long press on the picture offers 保存图片, which saves it to the device's pictures
        com.ch999.user.UserInfoTest.mediaStore(gallery);
        ((ViewPager) gallery.findViewById(R.id.viewpager)).getChildAt(0).performLongClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存图片").performClick();
        // Saving finishes asynchronously, so the test polls until a toast appears before reading
        // it.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
    }

    /** Settles until the condition holds (10 s at most). */
    private static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Stops as soon as the condition holds, after at most 20 settles; the assert afterwards
        // fails the test if it never did.
        for (int i = 0; i < 20 && !condition.getAsBoolean(); i++) backend.settle();
        assertTrue(condition.getAsBoolean());
    }

    static String text(Activity activity, int id) {
        // Casts the view to TextView, so the id must belong to one on that screen.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
