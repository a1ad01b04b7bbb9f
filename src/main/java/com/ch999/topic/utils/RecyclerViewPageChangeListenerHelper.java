/*
 * Forwards every scroll callback to the listener first. It looks up the snapped view only when
 * scrolling stops, and it reports a page change only for a new position.
 */
package com.ch999.topic.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Turns a snapping RecyclerView's scrolling into page changes: after each scroll it asks the
 * SnapHelper which item is snapped and reports its adapter position once it differs from the last.
 */
public class RecyclerViewPageChangeListenerHelper extends RecyclerView.OnScrollListener {

    public interface PageChangeListener {
        void onPageSelected(int position);

        void onScrolled(RecyclerView recyclerView, int dx, int dy);

        void onScrollStateChanged(RecyclerView recyclerView, int newState);
    }

    private final SnapHelper snapHelper;
    private final PageChangeListener listener;
    /**
     * Starts at -1, which no adapter position equals, so the first settled page is always
     * reported.
     */
    private int oldPosition = -1;

    public RecyclerViewPageChangeListenerHelper(SnapHelper snapHelper, PageChangeListener listener) {
        this.snapHelper = snapHelper;
        this.listener = listener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (listener != null) listener.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (listener != null) listener.onScrollStateChanged(recyclerView, newState);
        // Page checks wait for idle so that a fling reports only where it lands, not each item it
        // passes.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager == null) return;
        View snapped = snapHelper.findSnapView(manager);
        if (snapped == null) return;
        int position = manager.getPosition(snapped);
        // Example: settling on 2 with oldPosition 2 fires nothing, while settling on 3 sets
        // oldPosition to 3 and calls onPageSelected(3).
        if (position != RecyclerView.NO_POSITION && position != oldPosition) {
            oldPosition = position;
            if (listener != null) listener.onPageSelected(position);
        }
    }
}
