/*
 * Drives the comment list, comment detail and reply screens against Backend, a class-wide test
 * server loaded from the start-data resources, and checks what they show and which requests they
 * send. openComments opens AllCommentActivity with the intent the comment route would produce and
 * settles the backend so the first page is in. shownTab finds the child fragment of
 * AllCommentFragment that is not hidden, and rows lays its list out tall enough to bind every row.
 * Requests are read back by path, as their query or, when that is empty, their body. latestMessage
 * is also used by ProductDetailTest.
 */
package com.ch999.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;
import ch999.app.UI.Views;

import com.ch999.product.view.activity.AllCommentActivity;
import com.ch999.product.view.activity.CommentDetailActivity;
import com.ch999.product.view.activity.CommentReplyActivity;
import com.ch999.product.view.fragment.AllCommentFragment;
import com.ch999.product.view.fragment.CommentImageFragment;
import com.ch999.product.view.fragment.CommentNormalFragment;
import com.github.mzule.activityrouter.router.Routers;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import backend.MallBackend;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ProductCommentsTest {
    /**
     * A class rule, so the backend is set up once for the class and shared by all of its tests.
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");

    /** The comment list as the route https://m.shop.example/product/comment/:productId opens it (the placeholder as an extra). */
    public static Intent commentsRoute(String productId) {
        // Carries the product id as an extra and the raw route under the router's key, as a routed
        // start would.
        return new Intent(JiujiApplication.instance, AllCommentActivity.class).putExtra("productId", productId)
                .putExtra(Routers.KEY_RAW_URL, "https://m.shop.example/product/comment/" + productId);
    }

    /** The newest intent the app started for that screen. */
    public static Intent started(android.app.Activity from, Class<?> screen) {
        Intent found = null;
        // Drains the whole queue of started intents and keeps the last one for the screen's class,
        // so a later call sees none of them; null when no such screen was started.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found = i;
        }
        return found;
    }

    private static AllCommentActivity openComments() throws InterruptedException {
        Backend.agreedMain();
        AllCommentActivity list = Robolectric.buildActivity(AllCommentActivity.class, commentsRoute("1001")).setup().get();
        // Lets the list's first requests be answered before the test reads the screen.
        backend.settle();
        return list;
    }

    /** The tab fragment on show. */
    private static Fragment shownTab(AllCommentActivity list) {
        AllCommentFragment all = (AllCommentFragment) list.getSupportFragmentManager().findFragmentById(R.id.container);
        // Tabs switch by hiding fragments, so the first one not hidden is the one on show; null if
        // every fragment is hidden.
        for (Fragment f : all.getChildFragmentManager().getFragments()) if (!f.isHidden()) return f;
        return null;
    }

    /** The tab's list laid out so that all its rows are bound. */
    public static RecyclerView rows(Fragment tab) {
        RecyclerView rv = tab.getView().findViewById(R.id.swipe_target);
        // An AT_MOST height of 60000 lets the list grow to hold every row instead of one screen's
        // worth, and the layout then uses that measured height.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    /** Scrolled to the end: the refresh layout's load-more. */
    private static boolean loadMore(Fragment tab) throws InterruptedException {
        // autoLoadMore answers false when the layout will not start a load, which the paging test
        // uses to tell that the last page was reached.
        boolean started = ((SmartRefreshLayout) tab.getView().findViewById(R.id.swipe_load_layout)).autoLoadMore();
        backend.settle();
        return started;
    }

    private static List<String> commentRequests(String path) {
        // Form posts carry their parameters in the body, so an empty query falls back to the body.
        return backend.requests().stream().filter(r -> r.path().equals(path))
                .map(r -> r.query().isEmpty() ? r.body() : r.query()).collect(Collectors.toList());
    }

    /** The text of the newest message the app showed (ToastUtils2's dialog). */
    public static String latestMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // null when no dialog has been shown yet.
        return dialog == null ? null : firstText(dialog.getWindow().getDecorView());
    }

    private static String firstText(View view) {
        // Searches depth-first with children in order: the first TextView with text wins, and a
        // view tree with none gives null.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) return ((TextView) view).getText().toString();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String t = firstText(((android.view.ViewGroup) view).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void commentListShowsTabsCommentsAndPictures() throws Exception {
        AllCommentActivity list = openComments();
        TabLayout tabs = list.findViewById(R.id.tab);
        // Five tabs, each title being its name with the count on a second line.
        assertEquals(5, tabs.getTabCount());
        assertEquals("全部\n(25)", tabs.getTabAt(0).getText().toString());
        assertEquals("好评率 98% · 1286条评价", ((TextView) list.findViewById(R.id.tv_comment_summary)).getText().toString());
        RecyclerView rows = rows(shownTab(list));
        // The first page holds 20 comments.
        assertEquals(20, rows.getAdapter().getItemCount());
        assertNotNull(Views.findText(rows, "包装完好，客服回复及时，值得购买。"));

        // The fifth tab lists comments with pictures, in its own fragment type.
        tabs.getTabAt(4).select();
        backend.settle();
        Fragment pictures = shownTab(list);
        assertTrue(pictures instanceof CommentImageFragment);
        assertEquals(5, rows(pictures).getAdapter().getItemCount());

        list.findViewById(R.id.back).performClick();
        assertTrue("the toolbar's back closes the list", list.isFinishing());
    }

    @Test
    public void loadMoreAddsTheNextPage() throws Exception {
        Fragment tab = shownTab(openComments());
        assertTrue(loadMore(tab));
        // Load-more asks for page 2 of the same product.
        assertTrue(commentRequests("/web/api/products/comments/v1").contains("productId=1001&type=1&sort=2&hidden=0&page=2"));
        // 20 rows from the first page plus 5 from the second.
        assertEquals(25, rows(tab).getAdapter().getItemCount());
    }

    @Test
    public void pagingEndsAtAnEmptyPageWithOneEndRow() throws Exception {
        Fragment tab = shownTab(openComments());
        loadMore(tab);
        loadMore(tab);
        RecyclerView rows = rows(tab);
        // Page 3 comes back empty, so the 25 comments plus a single end row make 26.
        assertEquals(26, rows.getAdapter().getItemCount());
        assertNotNull(Views.findText(rows, "没有更多评价了\n评价来自已购买的用户"));
        // Once the end row is in, load-more is no longer started and no row is added.
        assertFalse("no load-more after the last page", loadMore(tab));
        assertEquals(26, rows.getAdapter().getItemCount());
    }

    @Test
    public void aTabWithoutCommentsShowsTheEmptyNotice() throws Exception {
        AllCommentActivity list = openComments();
        ((TabLayout) list.findViewById(R.id.tab)).getTabAt(3).select();
        backend.settle();
        Fragment bad = shownTab(list);
        assertTrue(bad instanceof CommentNormalFragment);
        // The fourth tab has no comments, so the empty notice replaces the list.
        assertTrue(bad.getView().findViewById(R.id.empty_flag).isShown());
        assertFalse(bad.getView().findViewById(R.id.swipe_target).isShown());
        assertNotNull(Views.findText(bad.getView(), "暂无相应的评价"));
    }

    @Test
    public void commentDetailShowsTheCommentItsRepliesAndMore() throws Exception {
        AllCommentActivity list = openComments();
        rows(shownTab(list)).getChildAt(0).performClick();
        Intent open = started(list, CommentDetailActivity.class);
        // Tapping a row opens the detail with that comment's id.
        assertEquals("5001", open.getStringExtra(CommentDetailActivity.EXTRA_ID));
        CommentDetailActivity detail = Robolectric.buildActivity(CommentDetailActivity.class, open).setup().get();
        backend.settle();
        RecyclerView replies = detail.findViewById(R.id.rv_replyList);
        assertEquals(4, replies.getAdapter().getItemCount());
        assertEquals("演示手机 Pro 256GB", ((TextView) detail.findViewById(R.id.tv_comment_detail_pName)).getText().toString());
        // A reply chosen to answer is asked for again: its row shows its latest answers.
        replies.getChildAt(1).findViewById(R.id.content).performClick();
        backend.settle();
        // The reply tapped is asked for again by its own id together with its comment's id.
        assertTrue(commentRequests("/web/api/products/comments/replyItem/v1").contains("id=7001&commentId=5001"));
        assertNotNull(Views.findText(replies, "店员小周：玩大型游戏半小时约42℃，属正常范围。"));

        ((SmartRefreshLayout) detail.findViewById(R.id.comment_detail_ptr_frame)).autoLoadMore();
        backend.settle();
        // Load-more in the detail asks for page 2 of the comment's replies, carrying the product
        // id as ppid.
        assertTrue(commentRequests("/web/api/products/comments/detail/v1").contains("id=5001&ppid=1001&page=2"));
        // Two more replies arrive with page 2.
        assertEquals(6, replies.getAdapter().getItemCount());

        detail.findViewById(R.id.back).performClick();
        assertTrue("the toolbar's back closes the detail", detail.isFinishing());
    }

    /** A comment whose detail fails to load still takes typing in the reply box and a tap on the like without crashing. */
    @Test
    public void aDetailThatFailedToLoadTakesTypingAndTheLike() throws Exception {
        Backend.agreedMain();
        Intent open = new Intent(JiujiApplication.instance, CommentDetailActivity.class)
                .putExtra(CommentDetailActivity.EXTRA_ID, "5999").putExtra(CommentDetailActivity.EXTRA_PPID, "1001");
        CommentDetailActivity detail = Robolectric.buildActivity(CommentDetailActivity.class, open).setup().get();
        backend.settle(); // the server has no comment 5999
        EditText content = detail.findViewById(R.id.etContent);
        content.setText("还有货吗");
        // Any text in the box shows the send button.
        assertTrue(detail.findViewById(R.id.tv_send).isShown());
        content.setText("");
        // The like is tapped with an empty box and no comment loaded; the test passes if the
        // screen neither crashes nor closes.
        detail.findViewById(R.id.llPrise).performClick();
        backend.settle();
        assertFalse(detail.isFinishing());
    }

    private static CommentReplyActivity openReply(AllCommentActivity list) {
        View first = rows(shownTab(list)).getChildAt(0);
        // The reply link of the first row opens the reply screen for comment 5001, checked through
        // the id extra.
        first.findViewById(R.id.tv_comment_reply).performClick();
        Intent open = started(list, CommentReplyActivity.class);
        assertEquals("5001", open.getStringExtra("id"));
        return Robolectric.buildActivity(CommentReplyActivity.class, open).setup().get();
    }

    @Test
    public void aReplyIsSentToTheComment() throws Exception {
        CommentReplyActivity reply = openReply(openComments());
        ((EditText) reply.findViewById(R.id.et_reply_content)).setText(" 谢谢分享 ");
        reply.findViewById(R.id.tv_reply_send).performClick();
        backend.settle();
        List<String> sent = commentRequests("/web/api/products/comments/reply/v1");
        assertEquals(1, sent.size());
        // The body is form-encoded, so the reply text is matched percent-encoded in UTF-8.
        assertTrue(sent.get(0), sent.get(0).contains("id=5001") && sent.get(0).contains("content=%E8%B0%A2%E8%B0%A2%E5%88%86%E4%BA%AB"));
        assertEquals("回复成功", latestMessage());
        // A sent reply shows the success message and closes the reply screen.
        assertTrue(reply.isFinishing());
    }

    @Test
    public void aBlankReplyIsNotSent() throws Exception {
        CommentReplyActivity reply = openReply(openComments());
        ((EditText) reply.findViewById(R.id.et_reply_content)).setText("   ");
        reply.findViewById(R.id.tv_reply_send).performClick();
        backend.settle();
        // Text made only of spaces counts as blank: a message is shown, no request is sent, and
        // the screen stays open.
        assertEquals("请输入回复内容", latestMessage());
        assertFalse(reply.isFinishing());
        assertTrue(commentRequests("/web/api/products/comments/reply/v1").isEmpty());
    }
}
