// Stand-in for the AutoFlowLayout library, which no registry serves; own code on the FlowLayout stand-in.
package com.example.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

/** Flow of adapter views; a click toggles the item's selection (multi-checked) or selects only it. */
public class AutoFlowLayout extends FlowLayout {
    private boolean multiChecked;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public AutoFlowLayout(Context context) {
        super(context);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMultiChecked(boolean multiChecked) {
        this.multiChecked = multiChecked;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setAdapter(FlowAdapter<?> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i);
            int position = i;
            view.setOnClickListener(v -> {
                if (multiChecked) {
                    v.setSelected(!v.isSelected());
                } else {
                    for (int j = 0; j < getChildCount(); j++) getChildAt(j).setSelected(getChildAt(j) == v);
                }
                if (onItemClickListener != null) onItemClickListener.onItemClick(position, v);
            });
            addView(view);
        }
    }
}
