/*
 * Drives the live room end to end: a signed-in main screen routes a live link, the started
 * LivePlayerActivity is built, and the assertions read its views and the requests the shared
 * Backend recorded. before marks the request count as each room opens, so sent only sees the
 * current test's requests, filtered by path suffix; recorded polls for a statistics upload because
 * it runs on its own thread. close destroys every opened activity, newest first, and clears the
 * user so the next test starts logged out.
 */
package com.ch999.live;

import static com.ch999.payment.PaymentCounterTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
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

/** The live room opened from a live link: host, stream, products, coupons, notices and questions, and its controls. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LivePlayerTest {
    /**
     * One Backend, seeded from the start-data folder, serves every test in the class, so its
     * request log keeps growing across tests.
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    /**
     * Controllers are inserted at the front, so close tears them down in reverse order of opening.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /** Requests before this test's room: sent() looks at this test's only. */
    private int before;

    private <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        // setup takes the activity through create, start and resume; settle then lets the screen's
        // requests finish before the activity is returned.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(0, controller);
        backend.settle();
        return controller.get();
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        // The logged-in member is cleared so the next test's login starts from no user.
        BaseInfo.getInstance(JiujiApplication.instance).clearUserInfo();
    }

    private LivePlayerActivity liveRoom(String link) throws InterruptedException {
        // Taken before the main screen opens, so the main screen's own requests also count as this
        // test's.
        before = backend.requests().size();
        MainActivity main = open(MainActivity.class, Backend.agreedMain().getIntent());
        // Login comes after the main screen is up and before routing, so the room opens as member
        // 20481.
        Backend.login("20481", "13800138000", "ticket-20481");
        UrlRouter.route(main, link);
        // started returns the intent the main screen launched for the live room, and the room is
        // built from it.
        return open(LivePlayerActivity.class, started(main, LivePlayerActivity.class));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private List<MallBackend.Recorded> sent(String path) {
        List<MallBackend.Recorded> out = new ArrayList<>();
        List<MallBackend.Recorded> all = backend.requests();
        // Only the end of the path is compared, so whatever prefix precedes the endpoint does not
        // matter.
        for (MallBackend.Recorded r : all.subList(before, all.size())) if (r.path().endsWith(path)) out.add(r);
        return out;
    }

    /** The statistics event of that tag, as uploaded (the upload runs on its own thread). */
    private String recorded(String tag) throws InterruptedException {
        // Up to 30 tries, each scanning every upload so far and then settling the backend again;
        // the first body containing the tag is returned.
        for (int i = 0; i < 30; i++) {
            for (MallBackend.Recorded r : sent("/statistic/json/v1")) if (r.body().contains(tag)) return r.body();
            backend.settle(100);
        }
        throw new AssertionError("no event " + tag);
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
        ViewGroup questions = room.findViewById(R.id.live_questions);
        assertEquals("能分期吗？", ((TextView) questions.getChildAt(1)).getText().toString());
        // the stream of the host's room code; not following: the follow prompt's exposure is recorded
        assertEquals("ruleCode=room-12", sent("/products/getCouponCode/v1").get(0).body());
        assertEquals("直播画面\nhttps://live.media.example/room-12.m3u8", text(room, R.id.live_player_video));
        assertTrue(recorded("showAttentionAlert").contains("staffId"));
        // The host lookup sends its parameter as a query string, while the follow, like and
        // online-count calls send theirs as a body.
        assertEquals("staffId=12", sent("/live/getLiveHostByStaffId/v1").get(0).query());
        // The online count asks with the host's staff id and the room id the host info carries.
        assertEquals("staffId=12&roomId=room-12", sent("/live/getOnlineCount/v1").get(0).body());
        // No question in the link: nothing is logged.
        assertTrue(sent("/live/logEntryLink/v1").isEmpty());
        assertEquals("关注", text(room, R.id.live_follow));

        // settle lets the follow request finish before the button text and the request log are
        // read.
        room.findViewById(R.id.live_follow).performClick();
        backend.settle();
        assertEquals("已关注", text(room, R.id.live_follow));
        assertEquals("staffId=12", sent("/live/addFans/v1").get(0).body());

        // One tap adds one like: the count on screen goes from 5120 to 5121 and thumbsUp reports
        // likeCount=1.
        room.findViewById(R.id.live_like).performClick();
        backend.settle();
        assertEquals("1024 人在线  5121 赞", text(room, R.id.live_online));
        assertEquals("anchorId=12&likeCount=1", sent("/live/thumbsUp/v1").get(0).body());
    }

    /** The link of a product page's live bubble (isProduct=1) with a question. */
    @Test
    public void aLinkWithAQuestionLogsItAsJsonAndShowsTheAnswer() throws Exception {
        // The link's uqid, type and isProduct parameters are carried into the entry log and the
        // statistics event.
        LivePlayerActivity room = liveRoom("https://m.shop.example/live/12?uqid=q1&type=3&isProduct=1");
        assertTrue(recorded("liveProductEnterPop").contains("isProduct"));
        // The entry log body is JSON, so the checks look for quoted key/value pairs; the link's
        // uqid appears as uqId.
        MallBackend.Recorded log = sent("/live/logEntryLink/v1").get(0);
        assertTrue(log.body(), log.body().contains("\"staffId\":\"12\"") && log.body().contains("\"uqId\":\"q1\"")
                && log.body().contains("\"type\":\"3\""));
        assertTrue(text(room, R.id.live_extra).contains("提问：这款有现货吗？"));
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    @Test
    public void subscribeWishesTheRoomsStream() throws Exception {
        LivePlayerActivity room = liveRoom("https://m.shop.example/live/12");
        tap(room, R.id.live_subscribe);
        backend.settle();
        // The wish content is the room's stream URL, form-encoded.
        assertEquals("wishContent=https%3A%2F%2Flive.media.example%2Froom-12.m3u8&staffId=12", sent("/liveWish/addLiveWish/v1").get(0).body());
        assertEquals("已订阅", text(room, R.id.live_subscribe));
    }

    @Test
    public void theDrawSendsTheDrawOnNowAndShowsThePrize() throws Exception {
        LivePlayerActivity room = liveRoom("https://m.shop.example/live/12");
        tap(room, R.id.live_lottery);
        backend.settle();
        assertEquals("staffId=12&batch=2026121620&type=live", sent("/lottery/lottery/v1").get(0).body());
        assertTrue(text(room, R.id.live_extra).endsWith("恭喜抽中 耳机 Pro 50元券"));
    }

    @Test
    public void theLimitedOfferOfTheRoomsCouponsIsShownAndClaimed() throws Exception {
        LivePlayerActivity room = liveRoom("https://m.shop.example/live/12");
        // The limited-offer lookup sends the room's coupon rule codes joined by a comma, which
        // shows encoded as %2C.
        assertEquals("staffId=12&ruleCodes=L50%2CL20", sent("/live/getLiveLimitedTimeCoupon/v1").get(0).query());
        assertTrue(text(room, R.id.live_extra).contains("限时券：直播限时直降券  ¥99  剩20张"));
        tap(room, R.id.live_limit_claim);
        backend.settle();
        // Claiming sends the limited coupon's own rule code, not one of the room's codes.
        assertEquals("ruleCode=LT99", sent("/products/sendLiveLimitedCouponCode/v1").get(0).body());
        assertTrue(text(room, R.id.live_extra).endsWith("限时券领取成功"));
    }

    /** A studio message is audited first: one the audit refuses is dropped (not shown, the input kept), a passed one shown. */
    @Test
    public void studioMessagesAreAuditedAndWantToKnowAsksAboutTheProductExplained() throws Exception {
        LivePlayerActivity room = liveRoom("https://m.shop.example/live/12");
        ((TextView) room.findViewById(R.id.live_comment_input)).setText("加微信abc123");
        tap(room, R.id.live_comment_send);
        backend.settle();
        // Exactly one audit request is made; the refused text is not added to the comments and
        // stays in the input.
        assertEquals(1, sent("/resource-audit/auditText/v1").size());
        assertEquals("", text(room, R.id.live_comments));
        assertEquals("加微信abc123", text(room, R.id.live_comment_input));

        // Tapping want-to-know posts a comment naming the product being explained and records an
        // event containing 1001.
        tap(room, R.id.live_want);
        backend.settle();
        assertEquals("我：想了解：手机 X", text(room, R.id.live_comments));
        assertTrue(recorded("liveProductWantToKnow").contains("1001"));
    }

    @Test
    public void aQuickQuestionTappedIsRecordedAndAsked() throws Exception {
        LivePlayerActivity room = liveRoom("https://m.shop.example/live/12");
        ((ViewGroup) room.findViewById(R.id.live_questions)).getChildAt(0).performClick();
        backend.settle();
        assertTrue(sent("/live/logEntryLink/v1").get(0).body().contains("\"uqId\":\"q1\""));
        assertTrue(text(room, R.id.live_extra).contains("提问：这款有现货吗？"));
        assertTrue(recorded("liveCommentQuickQuestion").contains("q1"));
    }

    @Test
    public void theHostTapsToTheHostsListsFirst() throws Exception {
        LivePlayerActivity room = liveRoom("https://m.shop.example/live/12");
        // Tapping the host requests the host list first, with the query status=12, and the fan
        // count in the host line then goes from 318 to 319.
        tap(room, R.id.live_anchor);
        backend.settle();
        assertEquals("status=12", sent("/live/getLiveHostList/v1").get(0).query());
        assertEquals("小林的直播间  粉丝 319", text(room, R.id.live_anchor));
    }
}
