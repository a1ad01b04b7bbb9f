/*
 * Lists one activity entry's products from entry.getProductList, read again on every call with no
 * copy, so in-place changes show after a notify. Binding sets the name, the formatted price and
 * the picture, and attaches a click that routes to the product page with the product's id.
 */
package com.ch999.topic.adapter;

import android.content.Context;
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
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.utils.ImageLoader;

/**
 * The products of one activity entry (picture, name, price), in the entry's list order, which the
 * screen sorts in place; a tap opens the product.
 */
public class TopicActNextAdapter extends RecyclerView.Adapter<TopicActNextAdapter.Holder> {
    private final TopicActDetailsData.IndexEntity entry;
    private final Context context;

    public TopicActNextAdapter(TopicActDetailsData.IndexEntity entry, Context context) {
        this.entry = entry;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null product list counts as zero rows, so onBindViewHolder is never called in that
        // case.
        return entry.getProductList() == null ? 0 : entry.getProductList().size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.topic_item_act_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TopicActDetailsData.IndexEntity.ProductListBean product = entry.getProductList().get(position);
        holder.name.setText(product.getName());
        // The price is the argument of the topic_price format string.
        holder.price.setText(context.getString(R.string.topic_price, product.getPrice()));
        ImageLoader.displayImage(product.getPic(), holder.pic);
        // The listener captures the product at this position; a rebind after sorting attaches the
        // new product.
        holder.itemView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The id is sent as a string under the ppid key.
            bundle.putString("ppid", String.valueOf(product.getId()));
            new Router.RouterBuilder().bundle(bundle).url(RouterPaths.productUrl).context(context).go();
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView name;
        final TextView price;

        Holder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.iv_pic);
            name = itemView.findViewById(R.id.tv_name);
            price = itemView.findViewById(R.id.tv_price);
        }
    }
}
