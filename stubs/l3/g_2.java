// Stand-in for the SmartRefreshLayout library (not served): the all-events listener (obfuscated name), each event a no-op unless overridden:
// b refresh started, o load-more started, h state changed, i header moved.
package l3;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import k3.j_2;

public class g_2 implements e_2 {
  @Override
  public void b(j_2 refreshLayout) {}

  @Override
  public void o(j_2 refreshLayout) {}

  public void h(j_2 refreshLayout, RefreshState oldState, RefreshState newState) {}

  public void i(k3.g_2 header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {}
}
