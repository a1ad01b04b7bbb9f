/*
 * Robolectric tests of the video player view. Each builds the player in a bare activity through
 * the chain init, setVideoPath, prepare, and sets its root view as the content. Playback state is
 * read through Robolectric's VideoView shadow, the control icon through the resource its drawable
 * came from, and fullscreen through the activity's requested orientation. Taps are made with
 * performClick on views found in the player's root view.
 */
package com.ch999.myimagegallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.ch999.myimagegallery.definedVideo.VideoPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class VideoPlayerViewTest {
    /**
     * The one video path loaded in every test. The VideoView shadow records it, so it can be
     * compared after setVideoPath.
     */
    private static final String VIDEO = "https://img.shop.example/video/phone.mp4";

    /**
     * Runs main-looper work due within ms milliseconds of virtual time, so delayed hiding of the
     * controls and other posted work take effect.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Returns the resource id that the control image's drawable was created from, according to
     * Robolectric's shadow. This lets tests compare it with mipmap ids.
     */
    private static int shownIcon(View root) {
        ImageView button = root.findViewById(R.id.video_view_control_image_view);
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    /** The big stop button plays the prepared video and clears the overlays; a tap on the video pauses it again. */
    @Test
    public void playsAndPausesFromItsControls() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // init must come before setVideoPath and prepare in the chain, because each step returns
        // the player used by the next one.
        VideoPlayerView player = new VideoPlayerView(activity).initWithActivity(activity)
                .setVideoPath(VIDEO).prepare();
        activity.setContentView(player.getRootView());
        View root = player.getRootView();
        VideoView video = root.findViewById(R.id.my_video_view);
        assertEquals(VIDEO, shadowOf(video).getVideoPath());

        root.findViewById(R.id.product_video_big_stop_layout).performClick();
        // Lets posted work up to 300 ms run before the playing state is read.
        idle(300);
        assertTrue(player.isVideoPlaying());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        assertEquals(View.GONE, root.findViewById(R.id.product_video_big_stop_layout).getVisibility());
        assertEquals(View.GONE, player.getMaskImage().getVisibility());
        // While the video plays, the control icon is the stop mipmap. After a pause it switches
        // back to the play mipmap.
        assertEquals(R.mipmap.product_video_stop, shownIcon(root));

        // A tap on the video content pauses it and brings the big stop button back.
        root.findViewById(R.id.video_content).performClick();
        assertFalse(player.isVideoPlaying());
        assertEquals(View.VISIBLE, root.findViewById(R.id.product_video_big_stop_layout).getVisibility());
        assertEquals(R.mipmap.product_video_play, shownIcon(root));
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
    }

    /** Fullscreen goes landscape and hides the controls after 5 s; close leaves it (portrait, a third of the height), and only in portrait calls the listener. */
    @Test
    public void fullscreenAndCloseFollowTheOrientation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayerView player = new VideoPlayerView(activity).initWithActivity(activity)
                .setVideoPath(VIDEO).prepare();
        activity.setContentView(player.getRootView());
        // The first argument, 1080, is what the portrait height below is derived from: 1080 / 3 =
        // 360.
        player.setSize(1080, 720);
        // A one-element array lets the lambda count listener calls, since a captured local cannot
        // be reassigned.
        int[] closed = {0};
        player.setClickListener(() -> closed[0]++);
        View root = player.getRootView();
        TextView switchText = player.getSwitchText();

        switchText.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals("退出全屏", switchText.getText().toString());
        // After 5000 ms in fullscreen with no taps, the control layout is gone.
        idle(5000);
        assertEquals(View.GONE, player.getControlLayout().getVisibility());

        // The first close, made in landscape, only leaves fullscreen, so the counter stays 0. The
        // second close, made in portrait, calls the listener.
        root.findViewById(R.id.close).performClick();
        assertEquals(0, closed[0]);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(360, root.findViewById(R.id.frame_layout).getLayoutParams().height);
        assertEquals(View.VISIBLE, player.getControlLayout().getVisibility());
        assertEquals("全屏", switchText.getText().toString());

        root.findViewById(R.id.close).performClick();
        assertEquals(1, closed[0]);

        // After controls are disabled, a tap on the video leaves the control layout gone, even
        // though it was visible just before.
        player.setControlsEnabled(false);
        root.findViewById(R.id.my_video_view).performClick();
        assertEquals(View.GONE, player.getControlLayout().getVisibility());
    }

    /** A player made without an activity: a tap on the video plays it, and close tells the listener. */
    @Test
    public void withoutAnActivityTheVideoTapAndCloseWork() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Without an activity there is no fullscreen, and a tap on the video itself starts
        // playback.
        VideoPlayerView player = new VideoPlayerView(activity).initWithoutActivity().setVideoPath(VIDEO).prepare();
        activity.setContentView(player.getRootView());
        int[] closed = {0};
        player.setClickListener(() -> closed[0]++);
        player.getRootView().findViewById(R.id.my_video_view).performClick();
        assertTrue(player.isVideoPlaying());
        player.getRootView().findViewById(R.id.close).performClick();
        assertEquals(1, closed[0]);
    }
}
