/*
 * Checks the account manager's list of third-party bindings against the start data, with a member
 * logged in before each test. The screen is reached three ways: the user centre's badge, the
 * "accountManager" route and a web link. The WeChat row's unbind action passes through the select
 * screen into the unbind screen, either by SMS code (option one) or by password (option two).
 * Every bind call's form is read with lastBindQuery(). Binding a platform whose app is not
 * installed must show a message and send no bind request.
 */
package com.ch999.user;

import static com.ch999.user.AccountPasswordTest.type;
import static com.ch999.user.AccountViews.latestMessage;
import static com.ch999.user.AccountViews.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.Backend;
import ch999.app.UI.View.MainActivity;
import ch999.app.UI.Views;

import com.ch999.user.view.AccountUnbindActivity;
import com.ch999.user.view.SelectUpdatePwdActivity;
import com.gardevex.mylib.Routers.Router;

import backend.MallBackend;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.List;

/** The account's third-party bindings: the list, unbinding WeChat, binding without the platform's app. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AccountBindTest {
    /**
     * The backend is shared by all three tests, so request counts are compared against a snapshot
     * rather than fixed numbers.
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");

    @Before
    public void member() {
        Backend.login("20481", "13800138000", "ticket-20481");
    }

    /** The form of the newest userBindManage request; its URL carries no password. */
    private static String lastBindQuery() {
        // The newest request to the bind path is taken. The assertion's message is its URL query,
        // and the check fails if a password appears there instead of in the form. An empty list
        // fails here with an index error, not a null.
        List<MallBackend.Recorded> found = AccountViews.requests(backend, "/web/api/user/userBindManage/v2");
        assertFalse(found.get(found.size() - 1).query(), found.get(found.size() - 1).query().contains("password="));
        return found.get(found.size() - 1).body();
    }

    /** The WeChat row's 解绑 on the account manager opens the select screen for unbinding. */
    private static SelectUpdatePwdActivity unbindWeChat(AccountManagerActivity manager) {
        RecyclerView list = manager.findViewById(R.id.rv_bind_list);
        // The row is found through its visible text, and the click lands on that row's action
        // view.
        AccountViews.row(Views.findText(list, "微信")).findViewById(R.id.tv_bind_action).performClick();
        Intent open = started(manager, SelectUpdatePwdActivity.class);
        // The select screen must be opened with "select" set to 1; the default of 0 makes a
        // missing extra fail.
        assertEquals(1, open.getIntExtra("select", 0));
        return Robolectric.buildActivity(SelectUpdatePwdActivity.class, open).setup().get();
    }

    @Test
    public void userCentreWeChatBadgeListsBindingsAndUnbindsWeChatBySmsCode() throws Exception {
        MainActivity main = Backend.agreedMain().get();
        // The longer settle gives the main screen time to finish its start-up loads before the
        // user-centre tab is clicked.
        backend.settle(3000);
        main.findViewById(ch999.app.UI.R.id.iv_tab_5).performClick();
        backend.settle();
        Views.findText(main.getWindow().getDecorView(), "已绑定微信").performClick();
        AccountManagerActivity manager = Robolectric.buildActivity(AccountManagerActivity.class, started(main, AccountManagerActivity.class)).setup().get();
        backend.settle();
        RecyclerView list = manager.findViewById(R.id.rv_bind_list);
        // Two rows come from the start data: one bound account and one unbound account.
        assertEquals(2, list.getAdapter().getItemCount());
        assertNotNull(Views.findText(list, "已绑定：林小满"));
        assertNotNull(Views.findText(list, "未绑定"));
        // The account's mobile is shown masked in the header, built from the logged-in number.
        assertEquals("当前账号：138****8000", ((TextView) manager.findViewById(R.id.tv_account_mobile)).getText().toString());

        SelectUpdatePwdActivity select = unbindWeChat(manager);
        assertEquals("解除微信绑定", ((TextView) select.findViewById(R.id.tv_title)).getText().toString());
        select.findViewById(R.id.option_one).performClick();
        Intent open = started(select, AccountUnbindActivity.class);
        // Option one opens the unbind screen with type 3, the code route; option two below opens
        // it with type 1, the password route.
        assertEquals(3, open.getIntExtra("type", 0));
        AccountUnbindActivity unbind = Robolectric.buildActivity(AccountUnbindActivity.class, open).setup().get();
        unbind.findViewById(R.id.tv_get_code).performClick();
        backend.settle();
        // Exactly one request must reach the WeChat send-code path.
        assertEquals(1, AccountViews.requests(backend, "/web/api/user/wxUnbind/sendVerify/v1").size()); // WeChat's own unbind code
        assertEquals("验证码已发送", latestMessage());
        type(unbind, R.id.et_code, "112233");
        unbind.findViewById(R.id.btn_submit).performClick();
        backend.settle();
        String query = lastBindQuery();
        // The unbind form must carry the bound account's openid and unionid, the kind, the
        // operation and the typed code.
        assertTrue(query, query.contains("openid=oWx20481") && query.contains("unionid=uWx20481") && query.contains("kinds=2")
                && query.contains("operate=unbind") && query.contains("verifyCode=112233"));
        assertEquals("解绑成功", latestMessage());
        assertTrue(unbind.isFinishing());
        assertTrue("bus action 10091 closed the select screen", select.isFinishing());
    }

    @Test
    public void unbindByPasswordNeedsThePassword() throws Exception {
        // A bare Activity serves as the launcher, so only the router's "accountManager" route
        // decides which screen opens.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new Router.RouterBuilder().url("accountManager").context(from).go();
        AccountManagerActivity manager = Robolectric.buildActivity(AccountManagerActivity.class, started(from, AccountManagerActivity.class)).setup().get();
        backend.settle();
        SelectUpdatePwdActivity select = unbindWeChat(manager);
        select.findViewById(R.id.option_two).performClick();
        Intent open = started(select, AccountUnbindActivity.class);
        assertEquals(1, open.getIntExtra("type", 0));
        AccountUnbindActivity unbind = Robolectric.buildActivity(AccountUnbindActivity.class, open).setup().get();
        // An empty password is refused before any request is made, so no settle is needed and the
        // screen stays open.
        unbind.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入登录密码", latestMessage());
        assertFalse(unbind.isFinishing());

        type(unbind, R.id.et_password, "oldpass11");
        unbind.findViewById(R.id.btn_submit).performClick();
        backend.settle();
        String query = lastBindQuery();
        // The password travels in the form body, which lastBindQuery has already checked is not in
        // the URL.
        assertTrue(query, query.contains("password=oldpass11") && query.contains("operate=unbind"));
        assertTrue(unbind.isFinishing());
    }

    @Test
    public void bindingWithoutThePlatformsAppTellsItIsNotInstalled() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // A web link to the bind page opens the same manager screen as the route does.
        new Router.RouterBuilder().url("https://m.shop.example/user/bindaccount").context(from).go();
        AccountManagerActivity manager = Robolectric.buildActivity(AccountManagerActivity.class, started(from, AccountManagerActivity.class)).setup().get();
        backend.settle();
        // The bind-request count is taken before the click, so the check below proves the refusal
        // sent nothing.
        int binds = AccountViews.requests(backend, "/web/api/user/userBindManage/v2").size();
        RecyclerView list = manager.findViewById(R.id.rv_bind_list);
        AccountViews.row(Views.findText(list, "QQ")).findViewById(R.id.tv_bind_action).performClick();
        // Robolectric has no platform app installed, so clicking that row's action hits the
        // not-installed branch.
        assertEquals("您还未安装QQ客户端", latestMessage());
        assertEquals(binds, AccountViews.requests(backend, "/web/api/user/userBindManage/v2").size());
    }
}
