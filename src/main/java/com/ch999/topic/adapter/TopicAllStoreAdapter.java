/*
 * Binds stores to item_topic_store rows with name and address, and highlights the one whose id
 * matches selectedStore. Both setters redraw every row, since a new width or selection can affect
 * any of them.
 */
package com.ch999.topic.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.topic.R;
import com.ch999.topic.model.StoreData2;

import java.util.List;

/** Store list rows: name and address; the selected store (by id) is shown highlighted. */
public class TopicAllStoreAdapter extends RecyclerView.Adapter<TopicAllStoreAdapter.StoreHolder> {
    /**
     * The caller's list, not a copy; a null list gives zero rows.
     */
    private final List<StoreData2> stores;
    private final Activity activity;
    private int itemWidth;
    private String selectedStore;

    public TopicAllStoreAdapter(List<StoreData2> stores, Activity activity) {
        this.stores = stores;
        this.activity = activity;
    }

    /** Width of each row in pixels; 0 keeps the layout's width. */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        notifyDataSetChanged();
    }

    public void setSelectedStore(String selectedStore) {
        this.selectedStore = selectedStore;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StoreHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StoreHolder(LayoutInflater.from(activity).inflate(R.layout.item_topic_store, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StoreHolder holder, int position) {
        StoreData2 store = stores.get(position);
        if (itemWidth > 0) {
            // Changes the row's existing layout params in place; with 0 the width is not touched
            // here.
            holder.itemView.getLayoutParams().width = itemWidth;
        }
        holder.name.setText(store.getAreaName());
        holder.address.setText(store.getAreaAddress());
        // Ids are compared as text: selectedStore "12" matches a store with id 12; a null
        // selectedStore selects none.
        boolean selected = selectedStore != null && selectedStore.equals(String.valueOf(store.getId()));
        // One color for the selected store's name, another for the rest; every bind sets one of
        // them, so a recycled row can't keep an old highlight.
        holder.name.setTextColor(selected ? Color.parseColor("#F21C1C") : Color.parseColor("#333333"));
    }

    @Override
    public int getItemCount() {
        return stores == null ? 0 : stores.size();
    }

    static class StoreHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView address;

        StoreHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_store_name);
            address = itemView.findViewById(R.id.tv_store_address);
        }
    }
}
