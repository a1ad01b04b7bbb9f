/*
 * Shows a single-choice list of categories, each with an image and a name, sized so that four
 * items fit the width of the attached RecyclerView. Selection works through each bean's flag.
 * Tapping an unselected category reports its index, clears every flag, marks the tapped category
 * and refreshes the list. Binding relies on onAttachedToRecyclerView having stored the
 * RecyclerView first.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.product.R;
import com.ch999.product.data.ProducListSearchEntity;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SearchFilterCategoryAdapter extends RecyclerView.Adapter<SearchFilterCategoryAdapter.MyViewHolder> {

    private Context context;
    private List<ProducListSearchEntity.ModelListBean> categories = new ArrayList<>();
    private RecyclerView recyclerView;
    private CategorySelectListener listener;
    /**
     * Zero until the RecyclerView has been measured, and computed only once after that.
     */
    private int itemWidth;
    /**
     * Four items are meant to fit across the measured width.
     */
    private int spanCount = 4;

    public SearchFilterCategoryAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_searchfilter_category, parent, false));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so that onBindViewHolder can read the measured width of the list.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ProducListSearchEntity.ModelListBean category = categories.get(position);

        // The width is computed lazily because an unmeasured list reports 0, which leaves
        // itemWidth at 0 and leads to a retry on the next bind. For example, a width of 1080px
        // gives 270px per item.
        if (itemWidth <= 0) {
            itemWidth = recyclerView.getMeasuredWidth() / spanCount;
        }
        // Until a width is known, items keep the width from their inflated layout.
        if (itemWidth > 0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.width = itemWidth;
        }
        holder.textView.setText(category.getCategoryName());
        ImageLoader.loadImage(category.getPic(), holder.imageView);

        // The selected category gets red text and the selected background drawable, and the others
        // get default text and the unselected drawable.
        if (category.isSelected()) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.es_r));
            holder.rootLayout.setBackgroundResource(R.drawable.bg_searchfilter_model_select);
        } else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.es_b));
            holder.rootLayout.setBackgroundResource(R.drawable.bg_searchfilter_model_unselect);
        }

        holder.itemView.setOnClickListener(v -> {
            onCategoryClicked(category, position, v);
        });
    }

    /**
     * Tapping the category that is already selected does nothing. The listener hears the new index
     * before the flags are reset and the list is redrawn.
     */
    private void onCategoryClicked(ProducListSearchEntity.ModelListBean category, int position, View v) {
        if (!category.isSelected()) {
            if (listener != null) {
                listener.onSelected(position);
            }

            for (ProducListSearchEntity.ModelListBean c :
                    categories) {
                c.setSelected(false);
            }

            category.setSelected(true);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public void setCategories(List<ProducListSearchEntity.ModelListBean> categories) {
        // The list is stored as given, and its beans' selected flags are changed in place by
        // clicks.
        this.categories = categories;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootLayout;
        ImageView imageView;
        TextView textView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rl);
            imageView = itemView.findViewById(R.id.img);
            textView = itemView.findViewById(R.id.text);
        }
    }

    public void setOnCategorySelectListener(CategorySelectListener listener) {
        this.listener = listener;
    }

    public interface CategorySelectListener {
        void onSelected(int index);
    }
}
