// Stand-in for the GSY video player library (not served; it plays through a native media engine): the standard player view. It inflates getLayoutId() and finds the library's
// usual views by name (layout_bottom, start, thumb). No media engine is available here, so nothing ever plays:
// startPlayLogic leaves the player stopped at position 0 with duration 0. The changeUiTo... and hideAllWidget
// hooks are the places subclasses restyle the controls.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import q3.b_2;

public class StandardGSYVideoPlayer extends FrameLayout {
  protected ViewGroup mBottomContainer;
  protected View mStartButton;
  protected ViewGroup mThumbImageViewLayout;
  private final Manager manager = new Manager();
  private String url;
  private boolean cacheWithPlay;
  private b_2 callback;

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

  public int getLayoutId() {
    return 0;
  }

  protected void init(Context context) {
    if (getLayoutId() != 0) LayoutInflater.from(context).inflate(getLayoutId(), this);
    mBottomContainer = findByName("layout_bottom");
    mStartButton = findByName("start");
    mThumbImageViewLayout = findByName("thumb");
  }

  @SuppressWarnings("unchecked")
  private <T extends View> T findByName(String name) {
    int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
    return id == 0 ? null : (T) findViewById(id);
  }

  public void setUp(String url, boolean cacheWithPlay, String title) {
    this.url = url;
    this.cacheWithPlay = cacheWithPlay;
  }

  public void setVideoAllCallBack(b_2 callback) {
    this.callback = callback;
  }

  public void setThumbImageView(View view) {
    if (mThumbImageViewLayout != null && view != null) {
      mThumbImageViewLayout.removeAllViews();
      mThumbImageViewLayout.addView(view);
    }
  }

  protected void setViewShowState(View view, int visibility) {
    if (view != null) view.setVisibility(visibility);
  }

  protected void changeUiToCompleteClear() {}

  protected void changeUiToCompleteShow() {}

  protected void changeUiToPauseClear() {}

  protected void changeUiToPauseShow() {}

  protected void changeUiToPlayingBufferingClear() {}

  protected void changeUiToPlayingBufferingShow() {}

  protected void changeUiToPlayingClear() {}

  protected void changeUiToPlayingShow() {}

  protected void changeUiToPreparingShow() {}

  protected void hideAllWidget() {}

  public void onSurfaceUpdated(Surface surface) {}

  protected void releaseVideos() {}

  /** Would start playing the url; with no media engine the player stays stopped. */
  public void startPlayLogic() {}

  public void onVideoPause() {}

  public void seekTo(long position) {}

  public int getCurrentPositionWhenPlaying() {
    return 0;
  }

  public int getDuration() {
    return 0;
  }

  public View getStartButton() {
    return mStartButton;
  }

  public Manager getGSYVideoManager() {
    return manager;
  }

  /** The playback engine's state. */
  public static class Manager {
    public boolean isPlaying() {
      return false;
    }
  }
}
