// Stand-in for the GSY video player library (not served; it plays through a native media engine): collects a player's options and applies the url, thumbnail and callback on build.
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import q3.b_2;

public class GSYVideoOptionBuilder {
  private View thumbImageView;
  private boolean cacheWithPlay;
  private boolean touchWidget = true;
  private boolean autoFullWithSize;
  private String url;
  private b_2 callback;

  public GSYVideoOptionBuilder setThumbImageView(View view) {
    thumbImageView = view;
    return this;
  }

  public GSYVideoOptionBuilder setCacheWithPlay(boolean cache) {
    cacheWithPlay = cache;
    return this;
  }

  public GSYVideoOptionBuilder setIsTouchWiget(boolean touch) {
    touchWidget = touch;
    return this;
  }

  public GSYVideoOptionBuilder setAutoFullWithSize(boolean auto) {
    autoFullWithSize = auto;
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
    if (thumbImageView != null) player.setThumbImageView(thumbImageView);
    player.setVideoAllCallBack(callback);
    player.setUp(url, cacheWithPlay, "");
  }
}
