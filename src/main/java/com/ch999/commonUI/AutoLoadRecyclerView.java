package com.ch999.commonUI;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that pages in more rows as it is scrolled; the screen asks canLoadMore before it loads the
 * next page. Loading more makes sense once the list shows rows.
 */
public class AutoLoadRecyclerView extends RecyclerView {

    public AutoLoadRecyclerView(Context context) {
        super(context);
    }

    public AutoLoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLoadRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean canLoadMore() {
        return getAdapter() != null && getAdapter().getItemCount() > 0;
    }

    public boolean isLoadMoreEnabled() {
        return canLoadMore();
    }
}
