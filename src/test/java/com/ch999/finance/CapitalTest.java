/*
 * Tests the white bill page's authorisation list and one item's detail, using RecordsScreens' hub,
 * tap, rows and infos against this class's own backend, which backend() hands over.
 */
package com.ch999.finance;

import static org.junit.Assert.assertEquals;

import ch999.app.UI.Backend;

import com.ch999.finance.activity.CapitalActivity;
import com.ch999.finance.activity.CapitalDetailActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.Arrays;

/** The white bill's 资金授权: the authorisations and one's detail. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CapitalTest extends RecordsScreens {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");

    /**
     * RecordsScreens reaches the backend only through this override, so each subclass supplies its
     * own class rule.
     */
    @Override
    Backend backend() {
        return backend;
    }

    @Test
    public void capitalRowOpensItsDetail() throws Exception {
        CapitalActivity capital = tap(hub(), "资金授权", CapitalActivity.class);
        assertEquals(Arrays.asList("购机资金授权", "配件资金授权", "维修资金授权"), rows(capital));
        CapitalDetailActivity detail = tap(capital, "维修资金授权", CapitalDetailActivity.class);
        // The row passes its number under the extra "no", and it is the first detail line.
        assertEquals("C20261020", detail.getIntent().getStringExtra("no"));
        assertEquals(Arrays.asList("授权编号 C20261020", "¥320.00", "白条账户 20481", "2026-10-20 16:22", "已取消"), infos(detail));
    }
}
