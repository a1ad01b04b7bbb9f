/*
 * Tests the send and check of the instalment code on a bill's detail screen, reached through
 * BillListScreens from the hub via the all-bills list and its 11月账单 row. detail() gives each test
 * a freshly built screen and close tears the screens down. Assertions read the form bodies the
 * backend recorded and the last message shown.
 */
package com.ch999.finance;

import static com.ch999.user.AccountViews.latestMessage;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import ch999.app.UI.Backend;

import com.ch999.finance.activity.AllBillActivity;
import com.ch999.finance.activity.BillDetailActivity;

import backend.MallBackend;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/** A bill's detail from 全部账单: the instalment code sent to the member, then typed and checked. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BillDetailTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    private final BillListScreens screens = new BillListScreens(backend);

    @After
    public void close() {
        screens.close();
    }

    private BillDetailActivity detail() throws InterruptedException {
        AllBillActivity all = screens.tap(screens.hub(), "全部账单", AllBillActivity.class);
        return screens.tap(all, "11月账单", BillDetailActivity.class);
    }

    /** The body of the last request to that path. */
    private static String lastBody(String path) {
        // Scans every recorded request and overwrites on each match, so the last one wins; if
        // nothing went to the path it returns null, and the assertEquals fails against null.
        String body = null;
        for (MallBackend.Recorded r : backend.requests()) if (r.path().equals(path)) body = r.body();
        return body;
    }

    @Test
    public void theCodeIsSentThenChecked() throws Exception {
        BillDetailActivity detail = detail();
        detail.findViewById(R.id.bill_detail_send).performClick();
        backend.settle();
        // The send carries only the member pair, since no phone is typed; the message shows a
        // masked phone.
        assertEquals("ch999MemberID=20481&signTicket=ticket-20481", lastBody("/api/allinCode/send"));
        assertEquals("验证码已发送至 138****8000", latestMessage());

        ((EditText) detail.findViewById(R.id.bill_detail_input)).setText("246810");
        detail.findViewById(R.id.bill_detail_check).performClick();
        backend.settle();
        // The check adds the typed code after the member pair.
        assertEquals("ch999MemberID=20481&signTicket=ticket-20481&code=246810", lastBody("/api/allinCode/check"));
        assertEquals("验证成功，账单分期已确认", latestMessage());
    }

    /** A check the backend refuses reaches the view as the warning with the backend's message. */
    @Test
    public void aWrongCodeShowsTheWarning() throws Exception {
        BillDetailActivity detail = detail();
        ((EditText) detail.findViewById(R.id.bill_detail_input)).setText("111111");
        detail.findViewById(R.id.bill_detail_check).performClick();
        backend.settle();
        assertEquals("验证码错误，请重新输入", latestMessage());
    }
}
