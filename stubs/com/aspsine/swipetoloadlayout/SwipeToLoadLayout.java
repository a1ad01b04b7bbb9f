// Stand-in for the SwipeToLoadLayout library (not served): a FrameLayout around the content with a refreshing and a loading-more state.
// setRefreshing(true) / setLoadingMore(true) start the action (when enabled and idle) and tell its listener;
// false ends it. There is no dragging. v = isRefreshing, t = isLoadingMore.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {
  private boolean refreshEnabled = true;
  private boolean loadMoreEnabled = true;
  private boolean refreshing;
  private boolean loadingMore;
  private OnRefreshListener refreshListener;
  private OnLoadMoreListener loadMoreListener;

  public SwipeToLoadLayout(Context context) {
    this(context, null);
  }

  public SwipeToLoadLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setOnRefreshListener(OnRefreshListener listener) {
    refreshListener = listener;
  }

  public void setOnLoadMoreListener(OnLoadMoreListener listener) {
    loadMoreListener = listener;
  }

  public void setRefreshEnabled(boolean enabled) {
    refreshEnabled = enabled;
  }

  public void setLoadMoreEnabled(boolean enabled) {
    loadMoreEnabled = enabled;
  }

  public boolean isRefreshing() {
    return refreshing;
  }

  public boolean v() {
    return refreshing;
  }

  public boolean isLoadingMore() {
    return loadingMore;
  }

  public boolean t() {
    return loadingMore;
  }

  public void setRefreshing(boolean refreshing) {
    if (!refreshing) {
      this.refreshing = false;
    } else if (refreshEnabled && !this.refreshing && !loadingMore) {
      this.refreshing = true;
      if (refreshListener != null) refreshListener.onRefresh();
    }
  }

  public void setLoadingMore(boolean loadingMore) {
    if (!loadingMore) {
      this.loadingMore = false;
    } else if (loadMoreEnabled && !this.loadingMore && !refreshing) {
      this.loadingMore = true;
      if (loadMoreListener != null) loadMoreListener.onLoadMore();
    }
  }
}
