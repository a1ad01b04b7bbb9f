/*
 * Robolectric tests that drive the message centre from the main screen's message tab, using the
 * helpers that MsgScreens provides for opening, tapping and reading texts. Each test starts from
 * messageTab(), follows taps into the started screens, and reads the intents, the view texts and
 * the requests the backend recorded. The backend is one static class rule for every test here. The
 * base class reaches it through backend(), so its settle calls and this class's request checks
 * work on the same instance.
 */
package com.ch999.msgcenter;

import static ch999.app.UI.Views.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import backend.MallBackend;
import ch999.app.UI.Backend;
import ch999.app.UI.View.MainActivity;

import com.ch999.jiujibase.util.NoDisturbPrefs;
import com.ch999.msgcenter.view.MsgCenterListActivity;
import com.ch999.msgcenter.view.MsgSearchActivity;
import com.ch999.msgcenter.view.NoDisturbSettingActivity;
import com.ch999.product.ProductCommentsTest;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The message tab's kinds of messages, a kind's messages and a message's page, the search and the no-disturb setting. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MsgCenterTest extends MsgScreens {
    /**
     * As a static class rule, one backend serves every test in the class, so its recorded requests
     * can build up across tests.
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");

    /**
     * Gives MsgScreens this class's backend, so open() and messageTab() wait on the same instance
     * the tests inspect.
     */
    @Override
    Backend backend() {
        return backend;
    }

    @Test
    public void aKindShowsItsMessagesAndAMessageOpensItsPage() throws Exception {
        MainActivity main = messageTab();
        // texts() reads the names in layout order, so this also checks the order of the kinds, not
        // just that they appear.
        assertEquals(Arrays.asList("商城记录员", "活动推荐", "数码研究所"), texts(main, R.id.tv_msg_type_name));
        MsgCenterListActivity list = tap(main, "商城记录员", MsgCenterListActivity.class);
        // The tapped kind reaches the list screen as the int extra itemType. The default -1 makes
        // a missing extra fail the check.
        assertEquals(1, list.getIntent().getIntExtra("itemType", -1));
        assertTrue(findText(list.getWindow().getDecorView(), "商城记录员", true) != null);
        assertEquals(Arrays.asList("订单已确认", "积分到账", "交易通知"), texts(list, R.id.tv_msg_detail_title));
        tap(list, "订单已确认");
        // The message row starts the order screen. Only its recorded intent is checked, by class
        // name and orderId, and the screen is not built.
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals("com.ch999.order.OrderActivity", page.getComponent().getClassName());
        assertEquals("10001", page.getStringExtra("orderId"));
    }

    @Test
    public void searchListsTheMessagesFound() throws Exception {
        MsgSearchActivity search = tap(messageTab(), "搜索消息", MsgSearchActivity.class);
        // A search with an empty input is refused with a prompt before any request is sent.
        search.findViewById(R.id.msg_search_btn).performClick();
        assertEquals("请输入搜索内容", ProductCommentsTest.latestMessage());
        ((EditText) search.findViewById(R.id.msg_search_input)).setText("订单");
        search.findViewById(R.id.msg_search_btn).performClick();
        backend.settle();
        // Exactly one request is expected because the empty search sent none.
        assertEquals(1, requests("/web/api/msgCenter/search/v1").size());
        // The query carries the typed keyword, URL-encoded as UTF-8.
        assertEquals("keyword=%E8%AE%A2%E5%8D%95", requests("/web/api/msgCenter/search/v1").get(0).query());
        assertEquals(3, ((RecyclerView) search.findViewById(R.id.msg_search_list)).getAdapter().getItemCount());
        // Only the first two titles are compared, although the adapter reports three items.
        assertEquals(Arrays.asList("订单已确认", "积分到账"), texts(search, R.id.tv_msg_detail_title).subList(0, 2));
    }

    @Test
    public void noDisturbIsSentStoredAndShownAgain() throws Exception {
        MsgCenterListActivity list = tap(messageTab(), "商城记录员", MsgCenterListActivity.class);
        NoDisturbSettingActivity setting = tap(list, "设置", NoDisturbSettingActivity.class);
        assertEquals(Arrays.asList("商城记录员"), texts(setting, R.id.tv_msg_title));
        assertTrue(texts(setting, R.id.tv_msg_content).get(0).startsWith("我是记录员"));
        SwitchButton button = setting.findViewById(R.id.no_disturb_switch_btn);
        // The switch starts off for kind 1, and a single click turns it on.
        assertFalse(button.isChecked());
        button.performClick();
        backend.settle();
        // The click both stores the choice locally under the item type and sends it as a form body
        // to the no-disturb endpoint.
        assertTrue(NoDisturbPrefs.isNoDisturb(1));
        assertEquals(Arrays.asList("itemType=1&noDisturb=true"),
                requests("/web/api/msgCenter/noDisturb/v1").stream().map(MallBackend.Recorded::body).collect(Collectors.toList()));
        // The back button finishes the setting screen. Reopening it from the same list then shows
        // the stored choice, so the switch comes up checked.
        setting.findViewById(com.ch999.baseres.R.id.back).performClick();
        assertTrue(setting.isFinishing());
        NoDisturbSettingActivity again = tap(list, "设置", NoDisturbSettingActivity.class);
        assertTrue(((SwitchButton) again.findViewById(R.id.no_disturb_switch_btn)).isChecked());
    }

    /**
     * Keeps the recorded requests whose path equals the given one exactly, in the order they were
     * recorded.
     */
    private static List<MallBackend.Recorded> requests(String path) {
        return backend.requests().stream().filter(r -> r.path().equals(path)).collect(Collectors.toList());
    }
}
