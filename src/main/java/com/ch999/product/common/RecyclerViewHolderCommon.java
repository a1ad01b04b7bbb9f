/*
 * Gives adapters a per-holder view lookup that calls findViewById once for each id and then reuses
 * the cached view. It also keeps a selected flag that is copied onto the item view. Both click
 * setters put the listener on the whole item view, so the later call replaces the earlier one.
 */
package com.ch999.product.common;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of RecyclerViewAdapterCommon: caches looked-up views and keeps a selected flag. */
public class RecyclerViewHolderCommon extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private boolean selected;

    public RecyclerViewHolderCommon(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        // An id missing from the layout caches null, so that id is looked up again on every call.
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked, so a caller that asks for the wrong view type fails with a
        // ClassCastException where the result is assigned.
        return (T) view;
    }

    public View getItemView() {
        return itemView;
    }

    public void setSelected(boolean selected) {
        // The flag and the view's own selected state are set together, keeping isSelected and the
        // drawn state in step.
        this.selected = selected;
        itemView.setSelected(selected);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
