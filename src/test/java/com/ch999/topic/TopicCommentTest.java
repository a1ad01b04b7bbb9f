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
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");

    @Test
    public void topicShowsCommentsSortsAndPostsOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicCommentActivity.class).putExtra("tid", "7");
        Activity topic = Robolectric.buildActivity(TopicCommentActivity.class, intent).setup().get();
        backend.settle();
        View root = topic.getWindow().getDecorView();
        assertNotNull(findText(root, "新机体验周"));
        assertNotNull(findText(root, "你最期待哪款新机？"));
        LinearLayout comments = topic.findViewById(R.id.ll_comments);
        assertEquals(3, comments.getChildCount());

        topic.findViewById(R.id.tv_sort_hot).performClick();
        backend.settle();
        assertTrue(topic.findViewById(R.id.tv_sort_hot).isSelected());
        assertEquals("续航真的强，一天一充", comments.getChildAt(0).<android.widget.TextView>findViewById(R.id.tv_comment).getText().toString());

        int before = backend.requests().size();
        topic.findViewById(R.id.btn_send).performClick();
        backend.settle();
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请输入评论内容"));
        assertEquals(before, backend.requests().size());

        ((EditText) topic.findViewById(R.id.et_comment)).setText("期待新品到店");
        topic.findViewById(R.id.btn_send).performClick();
        backend.settle();
        assertTrue(backend.requests().stream().anyMatch(r -> r.query().contains("act=AddTopicComment")
                && r.query().contains("topicid=7") && r.query().contains("comment=%E6%9C%9F%E5%BE%85")));
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "评论内容:期待新品到店"));
        assertEquals("", ((EditText) topic.findViewById(R.id.et_comment)).getText().toString());
        assertTrue(backend.requests().subList(before, backend.requests().size()).stream()
                .anyMatch(r -> r.query().equals("act=GetTopicComment&topicid=7&sort=hot")));
    }
}
