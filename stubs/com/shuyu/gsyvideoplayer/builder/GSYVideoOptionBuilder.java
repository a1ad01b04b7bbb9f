// Stand-in for GSYVideoPlayer, which no registry serves and whose players need native code: a plain view, no playback.
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import q3.b_2;

/** Collects the options and hands url, thumb and callback to a player. */
public class GSYVideoOptionBuilder {
    private View thumb;
    private String url;
    private b_2 callback;

    public GSYVideoOptionBuilder setThumbImageView(View thumb) {
        this.thumb = thumb;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cache) {
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean touch) {
        return this;
    }

    public GSYVideoOptionBuilder setAutoFullWithSize(boolean auto) {
        return this;
    }

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(b_2 callback) {
        this.callback = callback;
        return this;
    }

    public void build(StandardGSYVideoPlayer player) {
        player.setUp(url, thumb, callback);
    }
}
