/*
 * Binds a copied list of history entries to timeline rows, hiding the connector line at the two
 * ends so that it runs only between entries.
 */
package com.ch999.topic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.topic.R;
import com.ch999.topic.databinding.ItemShopHistoryBinding;
import com.ch999.topic.model.ShopdetailData;

import java.util.ArrayList;
import java.util.List;

/**
 * The store page's history timeline: time and content, with the connector line above every row but
 * the first and below every row but the last.
 */
public class ShopDetailHistoryAdapter extends RecyclerView.Adapter<ShopDetailHistoryAdapter.Holder> {
    private final Context context;
    private final List<ShopdetailData.HistoryBean> history = new ArrayList<>();

    public ShopDetailHistoryAdapter(Context context, List<ShopdetailData.HistoryBean> history) {
        this.context = context;
        // Copied, so the caller's list can change without affecting the rows; a null list gives an
        // empty timeline.
        if (history != null) this.history.addAll(history);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemShopHistoryBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ShopdetailData.HistoryBean item = history.get(position);
        // INVISIBLE rather than GONE keeps the line's space in the layout. With three entries, row
        // 0 hides its top line and row 2 its bottom line; a single entry hides both, being first
        // and last at once.
        holder.binding.lineTop.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.binding.lineBottom.setVisibility(position == history.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        holder.binding.tvTime.setText(item.getTime());
        holder.binding.tvContent.setText(item.getContent());
    }

    @Override
    public int getItemCount() {
        return history.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemShopHistoryBinding binding;

        Holder(ItemShopHistoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
