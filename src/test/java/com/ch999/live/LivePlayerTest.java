package com.ch999.live;

import static com.ch999.payment.PaymentCounterTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;
import ch999.app.UI.R;
import ch999.app.UI.View.MainActivity;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.UrlRouter;
import com.ch999.live.view.LivePlayerActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.List;

import backend.MallBackend;

/** The live room opened from a live link: host, products, coupons, notices and questions, follow and like. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LivePlayerTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(0, controller);
        backend.settle();
        return controller.get();
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        BaseInfo.getInstance(JiujiApplication.instance).clearUserInfo();
    }

    private LivePlayerActivity liveRoom(String link) throws InterruptedException {
        MainActivity main = open(MainActivity.class, Backend.agreedMain().getIntent());
        Backend.login("20481", "13800138000", "ticket-20481");
        UrlRouter.route(main, link);
        return open(LivePlayerActivity.class, started(main, LivePlayerActivity.class));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private List<MallBackend.Recorded> sent(String path) {
        List<MallBackend.Recorded> out = new ArrayList<>();
        for (MallBackend.Recorded r : backend.requests()) if (r.path().endsWith(path)) out.add(r);
        return out;
    }

    @Test
    public void liveLinkOpensTheRoomWithItsDataAndFollowAndLikeSend() throws Exception {
        LivePlayerActivity room = liveRoom("https://m.shop.example/live/12");
        assertEquals("小林的直播间  粉丝 318", text(room, R.id.live_anchor));
        assertEquals("正在讲解：小林", text(room, R.id.live_current));
        assertEquals("1024 人在线  5120 赞", text(room, R.id.live_online));
        assertEquals("[讲解中] 手机 X  ¥5999.00\n耳机 Pro  ¥899.00", text(room, R.id.live_products));
        assertEquals("直播专享券  ¥50\n满199减20  ¥20", text(room, R.id.live_coupons));
        assertEquals("今晚8点整点抽奖\n下单即送耳机", text(room, R.id.live_notices));
        assertEquals("这款有现货吗？\n能分期吗？", text(room, R.id.live_questions));
        assertEquals("staffId=12", sent("/live/getLiveHostByStaffId/v1").get(0).query());
        // The online count asks with the host's staff id and the room id the host info carries.
        assertEquals("staffId=12&roomId=room-12", sent("/live/getOnlineCount/v1").get(0).body());
        // No question in the link: nothing is logged.
        assertTrue(sent("/live/logEntryLink/v1").isEmpty());
        assertEquals("关注", text(room, R.id.live_follow));

        room.findViewById(R.id.live_follow).performClick();
        backend.settle();
        assertEquals("已关注", text(room, R.id.live_follow));
        assertEquals("staffId=12", sent("/live/addFans/v1").get(0).body());

        room.findViewById(R.id.live_like).performClick();
        backend.settle();
        assertEquals("1024 人在线  5121 赞", text(room, R.id.live_online));
        assertEquals("anchorId=12&likeCount=1", sent("/live/thumbsUp/v1").get(0).body());
    }

    @Test
    public void aLinkWithAQuestionLogsItAsJsonAndShowsTheAnswer() throws Exception {
        LivePlayerActivity room = liveRoom("https://m.shop.example/live/12?uqid=q1&type=3");
        MallBackend.Recorded log = sent("/live/logEntryLink/v1").get(0);
        assertTrue(log.body(), log.body().contains("\"staffId\":\"12\"") && log.body().contains("\"uqId\":\"q1\"")
                && log.body().contains("\"type\":\"3\""));
        assertTrue(text(room, R.id.live_extra).contains("提问：这款有现货吗？"));
    }
}
