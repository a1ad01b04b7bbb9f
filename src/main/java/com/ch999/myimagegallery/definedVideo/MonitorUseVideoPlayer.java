/*
 * A GSY standard video player that uses the gallery's own video layout and can keep its bottom
 * control bar and start button hidden. Each UI-state hook, along with hideAllWidget and init,
 * first runs the parent's version, which may show those controls. It then calls
 * updateControlsVisibility to hide them again unless showControlView is on. The thumbnail cover is
 * also hidden when the video surface is updated.
 */
package com.ch999.myimagegallery.definedVideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.RelativeLayout;

import com.ch999.myimagegallery.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class MonitorUseVideoPlayer extends StandardGSYVideoPlayer {
    /**
     * Off by default, so the controls stay hidden. setShowControlView only stores the flag; it
     * takes effect at the next hook that calls updateControlsVisibility.
     */
    private boolean showControlView = false;

    public MonitorUseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MonitorUseVideoPlayer(Context context) {
        super(context);
    }


    public MonitorUseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only ever hides. With the flag on, it leaves whatever the parent set and does not make the
     * controls visible itself.
     */
    private void updateControlsVisibility() {
        if (!showControlView) {
            setViewShowState(mBottomContainer, View.INVISIBLE);
            setViewShowState(mStartButton, View.INVISIBLE);
        }
    }

    @Override
    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        updateControlsVisibility();
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        updateControlsVisibility();
    }

    @Override
    protected void changeUiToPauseClear() {
        super.changeUiToPauseClear();
        updateControlsVisibility();
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        updateControlsVisibility();
    }

    @Override
    protected void changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear();
        updateControlsVisibility();
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        updateControlsVisibility();
    }

    @Override
    protected void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        updateControlsVisibility();
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        updateControlsVisibility();
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        updateControlsVisibility();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_gallery_video;
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        updateControlsVisibility();
    }

    @Override
    protected void init(Context context) {
        // Applies the hiding right after the parent has set up its views, so the controls start
        // hidden while the flag is off.
        super.init(context);
        updateControlsVisibility();
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // Drops the thumbnail cover once the surface updates, so it no longer sits over the video
        // picture.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == View.VISIBLE) {
            mThumbImageViewLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void releaseVideos() {
        super.releaseVideos();
    }

    public void setShowControlView(boolean showControlView) {
        this.showControlView = showControlView;
    }
}
