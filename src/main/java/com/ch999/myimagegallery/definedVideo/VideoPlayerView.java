/*
 * Wraps an inflated video layout (a VideoView, progress bar, time text, play/pause icon, big stop
 * overlay, mask image and fullscreen switch) and keeps it in step with a VideoData record holding
 * the path, the playing flag and the times. Callers run initWithoutActivity or initWithActivity
 * first: each inflates the layout, creates a fresh VideoData, looks up the views and attaches
 * listeners. After that, setVideoPath and prepare load the source. Taps and completion go through
 * play and pause, and play posts messages to a Handler that refreshes progress every second and,
 * 300 ms later, hides the mask and stop overlay. loadImage fetches a bitmap on a worker thread and
 * hands it to the same Handler, while toggleFullScreen switches the activity's requested
 * orientation and resizes the frame using the sizes given to setSize.
 */
package com.ch999.myimagegallery.definedVideo;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.ch999.myimagegallery.R;
import com.ch999.myimagegallery.utils.MediaUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 自定义视频播放组件
 */
public class VideoPlayerView {
    Context context;
    View rootView;
    VideoData videoData;
    private VideoView videoView;
    LinearLayout videoContent, bigStopLayout;
    ImageView maskImage;
    LinearLayout controlLayout;
    private TextView timeText;
    TextView switchText;
    private ProgressBar progressBar;
    private ImageView playPauseImage;
    private int expandedWidth;//全屏时的宽度
    private int normalWidth;//竖屏时的宽度
    Activity activity;
    private RelativeLayout lineLayout;
    private RelativeLayout frameLayout;
    TextView topDivider, bottomDivider;
    /**
     * Set to this by both init methods; pause and the Handler's message 2 call through it.
     */
    VideoPlayerView controller;
    private ImageView closeButton;

    public ImageView getMaskImage() {
        return maskImage;
    }

    /**
     * Last path given to loadImage, read by its worker thread.
     */
    String imageUrl;

    // 控制区域是否允许显示
    private boolean controlsEnabled = true;

    // 关闭按钮点击回调
    public interface OnControlClickListener {
        void onControlClick();
    }

    OnControlClickListener clickListener;
    /**
     * Written by loadImage's worker thread and shown by the Handler's message 1.
     */
    Bitmap bitmap;


    /**
     * Only stores the context; every view field stays null until initWithoutActivity or
     * initWithActivity runs.
     */
    public VideoPlayerView(Context context) {
        this.context = context;
    }

    private void initListeners() {
        bigStopLayout.setOnClickListener(v -> {
            // 大停止按钮点击事件：播放视频并隐藏停止按钮
            videoData.setVideoPlaying(true);
            // The flag is set before play() because the Handler's progress loop re-posts only
            // while VideoData says playing.
            play();
            setBigStopVisible( false);
            updatePlayButton(true);
        });
        // Toggles playback the same way as a tap on the VideoView, but never changes control-bar
        // visibility.
        videoContent.setOnClickListener(v -> {
            if (videoData.isVideoPlaying()){
                videoData.setVideoPlaying(false);
                updatePlayButton(false);
                pause();
            }else {
                videoData.setVideoPlaying(true);
                updatePlayButton(true);
                setBigStopVisible(false);
                play();
            }
        });
        videoView.setOnPreparedListener(mp -> {
            mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            // The buffering percent (0–100) is scaled to the bar's max, which message 0 sets to
            // the duration in seconds; e.g. 40% of a max of 120 gives secondary progress 48.
            mp.setOnBufferingUpdateListener(
                (mp1, datapercent) -> {
                    // 缓存百分比，，在seekbar中会缓存百分比
                    progressBar.setSecondaryProgress(datapercent * progressBar.getMax() / 100);
                    String text = datapercent+"";
                }
            );
        });
        // 视频播放完毕的监听：重置进度条
        videoView.setOnCompletionListener(mp -> {
            // Clearing the flag stops the progress loop from re-posting; pause() below also shows
            // the big stop overlay and the play icon.
            videoData.setVideoPlaying(false);
            updatePlayButton(false);
            progressBar.setSecondaryProgress(0);
            timeText.setText(MediaUtils.formatDuration(0,videoData,false) +"/" +videoData.getDuration());
            progressBar.setProgress(0);
            pause();
        });
        videoView.setOnClickListener(v -> {
            // In landscape a tap shows the controls for 5 s only. In portrait, or without an
            // activity (initWithoutActivity), they are shown and left visible.
            if (activity != null && activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                updateControlVisibility(true);
                controlLayout.postDelayed(() -> {
                    // Orientation is checked again when the delay fires, so leaving landscape
                    // within 5 s keeps the controls shown.
                    if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        updateControlVisibility(false);
                    }
                }, 5000);
            }else {
                updateControlVisibility(true);
            }
            // 整个视频区域点击事件：切换播放/暂停状态
            if (videoData.isVideoPlaying()){
                videoData.setVideoPlaying(false);
                updatePlayButton(false);
                pause();
            }else {
                videoData.setVideoPlaying(true);
                // 控制播放/暂停状态和按钮图标更新
                updatePlayButton(true);
                // 播放时隐藏大停止按钮
                setBigStopVisible(false);
                play();
            }
        });
        //初始化切换按钮
        initFullScreenButton();

