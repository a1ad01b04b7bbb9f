/*
 * Binds each product of one order to an item_order_detail_product row: picture, name, spec, price
 * and count. The product list is read from the NewOrderData once, in the constructor, and a null
 * list counts as no rows. A product with pictures gets a fresh OrderPhotoAdapter in its nested
 * photo list; a product without pictures has that list hidden.
 */
package com.ch999.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.order.R;
import com.ch999.order.model.bean.NewOrderData;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.List;

/**
 * The order detail's products: picture, name, spec, price and count of each, and under a product
 * with photos, its photos in a row (OrderPhotoAdapter).
 */
public class DetailPageProductAdapter extends RecyclerView.Adapter<DetailPageProductAdapter.ViewHolder> {
    private final Context context;
    private final List<NewOrderData.ProductBean> products;

    public DetailPageProductAdapter(Context context, NewOrderData orderData) {
        this.context = context;
        this.products = orderData.getProducts();
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so onBindViewHolder never indexes into it.
        return products == null ? 0 : products.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_detail_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewOrderData.ProductBean product = products.get(position);
        ImageLoader.load(product.getImagePath(), holder.image);
        holder.name.setText(product.getName());
        holder.spec.setText(product.getSpec());
        // Price gets a ¥ prefix and count an x prefix; price 99 with count 2 shows ¥99 and x2.
        holder.price.setText("¥" + product.getPrice());
        holder.count.setText("x" + product.getCount());
        // Null and empty picture lists both hide the photo row. The else branch is needed because
        // a recycled holder may still show the previous row's photos.
        if (product.getPictures() != null && !product.getPictures().isEmpty()) {
            holder.photos.setVisibility(View.VISIBLE);
            // A new adapter on every bind, so a recycled row never keeps another product's photo
            // adapter.
            OrderPhotoAdapter photoAdapter = new OrderPhotoAdapter(context);
            holder.photos.setAdapter(photoAdapter);
            photoAdapter.setPictures(product.getPictures());
        } else {
            holder.photos.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the six views once per inflated row, so binding only sets values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView spec;
        final TextView price;
        final TextView count;
        final RecyclerView photos;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_product);
            name = itemView.findViewById(R.id.tv_product_name);
            spec = itemView.findViewById(R.id.tv_product_spec);
            price = itemView.findViewById(R.id.tv_product_price);
            count = itemView.findViewById(R.id.tv_product_count);
            photos = itemView.findViewById(R.id.rv_product_photos);
        }
    }
}
