/*
 * Wraps one inflated video page: a MonitorUseVideoPlayer, a stop mask layout, a close button and a
 * code-made thumbnail, with a VideoData holding play state and times. One of the init methods must
 * run first, because it inflates the layout, finds the views, creates the VideoData and wires the
 * listeners. loadVideo then configures the player and startPlay starts it. A Handler posts delayed
 * messages: one loop refreshes times in VideoData each second, another hides the stop mask shortly
 * after play starts. toggleOrientation flips the Activity between portrait and landscape and
 * resizes the player frame.
 */
package com.ch999.myimagegallery.definedVideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ch999.myimagegallery.R;
import com.ch999.myimagegallery.utils.ImageLoadUtils;
import com.ch999.myimagegallery.utils.MediaUtils;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

public class VideoGalleryHolder {
    ImageView stopMask;
    LinearLayout stopLayout;
    Context context;
    /**
     * Holds the play flag, path and formatted times. restoreState replaces the whole object, so
     * callers holding the older instance no longer see updates.
     */
    VideoData videoState;
    View rootView;
    private RelativeLayout frameLayout;
    private ImageView closeButton;
    private MonitorUseVideoPlayer videoPlayer;
    ImageView thumbImage;
    String thumbPath;
    Activity activity;
    /**
     * Set by setSize and read by toggleOrientation. If setSize has not run, a toggle gives the
     * frame width 0.
     */
    private int fullWidth;
    private int normalWidth;
    OnCloseClickListener closeListener;
    /**
     * Set to this by init. pauseVideo and the handler reach the holder through it, so both need
     * init to have run.
     */
    VideoGalleryHolder self;

    public VideoGalleryHolder(Context context) {
        this.context = context;
    }

