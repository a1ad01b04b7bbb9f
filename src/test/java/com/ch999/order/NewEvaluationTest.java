/*
 * Opens one order's newer evaluation in OrderActivity after logging in on the main screen, then
 * rates staff and store, taps tags or types comments, and submits. submit reads the blocking
 * message from the latest dialog that is still showing. submitted parses the newest add request as
 * JSON. Together they let the tests tell a refused submit from one that reached the backend. The
 * video check is driven through the fragment's view model, which the test looks up with the
 * fragment as owner.
 */
package com.ch999.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ch999.app.UI.Views.findText;
import static ch999.app.UI.Views.shown;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.order.view.CustomRatingBar;
import com.ch999.order.view.MyOrderEvaluateFragment;
import com.ch999.order.viewmodel.MyOrderEvaluateViewModel;

import backend.MallBackend;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The newer evaluation of one order (OrderActivity showing MyOrderEvaluateFragment): staff, store, experience, submit. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewEvaluationTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    /**
     * Per instance, so each test starts with an empty list, since JUnit makes a new instance for
     * each test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        // The list holds the evaluation screen first and the main screen second, because the
        // evaluation is put at the front.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /** Order E30020's evaluation, opened in the order module's fragment container with the arguments the fragment reads. */
    private AppCompatActivity evaluation() throws InterruptedException {
        opened.add(Backend.agreedMain());
        // Lets the main screen's own loads settle before the login.
        backend.settle(2000);
        Backend.login("20481", "shopper", "ticket-20481");
        // The fragment class goes in cls, and the evaluation's code, its type and the order id go
        // in the other extras.
        Intent intent = new Intent(JiujiApplication.instance, OrderActivity.class)
                .putExtra("cls", MyOrderEvaluateFragment.class.getName())
                .putExtra("code", "E30020").putExtra("type", "P").putExtra("orderId", "30020");
        // Made visible as well as set up, so the decor view is attached before rows and bars are
        // searched in it.
        ActivityController<OrderActivity> controller = Robolectric.buildActivity(OrderActivity.class, intent).setup().visible();
        opened.add(0, controller);
        backend.settle();
        return controller.get();
    }

    /** The star bars: the two staff rows, then the store. */
    private static List<View> bars(AppCompatActivity a) {
        return shown(a.getWindow().getDecorView(), R.id.rating);
    }

    /**
     * Stars count from 1: five stars taps the bar's child at index 4.
     */
    private static void rate(View bar, int stars) {
        ((CustomRatingBar) bar).getChildAt(stars - 1).performClick();
    }

    private static String submit(AppCompatActivity a) throws InterruptedException {
        a.findViewById(R.id.rb_submit).performClick();
        backend.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog stays the latest one, so isShowing tells a new message from an old
        // one; null means no blocking message appeared.
        if (dialog == null || !dialog.isShowing()) return null;
        String text = ((TextView) dialog.findViewById(R.id.util_dialog_message)).getText().toString();
        // Dismissed so it no longer counts as showing at the next submit.
        dialog.dismiss();
        return text;
    }

    private JSONObject submitted() {
        MallBackend.Recorded post = null;
        // The last add request wins; the result is null before any submit has reached the backend.
        for (MallBackend.Recorded r : backend.requests()) if (r.path().equals("/web/api/orderComment/add/v2")) post = r;
        return post == null ? null : JSON.parseObject(post.body());
    }

    /** The staff and product rows take their names from the row's data binding (its item). */
    @Test
    public void rowsShowTheStaffAndProductNames() throws Exception {
        AppCompatActivity a = evaluation();
        View root = a.getWindow().getDecorView();
        assertNotNull(findText(root, "林晓", true));
        assertNotNull(findText(root, "王磊", true));
        // The product names appear only after switching to the product tab.
        a.findViewById(R.id.product_tab).performClick();
        backend.settle();
        assertNotNull(findText(root, "声悦 无线耳机 白色", true));
    }

    @Test
    public void staffAndStoreAreScoredAndSubmitted() throws Exception {
        AppCompatActivity a = evaluation();
        View root = a.getWindow().getDecorView();
        assertNotNull(findText(root, "五一广场店", true));
        assertNotNull(findText(root, "积分 20", true));
        List<View> bars = bars(a);
        assertEquals(3, bars.size());
        assertTrue(!a.findViewById(R.id.rb_submit).isEnabled()); // until every staff member is rated
        rate(bars.get(0), 5);
        rate(bars.get(1), 5);
        rate(bars.get(2), 5);
        assertTrue(a.findViewById(R.id.rb_submit).isEnabled());
        backend.settle();
        // Only this store tag is tapped, so it is the single selected tag the body check below
        // looks for.
        findText(root, "环境整洁", true).performClick();
        a.findViewById(R.id.rb_submit).performClick();
        backend.settle();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals("感谢您的评价，奖励积分将在审核后到账", ((TextView) hint.findViewById(R.id.util_dialog_message)).getText().toString());
        JSONObject body = submitted();
        assertEquals(1, body.getIntValue("addNewVersionType")); // a new evaluation (evaluationId 0)
        // Matches the 积分 20 shown on the page.
        assertEquals(20, body.getIntValue("totalPoints"));
        assertEquals(5, body.getJSONArray("employees").getJSONObject(1).getIntValue("score"));
        assertEquals(5, body.getJSONObject("areaComments").getIntValue("score"));
        // The tapped tag is expected as the first tag of the fifth tag group in the store's
        // comments.
        assertTrue(body.getJSONObject("areaComments").getJSONArray("evaluateTags").getJSONObject(4)
                .getJSONArray("tags").getJSONObject(0).getBooleanValue("select"));
        findText(hint.getWindow().getDecorView(), "知道了", true).performClick();
        assertTrue(a.isFinishing()); // the hint closes the screen and opens the order list
        assertNotNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void submitNeedsTagsForLowScoresUnlessCommentedAndWaitsForTheVideo() throws Exception {
        AppCompatActivity a = evaluation();
        View root = a.getWindow().getDecorView();
        List<View> bars = bars(a);
        // Four stars for a staff member asks for a tag or advice in the thanks wording; the two
        // stars below switch it to the apology wording.
        rate(bars.get(0), 4);
        rate(bars.get(1), 5);
        rate(bars.get(2), 5);
        assertEquals("感谢您的评价，请针对小哥哥/小姐姐的服务至少选择一个标签或填写建议，帮助我们后续提供五星服务给您。", submit(a));
        rate(bars.get(0), 2);
        assertEquals("非常抱歉影响您的体验，请针对小哥哥/小姐姐的服务至少选择一个标签或填写建议，我们将尽快改善。", submit(a));
        // an experience comment lifts the staff tags; the store's 3 stars then need a tag or a remark
        ((EditText) a.findViewById(R.id.etRecommendContent)).setText("店员很耐心");
        // With the experience comment set, the staff check passes and the store's stars decide the
        // message: 3 gives the apology wording, 4 the thanks wording.
        rate(bars.get(2), 3);
        assertEquals("非常抱歉影响您的体验，请针对门店至少选择一个标签或填写建议，我们将尽快改善。", submit(a));
        rate(bars.get(2), 4);
        assertEquals("感谢您的评价，请针对门店至少选择一个标签或填写建议，帮助我们后续提供五星服务给您。", submit(a));
        ((EditText) shown(root, R.id.et_content).get(0)).setText("停车位少");
        Fragment page = a.getSupportFragmentManager().getFragments().get(0);
        // ViewModelProvider on the fragment returns the instance already stored for that fragment
        // and class, so the flag set here is the one the fragment's submit reads.
        MyOrderEvaluateViewModel model = new ViewModelProvider(page).get(MyOrderEvaluateViewModel.class);
        model.setVideoUploading(true);
        assertEquals("您的视频上传还未完成，请稍后再重新提交", submit(a));
        assertNull(submitted());
        model.setVideoUploading(false);
        submit(a);
        JSONObject body = submitted();
        assertEquals("店员很耐心", body.getString("experienceComment"));
        assertEquals("停车位少", body.getString("areaRemark"));
        // The first staff score is the last rating given, the 2 from the earlier re-rate.
        assertEquals(2, body.getJSONArray("employees").getJSONObject(0).getIntValue("score"));
    }
}
