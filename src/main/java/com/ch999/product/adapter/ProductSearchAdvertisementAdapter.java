/*
 * Shows advertisement entries from product search results, each with a title and an image, and
 * opens each entry's link through the router when tapped. setItems swaps in a new list and
 * refreshes every row.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.product.R;
import com.ch999.product.data.ProducListSearchEntity;
import com.gcssloop.widget.RCImageView;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ProductSearchAdvertisementAdapter extends RecyclerView.Adapter<ProductSearchAdvertisementAdapter.MyViewHolder> {

    private Context context;
    /**
     * Starts as an empty list, so getItemCount is 0 before setItems is called.
     */
    private List<ProducListSearchEntity.AdvertisementsBean> items;

    public ProductSearchAdvertisementAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(context).inflate(R.layout.item_productsearch_advertisement, parent, false);

        return new MyViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        ProducListSearchEntity.AdvertisementsBean item = items.get(position);
        holder.title.setText(item.getTitle());
        ImageLoader.load(item.getImagePath(),holder.image);
        // The listener is reset on each bind and captures the item for this position, so a
        // recycled row opens the current ad's link.
        holder.itemView.setOnClickListener(v -> {
            openAdLink(item,v);
        });

    }

    private void openAdLink(ProducListSearchEntity.AdvertisementsBean item, View v) {
        new Router.RouterBuilder()
                .setUrl(item.getLink())
                .setContext(context)
                .navigate();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so the caller's later edits change what
     * is shown. Passing null makes getItemCount throw.
     */
    public void setItems(List<ProducListSearchEntity.AdvertisementsBean> items) {
        this.items = items;
        notifyDataSetChanged();

    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        RCImageView image;
        TextView    title;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.text);

        }
    }
}
