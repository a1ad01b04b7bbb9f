/*
 * Opens the buy screen and the topic screen against a backend rooted at a data folder that has no
 * answers, so every load fails. After each settle, the test checks the latest message shown and
 * that no tabs or comment rows were built.
 */
package com.ch999.topic;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import ch999.app.UI.Backend;

import com.ch999.topic.view.page.TopicCommentActivity;
import com.ch999.topic.view.page.TopicJiujiBuyActivity;
import com.ch999.user.AccountViews;
import com.google.android.material.tabs.TabLayout;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/** The topic screens when the backend has no answer: the failure is said and nothing is listed. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TopicRulesTest {
    @ClassRule
    public static final Backend backend = new Backend("target/topic-no-data");

    @Test
    public void failedAnswersAreSaid() throws Exception {
        Activity buy = Robolectric.buildActivity(TopicJiujiBuyActivity.class).setup().get();
        backend.settle();
        assertEquals(0, ((TabLayout) buy.findViewById(R.id.tab_FindFragment_title)).getTabCount());
        // The buy screen puts an extra prefix before the same failure text that the topic screen
        // shows below, so the two assertions differ.
        assertEquals("返回错误服务器开小差，请稍后再试", AccountViews.latestMessage());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicCommentActivity.class).putExtra("tid", "7");
        Activity topic = Robolectric.buildActivity(TopicCommentActivity.class, intent).setup().get();
        backend.settle();
        assertEquals("服务器开小差，请稍后再试", AccountViews.latestMessage());
        // With no answer, ll_comments stays empty instead of holding leftover or placeholder rows.
        assertEquals(0, ((LinearLayout) topic.findViewById(R.id.ll_comments)).getChildCount());
    }
}