    private void initViews() {
        frameLayout = rootView.findViewById(R.id.frame_layout);
        closeButton = rootView.findViewById(R.id.close);
        videoPlayer = rootView.findViewById(R.id.my_video_view);
        stopLayout = rootView.findViewById(R.id.product_video_big_stop_layout);
        stopMask = stopLayout.findViewById(R.id.image_mask_stop);

        // Made in code rather than taken from the layout; loadVideo hands it to the player as its
        // cover image.
        thumbImage = new ImageView(context);
        thumbImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    private void applyControlsVisible(boolean isShow) {
        videoPlayer.setShowControlView(isShow);
    }


    private void initListeners() {
        stopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mask is hidden first, but in the pause branch pauseVideo shows it again
                // right away.
                setStopVisible(false);
                // Chooses by the player manager's state, not by videoState.
                if (videoPlayer.getGSYVideoManager().isPlaying()) {
                    videoState.setVideoPlaying(false);
                    pauseVideo();
                } else {
                    videoState.setVideoPlaying(true);
                    setImageFlag(true);
                    setStopVisible(false);
                    // Starts playback by clicking the player's own start button, so the player
                    // runs its normal start path.
                    videoPlayer.getStartButton().performClick();
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on close do nothing, in any orientation.
                if (closeListener != null) {

                    // 1 and -1 are the platform's portrait and unspecified orientation values; in
                    // those the listener closes the page. In any other orientation the tap rotates
                    // back via toggleOrientation. activity is set only by init(Activity), so this
                    // path needs that overload.
                    if (1 == activity.getRequestedOrientation() || activity.getRequestedOrientation() == -1) {
                        closeListener.onCloseClick();
                    } else {
                        toggleOrientation();
                    }
                }
            }
        });
    }


    /**
     * Requires init, since it writes to videoState and builds into the player found there. Touch
     * gestures on the player are turned off, and the thumbnail becomes its cover.
     */
    public VideoGalleryHolder loadVideo(String videoPath) {
        videoState.setVideoPath(videoPath);
        GSYVideoOptionBuilder typeBuilder = new GSYVideoOptionBuilder();
        typeBuilder
                .setThumbImageView(thumbImage)
                .setCacheWithPlay(true)
                .setIsTouchWiget(false)
                .setAutoFullWithSize(true)
                .setUrl(videoPath).setVideoAllCallBack(new q3.b_2() {
            @Override
            public void C0(String url, Object... objects) {
                // Keeps the callback base class's behavior, then shows the stop mask.
                super.C0(url, objects);
                setStopVisible(true);
            }
        }).build(videoPlayer);

        return this;
    }

    public void setPlaying(boolean isPlaying) {
        videoState.setVideoPlaying(isPlaying);
    }

    public VideoGalleryHolder setControlsVisible(boolean isShow) {
        applyControlsVisible(isShow);
        return this;
    }

    /**
     * Sends two delayed messages, both after 300 ms. what 0 starts the progress loop;
     * scheduleUiUpdate adds what 2, which hides the mask and marks the page playing.
     */
    public void startPlay() {
        videoPlayer.startPlayLogic();

        Message message = new Message();
        message.what = 0;
        handler.sendMessageDelayed(message, 300);
        scheduleUiUpdate();
    }

    /**
     * Shows the mask after pausing, so the page offers a tap to resume. videoState is not changed
     * here.
     */
    public void pauseVideo() {
        videoPlayer.onVideoPause();
        setStopVisible(true);
        self.setImageFlag(false);
    }

    public boolean isPlaying2() {
        return videoState.isVideoPlaying();
    }


    public int getCurrentPosition() {
        return videoPlayer.getCurrentPositionWhenPlaying();
    }

    public ImageView getThumbView() {

        return thumbImage;
    }

    public int getDuration() {
        return videoPlayer.getDuration();
    }


    // what 0: refresh progress every second while playing; what 2: hide the stop mask after playback starts
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    // Duration and position are formatted through MediaUtils with the VideoData
                    // passed in, and the raw millisecond values are stored as well.
                    videoState.setDuration(MediaUtils.formatDuration(getDuration(), videoState, true));
                    String position = MediaUtils.formatDuration(getCurrentPosition(), videoState, false);
                    videoState.setCruntTime(getCurrentPosition());
                    videoState.setTotalTime(getDuration());
                    videoState.setCrrrentPosition(position);
                    // The loop stops only after at least 1000 ms have played and either the end is
                    // reached or videoState says not playing. For example, current 5000 with
                    // duration 5000 stops, while current 400 with playback paused still
                    // reschedules every second.
                    if ((getDuration() <= getCurrentPosition() || !videoState.isVideoPlaying())
                            && getCurrentPosition() >= 1000) {
                        return;
                    }
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessageDelayed(message, 1000);
                    break;
                case 2:
                    // Marks the page playing without asking the player.
                    videoPlayer.setBackgroundColor(context.getResources().getColor(R.color.gallery_transparent));
                    setStopVisible(false);
                    setImageFlag(true);
                    self.setPlaying(true);
                    return;
            }
        }
    };

    public VideoData getVideoState() {
        return videoState;
    }


    public View getRootView() {
        return rootView;
    }

    /**
     * Does not set activity, so the close button and toggleOrientation, which both read it, need
     * init(Activity) instead.
     */
    public VideoGalleryHolder init() {
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_defind_gsyvideo, null, false);
        videoState = new VideoData();
        initViews();
        initListeners();
        self = this;
        return this;
    }

    public VideoGalleryHolder init(Activity activity) {
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_defind_gsyvideo, null, false);
        videoState = new VideoData();
        initViews();
        initListeners();
        self = this;
        this.activity = activity;

        return this;
    }

    public VideoGalleryHolder requestFocus() {
        videoPlayer.requestFocus();
        return this;
    }

    public void release() {
        // Clears every pending handler message first, so the loops stop touching the player once
        // it is released.
        handler.removeCallbacksAndMessages(null);
        if (videoPlayer != null) {
            videoPlayer.releaseVideos();
        }
    }

    /**
     * obj must be a VideoData, such as one from getVideoState, or the cast throws
     * ClassCastException. It seeks to the saved position in ms, hides the thumbnail and restarts
     * the progress loop after 300 ms.
     */
    public void restoreState(Object obj) {
        videoState = (VideoData) obj;
        videoPlayer.seekTo(videoState.getCruntTime());
        thumbImage.setVisibility(View.GONE);

        Message message = new Message();
        message.what = 0;
        handler.sendMessageDelayed(message, 300);
    }


    public VideoGalleryHolder setPlaceholder(int placeholder) {
        thumbImage.setImageDrawable(context.getResources().getDrawable(placeholder));
        return this;
    }

    public VideoGalleryHolder loadThumb(String thumbPath) {
        this.thumbPath = thumbPath;
        ImageLoadUtils.displayUrl(thumbPath, thumbImage);
        return this;
    }


    public void setStopVisible(boolean visible) {
        if (visible) {
            stopMask.setVisibility(View.VISIBLE);
        } else {
            stopMask.setVisibility(View.GONE);
        }
    }


    public interface OnCloseClickListener {
        void onCloseClick();
    }

    public void setOnCloseListener(OnCloseClickListener onCloseListener) {
        this.closeListener = onCloseListener;
    }

    public void setImageFlag(boolean imageFlag) {}


    public void setOnLongClickListener(final View.OnLongClickListener listener) {
        // The same listener goes on the stop layout and the player, so a long press reaches it on
        // whichever of the two receives it.
        stopLayout.setOnLongClickListener(listener);
        videoPlayer.setOnLongClickListener(listener);
    }

    public void toggleOrientation() {
        // Portrait (1) goes to landscape (0) with a full-height frame fullWidth wide. Landscape
        // goes back to portrait with width normalWidth and height fullWidth / 3 (for example,
        // fullWidth 1080 gives a 360 px tall frame) and turns the controls on. Any other value,
        // such as -1, is treated like portrait.
        if (1 == activity.getRequestedOrientation()) {
            activity.setRequestedOrientation(0);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) frameLayout.getLayoutParams();
            lp.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
            lp.width = fullWidth;
            videoPlayer.getLayoutParams().width = fullWidth;
            frameLayout.setLayoutParams(lp);
        } else if (activity.getRequestedOrientation() == 0) {
            activity.setRequestedOrientation(1);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) frameLayout.getLayoutParams();
            lp.height = fullWidth / 3;
            lp.width = normalWidth;
            frameLayout.setLayoutParams(lp);

            applyControlsVisible(true);
        } else {
            activity.setRequestedOrientation(0);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) frameLayout.getLayoutParams();
            lp.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
            lp.width = fullWidth;
            videoPlayer.getLayoutParams().width = fullWidth;
            frameLayout.setLayoutParams(lp);
        }
    }

    public void setSize(int fullWidth, int normalWidth) {
        this.fullWidth = fullWidth;
        this.normalWidth = normalWidth;
        // The constructor takes width then height, so the frame starts normalWidth wide and
        // fullWidth tall.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(normalWidth, fullWidth);
        frameLayout.setLayoutParams(params);
    }

    public void scheduleUiUpdate() {
        Message message = new Message();
        message.what = 2;
        handler.sendMessageDelayed(message, 300);
    }

    public void seekTo(int value) {
        videoPlayer.seekTo(value);
    }
}
