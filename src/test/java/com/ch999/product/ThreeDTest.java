/*
 * Tests the 360° viewer ThreeDActivity, both as the product detail opens it and on its own. The
 * detail's 3D entry is expected to start the viewer with a title, an ordered list of picture URLs
 * and a landscape flag. The viewer shows one picture at a time and steps through them with
 * horizontal drags, wrapping at the ends. Its full-screen button requests landscape, and back in
 * landscape returns to portrait instead of closing. threeD builds the reference intent, shown
 * reads which frame is visible, and drag feeds synthetic touches.
 */
package com.ch999.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ch999.app.UI.Backend;

import com.ch999.product.view.activity.ProductDetailActivity;
import com.ch999.product.view.activity.ThreeDActivity;
import com.example.ricky.loadinglayout.LoadingLayout;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ThreeDTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");

    /** The intent the product detail's 3D entry (ll_3dView) opens: the title, the turn's pictures in order, landscape allowed. */
    private static Intent threeD(Context context) {
        // The extra keys must match the strings the activity reads, so they are kept exactly as
        // written here.
        return new Intent(context, ThreeDActivity.class)
                .putExtra("title", "Redmi K70 360°展示")
                .putStringArrayListExtra("pics", new ArrayList<>(Arrays.asList(
                        "https://img.shop.example/pic/k70.png",
                        "https://img.shop.example/pic/k70-side.png",
                        "https://img.shop.example/pic/k70-back.png")))
                .putExtra("has_lanscape_mode", true);
    }

    @Test
    public void productDetailsThreeDEntryOpensTheViewWithItsFrames() throws Exception {
        ProductDetailActivity detail = ProductSideTest.detail();
        View entry = detail.findViewById(R.id.ll_3dView);
        assertTrue("the static detail has 3D frames", entry.isShown());
        entry.performClick();
        Intent open = ProductCommentsTest.started(detail, ThreeDActivity.class);
        // Only the picture list is compared with the helper's intent; the title differs, because
        // the detail passes the product's own name.
        assertEquals(threeD(detail).getStringArrayListExtra("pics"), open.getStringArrayListExtra("pics"));
        assertEquals("Redmi K70 12GB+256GB 墨羽", open.getStringExtra("title"));
        assertTrue(open.getBooleanExtra("has_lanscape_mode", false));
    }

    /** The index of the one picture shown. */
    private static int shown(ThreeDActivity view) {
        // Each child of R.id.rl is one frame; the loop fails the test if more than one is visible
        // and returns -1 if none is.
        ViewGroup frames = view.findViewById(R.id.rl);
        int shown = -1;
        for (int i = 0; i < frames.getChildCount(); i++) {
            if (frames.getChildAt(i).getVisibility() == View.VISIBLE) {
                assertEquals("one picture at a time", -1, shown);
                shown = i;
            }
        }
        return shown;
    }

    private static void drag(ThreeDActivity view, float... xs) {
        // All events share the down time t, and each move is 16 ms later than the one before.
        long t = SystemClock.uptimeMillis();
        // No ACTION_UP is sent; each call starts a fresh gesture with its own ACTION_DOWN, always
        // at y 400.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xs[0], 400, 0));
        for (int i = 1; i < xs.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, xs[i], 400, 0));
        }
    }

    @Test
    public void showsTheFirstPictureAndTurnsWithADrag() throws Exception {
        ThreeDActivity view = Robolectric.buildActivity(ThreeDActivity.class, threeD(RuntimeEnvironment.getApplication())).setup().get();
        backend.settle();
        assertEquals("Redmi K70 360°展示", ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertEquals(4, ((LoadingLayout) view.findViewById(R.id.loading_layout)).getDisplayViewLayer());
        assertEquals(3, ((ViewGroup) view.findViewById(R.id.rl)).getChildCount());
        assertEquals(0, shown(view));
        assertNotNull("the picture is shown", ((ImageView) ((ViewGroup) view.findViewById(R.id.rl)).getChildAt(0)).getDrawable());

        // With these drags, each 20 px move turns one picture: moving right goes 0→1→2, 100→80
        // goes back 2→1, and 100→80→60 goes 1→0 and then wraps to 2.
        drag(view, 100, 120, 140);
        assertEquals(2, shown(view));
        drag(view, 100, 80);
        assertEquals(1, shown(view));
        drag(view, 100, 80, 60);
        assertEquals("a turn left past the first picture goes on from the last", 2, shown(view));
    }

    /** The full-screen button asks for landscape; in landscape the toolbar gives way to the back arrow, and back returns to portrait. */
    @Test
    public void fullScreenTurnsToLandscapeAndBackReturnsToPortrait() throws Exception {
        ActivityController<ThreeDActivity> controller = Robolectric.buildActivity(ThreeDActivity.class,
                threeD(RuntimeEnvironment.getApplication())).setup();
        ThreeDActivity view = controller.get();
        backend.settle();
        // Robolectric does not rotate on its own, so after the request is checked, the test
        // applies the landscape configuration itself.
        view.findViewById(R.id.btn_fullScreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, view.getRequestedOrientation());

        // Copies the current configuration so that only the orientation differs in the change
        // passed to the controller.
        Configuration landscape = new Configuration(view.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        assertEquals(View.GONE, view.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.top_fullscreen_back_img).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.iv_gesture_hint).getVisibility());

        // Back is sent straight to onKeyDown; in landscape it requests portrait and the activity
        // keeps running.
        view.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, view.getRequestedOrientation());
        assertFalse(view.isFinishing());
    }
}
