// Stand-in for the contrarywind WheelView library, which no registry serves; own code.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.contrarywind.listener.OnItemSelectedListener;

import q.a_2;

/**
 * Shows the adapter's current item between the items before and after it (H visible items, odd); a tap
 * in the upper or lower third moves one item up or down and tells the listener. Cyclic wheels wrap around.
 */
public class WheelView extends TextView {
    private a_2<?> adapter;
    private OnItemSelectedListener listener;
    private int current;
    private boolean cyclic = true;
    private int H = 11;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setAdapter(a_2<?> adapter) {
        this.adapter = adapter;
        current = 0;
        show();
    }

    public a_2<?> getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCurrentItem(int index) {
        current = index;
        show();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setTextColorCenter(int color) {
        setTextColor(color);
    }

    /**
     * This stub leaves the body empty, whereas the library's WheelView paints the items away from
     * the centre in this colour.
     */
    public void setTextColorOut(int color) {
    }

    /**
     * The body is also empty here, whereas the library draws the divider lines around the selected
     * item in this colour.
     */
    public void setDividerColor(int color) {
    }

    public void setLineSpacingMultiplier(float multiplier) {
        setLineSpacing(0, multiplier);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || adapter == null || adapter.getItemsCount() == 0) return true;
        int step = event.getY() < getHeight() / 3f ? -1 : event.getY() > getHeight() * 2 / 3f ? 1 : 0;
        int count = adapter.getItemsCount();
        int next = cyclic ? (current + step + count) % count : Math.max(0, Math.min(count - 1, current + step));
        if (next != current) {
            current = next;
            show();
            if (listener != null) listener.onItemSelected(current);
        }
        return true;
    }

    private void show() {
        StringBuilder text = new StringBuilder();
        int count = adapter == null ? 0 : adapter.getItemsCount();
        for (int offset = -(H / 2); offset <= H / 2 && count > 0; offset++) {
            int i = current + offset;
            if (cyclic) i = ((i % count) + count) % count;
            if (text.length() > 0 || offset > -(H / 2)) text.append('\n');
            if (i >= 0 && i < count) text.append(adapter.getItem(i));
        }
        setText(text);
    }
}
