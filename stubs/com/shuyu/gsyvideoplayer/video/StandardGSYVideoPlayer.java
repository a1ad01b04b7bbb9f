// Stand-in for GSYVideoPlayer, which no registry serves and whose players need native code: a plain view, no playback.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import q3.b_2;

/**
 * Inflates getLayoutId() and finds its parts by id name: start (start button), layout_bottom (controls),
 * thumb (cover holder). Playing only records the state, the position and the seek target; no video is decoded.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    protected View mStartButton;
    protected ViewGroup mBottomContainer;
    protected ViewGroup mThumbImageViewLayout;
    private final Manager manager = new Manager();
    private String url;
    private b_2 callback;

    /** Play state of one player. */
    public static class Manager {
        boolean playing;
        long position;

        public boolean isPlaying() {
            return playing;
        }
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Returns 0, so init inflates nothing, and the part lookups find views only if a subclass
     * overrides this with its own layout; the library's player supplies its standard layout here.
     */
    public int getLayoutId() {
        return 0;
    }

    protected void init(Context context) {
        if (getLayoutId() != 0) LayoutInflater.from(context).inflate(getLayoutId(), this);
        mStartButton = find("start");
        mBottomContainer = find("layout_bottom");
        mThumbImageViewLayout = find("thumb");
        if (mStartButton != null) mStartButton.setOnClickListener(v -> startPlayLogic());
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V find(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : (V) findViewById(id);
    }

    public void setUp(String url, View thumb, b_2 callback) {
        this.url = url;
        this.callback = callback;
        if (thumb != null && mThumbImageViewLayout != null) {
            mThumbImageViewLayout.removeAllViews();
            mThumbImageViewLayout.addView(thumb);
        }
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    public View getStartButton() {
        return mStartButton;
    }

    public Manager getGSYVideoManager() {
        return manager;
    }

    /**
     * Only marks playing when a url was set up and shows the playing UI; the library would prepare
     * and play the stream.
     */
    public void startPlayLogic() {
        manager.playing = url != null;
        changeUiToPlayingShow();
    }

    /** Whether the player is playing (started and not paused). */
    public boolean isInPlayingState() {
        return manager.playing;
    }

    public void onVideoPause() {
        manager.playing = false;
        changeUiToPauseShow();
    }

    public void seekTo(long position) {
        manager.position = position;
    }

    public int getCurrentPositionWhenPlaying() {
        return (int) manager.position;
    }

    /**
     * Always 0 here, while the library reports the loaded video's length.
     */
    public int getDuration() {
        return 0;
    }

    protected void releaseVideos() {
        manager.playing = false;
    }

    public void onSurfaceUpdated(Surface surface) {
    }

    protected void hideAllWidget() {
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    protected void changeUiToPreparingShow() {
        setViewShowState(mBottomContainer, VISIBLE);
    }

    protected void changeUiToPlayingShow() {
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
    }

    protected void changeUiToPlayingClear() {
        hideAllWidget();
    }

    protected void changeUiToPlayingBufferingShow() {
        setViewShowState(mBottomContainer, VISIBLE);
    }

    protected void changeUiToPlayingBufferingClear() {
        hideAllWidget();
    }

    protected void changeUiToPauseShow() {
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
    }

    protected void changeUiToPauseClear() {
        hideAllWidget();
    }

    protected void changeUiToCompleteShow() {
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
    }

    protected void changeUiToCompleteClear() {
        hideAllWidget();
        setViewShowState(mThumbImageViewLayout, VISIBLE);
    }
}
