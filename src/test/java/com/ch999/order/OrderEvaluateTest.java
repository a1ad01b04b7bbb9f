/*
 * Robolectric checks of the order evaluation screen, where OrderActivity hosts
 * OrderEvaluateFragment for an evaluation code. They cover star ratings for each staff member's
 * score types and for the products, tags for low scores, default product comments, the 0 to 10
 * recommendation, a photo upload, and the submit's checks and posted JSON. evaluation() opens the
 * screen after a logged-in main screen, rate() taps stars and submit() taps the submit button.
 * Each test then reads the outcome from the latest dialog through dialogText() or message(), or
 * from the last evaluation post parsed by submitted().
 */
package com.ch999.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static ch999.app.UI.Views.findText;
import static ch999.app.UI.Views.shown;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.order.view.CustomRatingBar;
import com.ch999.order.view.OrderEvaluateFragment;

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

/** The evaluation of one order (OrderActivity showing OrderEvaluateFragment): staff, products, recommendation, submit. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderEvaluateTest {
    /**
     * One Backend from the start-data directory for all tests of the class.
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    /**
     * Screens to destroy after each test. The evaluation is put first, so it is torn down before
     * the main screen.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        // Runs pause, stop and destroy in list order.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /** The evaluation of order E30017 as an order's evaluate button opens it (OrderActivity, extra "cls"). */
    private Activity evaluation(String code) throws InterruptedException {
        // The main screen is appended to the end of opened and given two seconds of settling
        // before the login.
        opened.add(Backend.agreedMain());
        backend.settle(2000);
        Backend.login("20481", "shopper", "ticket-20481");
        // The intent names the fragment through cls and passes the code, type V and order 30017;
        // only the code varies between tests.
        Intent intent = new Intent(JiujiApplication.instance, OrderActivity.class)
                .putExtra("cls", OrderEvaluateFragment.class.getName())
                .putExtra("code", code).putExtra("type", "V").putExtra("orderId", "30017");
        // visible() attaches the window, so views report isShown and take clicks.
        ActivityController<OrderActivity> controller = Robolectric.buildActivity(OrderActivity.class, intent).setup().visible();
        opened.add(0, controller);
        backend.settle();
        return controller.get();
    }

    /** The star bars of the staff score types (first) and of the products (after). */
    private static List<View> bars(Activity a) {
        // Only bars currently shown are counted, so hidden sections add none.
        return shown(a.getWindow().getDecorView(), R.id.rb_level);
    }

    /**
     * Taps the star at position stars − 1 among the bar's children, so 1 taps the first star and 5
     * the fifth. stars must lie between 1 and the number of stars.
     */
    private static void rate(View bar, int stars) {
        ((CustomRatingBar) bar).getChildAt(stars - 1).performClick();
    }

    /**
     * Fails unless the latest dialog exists and is showing, then returns all of its texts joined.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        StringBuilder all = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), all);
        return all.toString();
    }

    /**
     * Walks the view tree depth first and appends each TextView's text followed by |, so
     * contains() checks see every label, buttons and edit boxes included.
     */
    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * Takes the last post to the evaluation endpoint, fails if there is none, and parses its body
     * as JSON.
     */
    private JSONObject submitted() {
        MallBackend.Recorded post = null;
        for (MallBackend.Recorded r : backend.requests()) if (r.path().equals("/web/api/orderComment/add/v2")) post = r;
        assertNotNull("evaluation posted", post);
        return JSON.parseObject(post.body());
    }

    @Test
    public void staffProductsAndRecommendationAreScoredAndSubmitted() throws Exception {
        Activity a = evaluation("E30017");
        View root = a.getWindow().getDecorView();
        assertNotNull(findText(root, "购物体验评价", true));
        assertNotNull(findText(root, "销售顾问 林晓", true));
        assertNotNull(findText(root, "星耀 X5 智能手机 曜石黑 8GB+256GB", true));
        List<View> bars = bars(a);
        assertEquals(5, bars.size()); // three staff score types, two products
        // The first three bars are the staff score types, and all three are rated before tags come
        // into play.
        rate(bars.get(0), 5);
        rate(bars.get(1), 4);
        rate(bars.get(2), 5);
        backend.settle(); // the tag pages come with the next layout
        assertNotNull(findText(root, "非常满意", true)); // the level's description and its tags
        // Picks one tag of the chosen level.
        findText(root, "专业耐心", true).performClick();
        rate(bars.get(3), 4);
        // Rating the first product with four stars fills its comment box with that level's
        // default.
        assertEquals("商品不错，比较满意", ((EditText) shown(root, R.id.et_prodcut).get(0)).getText().toString());
        ((EditText) shown(root, R.id.et_prodcut).get(1)).setText("音质清楚，佩戴舒服");
        backend.settle();
        // Tapping the label 9 picks that recommendation score.
        findText(root, "9", true).performClick(); // the recommendation 0 to 10
        a.findViewById(R.id.tv_submit).performClick();
        backend.settle();
        assertTrue(dialogText().contains("感谢您的评价，奖励积分将在审核后到账"));
        JSONObject body = submitted();
        // The first staff score type was rated 5 and the first product 4.
        assertEquals(5, body.getJSONArray("employees").getJSONObject(0).getJSONArray("scoreTypes").getJSONObject(0).getIntValue("score"));
        assertEquals(4, body.getJSONArray("productComments").getJSONObject(0).getIntValue("score"));
        assertEquals(5, body.getJSONArray("productComments").getJSONObject(1).getIntValue("score")); // typing lit five stars
        assertEquals("音质清楚，佩戴舒服", body.getJSONArray("productComments").getJSONObject(1).getString("content"));
        assertEquals(9, body.getJSONObject("recommend").getIntValue("score"));
    }

    /**
     * Reads the message view of the latest dialog, the short text a failed check shows.
     */
    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.util_dialog_message)).getText().toString();
    }

    /**
     * Taps submit and lets settle() answer any request it sends.
     */
    private static void submit(Activity a) throws InterruptedException {
        a.findViewById(R.id.tv_submit).performClick();
        backend.settle();
    }

    @Test
    public void submitNeedsEachStaffScoreAndATagForLowScoresUnlessNotServed() throws Exception {
        Activity a = evaluation("E30017");
        View root = a.getWindow().getDecorView();
        List<View> bars = bars(a);
        // With nothing rated, the first check names the first staff score type.
        submit(a);
        assertEquals("请为您的服务人员服务态度打分", message());
        rate(bars.get(0), 5);
        // Each rating moves the check on to the next score type, in bar order.
        submit(a);
        assertEquals("请为您的服务人员专业能力打分", message());
        rate(bars.get(1), 2); // 1 to 3 stars need a tag of that level
        submit(a);
        assertEquals("请至少选择一个“购物体验评价-专业能力”标签项", message());
        backend.settle();
        // One tag of that level satisfies the low-score check.
        findText(root, "回复慢", true).performClick();
        submit(a);
        assertEquals("请为您的服务人员配送服务打分", message());
        // the second staff member did not serve: his score is not asked for, and the mark is sent
        shown(root, R.id.notServices).get(1).performClick();
        submit(a);
        assertTrue(dialogText().contains("评价成功"));
        JSONObject body = submitted();
        assertTrue(body.getJSONArray("employees").getJSONObject(1).getBooleanValue("notServiceMe"));
        // The second score type's low rating is sent along with its tag.
        assertEquals(2, body.getJSONArray("employees").getJSONObject(0).getJSONArray("scoreTypes").getJSONObject(1).getIntValue("score"));
        assertEquals(" ", body.getString("experienceComment")); // an empty experience goes as one space
        // with staff to score, unscored products do not stop the submit
        assertEquals(0, body.getJSONArray("productComments").getJSONObject(0).getIntValue("score"));
    }

    @Test
    public void productStarsAndDefaultComments() throws Exception {
        Activity a = evaluation("E30018"); // no staff: the products must be scored
        View root = a.getWindow().getDecorView();
        // With no staff, the staff section is gone rather than only hidden.
        assertEquals(View.GONE, a.findViewById(R.id.layout_staff_evaluate).getVisibility());
        submit(a);
        // The products must then be scored before a submit passes.
        assertEquals("请为您的商品打分", message());
        List<View> bars = bars(a);
        assertEquals(2, bars.size());
        EditText first = (EditText) shown(root, R.id.et_prodcut).get(0);
        rate(bars.get(0), 2);
        // Two stars fill the empty comment box with that level's default.
        assertEquals("不太满意，有待改进", first.getText().toString());
        rate(bars.get(0), 5); // a default comment follows the level
        assertEquals("非常满意，商品很好，推荐购买！", first.getText().toString());
        first.setText("屏幕很亮");
        rate(bars.get(0), 3); // typed text stays
        assertEquals("屏幕很亮", first.getText().toString());
        submit(a); // one scored product is enough
        assertTrue(dialogText().contains("评价成功"));
        JSONObject product = submitted().getJSONArray("productComments").getJSONObject(0);
        // The last rating and the typed text are what gets sent.
        assertEquals(3, product.getIntValue("score"));
        assertEquals("屏幕很亮", product.getString("content"));
    }

    @Test
    public void aRefusedLoadShowsTheServerMessageAndBackCloses() throws Exception {
        // The evaluation for E30099 is refused when it loads.
        Activity a = evaluation("E30099");
        assertTrue(dialogText().contains("该订单已超过评价期限"));
        // No star bars appear after a refused load.
        assertTrue(bars(a).isEmpty());
        ShadowDialog.getLatestDialog().dismiss();
        a.findViewById(R.id.back).performClick(); // the toolbar's back closes the screen
        assertTrue(a.isFinishing());
    }

    @Test
    public void aPhotoTakenForAProductIsUploadedAndSubmitted() throws Exception {
        Activity a = evaluation("E30018");
        View root = a.getWindow().getDecorView();
        // Camera and storage permissions are granted up front, so the take-photo path runs without
        // a permission prompt.
        shadowOf(a.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Opens the second product's camera button, then picks 拍照 in its dialog.
        shown(root, R.id.iv_camera).get(1).performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照").performClick();
        backend.settle();
        // The camera intent is started for a result, and its EXTRA_OUTPUT names where the photo is
        // expected.
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        // the camera's photo (read twice by the compressor: its size, then its pixels)
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(200, 120, android.graphics.Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF4A90E2);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The supplier returns a fresh stream on each open, so the compressor can read the photo
        // twice.
        shadowOf(a.getContentResolver()).registerInputStreamSupplier(camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT),
                () -> new java.io.ByteArrayInputStream(jpeg.toByteArray()));
        // The result carries no data, so the photo is read from the output URI.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        backend.settle(3000); // the upload token, then the file
        // An upload request reached /api/upload/v1.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().equals("/api/upload/v1")));
        // the second product shows its picture (and the add tile) instead of the picker row
        List<View> grids = shown(root, R.id.ll_upimg);
        assertEquals(1, grids.size());
        assertEquals(2, ((android.widget.GridView) grids.get(0)).getAdapter().getCount());
        // The product is rated so the submit passes, and the photo then travels with that product.
        rate(bars(a).get(1), 5);
        submit(a);
        JSONObject file = submitted().getJSONArray("productComments").getJSONObject(1).getJSONArray("files").getJSONObject(0);
        // The file entry is sent with type 1 and the uploaded image's address.
        assertEquals(1, file.getIntValue("type"));
        assertEquals("https://img.shop.example/user/avatar-20481-new.png", file.getString("image"));
    }
}
