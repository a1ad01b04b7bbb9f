/*
 * Covers the message centre's edge cases starting from the main screen's message tab, using
 * helpers from MsgScreens and the shared Backend. Each test opens a screen by tapping a label or
 * by building a router URL, then reads its views, the backend's request log or
 * ProductCommentsTest.latestMessage. Cases covered: a kind's unread count, a kind with no
 * messages, a kind whose list request fails, the centre opened with no kind, a message without a
 * link, and a search with no hits.
 */
package com.ch999.msgcenter;

import static ch999.app.UI.Views.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import ch999.app.UI.Backend;
import ch999.app.UI.View.MainActivity;

import com.ch999.jiujibase.config.RouterPaths;
import com.ch999.msgcenter.view.MsgCenterListActivity;
import com.ch999.msgcenter.view.MsgSearchActivity;
import com.ch999.product.ProductCommentsTest;
import com.gardevex.mylib.Routers.Router;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.Arrays;

/** The message screens' branches: unread marks, empty and failing kinds, a message without a link, the centre with no kind, a search that finds nothing. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MsgCenterRulesTest extends MsgScreens {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");

    @Override
    Backend backend() {
        return backend;
    }

    @Test
    public void kindsShowUnreadAndEmptyOrFailingListsTheirNotice() throws Exception {
        MainActivity main = messageTab();
        // Only one kind shows an unread mark, with a count of 2.
        assertEquals(Arrays.asList("2"), texts(main, R.id.tv_msg_type_unread));
        // A kind with no messages shows the empty notice and no message rows.
        MsgCenterListActivity empty = tap(main, "数码研究所", MsgCenterListActivity.class);
        assertTrue(empty.findViewById(R.id.msg_list_empty).isShown());
        assertEquals(0, texts(empty, R.id.tv_msg_detail_title).size());
        Bundle bundle = new Bundle();
        bundle.putString("itemName", "维修进度");
        // The kind is opened by URL with itemType=9; its display name is passed in the bundle, not
        // in the URL.
        new Router.RouterBuilder().setUrl("MsgCenterList?itemType=9&noDisturb=false").setBundle(bundle).setContext(main).go();
        MsgCenterListActivity failing = started(main, MsgCenterListActivity.class);
        // The failing list request surfaces the service-busy text and still leaves the empty
        // notice showing.
        assertEquals("消息服务繁忙，请稍后再试", ProductCommentsTest.latestMessage());
        assertTrue(failing.findViewById(R.id.msg_list_empty).isShown());
    }

    @Test
    public void theCentreWithNoKindListsAllMessagesAndALinklessMessageOpensNothing() throws Exception {
        MainActivity main = messageTab();
        // msgPath carries no kind, so the list request goes out with an empty query, the title is
        // the general centre's and there is no settings entry.
        new Router.RouterBuilder().setUrl(RouterPaths.msgPath).setContext(main).go();
        MsgCenterListActivity centre = started(main, MsgCenterListActivity.class);
        assertTrue(findText(centre.getWindow().getDecorView(), "消息中心", true) != null);
        assertNull(findText(centre.getWindow().getDecorView(), "设置", true));
        assertEquals(Arrays.asList("购物节专场", "订单已确认", "积分到账"), texts(centre, R.id.tv_msg_detail_title));
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().equals("/web/api/msgCenter/list/v1") && r.query().isEmpty()));
        // The row is the parent of the title view; without a link it has no click listener, and
        // even a forced click starts no activity.
        View linkless = (View) findText(centre.getWindow().getDecorView(), "积分到账", true).getParent();
        assertFalse(linkless.hasOnClickListeners());
        linkless.performClick();
        assertNull(shadowOf(centre).getNextStartedActivity());
    }

    @Test
    public void aSearchFindingNothingSaysSo() throws Exception {
        // The search screen is reached by tapping its label on the message tab.
        MsgSearchActivity search = tap(messageTab(), "搜索消息", MsgSearchActivity.class);
        ((EditText) search.findViewById(R.id.msg_search_input)).setText("退款");
        search.findViewById(R.id.msg_search_btn).performClick();
        backend.settle();
        // A query with no hits shows the empty notice and leaves no titles in the result list.
        assertTrue(search.findViewById(R.id.msg_search_empty).isShown());
        assertEquals(0, texts(search, R.id.tv_msg_detail_title).size());
    }
}
