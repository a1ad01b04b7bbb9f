package com.ch999.product.widget.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * One video player shared by a list or pager: it is moved into the container of the item that plays
 * (addVideoPlayer), remembers which item and tag it plays for, and plays the source's URL.
 */
public class VideoPlayerView {
    private final StandardGSYVideoPlayer player;
    private int playPosition = -1;
    private String playTag;
    private final VideoSource source;

    public VideoPlayerView(Context context, VideoSource source) {
        this.player = new StandardGSYVideoPlayer(context);
        this.source = source;
    }

    public StandardGSYVideoPlayer getVideoPlayer() {
        return player;
    }

    public boolean isPlaying() {
        return player.isInPlayingState();
    }

    /** Stops playing and takes the player out of the item it was in. */
    public void releaseVideoPlayer() {
        player.onVideoPause();
        if (player.getParent() instanceof ViewGroup) {
            ((ViewGroup) player.getParent()).removeView(player);
        }
    }

    /** Puts the player into an item's container with the item's cover; the play button shows until it plays. */
    public void addVideoPlayer(int position, ImageView cover, String tag, FrameLayout container, ImageView playButton) {
        if (player.getParent() instanceof ViewGroup) {
            ((ViewGroup) player.getParent()).removeView(player);
        }
        if (cover.getParent() instanceof ViewGroup) {
            ((ViewGroup) cover.getParent()).removeView(cover);
        }
        setPlayPositionAndTag(position, tag);
        player.setUp(source.getUrl(), cover, null);
        container.addView(player, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        playButton.setVisibility(player.isInPlayingState() ? View.GONE : View.VISIBLE);
    }

    public void setPlayPositionAndTag(int position, String tag) {
        this.playPosition = position;
        this.playTag = tag;
    }

    public void startPlay() {
        player.setUp(source.getUrl(), null, null);
        player.startPlayLogic();
    }

    /** The URL the player plays. */
    public static class VideoSource {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
