// Stand-in for the wheel picker library (not served): a one-line wheel that shows its current item (no scrolling gesture here).
// H is the number of visible rows, which callers set by reflection.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import androidx.appcompat.widget.AppCompatTextView;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends AppCompatTextView {
  private int H = 11;
  private WheelAdapter<?> adapter;
  private int currentItem;
  private boolean cyclic = true;
  private int textColorCenter;
  private int textColorOut;
  private int dividerColor;
  private float lineSpacingMultiplier = 1.6f;
  private OnItemSelectedListener listener;

  public WheelView(Context context) {
    this(context, null);
  }

  public WheelView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setGravity(Gravity.CENTER);
  }

  public void setAdapter(WheelAdapter<?> adapter) {
    this.adapter = adapter;
    setCurrentItem(0);
  }

  public void setCurrentItem(int index) {
    currentItem = index;
    boolean valid = adapter != null && index >= 0 && index < adapter.getItemsCount();
    setText(valid ? String.valueOf(adapter.getItem(index)) : "");
  }

  public void setCyclic(boolean cyclic) {
    this.cyclic = cyclic;
  }

  public void setTextColorCenter(int color) {
    textColorCenter = color;
    setTextColor(color);
  }

  public void setTextColorOut(int color) {
    textColorOut = color;
  }

  public void setDividerColor(int color) {
    dividerColor = color;
  }

  public void setLineSpacingMultiplier(float multiplier) {
    lineSpacingMultiplier = multiplier;
  }

  public void setOnItemSelectedListener(OnItemSelectedListener listener) {
    this.listener = listener;
  }
}
