/*
 * Binds store services to item_store_service cells, each with its name and an icon loaded by
 * ImageLoader. The adapter keeps its own list, filled by the constructor and replaced as a whole
 * by setData.
 */
package com.ch999.topic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.topic.R;
import com.ch999.topic.model.ShopdetailData;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** The store page's service grid: each service's icon and name. */
public class StoreServiceAdapter extends RecyclerView.Adapter<StoreServiceAdapter.Holder> {
    private final Context context;
    private final List<ShopdetailData.ShopServicesBean> services = new ArrayList<>();

    public StoreServiceAdapter(Context context, List<ShopdetailData.ShopServicesBean> services) {
        this.context = context;
        // Copied, so later changes to the caller's list don't reach the grid; a null list gives no
        // cells.
        if (services != null) this.services.addAll(services);
    }

    /**
     * Replaces the whole list and redraws every cell; null clears the grid.
     */
    public void setData(List<ShopdetailData.ShopServicesBean> services) {
        this.services.clear();
        if (services != null) this.services.addAll(services);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_store_service, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ShopdetailData.ShopServicesBean service = services.get(position);
        holder.name.setText(service.getName());
        ImageLoader.load(service.getIcon(), holder.icon);
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_service_icon);
            name = itemView.findViewById(R.id.tv_service_name);
        }
    }
}
