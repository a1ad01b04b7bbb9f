/*
 * Shows order pictures by URL in a horizontal strip. When it is attached, it gives its
 * RecyclerView a horizontal linear layout and an item animator and keeps the view, which
 * setPictures later uses to replay the layout animation.
 */
package com.ch999.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.order.R;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.List;

public class OrderPhotoAdapter extends RecyclerView.Adapter<OrderPhotoAdapter.ViewHolder>{
    private List<String> pictures;
    private Context context;
    /**
     * Set in onAttachedToRecyclerView.
     */
    private RecyclerView recyclerView;

    public OrderPhotoAdapter(Context context){
        this.context = context;
    }
    @Override
    public int getItemCount() {
        return pictures == null ? 0 : pictures.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter sets up its own horizontal layout, so the host does not need to.
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL, false));
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageLoader.displayImage(pictures.get(position), holder.pictureView);
    }

    @Override
    public  OrderPhotoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent view.
        View view = LayoutInflater.from(context).inflate(R.layout.list_order_picture, null);
        return new ViewHolder(view);
    }
    /**
     * 设置图片列表并刷新
     */
    public void setPictures(List<String> pictures) {
        // Relies on recyclerView set in onAttachedToRecyclerView, so call this after the adapter
        // is attached; a null list shows nothing.
        this.pictures = pictures;
        notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView pictureView;
        public ViewHolder(View itemView) {
            super(itemView);
            pictureView = itemView.findViewById(R.id.pic);
        }
    }

}
