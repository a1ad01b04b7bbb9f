// Stand-in for the XFlowLayout library (not served): a flow of views from its adapter (b_2: a count, b view at,
// c data changed) in rows that wrap, showing at most maxLine rows (-1: all). getLineNum is the number of rows all
// views need; after each layout the line listener is told.
package com.xugter.xflowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class XFlowLayout extends ViewGroup {
  private b_2 adapter;
  private int maxLine = -1;
  private int lineNum;
  private LineCalculateFinishedListener lineListener;

  public XFlowLayout(Context context) {
    this(context, null);
  }

  public XFlowLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setAdapter(b_2 adapter) {
    this.adapter = adapter;
    adapter.layout = this;
    fill();
  }

  private void fill() {
    removeAllViews();
    for (int i = 0; i < adapter.a(); i++) addView(adapter.b(i));
  }

  public void setMaxLine(int maxLine) {
    this.maxLine = maxLine;
    requestLayout();
  }

  public int getLineNum() {
    return lineNum;
  }

  public void setLineCalculateFinishedListener(LineCalculateFinishedListener listener) {
    lineListener = listener;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
    boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
    int x = 0, rowHeight = 0, height = 0, lines = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      measureChild(child, widthMeasureSpec, heightMeasureSpec);
      int w = child.getMeasuredWidth();
      if (lines == 0 || (bounded && x > 0 && x + w > maxWidth)) {
        if (lines > 0 && (maxLine < 0 || lines <= maxLine)) height += rowHeight; // the row just finished
        lines++;
        x = 0;
        rowHeight = 0;
      }
      x += w;
      rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
    }
    if (lines > 0 && (maxLine < 0 || lines <= maxLine)) height += rowHeight;
    lineNum = lines;
    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
        resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int maxRight = r - l - getPaddingRight();
    int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0, line = 1;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      int w = child.getMeasuredWidth();
      if (x > getPaddingLeft() && x + w > maxRight) {
        y += rowHeight;
        x = getPaddingLeft();
        rowHeight = 0;
        line++;
      }
      boolean shown = maxLine < 0 || line <= maxLine;
      child.setVisibility(shown ? VISIBLE : INVISIBLE);
      child.layout(x, y, x + w, y + child.getMeasuredHeight());
      x += w;
      rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
    }
    if (lineListener != null) lineListener.onLineCalculateFinished();
  }

  public interface LineCalculateFinishedListener {
    void onLineCalculateFinished();
  }

  public abstract static class b_2 {
    XFlowLayout layout;

    public abstract int a();

    public abstract View b(int position);

    public void c() {
      if (layout != null) layout.fill();
    }
  }
}
