// Stand-in for the SmartRefreshLayout library (not served): a FrameLayout around the content that runs the refresh and load-more states and
// calls the listeners. Header and footer views (set or declared as children) are kept but not shown, as there is no
// dragging; a refresh starts with I (autoRefresh) or q (autoRefresh after a delay), and a load-more with autoLoadMore.
// Obfuscated names: p finish refresh (Y after a delay), R finish load-more, a set / m clear "no more data",
// c0 enable refresh, M enable load-more, r / k0 / n / h0 listeners, i / T header / footer; U, l, B, H, j0 settings.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import l3.b_2;
import l3.d_2;
import l3.e_2;
import l3.g_2;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
  private RefreshState state = RefreshState.None;
  private boolean enableRefresh = true;
  private boolean enableLoadMore;
  private boolean noMoreData;
  private boolean enableOverScrollDrag = true;
  private boolean enableAutoLoadMore = true;
  private boolean enableOverScrollBounce = true;
  private float headerHeight = 100;
  private float dragRate = 0.5f;
  private RefreshHeader header;
  private RefreshFooter footer;
  private d_2 refreshListener;
  private b_2 loadMoreListener;
  private g_2 multiPurposeListener;

  public SmartRefreshLayout(Context context) {
    this(context, null);
  }

  public SmartRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child instanceof RefreshHeader) i((RefreshHeader) child);
      else if (child instanceof RefreshFooter) T((RefreshFooter) child);
    }
  }

  private void setState(RefreshState newState) {
    RefreshState old = state;
    state = newState;
    if (multiPurposeListener != null && old != newState) multiPurposeListener.h(this, old, newState);
  }

  @Override
  public RefreshState getState() {
    return state;
  }

  @Override
  public ViewGroup getLayout() {
    return this;
  }

  /** Starts a refresh now; false when refreshing is off or another action runs. */
  @Override
  public boolean I() {
    if (!enableRefresh || state != RefreshState.None) return false;
    setState(RefreshState.Refreshing);
    if (refreshListener != null) refreshListener.b(this);
    if (multiPurposeListener != null) multiPurposeListener.b(this);
    return true;
  }

  /** Starts a refresh after delayed ms; with animationOnly the state changes but no listener is told. */
  public boolean q(int delayed, int duration, float dragRate, boolean animationOnly) {
    if (!enableRefresh || state != RefreshState.None) return false;
    postDelayed(() -> {
      if (animationOnly) {
        if (state == RefreshState.None) setState(RefreshState.Refreshing);
      } else {
        I();
      }
    }, delayed);
    return true;
  }

  /** Starts a load-more now; false when load-more is off, there is no more data or another action runs. */
  public boolean autoLoadMore() {
    if (!enableLoadMore || noMoreData || state != RefreshState.None) return false;
    setState(RefreshState.Loading);
    if (loadMoreListener != null) loadMoreListener.o(this);
    if (multiPurposeListener != null) multiPurposeListener.o(this);
    return true;
  }

  @Override
  public SmartRefreshLayout p() {
    if (state == RefreshState.Refreshing) {
      setState(RefreshState.RefreshFinish);
      setState(RefreshState.None);
    }
    return this;
  }

  @Override
  public SmartRefreshLayout finishRefresh() {
    return p();
  }

  public SmartRefreshLayout Y(int delayed) {
    postDelayed(this::p, delayed);
    return this;
  }

  @Override
  public SmartRefreshLayout R() {
    if (state == RefreshState.Loading) {
      setState(RefreshState.LoadFinish);
      setState(RefreshState.None);
    }
    return this;
  }

  public SmartRefreshLayout a(boolean noMoreData) {
    this.noMoreData = noMoreData;
    return this;
  }

  public SmartRefreshLayout m() {
    return a(false);
  }

  public SmartRefreshLayout c0(boolean enabled) {
    enableRefresh = enabled;
    return this;
  }

  public SmartRefreshLayout M(boolean enabled) {
    enableLoadMore = enabled;
    return this;
  }

  public SmartRefreshLayout U(boolean enabled) {
    enableOverScrollDrag = enabled;
    return this;
  }

  public SmartRefreshLayout l(boolean enabled) {
    enableAutoLoadMore = enabled;
    return this;
  }

  public SmartRefreshLayout B(boolean enabled) {
    enableOverScrollBounce = enabled;
    return this;
  }

  public SmartRefreshLayout H(float heightDp) {
    headerHeight = heightDp;
    return this;
  }

  public SmartRefreshLayout j0(float rate) {
    dragRate = rate;
    return this;
  }

  public SmartRefreshLayout i(RefreshHeader header) {
    this.header = header;
    if (header instanceof View) ((View) header).setVisibility(GONE);
    return this;
  }

  public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
    return i(header);
  }

  public SmartRefreshLayout T(RefreshFooter footer) {
    this.footer = footer;
    if (footer instanceof View) ((View) footer).setVisibility(GONE);
    return this;
  }

  public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
    return T(footer);
  }

  public SmartRefreshLayout r(d_2 listener) {
    refreshListener = listener;
    return this;
  }

  public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
    return r(layout -> listener.onRefresh(this));
  }

  public SmartRefreshLayout k0(b_2 listener) {
    loadMoreListener = listener;
    return this;
  }

  public SmartRefreshLayout n(e_2 listener) {
    refreshListener = listener;
    loadMoreListener = listener;
    return this;
  }

  public SmartRefreshLayout h0(g_2 listener) {
    multiPurposeListener = listener;
    return this;
  }

  public SmartRefreshLayout setOnMultiPurposeListener(listener.SimpleMultiPurposeListener listener) {
    return h0(listener);
  }
}
