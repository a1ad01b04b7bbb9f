/*
 * Checks the invoice screens' field rules and error paths by tapping a button and reading back
 * either the app's latest message or the fact that a request was recorded. It shares InvoiceTest's
 * static backend and helpers. Screens opened through invoiceFromOrder and open therefore land in
 * InvoiceTest's list of controllers, and its close tears them down. Requests build up across tests
 * in the one backend. That is why press compares counts before and after a tap, and why last picks
 * the newest matching request.
 */
package com.ch999.order;

import static com.ch999.order.InvoiceTest.invoiceFromOrder;
import static com.ch999.order.InvoiceTest.last;
import static com.ch999.order.InvoiceTest.next;
import static com.ch999.order.InvoiceTest.open;
import static com.ch999.order.InvoiceTest.rows;
import static com.ch999.order.InvoiceTest.text;
import static com.ch999.order.InvoiceTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import ch999.app.UI.Backend;

import com.ch999.order.view.InvoiceActivity;
import com.ch999.order.view.InvoiceDetailActivity;
import com.ch999.order.view.InvoiceEditActivity;
import com.ch999.order.view.InvoiceRiseActivity;
import com.ch999.product.ProductCommentsTest;
import com.gardevex.mylib.Routers.Router;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/** The invoice fields' rules (title kinds, tax numbers, receiver), the paper invoice's address and the error paths. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InvoiceRulesTest {
    /** The backend stand-in InvoiceTest's helpers settle on, started for this class too. */
    @ClassRule
    public static final Backend backend = InvoiceTest.backend;
    /**
     * These are the paths whose request counts press watches: the invoice submission and the
     * saving of a title.
     */
    private static final String SUBMIT = "/web/api/invoiceManage/submitInvoiceApply/v5";
    private static final String SAVE = "/web/api/invoiceManage/saveTitle/v2";

    /**
     * The helpers record opened screens in InvoiceTest's static list, so InvoiceTest's close must
     * run here too, or screens from one test would stay alive into the next.
     */
    @After
    public void close() {
        new InvoiceTest().close();
    }

    /**
     * Counts every request to the path recorded since the backend started for the class, not only
     * those of the current test.
     */
    private static long sent(String path) {
        return backend.requests().stream().filter(r -> r.path().equals(path)).count();
    }

    /** Taps the screen's button; returns the app's message, or "sent" when the request went out instead. */
    private static String press(Activity screen, int button, String path) throws InterruptedException {
        // The count is taken before the click, so only a request this tap causes can change it.
        long before = sent(path);
        screen.findViewById(button).performClick();
        backend.settle();
        // Example: 3 submissions before the tap and 4 after gives "sent"; 3 and 3 falls back to
        // the message. A tap that both sends and shows a message therefore reads as sent.
        return sent(path) > before ? "sent" : ProductCommentsTest.latestMessage();
    }

    @Test
    public void submitNeedsATitleAndACompanysValidTaxNumber() throws Exception {
        InvoiceActivity invoice = invoiceFromOrder();
        int submit = R.id.tv_invoice_submit;
        type(invoice, R.id.et_invoice_title, "");
        assertEquals("请输入发票抬头", press(invoice, submit, SUBMIT));
        type(invoice, R.id.et_invoice_title, "昆明春城贸易有限公司");
        invoice.findViewById(R.id.rb_invoice_company).performClick();
        // Switching to a company title makes the tax number required.
        assertEquals("请输入纳税人识别号", press(invoice, submit, SUBMIT));
        // Each rejected value is also the assertion's failure message: too short, lower-case
        // letters, 16 characters, and 18 characters plus a dash.
        for (String wrong : new String[]{"12345", "91530103ma6p2l7h1c", "91530103MA6P2L7H", "91530103MA6P2L7H1C-"}) {
            type(invoice, R.id.et_invoice_tax, wrong);
            assertEquals(wrong, "纳税人识别号格式不正确", press(invoice, submit, SUBMIT));
        }
        // The accepted shapes here are 15 digits, 18 upper-case letters and digits, and 20 digits;
        // each is sent unchanged as taxNumber in the JSON body.
        for (String right : new String[]{"530103123456789", "91530103MA6P2L7H1C", "53010312345678901234"}) {
            type(invoice, R.id.et_invoice_tax, right);
            assertEquals(right, "sent", press(invoice, submit, SUBMIT));
            assertTrue(last(SUBMIT).body().contains("\"taxNumber\":\"" + right + "\""));
        }
        // The company choice is sent as type 1; the person choice below sends type 0.
        assertTrue(last(SUBMIT).body().contains("\"type\":1"));
        // a person's title sends no tax number, whatever the hidden field holds
        invoice.findViewById(R.id.rb_invoice_person).performClick();
        type(invoice, R.id.et_invoice_tax, "junk");
        assertEquals("sent", press(invoice, submit, SUBMIT));
        assertTrue(last(SUBMIT).body(), last(SUBMIT).body().contains("\"taxNumber\":\"\"") && last(SUBMIT).body().contains("\"type\":0"));
    }

    @Test
    public void submitNeedsAMobileAndAValidEmailIfGiven() throws Exception {
        InvoiceActivity invoice = invoiceFromOrder();
        // An empty mobile and a 7-digit one give the same message; the 11-digit number passes.
        type(invoice, R.id.et_invoice_mobile, "");
        assertEquals("请输入正确的手机号", press(invoice, R.id.tv_invoice_submit, SUBMIT));
        type(invoice, R.id.et_invoice_mobile, "1381234");
        assertEquals("请输入正确的手机号", press(invoice, R.id.tv_invoice_submit, SUBMIT));
        type(invoice, R.id.et_invoice_mobile, "13812346688");
        // A malformed email blocks the submit while an empty one goes out, so here the email is
        // optional but the mobile is not.
        type(invoice, R.id.et_invoice_email, "zhangwei@");
        assertEquals("请输入正确的邮箱", press(invoice, R.id.tv_invoice_submit, SUBMIT));
        type(invoice, R.id.et_invoice_email, "");
        assertEquals("sent", press(invoice, R.id.tv_invoice_submit, SUBMIT));
    }

    @Test
    public void paperInvoiceGoesToTheDefaultAddress() throws Exception {
        InvoiceActivity invoice = invoiceFromOrder();
        // Choosing paper loads the default address, and settle lets it arrive before its text is
        // read.
        invoice.findViewById(R.id.rb_invoice_paper).performClick();
        backend.settle();
        assertTrue(text(invoice, R.id.tv_invoice_address).contains("东风西路121号3单元502"));
        assertEquals("sent", press(invoice, R.id.tv_invoice_submit, SUBMIT));
        String body = last(SUBMIT).body();
        // Delivery to that address is sent as takeWay 1 with the address's id and area, next to
        // invoiceType 2 for paper.
        assertTrue(body, body.contains("\"invoiceType\":2") && body.contains("\"takeWay\":1") && body.contains("\"addressId\":301")
                && body.contains("\"areaId\":530102"));
    }

    @Test
    public void storePickupNeedsAChosenStore() throws Exception {
        InvoiceActivity invoice = invoiceFromOrder();
        invoice.findViewById(R.id.rb_invoice_paper).performClick();
        invoice.findViewById(R.id.rb_invoice_take_store).performClick();
        backend.settle();
        // Choosing store pickup opens the store list dialog; dismissing it without a pick leaves
        // no store for the submit to send.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        assertEquals("请选择自取门店", press(invoice, R.id.tv_invoice_submit, SUBMIT));
    }

    @Test
    public void newTitleRulesAndTheCompanyLookup() throws Exception {
        InvoiceRiseActivity rise = InvoiceTest.chooseRise(invoiceFromOrder());
        rise.findViewById(R.id.tv_invoice_add_rise).performClick();
        // The add button queues the edit screen for a new title, which the save later sends as
        // id=0.
        InvoiceEditActivity edit = open(InvoiceEditActivity.class, next(rise));
        assertEquals("请输入发票抬头", press(edit, R.id.tv_invoice_save, SAVE));
        edit.findViewById(R.id.rb_invoice_company).performClick();
        // Typing a company title triggers a lookup whose query carries the typed text,
        // URL-encoded, as key.
        type(edit, R.id.et_invoice_title, "昆明云岭");
        backend.settle();
        assertEquals("key=%E6%98%86%E6%98%8E%E4%BA%91%E5%B2%AD", last("/web/api/invoiceManage/comanyInfo/v1").query());
        ViewGroup hints = edit.findViewById(R.id.ll_invoice_company_hint);
        assertEquals(2, hints.getChildCount());
        // A company title still needs a tax number, so the save is refused while only hints are
        // shown.
        assertEquals("请输入纳税人识别号", press(edit, R.id.tv_invoice_save, SAVE));
        // Tapping the second hint fills both the title and the tax number from it and empties the
        // hint list.
        hints.getChildAt(1).performClick();
        assertEquals("昆明云岭物流有限公司", text(edit, R.id.et_invoice_title));
        assertEquals("91530111MA6K4D8W2E", text(edit, R.id.et_invoice_tax));
        assertEquals(0, hints.getChildCount());
        // mobile and email are optional on a title, but checked when given
        type(edit, R.id.et_invoice_mobile, "0871");
        assertEquals("请输入正确的手机号", press(edit, R.id.tv_invoice_save, SAVE));
        type(edit, R.id.et_invoice_mobile, "");
        type(edit, R.id.et_invoice_email, "finance.example");
        assertEquals("请输入正确的邮箱", press(edit, R.id.tv_invoice_save, SAVE));
        type(edit, R.id.et_invoice_email, "");
        assertEquals("sent", press(edit, R.id.tv_invoice_save, SAVE));
        // The save body is form-encoded, not JSON, and starts with id 0 for the new title and kind
        // 1 for a company.
        assertTrue(last(SAVE).body(), last(SAVE).body().startsWith("id=0&kind=1&"));
    }

    @Test
    public void titleActionsSetTheDefaultAndDelete() throws Exception {
        InvoiceRiseActivity rise = InvoiceTest.chooseRise(invoiceFromOrder());
        // Row 0 has its set-default action hidden; rows 2 and 1 are then acted on, and their ids
        // 503 and 502 are what get sent.
        assertEquals(android.view.View.GONE, rows(rise).get(0).findViewById(R.id.tv_row_default).getVisibility());
        rows(rise).get(2).findViewById(R.id.tv_row_default).performClick();
        backend.settle();
        assertEquals("id=503", last("/web/api/invoiceManage/setDefault/v1").body());
        rows(rise).get(1).findViewById(R.id.tv_row_delete).performClick();
        backend.settle();
        assertEquals("id=502", last("/web/api/invoiceManage/deleteTitle/v1").body());
        assertEquals("已删除", ProductCommentsTest.latestMessage());
    }

    @Test
    public void detailErrorsShowTheMessage() throws Exception {
        InvoiceActivity invoice = invoiceFromOrder();
        // Routes a detail link with id 404 from the invoice screen; the detail screen is then
        // built from the intent queued there.
        new Router.RouterBuilder().url("https://m.shop.example/invoice/historyDetail.aspx?id=404").context(invoice).go();
        InvoiceDetailActivity detail = open(InvoiceDetailActivity.class, next(invoice));
        assertEquals(0, ((ViewGroup) detail.findViewById(R.id.ll_invoice_detail)).getChildCount());
        // the backend answers 404 for an id it has no data for
        assertEquals("服务器开小差，请稍后再试", ProductCommentsTest.latestMessage());
        // With no email loaded, the send is refused on the device, so no sendEmail request goes
        // out and press returns the message.
        assertEquals("请输入邮箱", press(detail, R.id.tv_invoice_send_email, "/web/api/invoiceManage/sendEmail/v1"));
    }
}
