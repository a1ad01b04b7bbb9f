/*
 * Turns a list of CategoryListStyleBean rows into views, using each row's type as the RecyclerView
 * view type. Type 2 inflates the picture layout and every other type the block layout. Binding
 * casts each row's object according to its type, so the object must match: a ProductChildEntity
 * for 0 and 2, a ProductCategoryHotSaleEntity for 1. Block rows build their inner cells by hand on
 * every bind. Every tap goes through open, which ignores empty links. The category given to
 * setCategory only supplies a fallback title for the hot-sale block.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.product.R;
import com.ch999.product.data.CategoryListStyleBean;
import com.ch999.product.data.ProductCategoryEntity;
import com.ch999.product.data.ProductCategoryHotSaleEntity;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.ArrayList;

/**
 * The blocks of one category page: type 0 a titled grid of a child's own children, type 1 the
 * hot-sale products (nothing until they arrive), type 2 a picture that opens its link.
 */
public class SubListAdapter extends RecyclerView.Adapter<SubListAdapter.BlockHolder> {
    private final Context context;
    /**
     * Starts empty, so getItemCount is 0 until setList is called.
     */
    private ArrayList<CategoryListStyleBean> list = new ArrayList<>();
    private ProductCategoryEntity category;

    /**
     * The recyclerView argument is not stored or used.
     */
    public SubListAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
    }

    public void setCategory(ProductCategoryEntity category) {
        this.category = category;
    }

    public ArrayList<CategoryListStyleBean> getList() {
        return list;
    }

    /**
     * The given list is stored as it is, not copied, and the whole adapter is redrawn.
     */
    public void setList(ArrayList<CategoryListStyleBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getType();
    }

    @NonNull
    @Override
    public BlockHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only type 2 gets the picture layout; 0, 1 and any other value share the block layout.
        int layout = viewType == 2 ? R.layout.item_category_sub_picture : R.layout.item_category_sub_block;
        return new BlockHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BlockHolder holder, int position) {
        CategoryListStyleBean bean = list.get(position);
        // A picture row sets only its image and tap, then returns before the containers below are
        // touched.
        if (bean.getType() == 2) {
            ProductCategoryEntity.ProductChildEntity child = (ProductCategoryEntity.ProductChildEntity) bean.getObject();
            ImageLoader.displayImage(child.getImage(), holder.picture);
            holder.itemView.setOnClickListener(v -> open(child.getLink()));
            return;
        }
        // Holders are reused for other positions, so the cells added by an earlier bind are
        // removed first. Without this, a reused block would keep the old rows beside the new ones.
        holder.grid.removeAllViews();
        holder.products.removeAllViews();
        if (bean.getType() == 1) {
            ProductCategoryHotSaleEntity hot = (ProductCategoryHotSaleEntity) bean.getObject();
            // Because the ternary binds looser than &&, the category title is used only when the
            // hot-sale title is empty and a category is set. For example, an empty hot title with
            // a category titled "Phones" shows "Phones". With no category, the empty hot title is
            // shown as it is.
            holder.title.setText(TextUtils.isEmpty(hot.getTitle()) && category != null ? category.getTitle() : hot.getTitle());
            // The whole block is hidden while the product list is empty, for example before the
            // hot sales have arrived. Visibility is set again on every bind, so a holder hidden
            // earlier shows once products exist.
            holder.itemView.setVisibility(hot.getProducts().isEmpty() ? View.GONE : View.VISIBLE);
            for (ProductCategoryHotSaleEntity.HotProduct product : hot.getProducts()) {
                // Each product row is inflated without being attached, then added to the products
                // container after it is filled.
                View row = LayoutInflater.from(context).inflate(R.layout.item_category_hot_product, holder.products, false);
                ImageLoader.displayImage(product.getImage(), (ImageView) row.findViewById(R.id.iv_hot_product));
                ((TextView) row.findViewById(R.id.tv_hot_product_name)).setText(product.getName());
                ((TextView) row.findViewById(R.id.tv_hot_product_price)).setText(product.getPrice());
                row.setOnClickListener(v -> open(product.getLink()));
                holder.products.addView(row);
            }
        } else {
            ProductCategoryEntity.ProductChildEntity child = (ProductCategoryEntity.ProductChildEntity) bean.getObject();
            // Child blocks are always shown, even when the child has no children.
            holder.itemView.setVisibility(View.VISIBLE);
            holder.title.setText(child.getTitle());
            for (ProductCategoryEntity.ProductChildEntity item : child.getChildren()) {
                View cell = LayoutInflater.from(context).inflate(R.layout.item_category_sub_child, holder.grid, false);
                ImageLoader.displayImage(item.getImage(), (ImageView) cell.findViewById(R.id.iv_sub_child));
                ((TextView) cell.findViewById(R.id.tv_sub_child)).setText(item.getTitle());
                cell.setOnClickListener(v -> open(item.getLink()));
                // Each cell's column spec has weight 1 and its width is set to 0, so the cells
                // share the row's width evenly. With n columns, each cell gets 1/n of the width.
                GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                        GridLayout.spec(GridLayout.UNDEFINED, 1f));
                params.width = 0;
                holder.grid.addView(cell, params);
            }
        }
    }

    /**
     * TextUtils.isEmpty covers both null and "", so a tap on an item without a link does nothing
     * instead of starting the Router.
     */
    private void open(String link) {
        if (!TextUtils.isEmpty(link)) {
            new Router.RouterBuilder().setUrl(link).setContext(context).navigate();
        }
    }

    /**
     * Looks up all four views whichever layout was inflated. findViewById gives null for any id
     * the layout lacks, and onBindViewHolder touches only the views of the branch for that row's
     * type.
     */
    static class BlockHolder extends RecyclerView.ViewHolder {
        TextView title;
        GridLayout grid;
        LinearLayout products;
        ImageView picture;

        BlockHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_sub_title);
            grid = itemView.findViewById(R.id.gl_sub_children);
            products = itemView.findViewById(R.id.ll_sub_products);
            picture = itemView.findViewById(R.id.iv_sub_picture);
        }
    }
}
