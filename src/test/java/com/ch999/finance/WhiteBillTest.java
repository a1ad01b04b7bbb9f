/*
 * Checks the 我的账单 screen that opens from the white bill page, with BillListScreens building and
 * closing the screens against the shared backend. One test reads the three category tabs in order,
 * switches to 已出账单, then checks its bill titles and amounts and which tab is coloured finance_red.
 * The other test switches to 已还清, logs in another member and resumes the screen, then checks that
 * the refused reload left both the tabs and the bills unchanged. tabs() reads the label of each
 * child in the white_bill_tabs row.
 */
package com.ch999.finance;

import static com.ch999.finance.BillListScreens.texts;
import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import ch999.app.UI.Backend;
import ch999.app.UI.Views;

import backend.MallBackend;

import com.ch999.finance.activity.WhiteBillActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.List;

/** The white bill page's 我的账单: the categories as tabs, the chosen one's bills. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WhiteBillTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    /**
     * Created for each test instance over the class's backend; close() hands teardown to it after
     * each test.
     */
    private final BillListScreens screens = new BillListScreens(backend);

    @After
    public void close() {
        screens.close();
    }

    @Test
    public void categoriesAreTabsAndATabShowsItsBills() throws Exception {
        WhiteBillActivity bills = screens.tap(screens.hub(), "我的账单", WhiteBillActivity.class);
        assertEquals(List.of("未出账单", "已出账单", "已还清"), tabs(bills));
        assertEquals(List.of("12月账单（未出）", "iPhone 15 分期 第3/12期"), texts(bills, R.id.finance_bill_title));

        Views.findText(bills.getWindow().getDecorView(), "已出账单").performClick();
        assertEquals(List.of("11月账单", "AirPods 分期 第2/6期"), texts(bills, R.id.finance_bill_title));
        assertEquals(List.of("¥865.50", "¥233.00"), texts(bills, R.id.finance_bill_amount));
        // The chosen tab's label takes finance_red and an unchosen one finance_text; getColor
        // turns the resource ids into colour ints for the comparison.
        assertEquals(bills.getColor(R.color.finance_red), Views.findText(bills.getWindow().getDecorView(), "已出账单").getCurrentTextColor());
        assertEquals(bills.getColor(R.color.finance_text), Views.findText(bills.getWindow().getDecorView(), "未出账单").getCurrentTextColor());
    }

    /** The presenter passes on no failure: a fetch the backend refuses (another member's ticket) leaves the chosen
     *  category and its bills shown. */
    @Test
    public void aFailedLoadKeepsWhatWasShown() throws Exception {
        WhiteBillActivity bills = screens.tap(screens.hub(), "我的账单", WhiteBillActivity.class);
        Views.findText(bills.getWindow().getDecorView(), "已还清").performClick();
        // A login as 20482 after the page has loaded makes the reload on resume send that member's
        // id and ticket, which the backend answers with 401.
        Backend.login("20482", "other", "ticket-20482");
        screens.resume(bills);
        MallBackend.Recorded last = null;
        // Keeps the last list request, so the check reads the reload on resume and not the first
        // load.
        for (MallBackend.Recorded r : backend.requests()) if (r.path().equals("/api/whiteBill/list")) last = r;
        assertEquals("ch999MemberID=20482&signTicket=ticket-20482 401", last.query() + " " + last.status());
        assertEquals(List.of("未出账单", "已出账单", "已还清"), tabs(bills));
        // The bills are still those of 已还清, not those of the first category.
        assertEquals(List.of("10月账单", "9月账单"), texts(bills, R.id.finance_bill_title));
    }

    private static List<String> tabs(WhiteBillActivity bills) {
        LinearLayout row = bills.findViewById(R.id.white_bill_tabs);
        List<String> out = new ArrayList<>();
        // Each child is cast to TextView, so any other kind of view in the row fails the test.
        for (int i = 0; i < row.getChildCount(); i++) out.add(((TextView) row.getChildAt(i)).getText().toString());
        return out;
    }
}
