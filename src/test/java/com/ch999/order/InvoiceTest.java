/*
 * Walks the invoice screens a member reaches from an order: the submit form, the title list and
 * editor, the records list, a record's detail and the list of electronic invoices. open builds
 * each screen from the intent the previous screen queued, after asserting that the intent targets
 * the expected class. Every built controller goes into one static list that close tears down.
 * InvoiceRulesTest also uses the static helpers here, so both classes share the list and the
 * backend. Requests are checked afterwards through last, which finds the newest one for a path.
 */
package com.ch999.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch999.app.UI.Backend;
import ch999.app.UI.View.MainActivity;
import ch999.app.UI.Views;

import com.ch999.order.view.InvoiceActivity;
import com.ch999.order.view.InvoiceDetailActivity;
import com.ch999.order.view.InvoiceEditActivity;
import com.ch999.order.view.InvoiceManageActivity;
import com.ch999.order.view.InvoiceRiseActivity;
import com.ch999.order.view.MyInvoicesActivity;
import com.ch999.product.ProductCommentsTest;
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

import java.util.ArrayList;
import java.util.List;

import backend.MallBackend;

/** The invoice screens as a member reaches them: the order's invoice link, the titles, managing, the details. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InvoiceTest {
    /**
     * Started once for the class; InvoiceRulesTest reuses this same instance through its own class
     * rule.
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    /** The link an order's invoice button opens (its einvoice open link). */
    static final String ORDER_INVOICE_LINK = "https://m.shop.example/member/invoice/submitInvoice?subId=20261216001&type=1";
    /**
     * Static so the static helpers can record screens. Newest screens go to the front and the main
     * screen to the back, so close destroys the latest screen first and the main screen last.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        // Cleared because the static list outlives each test and each test class.
        opened.clear();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        // A tap that queued nothing fails here with the screen's name instead of a null pointer
        // later.
        assertNotNull("started " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup creates, starts and resumes the screen and makes it visible; settle then lets its
        // first loads come back before it is returned.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(0, c);
        backend.settle();
        return c.get();
    }

    /** The main screen with member 20481, the order's invoice link opened as the order detail opens it. */
    static InvoiceActivity invoiceFromOrder() throws InterruptedException {
        ActivityController<MainActivity> c = Backend.agreedMain();
        opened.add(c);
        backend.settle();
        // The login comes after the main screen's own loads and before the link is routed, so the
        // invoice screen's requests go out logged in.
        Backend.login("20481", "member", "ticket-20481");
        // The link is routed with the main screen as context, so the invoice intent is queued on
        // the main screen, where open picks it up.
        new Router.RouterBuilder().url(ORDER_INVOICE_LINK).context(c.get()).go();
        return open(InvoiceActivity.class, shadowOf(c.get()).getNextStartedActivity());
    }

    /**
     * Each call takes the next queued intent off the screen's queue, so a second call for the same
     * tap returns null.
     */
    static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Returns the rows in display order; the title list, the records list and the electronic
     * invoice list all use ll_invoice_list.
     */
    static List<View> rows(Activity screen) {
        LinearLayout list = screen.findViewById(R.id.ll_invoice_list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    static String rowTitle(View row) {
        return ((TextView) row.findViewById(R.id.tv_row_title)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Scans every recorded request and keeps the last match, so the newest request to the path
     * wins; returns null when there was none.
     */
    static MallBackend.Recorded last(String path) {
        MallBackend.Recorded found = null;
        for (MallBackend.Recorded r : backend.requests()) if (r.path().equals(path)) found = r;
        return found;
    }

    static InvoiceRiseActivity chooseRise(InvoiceActivity invoice) throws InterruptedException {
        invoice.findViewById(R.id.tv_invoice_choose_rise).performClick();
        return open(InvoiceRiseActivity.class, next(invoice));
    }

    /** A title tapped in the choice list comes back to the invoice screen as the app delivers a result. */
    static void choose(InvoiceActivity invoice, InvoiceRiseActivity rise, int index) {
        // Tapping a row must finish the title screen. Its result is then handed to the invoice
        // screen by hand, with the title screen's own intent as the request it answers.
        rows(rise).get(index).performClick();
        assertTrue(rise.isFinishing());
        shadowOf(invoice).receiveResult(rise.getIntent(), shadowOf(rise).getResultCode(), shadowOf(rise).getResultIntent());
    }

    @Test
    public void orderInvoiceLinkSubmitsTheDefaultTitleAndOpensTheDetail() throws Exception {
        InvoiceActivity invoice = invoiceFromOrder();
        // The default title and the member's mobile are filled in from the data before anything is
        // typed.
        assertEquals("张伟", text(invoice, R.id.et_invoice_title));
        assertEquals("13812346688", text(invoice, R.id.et_invoice_mobile));
        assertTrue(text(invoice, R.id.tv_invoice_tips), text(invoice, R.id.tv_invoice_tips).startsWith("开票说明：订单完成后可申请发票"));
        invoice.findViewById(R.id.tv_invoice_submit).performClick();
        backend.settle();
        String body = last("/web/api/invoiceManage/submitInvoiceApply/v5").body();
        // The body is JSON: the subId comes from the link and type 0 marks a person title.
        // invoiceType is 1 here, against the 2 sent once paper is picked.
        assertTrue(body, body.contains("\"subId\":\"20261216001\"") && body.contains("\"title\":\"张伟\"") && body.contains("\"type\":0")
                && body.contains("\"invoiceType\":1") && body.contains("\"piaoKind\":1"));
        assertEquals("发票申请已提交", ProductCommentsTest.latestMessage());
        // A successful submit queues the detail screen, whose content comes from the backend's
        // detail data.
        InvoiceDetailActivity detail = open(InvoiceDetailActivity.class, next(invoice));
        assertNotNull(Views.findText(detail.getWindow().getDecorView(), "发票抬头：昆明云岭数码科技有限公司", true));
    }

    /** A paper invoice fetched at a store: the city's stores offered, the chosen one's id sent as the place, take way 2. */
    @Test
    public void paperInvoiceFetchedAtAChosenStore() throws Exception {
        InvoiceActivity invoice = invoiceFromOrder();
        invoice.findViewById(R.id.rb_invoice_paper).performClick();
        invoice.findViewById(R.id.rb_invoice_take_store).performClick();
        backend.settle();
        // The stores come up as an AlertDialog list with one row per store; the data has two.
        android.widget.ListView stores = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, stores.getAdapter().getCount());
        // Clicking row 0 through performItemClick picks 昆明南屏街店; its id 13 is then sent as
        // addressId with takeWay 2.
        stores.performItemClick(stores.getAdapter().getView(0, null, stores), 0, 0);
        assertEquals("自取门店：昆明南屏街店\n昆明市五华区南屏街88号", text(invoice, R.id.tv_invoice_address));
        invoice.findViewById(R.id.tv_invoice_submit).performClick();
        backend.settle();
        String body = last("/web/api/invoiceManage/submitInvoiceApply/v5").body();
        assertTrue(body, body.contains("\"invoiceType\":2") && body.contains("\"takeWay\":2") && body.contains("\"addressId\":13"));
    }

    @Test
    public void titleListChoiceFillsTheCompanyTitle() throws Exception {
        InvoiceActivity invoice = invoiceFromOrder();
        InvoiceRiseActivity rise = chooseRise(invoice);
        // Titles are listed in data order; row 1 is the company title picked next.
        assertEquals(List.of("张伟", "昆明云岭数码科技有限公司", "昆明春城贸易有限公司"), rows(rise).stream().map(InvoiceTest::rowTitle).toList());
        choose(invoice, rise, 1);
        assertEquals("昆明云岭数码科技有限公司", text(invoice, R.id.et_invoice_title));
        assertEquals("91530102MA6N8K2Q3R", text(invoice, R.id.et_invoice_tax));
        // A company title also shows the company block that holds the tax number.
        assertEquals(View.VISIBLE, invoice.findViewById(R.id.ll_invoice_company).getVisibility());
    }

    @Test
    public void editATitleSavesItAndReloadsTheList() throws Exception {
        InvoiceRiseActivity rise = chooseRise(invoiceFromOrder());
        // Counts the title list loads so far, to prove the editor's return triggers exactly one
        // more.
        int lists = (int) backend.requests().stream().filter(r -> r.path().endsWith("/getTitleList/v1")).count();
        rows(rise).get(1).findViewById(R.id.tv_row_edit).performClick();
        InvoiceEditActivity edit = open(InvoiceEditActivity.class, next(rise));
        assertEquals("91530102MA6N8K2Q3R", text(edit, R.id.et_invoice_tax));
        type(edit, R.id.et_invoice_mobile, "13900001111");
        edit.findViewById(R.id.tv_invoice_save).performClick();
        backend.settle();
        // Checks the form body up to companyAddress, which the regex cuts off along with
        // everything after it; the title name appears URL-encoded.
        assertEquals("id=502&kind=1&name=%E6%98%86%E6%98%8E%E4%BA%91%E5%B2%AD%E6%95%B0%E7%A0%81%E7%A7%91%E6%8A%80%E6%9C%89%E9%99%90%E5%85%AC%E5%8F%B8"
                        + "&creditCode=91530102MA6N8K2Q3R", last("/web/api/invoiceManage/saveTitle/v2").body().replaceAll("&companyAddress.*", ""));
        // The changed phone is sent, and the title is saved without being made the default.
        assertTrue(last("/web/api/invoiceManage/saveTitle/v2").body().contains("&phone=13900001111&isdefaut=false"));
        assertEquals("抬头已保存", ProductCommentsTest.latestMessage());
        assertTrue(edit.isFinishing());
        // The editor returns only a result code; passing null data is enough for the title list to
        // reload.
        shadowOf(rise).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
        backend.settle();
        assertEquals(lists + 1, backend.requests().stream().filter(r -> r.path().endsWith("/getTitleList/v1")).count());
    }

    @Test
    public void manageListsTheRecordsAndOpensOnesDetail() throws Exception {
        InvoiceActivity invoice = invoiceFromOrder();
        invoice.findViewById(R.id.util_toolbar_right).performClick();
        InvoiceManageActivity manage = open(InvoiceManageActivity.class, next(invoice));
        // The records are listed in data order, and the same title can appear on more than one
        // record.
        assertEquals(List.of("张伟", "昆明春城贸易有限公司", "张伟"), rows(manage).stream().map(InvoiceTest::rowTitle).toList());
        rows(manage).get(1).performClick();
        InvoiceDetailActivity detail = open(InvoiceDetailActivity.class, next(manage));
        assertNotNull(Views.findText(detail.getWindow().getDecorView(), "收货地址：云南省昆明市盘龙区拓东街道白塔路88号", true));
    }

    @Test
    public void detailSendsTheInvoiceToTheEmail() throws Exception {
        InvoiceActivity invoice = invoiceFromOrder();
        invoice.findViewById(R.id.util_toolbar_right).performClick();
        InvoiceManageActivity manage = open(InvoiceManageActivity.class, next(invoice));
        rows(manage).get(0).performClick();
        InvoiceDetailActivity detail = open(InvoiceDetailActivity.class, next(manage));
        // The detail fills in the record's email; the send puts id and email in the query, with @
        // encoded as %40.
        assertEquals("zhangwei@mail.example", text(detail, R.id.et_invoice_email));
        detail.findViewById(R.id.tv_invoice_send_email).performClick();
        backend.settle();
        assertEquals("id=7001&email=zhangwei%40mail.example", last("/web/api/invoiceManage/sendEmail/v1").query());
        assertEquals("发票已发送至邮箱", ProductCommentsTest.latestMessage());
    }

    @Test
    public void myInvoicesListsTheElectronicInvoices() throws Exception {
        InvoiceActivity invoice = invoiceFromOrder();
        invoice.findViewById(R.id.util_toolbar_right).performClick();
        InvoiceManageActivity manage = open(InvoiceManageActivity.class, next(invoice));
        manage.findViewById(R.id.tv_my_invoices_entry).performClick();
        MyInvoicesActivity mine = open(MyInvoicesActivity.class, next(manage));
        assertEquals(List.of("张伟", "昆明云岭数码科技有限公司"), rows(mine).stream().map(InvoiceTest::rowTitle).toList());
        rows(mine).get(0).performClick();
        // Tapping an electronic invoice queues an intent carrying record id 7001, the same id the
        // first managed record sends by email.
        assertEquals("7001", next(mine).getStringExtra("id"));
    }
}
