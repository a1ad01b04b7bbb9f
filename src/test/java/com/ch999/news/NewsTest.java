/*
 * Robolectric tests that open the news screens the way the app does, through its router or a row
 * tap. Each started intent is fetched with PaymentCounterTest.started and then built with open().
 * open() records each controller newest first and settles the class-wide backend, and close()
 * tears them down after each test and clears the login. Requests are checked through the last one
 * recorded for a path, or through counts taken before an action, because one backend serves all
 * tests. Rows are found by their text with findText and row from AccountViews.
 */
package com.ch999.news;

import static ch999.app.UI.Views.findText;
import static com.ch999.payment.PaymentCounterTest.started;
import static com.ch999.user.AccountViews.latestMessage;
import static com.ch999.user.AccountViews.requests;
import static com.ch999.user.AccountViews.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;
import ch999.app.UI.View.MainActivity;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.news.view.NewsActivity;
import com.ch999.news.view.NewsDetailActivity;
import com.ch999.news.view.PicNewsActivity;
import com.ch999.news.view.PreViewActivity;
import com.ch999.news.view.ReplyCommentListActivity;
import com.ch999.news.view.SingleCommentsListActivity;
import com.ch999.news.view.VideoNewsActivity;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.gardevex.mylib.Routers.Router;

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

