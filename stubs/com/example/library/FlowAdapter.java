// Stand-in for the AutoFlowLayout library, which no registry serves; own code: makes the item views.
package com.example.library;

import android.view.View;

import java.util.List;

public abstract class FlowAdapter<T> {
    private final List<T> data;

    public FlowAdapter(List<T> data) {
        this.data = data;
    }

    public abstract View getView(int position);

    public int getCount() {
        return data == null ? 0 : data.size();
    }
}
