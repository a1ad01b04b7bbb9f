// Stand-in for the auto flow layout library (not served): makes one view per item for an AutoFlowLayout.
package com.example.library;

import android.view.View;
import java.util.List;

public abstract class FlowAdapter<T> {
  private final List<T> items;

  public FlowAdapter(List<T> items) {
    this.items = items;
  }

  public int getCount() {
    return items == null ? 0 : items.size();
  }

  public abstract View getView(int position);
}