/** The news list (route "news"), an article with its products and pictures, picture and video news, comments and replies. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NewsTest {
    /**
     * One static backend for the whole class. Its recorded requests are not reset per test, which
     * is why checks use last() or compare counts.
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    /**
     * Prefix of every news endpoint path checked here.
     */
    private static final String API = "/web/api/news/";
    /**
     * Controllers are held newest first, so close() destroys each screen before the one that
     * started it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * setup() runs the activity through create, start and resume. settle() then lets its first
     * requests finish before the screen is returned.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(0, controller);
        backend.settle();
        return controller.get();
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        // Undoes the Backend.login calls some tests make, so the next test starts logged out.
        BaseInfo.getInstance(JiujiApplication.instance).clearUserInfo();
    }

    /** The news list as the route "news" opens it from the main screen. */
    private NewsActivity newsList() throws InterruptedException {
        MainActivity main = open(MainActivity.class, Backend.agreedMain().getIntent());
        // The "news" route starts the list from the main screen. started() checks that the next
        // intent targets NewsActivity and returns it for building.
        new Router.RouterBuilder().url("news").context(main).go();
        return open(NewsActivity.class, started(main, NewsActivity.class));
    }

    /**
     * The most recent request recorded for the path. If none was recorded, get(-1) throws
     * IndexOutOfBoundsException.
     */
    private static MallBackend.Recorded last(String path) {
        List<MallBackend.Recorded> all = requests(backend, path);
        return all.get(all.size() - 1);
    }

    /**
     * Taps the row that row() returns for the view showing the text, rather than the text view
     * itself.
     */
    private static void tap(Activity screen, String text) {
        row(findText(screen.getWindow().getDecorView(), text)).performClick();
    }

    /** The article as its list row opens it. */
    private NewsDetailActivity article() throws InterruptedException {
        NewsActivity list = newsList();
        tap(list, "新款手机上手体验：续航与影像全面升级");
        return open(NewsDetailActivity.class, started(list, NewsDetailActivity.class));
    }

    @Test
    public void listOpensEachKindOfNewsByItsRoute() throws Exception {
        NewsActivity list = newsList();
        // The list holds three items, one per kind of news.
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertNotNull(findText(list.getWindow().getDecorView(), "商城头条  5小时前  3评论"));

        tap(list, "新款手机上手体验：续航与影像全面升级");
        // Each kind of row starts its own screen. The article gets id as an int extra, and the
        // picture news gets it in the extras bundle.
        assertEquals(101, started(list, NewsDetailActivity.class).getIntExtra("id", 0));
        tap(list, "图集：春季新品发布会现场");
        assertEquals(102, started(list, PicNewsActivity.class).getExtras().getInt("id"));
        tap(list, "视频：三分钟看懂平板怎么选");
        VideoNewsActivity video = open(VideoNewsActivity.class, started(list, VideoNewsActivity.class));
        assertNotNull(findText(video.getWindow().getDecorView(), "商城视频  1天前"));
        // Opening the video news requests its detail with id=103.
        assertEquals("id=103", last(API + "detail/v1").query());
        // The comment count on the video screen loads the comments, and a commenter's name appears
        // after the backend settles.
        findText(video.getWindow().getDecorView(), "4评论").performClick();
        backend.settle();
        assertNotNull(findText(video.getWindow().getDecorView(), "数码控小王"));

        // A shared article link goes through the app's URL router to the same screen.
        new Router.RouterBuilder().url("https://m.shop.example/news/101.html").context(list).go();
        assertEquals(101, started(list, NewsDetailActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void articleShowsItsTextProductsCommentsAndPictures() throws Exception {
        NewsDetailActivity article = article();
        View root = article.getWindow().getDecorView();
        assertTrue(((TextView) article.findViewById(R.id.tv_news_content)).getText().toString().contains("主摄升级为一英寸大底"));
        assertNotNull(findText(root, "小米14 12GB+256GB"));
        assertNotNull(findText(root, "华为Mate 60 12GB+512GB"));
        // The article loads its first page of comments with size 5.
        assertEquals("newsId=101&page=1&size=5", last(API + "comments/v1").query());

        android.widget.LinearLayout images = article.findViewById(R.id.ll_news_imgs);
        // The second picture (child 1) opens the preview at index 1, which the preview shows
        // 1-based as "2/3". Paging to item 2 then shows "3/3".
        images.getChildAt(1).performClick();
        Intent preview = started(article, PreViewActivity.class);
        assertEquals(1, preview.getIntExtra("index", 0));
        PreViewActivity pictures = open(PreViewActivity.class, preview);
        assertEquals("2/3", ((TextView) pictures.findViewById(R.id.tv_index)).getText().toString());
        ((ViewPager) pictures.findViewById(R.id.viewpager)).setCurrentItem(2);
        assertEquals("3/3", ((TextView) pictures.findViewById(R.id.tv_index)).getText().toString());

        // The comment count brings the comments into view.
        findText(root, "12评论").performClick();
        backend.settle();
        // The loaded comment shows its text, its device line and its reply count.
        assertNotNull(findText(root, "续航确实进步很大，已下单。"));
        assertNotNull(findText(root, "来自小米14"));
        assertNotNull(findText(root, "共3条回复"));
    }

    @Test
    public void picturesPageWithCaptionsAndOpenTheirComments() throws Exception {
        NewsActivity list = newsList();
        tap(list, "图集：春季新品发布会现场");
        PicNewsActivity pics = open(PicNewsActivity.class, started(list, PicNewsActivity.class));
        TextView caption = pics.findViewById(R.id.tv_content);
        // The caption shows the 1-based position, the total and that picture's own caption, and it
        // updates on paging.
        assertEquals("1/3  发布会开场", caption.getText().toString());
        ((ViewPager) pics.findViewById(R.id.viewpage)).setCurrentItem(1);
        assertEquals("2/3  新品亮相", caption.getText().toString());
        assertEquals("3", ((TextView) pics.findViewById(R.id.tv_item_count)).getText().toString());
        // This picture news has a product, so the cart icon is shown.
        assertEquals(View.VISIBLE, pics.findViewById(R.id.iv_cart).getVisibility());

        pics.findViewById(R.id.rl_hot).performClick();
        SingleCommentsListActivity comments = open(SingleCommentsListActivity.class, started(pics, SingleCommentsListActivity.class));
        assertNotNull(findText(comments.getWindow().getDecorView(), "大底主摄夜景真的干净。"));
        // The comments list opened from the pictures asks for pages of 20, starting at page 1.
        assertEquals("newsId=102&page=1&size=20", last(API + "comments/v1").query());

        // The first of two pages: a load-more asks for the second, whose rows are added, and the list says there are no more.
        RecyclerView rows = comments.findViewById(R.id.swipe_target);
        // Page 1 gives 4 rows. setLoadingMore(true) requests page 2, which adds one more row, so 4
        // + 1 = 5.
        assertEquals(4, rows.getAdapter().getItemCount());
        ((com.aspsine.swipetoloadlayout.SwipeToLoadLayout) comments.findViewById(R.id.swipe_load_layout)).setLoadingMore(true);
        backend.settle();
        assertEquals("newsId=102&page=2&size=20", last(API + "comments/v1").query());
        assertEquals(5, rows.getAdapter().getItemCount());
        // Scrolling to position 4, the last row counted from 0, brings the no-more footer into
        // view.
        rows.scrollToPosition(4);
        backend.settle();
        assertEquals(View.VISIBLE, findText(comments.getWindow().getDecorView(), "没有更多评论了").getVisibility());
    }

    @Test
    public void pictureNewsWithoutProductHidesTheCartAndShortensALargeCount() throws Exception {
        MainActivity main = open(MainActivity.class, Backend.agreedMain().getIntent());
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putInt("id", 104);
        // The "NewsPic" route takes the id from the bundle. Id 104 gives a picture news with no
        // product and a large comment count.
        new Router.RouterBuilder().bundle(bundle).url("NewsPic").context(main).go();
        PicNewsActivity pics = open(PicNewsActivity.class, started(main, PicNewsActivity.class));
        // The count is shown as "..." instead of a number.
        assertEquals("...", ((TextView) pics.findViewById(R.id.tv_item_count)).getText().toString());
        assertEquals(View.GONE, pics.findViewById(R.id.iv_cart).getVisibility());
        assertEquals("1/1  开业当天", ((TextView) pics.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void commentsArePraisedAndWrittenByTheMember() throws Exception {
        NewsDetailActivity article = article();
        // The comment icon is tapped while logged out. The login happens before the started
        // comments screen is built, so that screen sees member 20481.
        article.findViewById(R.id.iv_news_input_comment).performClick();
        Backend.login("20481", "13800138000", "ticket-20481");
        SingleCommentsListActivity comments = open(SingleCommentsListActivity.class, started(article, SingleCommentsListActivity.class));
        View root = comments.getWindow().getDecorView();

        View praise = row(findText(root, "数码控小王")).findViewById(R.id.ll_pirse);
        praise.performClick();
        backend.settle();
        // After the praise, the row shows 9 as its praise count.
        assertEquals("9", ((TextView) row(findText(root, "数码控小王")).findViewById(R.id.tv_zan_num)).getText().toString());
        MallBackend.Recorded praised = last(API + "praise/v1");
        // The form body starts with the comment, news and index ids, followed by the logged-in
        // member's id. The body is also the failure message.
        assertTrue(praised.body(), praised.body().startsWith("id=5001&newsId=101&index=1&userId=20481"));

        EditText input = comments.findViewById(R.id.et_news_input);
        // Sending with an empty input is refused with a prompt.
        comments.findViewById(R.id.tv_news_input_send).performClick();
        assertEquals("请输入评论内容", latestMessage());
        input.setText("电池多大？");
        comments.findViewById(R.id.tv_news_input_send).performClick();
        backend.settle();
        assertEquals("评论成功", latestMessage());
        // The sent body carries the typed comment, URL-encoded as UTF-8, and a successful send
        // clears the input.
        assertTrue(last(API + "reply/v1").body().contains("content=%E7%94%B5%E6%B1%A0%E5%A4%9A%E5%A4%A7%EF%BC%9F"));
        assertEquals("", input.getText().toString());
    }

    @Test
    public void repliesOfACommentAreAnswered() throws Exception {
        NewsDetailActivity article = article();
        findText(article.getWindow().getDecorView(), "12评论").performClick();
        backend.settle();
        // The reply area of the comment row opens its replies. The login comes before the replies
        // screen is built.
        row(findText(article.getWindow().getDecorView(), "数码控小王")).findViewById(R.id.ll_reply).performClick();
        Backend.login("20481", "13800138000", "ticket-20481");
        ReplyCommentListActivity replies = open(ReplyCommentListActivity.class, started(article, ReplyCommentListActivity.class));
        View root = replies.getWindow().getDecorView();
        assertEquals("3条回复", ((TextView) replies.findViewById(R.id.tv_news_reply_count)).getText().toString());
        assertEquals(3, ((RecyclerView) replies.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Replies are loaded by comment and news id, 20 per page.
        assertEquals("commentId=5001&newsId=101&page=1&size=20", last(API + "replies/v1").query());
        // The reply count so far, taken so that the reload after sending can be counted.
        int loads = requests(backend, API + "replies/v1").size();

        row(findText(root, "阿杰")).performClick();
        // Tapping a reply row aims the input at that replier, which shows in the hint.
        assertEquals("回复 @阿杰:", ((EditText) replies.findViewById(R.id.et_news_input)).getHint().toString());
        ((EditText) replies.findViewById(R.id.et_news_input)).setText("拍照样张有吗");
        replies.findViewById(R.id.tv_news_input_send).performClick();
        backend.settle();
        // The reply goes to reply 6001 of news 101.
        assertTrue(last(API + "reply/v1").body().startsWith("newsId=101&replyId=6001&"));
        // After sending, the replies are requested once more.
        assertEquals(loads + 1, requests(backend, API + "replies/v1").size());
    }

    @Test
    public void anArticleTheServerLacksShowsTheErrorNotice() throws Exception {
        MainActivity main = open(MainActivity.class, Backend.agreedMain().getIntent());
        int commentLoads = requests(backend, API + "comments/v1").size();
        // The article link points to id 999, which the server does not have.
        new Router.RouterBuilder().url("https://m.shop.example/article/999").context(main).go();
        NewsDetailActivity article = open(NewsDetailActivity.class, started(main, NewsDetailActivity.class));
        assertEquals(2, ((LoadingLayout) article.findViewById(R.id.loading_layout)).getDisplayViewLayer());
        // No comments request follows an article that failed to load.
        assertEquals(commentLoads, requests(backend, API + "comments/v1").size());
    }

    /** A news link whose name is not a number (news/abc.html) opens the article screen with id 0 rather than crashing. */
    @Test
    public void aNewsLinkWithoutANumberOpensArticleZero() throws Exception {
        MainActivity main = open(MainActivity.class, Backend.agreedMain().getIntent());
        new Router.RouterBuilder().url("https://m.shop.example/news/abc.html").context(main).go();
        // The default -1 shows that an id of 0 was put into the intent explicitly rather than left
        // missing.
        assertEquals(0, started(main, NewsDetailActivity.class).getIntExtra("id", -1));
    }
}
