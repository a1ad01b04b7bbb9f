// Stand-in for the SmartRefreshLayout library (not served): the all-events listener with no-op callbacks, under the short
// package name the search list imports it by. b refresh started, o load-more started, onStateChanged, onHeaderMoving.
package listener;

import api.RefreshHeader;
import api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import k3.j_2;

public class SimpleMultiPurposeListener extends l3.g_2 {
  public void b(RefreshLayout layout) {}

  public void o(RefreshLayout layout) {}

  public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {}

  public void onHeaderMoving(RefreshHeader header, boolean dragging, float percent, int offset, int headerHeight, int maxDragHeight) {}

  @Override
  public void b(j_2 refreshLayout) {
    b((RefreshLayout) refreshLayout);
  }

  @Override
  public void o(j_2 refreshLayout) {
    o((RefreshLayout) refreshLayout);
  }

  @Override
  public void h(j_2 refreshLayout, RefreshState oldState, RefreshState newState) {
    onStateChanged((RefreshLayout) refreshLayout, oldState, newState);
  }

  @Override
  public void i(k3.g_2 header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
    onHeaderMoving((RefreshHeader) header, isDragging, percent, offset, headerHeight, maxDragHeight);
  }
}
