/*
 * Checks how ChatRouteHelper.openChatUrl turns a chat link, or a bare uid when the link is empty,
 * into extras on the started chat activity. The router scheme and the "imChat" mapping are set
 * inside the test, before any open call, so the started intent targets the local ChatActivity.
 */
package com.ch999.jiujibase.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.gardevex.mylib.Routers.Router;
import com.github.mzule.activityrouter.router.Routers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatRouteHelperTest {
    public static class ChatActivity extends Activity {
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call pops one started intent, so every openChatUrl call must be followed by its own
     * read, in order; the third argument is always null here.
     */
    private Intent open(String url, long uid) {
        ChatRouteHelper.openChatUrl(app, url, null, uid);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void chatLinkBecomesPeerOrSourceExtras() {
        Router.setScheme("zlf://");
        Routers.map("imChat", ChatActivity.class, null, null);

        // The path segment after /chat becomes the peer user name, and the query part (from=1) is
        // not included in it.
        assertEquals("n_staff_42", open("https://m.shop.example/chat/n_staff_42?from=1", 0).getStringExtra(ChatRouteHelper.PEER_USER_NAME_KEY));

        Intent fromOrder = open("https://m.shop.example/chat?fromType=3&fromId=7", 0);
        assertEquals("3", fromOrder.getStringExtra(ChatRouteHelper.FROM_TYPE_KEY));
        assertEquals("7", fromOrder.getStringExtra(ChatRouteHelper.FROM_ID_KEY));

        // With an empty link, the uid argument (99) is what reaches the peer uid extra.
        assertEquals(99L, open("", 99).getLongExtra(ChatRouteHelper.PEER_UID_KEY, 0));
    }
}
