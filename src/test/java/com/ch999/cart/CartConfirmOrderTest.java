/*
 * Drives the order confirmation screen under Robolectric against the recorded shop backend,
 * covering delivery choice, store and time, coupons, points, discount codes, pay password and
 * submit. confirm() reaches the screen through the real cart: it logs in, checks the cart's second
 * product and replays the checkout intent. tap() clicks and then settles the backend. The tests
 * judge results by screen text and by the request log, read through lastBody, lastQuery and
 * submits. close() destroys every controller a test opened.
 */
package com.ch999.cart;

import static ch999.app.UI.Views.findText;
import static ch999.app.UI.Views.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;
import ch999.app.UI.R;
import ch999.app.UI.View.MainActivity;

import com.ch999.cart.view.JiFenChooseFragment;
import com.ch999.payment.PayMentActivity;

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

/** Confirm order's choices: delivery or pickup, store and time, coupons and a discount code, points, submit. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartConfirmOrderTest {
    /**
     * One backend serves the whole class, loaded from start-data. Tests that count requests or
     * compare bodies first take a baseline rather than assume an empty log.
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    /**
     * Controllers opened by the current test, in teardown order. The confirm screen is inserted at
     * the front so it is destroyed before the main screen it was started from.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        // Each controller is taken through pause, stop and destroy in list order.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /** The cart's two products checked out (as CartCheckoutTest reaches it). */
    private CartConfirmOrderActivity confirm() throws InterruptedException {
        ActivityController<MainActivity> mc = Backend.agreedMain();
        opened.add(mc);
        MainActivity main = mc.get();
        backend.settle(3000);
        Backend.login("10086", "shopper", "ticket-10086");
        main.findViewById(R.id.iv_tab_4).performClick();
        // Waits for the cart's check boxes, settling the backend up to 20 times. If they never
        // show, the get(1) below fails.
        for (int i = 0; i < 20 && shown(main.getWindow().getDecorView(), R.id.ivCheck).isEmpty(); i++) backend.settle();
        // Index 1 is the second product. Checking it puts both of the cart's products into the
        // checkout.
        tap(shown(main.getWindow().getDecorView(), R.id.ivCheck).get(1));
        main.findViewById(R.id.cart_buy_btn).performClick();
        // Robolectric records the checkout's intent but does not start the screen, so the intent
        // is replayed here to build the confirm screen with the same extras.
        Intent next = shadowOf(main).getNextStartedActivity();
        ActivityController<CartConfirmOrderActivity> cc = Robolectric.buildActivity(CartConfirmOrderActivity.class, next).setup();
        opened.add(0, cc);
        backend.settle(1500);
        return cc.get();
    }

    /** A tap, then the time the app's click guard (1 s) and its requests need. */
    static void tap(View view) throws InterruptedException {
        // performClick runs the click listener directly. The 1200 ms settle then covers the app's
        // 1 s click guard plus the requests the click sends.
        view.performClick();
        backend.settle(1200);
    }

    /**
     * Walks up from the view holding the text to the first ancestor with a click listener, which
     * is the tappable row. A missing text, or a text with no clickable ancestor, ends in an
     * exception rather than a null.
     */
    static View row(Dialog dialog, String text) {
        View v = findText(dialog.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the body of the most recent request to the path, because each match overwrites the
     * previous one. Returns null when nothing was posted there.
     */
    static String lastBody(String path) {
        String body = null;
        for (MallBackend.Recorded r : backend.requests()) if (r.path().equals(path)) body = r.body();
        return body;
    }

    /** Pickup: the nearest store and the pickup person show, another store and a time are chosen, and
     *  submit posts them and opens the payment route with the order. */
    @Test
    public void pickupWithStoreAndTimeSubmitsToPayment() throws Exception {
        CartConfirmOrderActivity confirm = confirm();
        // Opens the delivery choice dialog. The next line taps its pickup row, after which the
        // address line switches to a store.
        tap(confirm.findViewById(R.id.confirm_order_delivery));
        tap(row(ShadowDialog.getLatestDialog(), "到店自取"));
        assertEquals("到店自取", text(confirm, R.id.confirm_order_delivery_select));
        assertEquals("昆明东风广场店    0871-6300000", text(confirm, R.id.confirm_order_adress_base_info));
        assertNotNull(findText(confirm.getWindow().getDecorView(), "13800006688", true));

        tap(confirm.findViewById(R.id.confirm_story_address));
        // the store picker takes the screen's height
        assertEquals(confirm.getResources().getDisplayMetrics().heightPixels, ShadowDialog.getLatestDialog().getWindow().getAttributes().height);
        tap(row(ShadowDialog.getLatestDialog(), "昆明南屏街店"));
        assertEquals("昆明南屏街店    0871-6300001", text(confirm, R.id.confirm_order_adress_base_info));

        assertEquals("明天 10:00后可取", text(confirm, R.id.confirm_order_receive_time_detail));
        tap(confirm.findViewById(R.id.confirm_order_receive_time));
        Dialog time = ShadowDialog.getLatestDialog();
        // Confirms the time dialog's default choice without changing it.
        tap(time.findViewById(R.id.tv_ok));
        // the stock is asked again for the chosen time
        assertTrue(lastBody("/web/api/order/confirm/asyncData/v2").contains("type=shop&shopId=13&") );
        // The second argument is the failure message, so a mismatch prints the whole body.
        assertTrue(lastBody("/web/api/order/confirm/asyncData/v2"), lastBody("/web/api/order/confirm/asyncData/v2").contains("appointArriveTime=2026-12-17%2010%3A00"));

        tap(confirm.findViewById(R.id.confirm_order_bottom_buy));
        String body = lastBody("/web/api/order/submitOrder/v1");
        // The submit body must carry the pickup distribution, the chosen store and the chosen day.
        assertTrue(body, body.contains("distribution=1") && body.contains("store=13") && body.contains("2026-12-17"));
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayMentActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen receives the backend's order number and the type extra 1. getIntExtra
        // defaults to 0, so a missing extra fails the check.
        assertEquals("5010001", pay.getStringExtra("orderNo"));
        assertEquals(1, pay.getIntExtra("type", 0));
    }

    /** With balance used the pay password is checked before the order is committed: a wrong one is refused with the
     *  backend's message and nothing is committed; the right one commits the order with it, which opens its payment. */
    @Test
    public void balanceNeedsTheRightPayPasswordBeforeTheOrderIsCommitted() throws Exception {
        CartConfirmOrderActivity confirm = confirm();
        // Baseline, possibly null. An unchanged body after the wrong password proves no submit was
        // sent.
        String committed = lastBody("/web/api/order/submitOrder/v1");
        ((EditText) confirm.findViewById(R.id.confirm_order_balance_edit_box)).setText("100");
        tap(confirm.findViewById(R.id.confirm_order_bottom_buy));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_pwd)).setText("000000");
        backend.settle();
        // The refusal message is read through ProductCommentsTest's helper for the latest shown
        // message.
        assertEquals("支付密码错误，请重新输入", com.ch999.product.ProductCommentsTest.latestMessage());
        assertEquals(committed, lastBody("/web/api/order/submitOrder/v1"));
        tap(confirm.findViewById(R.id.confirm_order_bottom_buy));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_pwd)).setText("778899");
        backend.settle();
        // The exact form body of the pay password check, in this field order.
        assertEquals("payPwd=778899&userid=10086&act=ValidtPayPwd", lastBody("/app/3_0/UserHandler.ashx"));
        String body = lastBody("/web/api/order/submitOrder/v1");
        // With the right password the submit carries the balance as a decimal and the same
        // password.
        assertTrue(body, body.contains("balance=100.0") && body.contains("payPwd=778899"));
        assertEquals(PayMentActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
    }

    /** A coupon of ¥50 and 1200 points (¥12) come off the payable ¥3097; the submit carries both. */
    @Test
    public void couponAndPointsLowerThePayable() throws Exception {
        CartConfirmOrderActivity confirm = confirm();
        tap(confirm.findViewById(R.id.confirm_order_discount));
        Dialog coupons = ShadowDialog.getLatestDialog();
        tap(row(coupons, "满2000减50"));
        tap(coupons.findViewById(R.id.tv_sure));
        // 3097 - 50 = 3047, where 3097 is the two products' total.
        assertEquals("¥3047.00", text(confirm, R.id.tv_total_price));

        // The points switch has to be on before the pick area opens the points chooser fragment.
        // The fragment is then looked up by its class name tag.
        tap(confirm.findViewById(R.id.confirm_order_jifen_switch_btn));
        tap(confirm.findViewById(R.id.ll_pick_area));
        JiFenChooseFragment points = (JiFenChooseFragment) confirm.getSupportFragmentManager().findFragmentByTag(JiFenChooseFragment.class.getName());
        ((SeekBar) points.requireView().findViewById(R.id.seek_bar)).setProgress(1);
        tap(points.requireView().findViewById(R.id.tv_jifen_confirm));
        assertEquals("¥3035.00", text(confirm, R.id.tv_total_price));

        tap(confirm.findViewById(R.id.confirm_order_bottom_buy));
        String body = lastBody("/web/api/order/submitOrder/v1");
        // Both the chosen coupon and the points used must reach the submit.
        assertTrue(body, body.contains("coupon=C2024") && body.contains("integralUse=1200"));
    }

    /** A discount code the backend refuses: the app shows its message and the code is not applied. */
    @Test
    public void wrongDiscountCodeShowsTheMessage() throws Exception {
        CartConfirmOrderActivity confirm = confirm();
        tap(confirm.findViewById(R.id.confirm_order_discount));
        Dialog coupons = ShadowDialog.getLatestDialog();
        tap(coupons.findViewById(R.id.tv_input));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_content)).setText("WRONG88");
        // Lets the text change settle before the code is sent.
        backend.settle(800);
        tap(input.findViewById(R.id.tv_sure));
        // lastQuery returns an empty string when no request matched, so this assertion fails
        // cleanly instead of throwing.
        assertTrue(lastQuery("/web/api/order/queryYouHuiMaList/v2").contains("newCode=WRONG88"));
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "优惠码不存在或已过期"));
        // The refused code leaves the total at the full 3097.
        assertEquals("¥3097.00", text(confirm, R.id.tv_total_price));
    }

    /** Pickup's stock answer asks before submitting; 再想想 there leaves 提交订单 answering a tap, and 继续提交 places the order. */
    @Test
    public void cancellingTheSubmitPromptKeepsSubmitUsable() throws Exception {
        CartConfirmOrderActivity confirm = confirm();
        tap(confirm.findViewById(R.id.confirm_order_delivery));
        tap(row(ShadowDialog.getLatestDialog(), "到店自取"));
        View buy = confirm.findViewById(R.id.confirm_order_bottom_buy);
        // With pickup chosen, submitting first brings up the stock prompt. 再想想 dismisses it
        // without placing an order.
        tap(buy);
        tap(row(ShadowDialog.getLatestDialog(), "再想想"));
        // Baseline taken after the prompt, so the final check counts only the submit that 继续提交
        // triggers.
        long submits = submits();
        // A real touch pair is used instead of performClick, because performClick would run the
        // listener even on a button marked not clickable. DOWN and UP land at the same point 80 ms
        // apart.
        long now = SystemClock.uptimeMillis(); // a finger's tap, which a button that is not clickable ignores
        buy.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        buy.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, 5, 5, 0));
        backend.settle(1200);
        Dialog again = ShadowDialog.getLatestDialog();
        // The prompt must show again, which proves the button still answered the touch.
        assertTrue("the prompt asks again", again.isShowing());
        tap(row(again, "继续提交"));
        // Exactly one submit request is added.
        assertEquals(submits + 1, submits());
    }

    /** Pickup needs a pickup person and a real phone number; express needs none of them. */
    @Test
    public void pickupRefusesAMissingNameOrAWrongPhone() throws Exception {
        CartConfirmOrderActivity confirm = confirm();
        tap(confirm.findViewById(R.id.confirm_order_delivery));
        tap(row(ShadowDialog.getLatestDialog(), "到店自取"));
        EditText name = (EditText) findText(confirm.getWindow().getDecorView(), "张伟", true);
        EditText phone = (EditText) findText(confirm.getWindow().getDecorView(), "13800006688", true);
        long submits = submits();
        // An empty pickup name must be refused with the name message.
        name.setText("");
        tap(confirm.findViewById(R.id.confirm_order_bottom_buy));
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请填写取件人姓名"));
        name.setText("王芳");
        // A five digit phone number must be refused with the phone message.
        phone.setText("12345");
        tap(confirm.findViewById(R.id.confirm_order_bottom_buy));
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请输入正确的手机号"));
        // Neither refused tap may post a submit.
        assertEquals(submits, submits());
    }

    /** Pickup's contacts icon opens the contact picker and uploads the phone's address book (SaveTXL). */
    @Test
    public void contactsIconUploadsTheAddressBook() throws Exception {
        // Registers AddressBook under the contacts authority and grants the contacts permission,
        // so the app's address book read reaches the fixture instead of an empty provider.
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        shadowOf(JiujiApplication.instance).grantPermissions(Manifest.permission.READ_CONTACTS);
        CartConfirmOrderActivity confirm = confirm();
        tap(confirm.findViewById(R.id.confirm_order_delivery));
        tap(row(ShadowDialog.getLatestDialog(), "到店自取"));
        tap(confirm.findViewById(R.id.ivContacts));
        // The icon starts the system contact picker for a result. The upload is checked
        // independently of any pick.
        assertEquals(Intent.ACTION_PICK, shadowOf(confirm).getNextStartedActivityForResult().intent.getAction());
        // The body is URL-decoded before matching. The number must arrive as 13900001111, with the
        // fixture's space and dash stripped.
        String body = Uri.decode(lastBody("/app/2_0/UserCenter.aspx"));
        assertTrue(body, body.startsWith("act=SaveTXL&content=") && body.contains("{\"name\":\"王芳\",\"phone\":\"13900001111\"}"));
    }

    /** The phone's contacts: one number of 王芳's, written with a space and a dash. */
    public static class AddressBook extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection as its columns and is given two values, so
            // it only works for a query that asks for exactly two columns. The URI, selection and
            // sort order are ignored.
            MatrixCursor book = new MatrixCursor(projection);
            book.addRow(new Object[]{"王芳", "139 0000-1111"});
            return book;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * The remaining operations do nothing: no MIME type, no inserted URI, zero rows deleted or
         * updated.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Counts every submit request in the class-wide log. Callers compare against a count taken
     * earlier in the same test.
     */
    static long submits() {
        return backend.requests().stream().filter(r -> r.path().equals("/web/api/order/submitOrder/v1")).count();
    }

    /**
     * Like lastBody but reads the query string, and defaults to an empty string rather than null.
     */
    static String lastQuery(String path) {
        String q = "";
        for (MallBackend.Recorded r : backend.requests()) if (r.path().equals(path)) q = r.query();
        return q;
    }
}
