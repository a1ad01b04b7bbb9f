/*
 * Tests of VIP club rules that each need their own server answers, served from a data folder under
 * target instead of the shared start data. Before each test, the folder is emptied and the club,
 * task and sign-in answers are copied in from start data; answer then overwrites or adds the file
 * the backend serves for one path and method. The member is logged in, and the agreement is
 * recorded with the version read from policy.json before the app is initialised as after
 * agreement. open reaches the club through its route, and requests counts recorded hits on a path
 * so tests can compare before and after.
 */
package com.ch999.user;

import static ch999.app.UI.Views.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;
import ch999.app.UI.Model.Bean.PolicyBean;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.product.ProductCommentsTest;
import com.ch999.user.view.VipClubActivity;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.StringUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import config.PreferenceUtils;

/** The rules the VIP club rests on: which floors show for which answers, the header cards, the exchange countdown,
 *  menu entries without a link, and the answers to a failed load and a refused sign-in. Each test writes the answers
 *  it needs (the start data, changed) into its own data folder. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class VipClubRulesTest {
    /**
     * Absolute, so the folder the tests write is the same one the backend is given.
     */
    private static final Path DATA = Path.of("target/vip-rules-data").toAbsolutePath();
    private static final Path START = Path.of("src/test/resources/start-data/m.mall.example/web/api");
    private static final String API = "m.mall.example/web/api/";

    static {
        try {
            Files.createDirectories(DATA);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @ClassRule
    public static final Backend backend = new Backend(DATA.toString());
    private ActivityController<VipClubActivity> club;

    @Before
    public void startData() throws IOException {
        // Reverse order lists children before their folders, so each folder is already empty when
        // it is deleted; DATA itself is kept. The results of delete are not checked.
        try (Stream<Path> old = Files.walk(DATA)) {
            old.sorted(Comparator.reverseOrder()).filter(p -> !p.equals(DATA)).forEach(p -> p.toFile().delete());
        }
        // Only these three answers are copied, so any other club endpoint has no answer unless a
        // test writes one.
        for (String file : new String[]{"vipClub/index/v4/GET.json", "centerTask/getCenterTasks/v2/GET.json", "vipClub/sign/v1/POST.json"}) {
            answer(file, Files.readString(START.resolve(file)));
        }
        Backend.login("20481", "13800138000", "ticket-20481");
        // Agreement acceptance and a version equal to the bundled policy's are stored, so the app
        // treats the policy as agreed and initOnAgreed can run its start-up work.
        PreferenceUtils.putBoolean("AgreementAcceptance", true);
        PreferenceUtils.putInt("AgreementVersion", JSON.parseObject(StringUtils.readAssetsFile(JiujiApplication.instance, "policy.json"), PolicyBean.class).getVersion());
        JiujiApplication.initOnAgreed(JiujiApplication.instance, JiujiApplication.instance);
    }

    @After
    public void close() {
        if (club != null) club.pause().stop().destroy();
        BaseInfo.getInstance(JiujiApplication.instance).clearUserInfo();
    }

    /**
     * Files sit under the host and the api path, named as <endpoint>/<METHOD>.json, for example
     * vipClub/sign/v1/POST.json for the sign-in post.
     */
    private static void answer(String file, String json) throws IOException {
        Path path = DATA.resolve(API + file);
        Files.createDirectories(path.getParent());
        Files.writeString(path, json, StandardCharsets.UTF_8);
    }

    /**
     * Each call parses the file again, so a test may change the returned object freely before
     * writing it back.
     */
    private static JSONObject startClub() throws IOException {
        return JSON.parseObject(Files.readString(START.resolve("vipClub/index/v4/GET.json")));
    }

    /** The club by its route, as the app's code opens "user_vipclub". */
    private VipClubActivity open() throws InterruptedException {
        new Router.RouterBuilder().url("user_vipclub").context(JiujiApplication.instance).go();
        Intent opened = shadowOf(JiujiApplication.instance).getNextStartedActivity();
        club = Robolectric.buildActivity(VipClubActivity.class, opened).setup();
        backend.settle();
        return club.get();
    }

    /**
     * Counts every recorded request for an exact path; query strings and method are ignored.
     */
    private long requests(String path) {
        return backend.requests().stream().filter(r -> r.path().equals(path)).count();
    }

    @Test
    public void floorsShowOnlyForTheDataThatIsThere() throws Exception {
        // Each removed or emptied part hides its floor, and the tasks answer below is emptied too,
        // so only the card (type 1) and the menu (type 5) remain.
        JSONObject club = startClub();
        JSONObject data = club.getJSONObject("data");
        data.remove("pointInfo"); // no points: no points floor
        data.put("ad", List.of());
        data.put("sales", List.of()); // no sales: neither the welfare title nor the sales
        data.getJSONObject("exchangeGoods").put("list", List.of());
        data.remove("wish"); // no wishes: no wish floor
        data.getJSONObject("couponArea").put("coupon", List.of()); // no coupons: no coupon floor
        answer("vipClub/index/v4/GET.json", club.toJSONString());
        answer("centerTask/getCenterTasks/v2/GET.json", "{\"code\":0,\"data\":{\"dailyTasks\":[],\"basicsTasks\":null}}");
        assertEquals(List.of(1, 5), VipClubTest.floorTypes(open())); // the card and the menu
    }

    @Test
    public void withoutTheIphoneCardTheClubCardShowsItsPrivilegesAndCount() throws Exception {
        // iphoneVip/index/v1 has no answer here (404): the header holds the club card alone
        VipClubActivity page = open();
        RecyclerView cards = page.findViewById(R.id.rv_vipInfo);
        assertEquals(1, cards.getAdapter().getItemCount());
        TextView count = page.findViewById(R.id.text_equityNumber);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("8项", count.getText().toString());
        assertEquals(4, ((RecyclerView) page.findViewById(R.id.recycler_equityItem)).getAdapter().getItemCount());
        assertNotNull(findText(page.findViewById(R.id.recycler_equityItem), "生日礼"));
        assertNotNull(findText(cards, "金卡会员"));
        assertEquals("2360/5000", ((TextView) cards.findViewById(R.id.text_growthValue)).getText().toString());
    }

    @Test
    public void anIphoneVipCardComesFirstWithItsBenefitsInThePrivilegeStrip() throws Exception {
        // With this answer there are two cards; the first one has view type 0. Its open button
        // joins iprice with a suffix, and availableText gets ">" appended.
        answer("iphoneVip/index/v1/GET.json", "{\"code\":0,\"data\":{\"vipName\":\"iPhone会员\",\"status\":0,\"iprice\":\"99\","
                + "\"couponCount\":6,\"availableText\":\"可用2张\",\"openLink\":\"https://m.shop.example/vip/iphone\","
                + "\"benefitList\":[{\"benefitName\":\"延保一年\"},{\"benefitName\":\"换新补贴\"},{\"benefitName\":\"免费清洁\"}]}}");
        VipClubActivity page = open();
        RecyclerView cards = page.findViewById(R.id.rv_vipInfo);
        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals(0, cards.getAdapter().getItemViewType(0));
        assertEquals("99元开通", ((TextView) cards.getLayoutManager().findViewByPosition(0).findViewById(R.id.text_up_link)).getText().toString());
        assertEquals("可用2张>", ((TextView) cards.getLayoutManager().findViewByPosition(0).findViewById(R.id.text_vip_hint3)).getText().toString());
        // With that card present, the privilege count is hidden and the strip lists the card's
        // three benefits.
        assertEquals(View.GONE, page.findViewById(R.id.text_equityNumber).getVisibility());
        RecyclerView strip = page.findViewById(R.id.recycler_equityItem);
        assertEquals(3, strip.getAdapter().getItemCount());
        assertNotNull(findText(strip, "延保一年"));
    }

    @Test
    public void anExchangeNotYetStartedCountsDownToItsStart() throws Exception {
        JSONObject club = startClub();
        // startTime is the time left before the start; 7200 is 2:00:00. After the settle below the
        // countdown has ticked once, so it reads 01 hours and 59 minutes with the not-started
        // texts.
        club.getJSONObject("data").getJSONObject("exchangeGoods").put("startTime", "7200");
        answer("vipClub/index/v4/GET.json", club.toJSONString());
        View exchange = VipClubTest.scrollTo(open(), 3);
        backend.settle(1200);
        assertEquals("距开始", ((TextView) exchange.findViewById(R.id.tv_timte_tip)).getText().toString());
        assertEquals("即将开始", ((TextView) exchange.findViewById(R.id.tv_start_state)).getText().toString());
        assertEquals("01", ((TextView) exchange.findViewById(R.id.tvHours)).getText().toString());
        assertEquals("59", ((TextView) exchange.findViewById(R.id.tvMinute)).getText().toString());
    }

    @Test
    public void aSalesTabShowsItsOwnProducts() throws Exception {
        VipClubActivity page = open();
        // Position 7 is the sales floor. After the tab click, scrolling again lays the floor out
        // once more, so the list shows the chosen tab's products and not the other tab's.
        RecyclerView sales = VipClubTest.scrollTo(page, 7);
        findText(sales.findViewById(R.id.tl_sale_tab), "积分加价购").performClick();
        sales = VipClubTest.scrollTo(page, 7);
        assertNotNull(findText(sales.findViewById(R.id.rv_sale), "智能手环"));
        assertNull(findText(sales.findViewById(R.id.rv_sale), "移动电源"));
    }

    @Test
    public void aMenuEntryWithoutALinkShowsItsDescription() throws Exception {
        VipClubActivity page = open();
        RecyclerView menu = VipClubTest.scrollTo(page, 2);
        ((View) findText(menu, "积分商城").getParent()).performClick();
        assertEquals("积分商城即将上线，敬请期待", ProductCommentsTest.latestMessage());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aFailedClubAnswerShowsTheEmptyPageAndTheMessage() throws Exception {
        // A non-zero code shows the empty view with the answer's msg; the task count taken before
        // opening must not grow, because tasks are loaded only after a good club answer.
        answer("vipClub/index/v4/GET.json", "{\"code\":5001,\"msg\":\"会员信息加载失败\"}");
        long taskLoads = requests("/web/api/centerTask/getCenterTasks/v2");
        VipClubActivity page = open();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_vip_club_empty).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rv_vip_club).getVisibility());
        assertEquals("会员信息加载失败", ProductCommentsTest.latestMessage());
        assertEquals(taskLoads, requests("/web/api/centerTask/getCenterTasks/v2")); // the tasks wait for the club
    }

    @Test
    public void aFailedTaskAnswerAlsoLeavesThePageEmpty() throws Exception {
        // A failed task answer leaves the page empty as well, even though the club answer itself
        // was good.
        answer("centerTask/getCenterTasks/v2/GET.json", "{\"code\":5002,\"msg\":\"任务加载失败\"}");
        VipClubActivity page = open();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_vip_club_empty).getVisibility());
        assertEquals("任务加载失败", ProductCommentsTest.latestMessage());
    }

    @Test
    public void aRefusedSignInShowsTheAnswerAndKeepsThePage() throws Exception {
        answer("vipClub/sign/v1/POST.json", "{\"code\":1,\"msg\":\"今日已签到，明天再来吧\"}");
        VipClubActivity page = open();
        // Club loads are counted after opening, so an equal count later shows that a refused
        // sign-in does not reload, and the card floor stays.
        long loads = requests("/web/api/vipClub/index/v4");
        page.findViewById(R.id.tv_vip_club_sign).performClick();
        backend.settle();
        assertEquals("今日已签到，明天再来吧", ProductCommentsTest.latestMessage());
        assertEquals(loads, requests("/web/api/vipClub/index/v4")); // not loaded again
        assertTrue(VipClubTest.floorTypes(page).contains(1));
    }

    @Test
    public void aBlankWishIsNotSent() throws Exception {
        // Position 9 is the wish floor; submitting with nothing typed shows the empty-input
        // message and sends no request.
        RecyclerView wishes = VipClubTest.scrollTo(open(), 9);
        wishes.findViewById(R.id.ll_make_wish).performClick();
        wishes.findViewById(R.id.tv_submit_wish).performClick();
        backend.settle();
        assertEquals("输入的内容不能为空", ProductCommentsTest.latestMessage());
        assertEquals(0, requests("/web/api/vipClub/addWish/v1"));
    }

    @Test
    public void aRefusedExchangeShowsWhyAndKeepsThePage() throws Exception {
        // A refused exchange only shows the answer's message; the unchanged club-load count shows
        // the page is not reloaded.
        answer("vipClub/exchangeCode/v1/POST.json", "{\"code\":1,\"msg\":\"积分不足，无法兑换\"}");
        VipClubActivity page = open();
        long loads = requests("/web/api/vipClub/index/v4");
        VipClubTest.scrollTo(page, 8).findViewById(R.id.fl_coupon_right).performClick();
        backend.settle();
        assertEquals("积分不足，无法兑换", ProductCommentsTest.latestMessage());
        assertEquals(loads, requests("/web/api/vipClub/index/v4"));
    }
}
