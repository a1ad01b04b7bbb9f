package com.ch999.topic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.topic.R;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The store page's picture banner. It loops: with more than one picture the positions run on past
 * the picture count (position % count is the picture), so the strip can be scrolled both ways from
 * the middle. Clicks report the picture's index.
 */
public class TopicStoreBannerAdapter extends RecyclerView.Adapter<TopicStoreBannerAdapter.Holder> {
    /** How many copies of the pictures the looping strip holds. */
    private static final int LOOPS = 200;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<String> images = new ArrayList<>();
    private OnItemClickListener listener;

    public TopicStoreBannerAdapter(Context context, List<String> images) {
        this.context = context;
        if (images != null) this.images.addAll(images);
    }

    public void setData(List<String> images) {
        this.images.clear();
        if (images != null) this.images.addAll(images);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_topic_store_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        int index = position % images.size();
        ImageLoader.load(images.get(index), holder.image);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(index);
        });
    }

    @Override
    public int getItemCount() {
        return images.size() > 1 ? images.size() * LOOPS : images.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View itemView) {
            super(itemView);
            image = (ImageView) itemView;
        }
    }
}
