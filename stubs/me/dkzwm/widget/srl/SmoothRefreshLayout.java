// Stand-in for the SmoothRefreshLayout library (its obfuscated listener m_2 and a1 are served by no registry): a frame
// around one content view and an optional footer view; it runs the refresh / load-more states and listeners, no dragging.
package me.dkzwm.widget.srl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SmoothRefreshLayout extends FrameLayout {
  /** The refresh listener (obfuscated): a = a load-more started, c = a refresh started. */
  public interface m_2 {
    void a();

    void c();
  }

  private static final int IDLE = 0, REFRESHING = 1, LOADING_MORE = 2;
  private View footerView;
  private m_2 listener;
  private int state = IDLE;
  private boolean disableLoadMore = true;
  private boolean enablePullToRefresh = true;
  private boolean enableAutoLoadMore;
  private boolean enablePinContentView;
  private boolean enableNextPtrAtOnce;
  private int durationToClose = 500;

  public SmoothRefreshLayout(Context context) {
    super(context);
  }

  public SmoothRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** The footer shown past the content's end while loading more. */
  public void setFooterView(View footer) {
    if (footerView != null) removeView(footerView);
    footerView = footer;
    footer.setVisibility(GONE);
    addView(footer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, android.view.Gravity.END));
  }

  public View getFooterView() {
    return footerView;
  }

  public void setDisableLoadMore(boolean disable) {
    disableLoadMore = disable;
  }

  public void setEnableAutoLoadMore(boolean enable) {
    enableAutoLoadMore = enable;
  }

  public void setEnablePinContentView(boolean enable) {
    enablePinContentView = enable;
  }

  public void setEnablePullToRefresh(boolean enable) {
    enablePullToRefresh = enable;
  }

  public void setEnableNextPtrAtOnce(boolean enable) {
    enableNextPtrAtOnce = enable;
  }

  /** How long (ms) the footer or header takes to close after a1(). */
  public void setDurationToClose(int duration) {
    durationToClose = duration;
  }

  public void setOnRefreshListener(m_2 l) {
    listener = l;
  }

  /** The content dragged past its end and let go: load more starts; false when load-more is off or busy. */
  public boolean autoLoadMore() {
    if (disableLoadMore || state != IDLE) return false;
    state = LOADING_MORE;
    if (footerView != null) footerView.setVisibility(VISIBLE);
    if (listener != null) listener.a();
    return true;
  }

  /** Pulled down and let go: a refresh starts; false when pull-to-refresh is off or busy. */
  public boolean autoRefresh() {
    if (!enablePullToRefresh || state != IDLE) return false;
    state = REFRESHING;
    if (listener != null) listener.c();
    return true;
  }

  public boolean isLoadingMore() {
    return state == LOADING_MORE;
  }

  public boolean isRefreshing() {
    return state == REFRESHING;
  }

  /** Refresh or load-more complete: the footer closes after the close duration. */
  public void a1() {
    state = IDLE;
    if (footerView != null) {
      View footer = footerView;
      postDelayed(() -> {
        if (state == IDLE) footer.setVisibility(GONE);
      }, durationToClose);
    }
  }
}
