/*
 * Keeps its own copy of a SpecialSale's product list and binds each product to a card with an
 * image, a name, the sale price and a struck-through original price. setSpecialSale replaces the
 * whole list and redraws every card; a null sale or a null product list leaves the adapter empty.
 * Tapping a card routes to the product's link only when a link is set.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.product.R;
import com.ch999.product.data.SpecialSale;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** The products of the special-sale page, each with its sale and crossed-out original price. */
public class CategorySpecialSaleAdapter extends RecyclerView.Adapter<CategorySpecialSaleAdapter.ProductHolder> {
    private final Context context;
    /**
     * The adapter's own list, filled by copying; getItems returns this same live list, so any
     * change a caller makes appears at the next bind.
     */
    private final List<SpecialSale.Product> items = new ArrayList<>();

    public CategorySpecialSaleAdapter(Context context, SpecialSale sale) {
        this.context = context;
        // The constructor goes through the same path, so a null sale gives an empty adapter.
        setSpecialSale(sale);
    }

    public void setSpecialSale(SpecialSale sale) {
        items.clear();
        if (sale != null && sale.getProducts() != null) {
            items.addAll(sale.getProducts());
        }
        notifyDataSetChanged();
    }

    public List<SpecialSale.Product> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductHolder(LayoutInflater.from(context).inflate(R.layout.item_category_special_sale, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProductHolder holder, int position) {
        SpecialSale.Product product = items.get(position);
        ImageLoader.displayImage(product.getImage(), holder.image);
        holder.name.setText(product.getName());
        holder.price.setText(product.getPrice());
        holder.originalPrice.setText(product.getOriginalPrice());
        // Runs on every bind of a recycled view; setFlags replaces all paint flags, so
        // anti-aliasing is set together with the strike-through.
        holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.itemView.setOnClickListener(v -> {
            // A null or empty link makes the tap do nothing.
            if (!TextUtils.isEmpty(product.getLink())) {
                new Router.RouterBuilder().setUrl(product.getLink()).setContext(context).navigate();
            }
        });
    }

    static class ProductHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        TextView price;
        TextView originalPrice;

        ProductHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_sale_product);
            name = itemView.findViewById(R.id.tv_sale_product_name);
            price = itemView.findViewById(R.id.tv_sale_product_price);
            originalPrice = itemView.findViewById(R.id.tv_sale_product_original);
        }
    }
}
