/*
 * Shows a list of discovery search entries, each with a title, a title color and an image tag, and
 * opens the entry's link through the router when a row is tapped. setItems replaces the held
 * entries and refreshes every row. onCreateViewHolder inflates a row whose two views the holder
 * looks up once, and onBindViewHolder fills them for a position.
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

import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.product.R;
import com.ch999.product.data.SearchHostoryEntity;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ProSearchDiscoveryAdapter extends RecyclerView.Adapter<ProSearchDiscoveryAdapter.PopularSearchHolder> {

    private Context context;
    /**
     * Starts empty, so getItemCount is 0 until setItems is called. The adapter keeps its own list
     * and copies entries into it.
     */
    private List<SearchHostoryEntity.SearchExtraBean.ItemsBean> items = new ArrayList<>();

    public ProSearchDiscoveryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PopularSearchHolder holder, int position) {
        SearchHostoryEntity.SearchExtraBean.ItemsBean itemsBean = items.get(position);
        holder.title.setText(itemsBean.getTitle());
        // The text color comes from the entry's extra value, with the dark resource color passed
        // as the default when that value cannot be used.
        holder.title.setTextColor(CommonUtils.parseColorOrDefault(itemsBean.getExtra(), context.getResources().getColor(R.color.dark)));
        ImageLoader.load(itemsBean.getImage(), holder.tag);
        // The listener is set again on every bind, so a recycled row opens the link of the entry
        // it now shows, not the one it showed before.
        holder.itemView.setOnClickListener(v -> openLink(itemsBean, v));
    }

    @NonNull
    @Override
    public PopularSearchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_prosearch_discovery, parent, false);
        return new PopularSearchHolder(inflate);
    }

    /**
     * Clears and copies the entries instead of keeping the caller's list, so later changes to that
     * list have no effect until setItems is called again.
     */
    public void setItems(List<SearchHostoryEntity.SearchExtraBean.ItemsBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
    /**
     * Navigation uses the adapter's context, not the tapped view.
     */
    private void openLink(SearchHostoryEntity.SearchExtraBean.ItemsBean itemsBean, View v) {
        new Router.RouterBuilder()
                .setUrl(itemsBean.getLink())
                .setContext(context)
                .navigate();
    }

    public class PopularSearchHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView tag;

        public PopularSearchHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_popular_search_text);
            tag = itemView.findViewById(R.id.iv_popular_search_tag);
        }
    }
}
