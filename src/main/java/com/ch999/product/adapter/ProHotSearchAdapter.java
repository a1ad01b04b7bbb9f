/*
 * Shows a ranked hot-search list. Each row binds an item's image, optional tag image, rank badge,
 * title and description, and a tap opens the item's link through the Router with the adapter's
 * context. setItems replaces the content of the adapter's own list and redraws every row, which
 * also keeps the last-row divider correct.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.product.R;
import com.ch999.product.data.SearchHostoryEntity;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ProHotSearchAdapter extends RecyclerView.Adapter<ProHotSearchAdapter.HotSearchHolder> {

    private List<SearchHostoryEntity.SearchExtraBean.ItemsBean> items = new ArrayList<>();

    private Context context;

    public ProHotSearchAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HotSearchHolder holder, int position) {
        SearchHostoryEntity.SearchExtraBean.ItemsBean item = items.get(position);

        ImageLoader.displayImage(item.getImage(), holder.productImageView);
        ImageLoader.displayImage(item.getImage2(), holder.tagImageView);
        // The tag image is removed when image2 is empty, so the row takes no space for it.
        holder.tagImageView.setVisibility(StringUtils.isEmpty(item.getImage2()) ? View.GONE : View.VISIBLE);

        // The first three positions show only their own badge background with no text. Later
        // positions use the default badge with the 1-based rank, so position 3 shows "4". The text
        // is cleared first so a recycled top-three row shows no leftover number.
        int id = R.mipmap.ic_prosearch_rank_tag_default;
        holder.rankView.setText("");
        if(position == 0){
            id = R.mipmap.ic_prosearch_rank_tag1;
        }else if(position == 1){
            id = R.mipmap.ic_prosearch_rank_tag2;
        } else if (position == 2) {
            id = R.mipmap.ic_prosearch_rank_tag3;
        }else{
            holder.rankView.setText("" + (position + 1));
        }
        holder.rankView.setBackgroundResource(id);
        holder.titleView.setText(item.getTitle());
        holder.descriptionView.setText(item.getDescription());

        // Only the last row hides its divider; with 5 items, position 4 has none.
        holder.dividerView.setVisibility( position != getItemCount() - 1 ? View.VISIBLE : View.GONE);

        // The handler captures this bind's item and is set again on every bind, so a recycled row
        // opens its current link.
        holder.itemView.setOnClickListener(v -> onItemClick(item, v));

    }

    private void onItemClick(SearchHostoryEntity.SearchExtraBean.ItemsBean item, View v){
        new Router.RouterBuilder().url(item.getLink()).context(context).go();
    }

    @NonNull
    @Override
    public HotSearchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HotSearchHolder(LayoutInflater.from(context).inflate(R.layout.item_prosearch_hotrank, parent, false));
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not affect the rows until setItems is called again.
     */
    public void setItems(List<SearchHostoryEntity.SearchExtraBean.ItemsBean> items){
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public class HotSearchHolder extends RecyclerView.ViewHolder {

        ImageView productImageView;
        TextView rankView;
        TextView titleView;
        ImageView tagImageView;
        TextView descriptionView;
        View dividerView;

        public HotSearchHolder(@NonNull View itemView) {
            super(itemView);
            productImageView = itemView.findViewById(R.id.iv_hot_search_product);
            rankView = itemView.findViewById(R.id.tv_hot_search_rank);
            titleView = itemView.findViewById(R.id.tv_hot_search_title);
            tagImageView = itemView.findViewById(R.id.iv_hot_search_tag);
            descriptionView = itemView.findViewById(R.id.tv_hot_search_text);
            dividerView = itemView.findViewById(R.id.line_divider);
        }
    }
}
