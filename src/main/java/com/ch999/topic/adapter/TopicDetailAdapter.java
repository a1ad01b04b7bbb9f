/*
 * Lays out an activity's detail as one list with two view types. With n index entries, positions 0
 * to n-1 are the entries, and each later position maps onto the product list by subtracting n.
 * isFullSpan is the single test used by getItemViewType and onBindViewHolder, so type and binding
 * always agree on which rows are entries. Both row kinds share one holder class. A tap on an entry
 * starts an activity with that entry; a tap on a product routes to the product page with its ppid.
 */
package com.ch999.topic.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.config.RouterPaths;
import com.ch999.topic.R;
import com.ch999.topic.model.TopicActDetailsData;
import com.ch999.topic.view.fragment.TopicActNextActivity;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.Collections;
import java.util.List;

/**
 * An activity's page: its entries first, each across both columns (picture and name; a tap opens
 * the entry's TopicActNextActivity), then its products one column each (a tap opens the product).
 * The product list is the one the fragment appends later pages to.
 */
public class TopicDetailAdapter extends RecyclerView.Adapter<TopicDetailAdapter.Holder> {
    private static final int TYPE_INDEX = 0;
    private static final int TYPE_PRODUCT = 1;
    private final List<TopicActDetailsData.IndexEntity> indexEntries;
    private final List<TopicActDetailsData.Moreproduct.ProductEntity> products;
    private final Context context;

    public TopicDetailAdapter(TopicActDetailsData data, List<TopicActDetailsData.Moreproduct.ProductEntity> products, Context context) {
        // A missing index list becomes an empty one, so n is 0 and every position is a product.
        this.indexEntries = data.getIndex() == null ? Collections.emptyList() : data.getIndex();
        // Kept by reference, not copied, and it may be null. getItemCount then counts it as empty,
        // and it reads the size on every call.
        this.products = products;
        this.context = context;
    }

    /** Entries take the whole row. */
    public boolean isFullSpan(int position) {
        return position < indexEntries.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isFullSpan(position) ? TYPE_INDEX : TYPE_PRODUCT;
    }

    @Override
    public int getItemCount() {
        // Example: 3 entries and 5 products give 8 rows.
        return indexEntries.size() + (products == null ? 0 : products.size());
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_INDEX ? R.layout.topic_item_act_index : R.layout.topic_item_act_product;
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (isFullSpan(position)) {
            TopicActDetailsData.IndexEntity entry = indexEntries.get(position);
            holder.name.setText(entry.getName());
            ImageLoader.displayImage(entry.getDetailpic(), holder.pic);
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, TopicActNextActivity.class);
                intent.putExtra("data", entry);
                context.startActivity(intent);
            });
        } else {
            // Subtracting the entry count maps a list position to a product index: with 3 entries,
            // position 4 is products[1].
            TopicActDetailsData.Moreproduct.ProductEntity product = products.get(position - indexEntries.size());
            holder.name.setText(product.getName());
            holder.price.setText(context.getString(R.string.topic_price, product.getPrice()));
            ImageLoader.displayImage(product.getPic(), holder.pic);
            holder.itemView.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                // The router gets the numeric product id as a string under "ppid", together with
                // the product page path.
                bundle.putString("ppid", String.valueOf(product.getPpid()));
                new Router.RouterBuilder().bundle(bundle).url(RouterPaths.productUrl).context(context).go();
            });
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView name;
        /**
         * Set only in product rows; entry rows never touch it, so in the entry layout it may hold
         * the null that findViewById returns for an absent ID.
         */
        final TextView price;

        Holder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.iv_pic);
            name = itemView.findViewById(R.id.tv_name);
            price = itemView.findViewById(R.id.tv_price);
        }
    }
}
