// Stand-in for the tag flow layout library (not served): makes one tag view per item and keeps which are selected.
package com.zhy.view.flowlayout;

import android.view.View;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
  private final List<T> data;
  final Set<Integer> selected = new HashSet<>();
  TagFlowLayout layout;

  public TagAdapter(List<T> data) {
    this.data = data;
  }

  public int getCount() {
    return data == null ? 0 : data.size();
  }

  public T getItem(int position) {
    return data.get(position);
  }

  public abstract View getView(FlowLayout parent, int position, T t);

  /** Marks these positions selected (their views setSelected(true)). */
  public void setSelectedList(int... positions) {
    selected.clear();
    for (int p : positions) selected.add(p);
    if (layout != null) layout.showSelection();
  }
}
