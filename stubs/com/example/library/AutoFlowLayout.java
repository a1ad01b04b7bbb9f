// Stand-in for the auto flow layout library (not served): lays its item views left to right in rows that wrap,
// and reports taps with the item's position; a tap toggles the view's selection when multi-checked, otherwise
// selects only that view.
package com.example.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class AutoFlowLayout extends ViewGroup {
  private boolean multiChecked;
  private OnItemClickListener listener;

  public AutoFlowLayout(Context context) {
    this(context, null);
  }

  public AutoFlowLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setAdapter(FlowAdapter<?> adapter) {
    removeAllViews();
    for (int i = 0; i < adapter.getCount(); i++) {
      View view = adapter.getView(i);
      final int position = i;
      view.setOnClickListener(v -> onItemTap(position, v));
      addView(view);
    }
  }

  private void onItemTap(int position, View view) {
    if (multiChecked) {
      view.setSelected(!view.isSelected());
    } else {
      for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(getChildAt(i) == view);
    }
    if (listener != null) listener.onItemClick(position, view);
  }

  public void setMultiChecked(boolean multiChecked) {
    this.multiChecked = multiChecked;
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  @Override
  protected LayoutParams generateDefaultLayoutParams() {
    return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
    boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
    int x = 0, rowHeight = 0, height = 0, widest = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) continue;
      measureChild(child, widthMeasureSpec, heightMeasureSpec);
      int w = child.getMeasuredWidth();
      if (bounded && x > 0 && x + w > maxWidth) {
        height += rowHeight;
        x = 0;
        rowHeight = 0;
      }
      x += w;
      widest = Math.max(widest, x);
      rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
    }
    height += rowHeight;
    setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
        resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int maxRight = r - l - getPaddingRight();
    int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) continue;
      int w = child.getMeasuredWidth();
      if (x > getPaddingLeft() && x + w > maxRight) {
        y += rowHeight;
        x = getPaddingLeft();
        rowHeight = 0;
      }
      child.layout(x, y, x + w, y + child.getMeasuredHeight());
      x += w;
      rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
    }
  }

  public interface OnItemClickListener {
    void onItemClick(int position, View view);
  }
}