        closeButton.setOnClickListener(v -> {
            if (clickListener != null) {
                // When the requested orientation is landscape (neither portrait nor unspecified),
                // the close button leaves fullscreen instead of notifying the listener. Nothing
                // happens at all without a listener. Without an activity the listener is told.
                if (activity != null && ActivityInfo.SCREEN_ORIENTATION_PORTRAIT != activity.getRequestedOrientation() && activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                    this.toggleFullScreen();
                } else {
                    clickListener.onControlClick();
                }
            }
        });
    }

    /**
     * Each lookup reads rootView, so this runs only after an init method has inflated the layout.
     */
    private void findViews() {
        lineLayout = rootView.findViewById(R.id.linea);
        frameLayout = rootView.findViewById(R.id.frame_layout);
        closeButton = rootView.findViewById(R.id.close);
        videoView = rootView.findViewById(R.id.my_video_view);
        timeText = rootView.findViewById(R.id.video_view_timecontrol_text_view);
        progressBar = rootView.findViewById(R.id.video_view_progress_bar);
        playPauseImage = rootView.findViewById(R.id.video_view_control_image_view);
        timeText = rootView.findViewById(R.id.video_view_timecontrol_text_view);
        videoContent = rootView.findViewById(R.id.video_content);
        bigStopLayout = rootView.findViewById(R.id.product_video_big_stop_layout);
        maskImage = rootView.findViewById(R.id.image_mask);
        controlLayout = rootView.findViewById(R.id.video_control_layout);
        switchText = rootView.findViewById(R.id.tv_qiehuan);
        topDivider = rootView.findViewById(R.id.line4);
        bottomDivider = rootView.findViewById(R.id.line5);
    }

    // 更新控制区域可见性的方法
    private void updateControlVisibility(boolean show) {
        // controlsEnabled overrides show: after setControlsEnabled(false), a portrait tap that
        // passes true still leaves the bar GONE.
        controlLayout.setVisibility((controlsEnabled && show) ? View.VISIBLE : View.GONE);
    }

    public void setClickListener(OnControlClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // 供外部设置长按事件的方法
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        bigStopLayout.setOnLongClickListener(listener);
        videoView.setOnLongClickListener(listener);
    }

    /**
     * The first argument is stored in expandedWidth and used as the frame height here, and the
     * second as the width. toggleFullScreen reuses them: setSize(1920, 1080) gives a 1080×1920
     * frame now, a 1920-wide frame in landscape and a 640-high frame (1920 / 3) back in portrait.
     */
    public void setSize(int height, int width) {
        this.expandedWidth = height;
        this.normalWidth = width;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(normalWidth, this.expandedWidth);
        frameLayout.setLayoutParams(layoutParams);
    }

    /**
     * Posts message 2, which the Handler handles 300 ms later by hiding the overlays and marking
     * playback as started.
     */
    public void scheduleHide() {
        Message message = new Message();
        message.what = 2;
        playbackHandler.sendMessageDelayed(message, 300);
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * this object. Codes: 0 refreshes progress once a second, 1 shows the loaded bitmap, 2 clears
     * the overlays after a start.
     */
    private Handler playbackHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // 设置进度时间等信息
                    videoData.setDuration(MediaUtils.formatDuration(getDuration(), videoData,true));
                    String current = MediaUtils.formatDuration(getCurrentPosition(), videoData,false);
                    videoData.setCruntTime(getCurrentPosition());
                    videoData.setTotalTime(getDuration());
                    videoData.setCrrrentPosition(current);
                    // 更新主进度条和缓冲进度条
                    progressBar.setMax(videoView.getDuration() / 1000);
                    progressBar.setProgress(getCurrentPosition() / 1000);
                    // 更新时间文本显示
                    timeText.setText(current + "/" + videoData.getDuration());

                    // Re-posts while playing and not at the end, or while the position is under
                    // one second even when not playing. A video paused at 0.5 s keeps ticking; one
                    // paused at 30 s stops.
                    if ((getDuration() > getCurrentPosition()
                            && videoData.isVideoPlaying())
                            || getCurrentPosition()  < 1000) {
                        Message message1 = new Message();
                        message1.what = 0;
                        playbackHandler.sendMessageDelayed(message1, 1000);
                    }
                    break;
                case 1:
                    maskImage.setImageBitmap(bitmap);
                    break;
                // Runs 300 ms after each play(): makes the VideoView background transparent, hides
                // the mask and stop overlay, shows the pause icon and sets the playing flag.
                case 2:
                    // 隐藏黑色背景
                    videoView.setBackgroundColor(context.getResources().getColor(R.color.gallery_transparent));
                    setMaskVisible(false);
                    setBigStopVisible(false);
                    updatePlayButton(true);
                    controller.setVideoPlaying(true);
                    break;
            }
        }

    };

    /**
     * Position is in milliseconds, as VideoView expects.
     */
    public void seekTo(int currentTime) {
        videoView.seekTo(currentTime);
    }

    /**
     * Only records the path in VideoData; prepare() hands it to the VideoView, so this must come
     * after an init method and before prepare().
     */
    public VideoPlayerView setVideoPath(String videoPath) {
            videoData.setVideoPath(videoPath);
        return this;
    }


    /**
     * 是否可以播放视频
     * */
    public void setVideoPlaying(boolean videoPlaying) {
        // Changes only the flag; it neither starts nor stops the VideoView.
        videoData.setVideoPlaying(videoPlaying);
    }

    /**
     * 控制控制栏的显示
     */
    public VideoPlayerView setControlsEnabled(boolean controlsEnabled) {
        // Also applies the new state to the control bar at once.
        this.controlsEnabled = controlsEnabled;
        updateControlVisibility(controlsEnabled);
        return this;
    }

    /**
     * The progress tick is posted 300 ms after start, and scheduleHide posts message 2 with the
     * same delay.
     */
    public void play() {
        videoView.start();
        Message message = new Message();
        message.what = 0;
        playbackHandler.sendMessageDelayed(message, 300);
        scheduleHide();
    }

    /**
     * Leaves VideoData's playing flag alone; each caller sets it before or after calling this.
     */
    public void pause() {
        videoView.pause();
        setBigStopVisible(true);
        controller.updatePlayButton(false);
    }

    public boolean isVideoPlaying() {
        return videoData.isVideoPlaying();
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }


    public TextView getSwitchText() {
        return switchText;
    }

    public int getDuration() {
        return videoView.getDuration();
    }


    public LinearLayout getControlLayout() {
        return controlLayout;
    }

    public VideoData getVideoData() {
        return videoData;
    }

    public View getRootView() {
        return rootView;
    }

    public VideoPlayerView initWithoutActivity() {
        // Views must be found before initListeners, which registers handlers on them. The
        // orientation handlers read activity, which only initWithActivity sets; the video's tap
        // and the close button go without it.
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_defind_video, null,false);
        videoData = new VideoData();
        findViews();
        initListeners();
        controller = this;
        setDividersVisible(false);
        return this;
    }

    /**
     * Same steps as initWithoutActivity, plus storing the activity that toggleFullScreen and the
     * landscape checks in the tap and close handlers read.
     */
    public VideoPlayerView initWithActivity(Activity parentActivity) {
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_defind_video, null,false);
        videoData = new VideoData();
        findViews();
        initListeners();
        controller = this;
        activity = parentActivity;
        setDividersVisible(false);
        return this;
    }

    /**
     * Reads the path from VideoData, so setVideoPath must be called first.
     */
    public VideoPlayerView prepare() {
        // 设置进度条样式并设置视频源
        setSeekBarDrawable(R.drawable.myseekbar);
        setSeekThumb(R.drawable.seekbar_selector_thumb);
        videoView.setVideoPath(videoData.getVideoPath());
        videoView.requestFocus();
        return this;
    }

    /**
     * Called from initListeners; a tap on the switch text toggles fullscreen.
     */
    public void initFullScreenButton() {
        switchText.setOnClickListener(v -> {
            toggleFullScreen();
        });
    }

    /**
     * Reads activity without a null check, so it needs initWithActivity. Portrait goes to
     * landscape, landscape goes to portrait, and any other requested orientation (e.g.
     * unspecified) is handled like portrait.
     */
    public void toggleFullScreen() {
        if (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT == activity.getRequestedOrientation()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) frameLayout.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // In landscape the frame fills the parent's height and takes expandedWidth as its
            // width; the VideoView width is set to match.
            layoutParams.width = expandedWidth;
            videoView.getLayoutParams().width = expandedWidth;
            frameLayout.setLayoutParams(layoutParams);
            switchText.setText("退出全屏");
            // Hides the bar after 5 s only if the activity is still landscape by then.
            controlLayout.postDelayed(() -> {
                if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    updateControlVisibility(false);
                }
            }, 5000);
        } else if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) frameLayout.getLayoutParams();
            // Back in portrait the frame height is a third of expandedWidth and the width returns
            // to normalWidth.
            layoutParams.height = expandedWidth / 3;
            layoutParams.width = normalWidth;
            frameLayout.setLayoutParams(layoutParams);
            updateControlVisibility(true);
            switchText.setText("全屏");
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) frameLayout.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = expandedWidth;
            videoView.getLayoutParams().width = expandedWidth;
            frameLayout.setLayoutParams(layoutParams);
            switchText.setText("退出全屏");
            controlLayout.postDelayed(() -> {
                if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    updateControlVisibility(false);
                }
            }, 5000);
        }
    }
    // 设置进度条样式
    public void setSeekBarDrawable(int seekDrawable) {
        // Takes a drawable resource id and loads it through the context's resources.
        progressBar.setProgressDrawable(context.getResources().getDrawable(seekDrawable));
    }

    private void setSeekThumb(int thumb) {
    }

    /**
     * Shows the stop image while playing and the play image otherwise.
     */
    public void updatePlayButton(boolean isPlaying) {
        if (isPlaying) {
            playPauseImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.product_video_stop));
        }else {
            playPauseImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.product_video_play));
        }
    }

    // 初始化 VideoPlayer 数据
    public void bindVideoData(Object data) {
        // Throws ClassCastException unless data is a VideoData; the passed record replaces the
        // current one.
        VideoData videoPlayerData = (VideoData) data;
        this.videoData = videoPlayerData;
        // 恢复播放位置
        videoView.seekTo(videoPlayerData.getCruntTime());
        timeText.setText(videoData.getCrrrentPosition()+"/"+videoData .getDuration());
        maskImage.setVisibility(View.GONE);
        Message message = new Message();
        message.what = 0;
        // Restarts the progress tick, which keeps going only if the restored record is playing or
        // the position is under one second.
        playbackHandler.sendMessageDelayed(message, 300);
    }
    // 显示实线
    public void setDividersVisible(Boolean dash) {
        if (dash){
            topDivider.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.VISIBLE);
        }else {
            topDivider.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.GONE);
        }
    }

    public VideoPlayerView setMaskImage(int drawableResId) {
        maskImage.setImageDrawable(context.getResources().getDrawable(drawableResId));
        return this;
    }

    /**
     * Returns at once; the download and decode happen on a new thread, and the bitmap reaches the
     * ImageView only through message 1 on the Handler's thread.
     */
    public VideoPlayerView loadImage(String imagePath) {
        imageUrl = imagePath;
        new Thread(() -> {
            try {
                URL url = new URL(imageUrl);
                try (InputStream in = url.openConnection().getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                // Sent only after decoding finishes; a malformed URL or an I/O failure prints the
                // stack trace and sends nothing, so the mask keeps its current image.
                Message message = new Message();
                message.what = 1;
                playbackHandler.sendMessageDelayed(message, 0);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();

        return this;
    }

    /**
     * pause() shows this overlay, while play paths and the Handler's message 2 hide it.
     */
    public void setBigStopVisible(boolean visibility) {
        if (visibility){
            bigStopLayout.setVisibility(View.VISIBLE);
        }else {
            bigStopLayout.setVisibility(View.GONE);
        }
    }

    public void setMaskVisible(boolean visibility) {
        if (visibility){
            maskImage.setVisibility(View.VISIBLE);
        }else {
            maskImage.setVisibility(View.GONE);
        }
    }
}
