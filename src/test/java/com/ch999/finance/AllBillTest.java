/*
 * Checks the all-bills list reached from the white bill page. BillListScreens logs in member
 * 20481, opens the hub, taps the list entry and builds each screen from the intent the previous
 * screen started, and close tears them all down after each test. The one test checks the row
 * titles in order and one row's due line. It also checks that tapping a row hands the bill's code
 * to the detail screen, which shows it.
 */
package com.ch999.finance;

import static com.ch999.finance.BillListScreens.texts;
import static org.junit.Assert.assertEquals;

import ch999.app.UI.Backend;

import com.ch999.finance.activity.AllBillActivity;
import com.ch999.finance.activity.BillDetailActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.List;

/** The white bill page's 全部账单: every bill as a row, a row opening its detail by the bill's code. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AllBillTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    private final BillListScreens screens = new BillListScreens(backend);

    @After
    public void close() {
        screens.close();
    }

    @Test
    public void allBillsListedAndARowOpensItsDetail() throws Exception {
        AllBillActivity all = screens.tap(screens.hub(), "全部账单", AllBillActivity.class);
        assertEquals(List.of("11月账单", "10月账单", "9月账单"), texts(all, R.id.finance_bill_title));
        assertEquals("2026-11-10 到期  已还清", texts(all, R.id.finance_bill_info).get(1));

        BillDetailActivity detail = screens.tap(all, "10月账单", BillDetailActivity.class);
        // The row passes its code under the extra key "code", and the detail's first shown code
        // view must echo that same code.
        assertEquals("WB20261001", detail.getIntent().getStringExtra("code"));
        assertEquals("账单编号 WB20261001", texts(detail, R.id.bill_detail_code).get(0));
    }
}
