/*
 * Opens the instalment screen through the records hub's 九机分期 entry and checks what it shows: the
 * total still to pay, the three product rows and the plan line of the second row.
 */
package com.ch999.finance;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import ch999.app.UI.Backend;

import com.ch999.finance.activity.JiujiStageActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.Arrays;

/** The white bill's 九机分期: the amount still to pay and the instalment plans. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class JiujiStageTest extends RecordsScreens {
    /**
     * One backend per class, handed to the shared screen helpers through backend().
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");

    @Override
    Backend backend() {
        return backend;
    }

    @Test
    public void showsTheInstalmentPlans() throws Exception {
        JiujiStageActivity stage = tap(hub(), "九机分期", JiujiStageActivity.class);
        assertEquals("待还总额 ¥4215.00", ((TextView) stage.findViewById(R.id.records_summary)).getText().toString());
        assertEquals(Arrays.asList("智能手机 X1 128G 黑色", "无线降噪耳机 Pro", "平板电脑 11英寸"), rows(stage));
        // get(1) is the plan line of the second row, the earphones.
        assertEquals("¥299.83/期  已还 1/6期  还款中", infos(stage).get(1));
    }
}
