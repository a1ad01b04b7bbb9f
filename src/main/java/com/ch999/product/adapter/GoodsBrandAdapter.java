/*
 * Binds the given brand-zone product list, which is held by reference rather than copied, so later
 * changes the caller makes show after a notify. Each card loads the picture and name, and shows
 * the price through CommonUtils.normalizePrice with a ¥ prefix. A tap routes to the product's link
 * using the tapped view's context.
 */
package com.ch999.product.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.product.R;
import com.ch999.product.data.DetailStaticEntity;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.List;

/**
 * The brand zone's products in a row: picture, name, price; a tap opens the product's link.
 */
public class GoodsBrandAdapter extends RecyclerView.Adapter<GoodsBrandAdapter.Holder> {
    private final List<DetailStaticEntity.MonopolyBean.ProductListBean> items;

    public GoodsBrandAdapter(List<DetailStaticEntity.MonopolyBean.ProductListBean> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the parent's context, since the adapter stores no context of its own.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DetailStaticEntity.MonopolyBean.ProductListBean item = items.get(position);
        ImageLoader.load(item.getImagePath(), holder.image);
        holder.name.setText(item.getName());
        holder.price.setText("¥" + CommonUtils.normalizePrice(item.getPrice()));
        // The router gets the context of the tapped view and the link exactly as stored.
        holder.itemView.setOnClickListener(v -> new Router.RouterBuilder()
                .setUrl(item.getLink())
                .setContext(v.getContext())
                .navigate());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView price;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_brand_goods_image);
            name = itemView.findViewById(R.id.tv_brand_goods_name);
            price = itemView.findViewById(R.id.tv_brand_goods_price);
        }
    }
}
