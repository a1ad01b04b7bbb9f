/*
 * Shows VIP property counts in a four-column vertical grid from item_vip_propertylist_property,
 * each cell with a number and a name. setProperties swaps in a new list and rebinds every cell. A
 * tap navigates through Router only when the property has a non-empty link.
 */
package com.ch999.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.user.R;
import com.ch999.user.model.VipClubBean;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.StringUtils;

import java.util.List;

public class VipPropertyAdapter extends RecyclerView.Adapter<VipPropertyAdapter.ViewHolder> {

    /**
     * Null until setProperties is called, during which time getItemCount reports 0.
     */
    private List<VipClubBean.PropertyBean> properties;
    private Context context;

    public VipPropertyAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vip_propertylist_property, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VipClubBean.PropertyBean property = this.properties.get(position);
        // Integer.toString turns the count into text. Passing the int straight to setText would
        // look it up as a string resource ID.
        holder.number.setText(Integer.toString(property.getNumber()));
        holder.name.setText(property.getName());

        // A fresh listener on each bind keeps the tap tied to the property this recycled holder
        // now shows.
        holder.itemView.setOnClickListener(v -> onPropertyClicked(property, v));
    }

    @Override
    public int getItemCount() {
        return this.properties != null ? this.properties.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Attaching installs a 4-span vertical GridLayoutManager, replacing any layout manager
        // already set.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
    }

    public void setProperties(List<VipClubBean.PropertyBean> properties) {
        this.properties = properties;
        notifyDataSetChanged();
    }

    private void onPropertyClicked(VipClubBean.PropertyBean property, View v) {
        // Cells without a link ignore taps.
        if (!StringUtils.isEmpty(property.getLink())) {
            new Router.RouterBuilder().url(property.getLink()).context(context).navigate();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView number;
        TextView name;

        public ViewHolder(View view) {
            super(view);
            number = view.findViewById(R.id.tv_property_number);
            name = view.findViewById(R.id.tv_property_name);
        }
    }
}
