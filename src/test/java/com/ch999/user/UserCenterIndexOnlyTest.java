package com.ch999.user;

import static com.ch999.user.AccountViews.latestMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;
import ch999.app.UI.View.MainActivity;
import com.ch999.finance.PayPasswordViews;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

/** The user centre against a backend that answers only the member's index (with 商城白条); all else fails. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class UserCenterIndexOnlyTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/member-index-only");
    private ActivityController<MainActivity> main;

    @Before
    public void openUserCentre() throws InterruptedException {
        Backend.login("20481", "13800138000", "ticket-20481");
        main = Backend.agreedMain();
        main.get().findViewById(ch999.app.UI.R.id.iv_tab_5).performClick();
        backend.settle();
    }

    @After
    public void close() {
        main.pause().stop().destroy();
        BaseInfo.getInstance(JiujiApplication.instance).clearUserInfo();
    }

    /** 商城白条 tapped while the pay password check fails: the failure is only a message, no logout dialog, still logged in. */
    @Test
    public void anOrdinaryFailureIsOnlySaidAndKeepsTheMemberLoggedIn() throws InterruptedException {
        PayPasswordViews.tapItem(main.get().getWindow().getDecorView(), "商城白条");
        backend.settle(1000);
        assertEquals("服务器开小差，请稍后再试", latestMessage());
        assertTrue(CommonUtils.isUserLoggedIn(main.get()));
    }
}
