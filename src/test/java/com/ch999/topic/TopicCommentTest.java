/*
 * Drives the topic screen against a recorded backend seeded from the start data. The screen is
 * opened with a "tid" extra, and backend.settle() runs after each action so replies land before
 * the checks. The first test covers the title texts, the three comment rows and the hot sort. It
 * also checks that an empty send raises a dialog and sends nothing, and that a real send posts the
 * comment, clears the box and reloads the list by hot. The second test covers the event's
 * location, sign-up through a refusal and a success, a like on the first comment, and the jump to
 * another topic.
 */
package com.ch999.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static ch999.app.UI.Views.findText;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import ch999.app.UI.Backend;

import com.ch999.topic.view.page.TopicCommentActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

/** A topic's page: its frame, the topic and its comments, sorted, and a comment posted (an empty one refused). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TopicCommentTest {
    /**
     * The class rule shares one backend between both tests, so its request log keeps growing
     * across them. Assertions therefore look for a matching request, or compare the log's size
     * before and after an action, rather than expect an exact log.
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");

    @Test
    public void topicShowsCommentsSortsAndPostsOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicCommentActivity.class).putExtra("tid", "7");
        // setup() runs the create, start and resume steps, so the screen has already asked for its
        // topic and comments when settle() is called.
        Activity topic = Robolectric.buildActivity(TopicCommentActivity.class, intent).setup().get();
        backend.settle();
        View root = topic.getWindow().getDecorView();
        assertNotNull(findText(root, "新机体验周"));
        assertNotNull(findText(root, "你最期待哪款新机？"));
        LinearLayout comments = topic.findViewById(R.id.ll_comments);
        // Three children in ll_comments means each comment in the start data became one row; a
        // failed load leaves zero, as the no-data test shows.
        assertEquals(3, comments.getChildCount());

        topic.findViewById(R.id.tv_sort_hot).performClick();
        backend.settle();
        assertTrue(topic.findViewById(R.id.tv_sort_hot).isSelected());
        // After the hot sort, the first row must hold this comment, so the check proves the rows
        // were rebuilt in the new order and not only the tab highlighted.
        assertEquals("续航真的强，一天一充", comments.getChildAt(0).<android.widget.TextView>findViewById(R.id.tv_comment).getText().toString());

        // The log size is taken before the empty send so that the check after it can prove the
        // click sent nothing.
        int before = backend.requests().size();
        topic.findViewById(R.id.btn_send).performClick();
        backend.settle();
        // The refusal of an empty comment appears in a dialog, so it is read from ShadowDialog's
        // latest dialog and not from the activity's own views.
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请输入评论内容"));
        assertEquals(before, backend.requests().size());

        ((EditText) topic.findViewById(R.id.et_comment)).setText("期待新品到店");
        topic.findViewById(R.id.btn_send).performClick();
        backend.settle();
        // The comment is matched only by its encoded prefix, because the query carries the typed
        // text percent-encoded.
        assertTrue(backend.requests().stream().anyMatch(r -> r.query().contains("act=AddTopicComment")
                && r.query().contains("topicid=7") && r.query().contains("comment=%E6%9C%9F%E5%BE%85")));
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "评论内容:期待新品到店"));
        // The input box is emptied after a successful post, so a second tap on send would hit the
        // empty-comment refusal again.
        assertEquals("", ((EditText) topic.findViewById(R.id.et_comment)).getText().toString());
        // Only requests after the snapshot are searched, which ties the reload to this post and
        // shows it keeps the hot sort chosen earlier.
        assertTrue(backend.requests().subList(before, backend.requests().size()).stream()
                .anyMatch(r -> r.query().equals("act=GetTopicComment&topicid=7&sort=hot")));
    }

    @Test
    public void eventSignUpItsPlaceLikesAndOtherTopics() throws Exception {
        // The city id is stored on the shared BaseInfo before the activity is built, so it is
        // already in place when the screen makes its first requests.
        com.ch999.jiujibase.data.BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update("cityid", "530102");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicCommentActivity.class).putExtra("tid", "7");
        Activity topic = Robolectric.buildActivity(TopicCommentActivity.class, intent).setup().get();
        backend.settle();
        assertEquals("昆明市五华区南屏街店 3楼体验区，12月20日 14:00 开始",
                ((android.widget.TextView) topic.findViewById(R.id.tv_frame_location)).getText().toString());

        // a blank name: the backend refuses, the app shows its message
        ((EditText) topic.findViewById(R.id.et_signup_phone)).setText("13800138000");
        // Only the phone is filled. The message checked next is the latest one recorded, so it
        // must come from this click.
        topic.findViewById(R.id.btn_signup).performClick();
        backend.settle();
        assertEquals("请填写报名人姓名", com.ch999.user.AccountViews.latestMessage());
        ((EditText) topic.findViewById(R.id.et_signup_name)).setText("张三");
        topic.findViewById(R.id.btn_signup).performClick();
        backend.settle();
        // The body is checked only at its start and end, which skips the encoded name between them
        // and requires a POST carrying the topic id and phone.
        assertTrue(backend.requests().stream().anyMatch(r -> r.method().equals("POST") && r.body().startsWith("act=SubmitFrame&topicid=7&name=")
                && r.body().endsWith("&phone=13800138000")));
        assertEquals("报名成功，活动当天请到门店签到", com.ch999.user.AccountViews.latestMessage());

        android.widget.TextView praise = ((LinearLayout) topic.findViewById(R.id.ll_comments)).getChildAt(0).findViewById(R.id.tv_praise);
        praise.performClick();
        backend.settle();
        // The like names the first row's comment id, and the trailing '&' requires more parameters
        // after it.
        assertTrue(backend.requests().stream().anyMatch(r -> r.query().startsWith("act=AddOrDelPraiseInfo&topicid=7&commentid=73&")));
        assertEquals("已赞", praise.getText().toString());

        // Clicking a topic in ll_topics only starts another screen. The new intent is read, not
        // built, and its "tid" must be the clicked topic's.
        findText(topic.findViewById(R.id.ll_topics), "门店体验活动怎么报名？").performClick();
        assertEquals("8", org.robolectric.Shadows.shadowOf(topic).getNextStartedActivity().getStringExtra("tid"));
    }
}
