// Stand-in for the tag flow layout library (not served): a flow of tags from a TagAdapter; tapping a tag toggles its
// selection, then the OnTagClickListener hears of it.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {
  private TagAdapter<?> adapter;
  private OnTagClickListener listener;

  public TagFlowLayout(Context context) {
    this(context, null);
  }

  public TagFlowLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public <T> void setAdapter(TagAdapter<T> adapter) {
    this.adapter = adapter;
    adapter.layout = this;
    removeAllViews();
    for (int i = 0; i < adapter.getCount(); i++) {
      View tag = adapter.getView(this, i, adapter.getItem(i));
      final int position = i;
      tag.setOnClickListener(v -> onTagTap(position, v));
      addView(tag);
    }
    showSelection();
  }

  void showSelection() {
    for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(adapter.selected.contains(i));
  }

  private void onTagTap(int position, View view) {
    if (!adapter.selected.remove(position)) adapter.selected.add(position);
    showSelection();
    if (listener != null) listener.onTagClick(view, position, this);
  }

  public void setOnTagClickListener(OnTagClickListener listener) {
    this.listener = listener;
  }

  public interface OnTagClickListener {
    boolean onTagClick(View view, int position, FlowLayout parent);
  }
}
