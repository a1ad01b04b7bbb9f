/*
 * Shows VIP privileges in a horizontal row of item_vip_equity cells. Each cell is a TextImageView
 * with the privilege name and an icon loaded asynchronously above the text. setPrivileges supplies
 * both the list and the text color, then rebinds everything. Each holder remembers the privilege
 * it was last bound to, and the image callback checks this before placing the icon. A load that
 * finishes after the holder was rebound to another item is therefore dropped. A tap routes to the
 * privilege's URL.
 */
package com.ch999.user.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.transition.Transition;
import com.ch999.commonUI.DensityUtils;
import com.ch999.jiujibase.view.TextImageView;
import com.ch999.user.R;
import com.ch999.user.model.VipClubBean;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.List;

public class VipPrivilegeAdapter extends RecyclerView.Adapter<VipPrivilegeAdapter.ViewHolder> {

    private List<VipClubBean.PrivilegeBean> privileges;
    private Context context;
    /**
     * Applied to every name; it stays 0 until setPrivileges sets it.
     */
    private int textColor;

    public VipPrivilegeAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public VipPrivilegeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_vip_equity, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VipClubBean.PrivilegeBean privilege = this.privileges.get(position);
        holder.itemView.setOnClickListener(v -> onPrivilegeClicked(privilege, v));
        holder.equityText.setText(privilege.getName());
        holder.equityText.setTextColor(textColor);
        holder.boundPrivilege = privilege;
        // Clearing the drawables first stops a recycled holder from showing the previous item's
        // icon while the new one loads.
        holder.equityText.setCompoundDrawables(null, null, null, null);

        ImageLoader.loadIntoTarget(privilege.getIcon(), new ImageLoader.ImageTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Identity comparison with the privilege captured by this bind. If the holder now
                // shows a different privilege, the loaded icon is discarded.
                if (holder.boundPrivilege != privilege) {
                    return;
                }
                int drawableSize = DensityUtils.dip2px(context, 24f);
                // setCompoundDrawables draws using the drawable's own bounds, so they are set to a
                // 24dp square first.
                resource.setBounds(0, 0, drawableSize, drawableSize);
                holder.equityText.setCompoundDrawables(null, resource, null, null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.privileges != null ? this.privileges.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Attaching sets a horizontal LinearLayoutManager, replacing any the RecyclerView had.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
    }

    private void onPrivilegeClicked(VipClubBean.PrivilegeBean privilege, View v) {
        // Every tap passes the privilege's URL and this adapter's context to Router.
        new Router.RouterBuilder().url(privilege.getUrl()).context(context).navigate();
    }

    public void setPrivileges(List<VipClubBean.PrivilegeBean> privileges, int textColor) {
        this.privileges = privileges;
        this.textColor = textColor;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextImageView equityText;
        /**
         * Written on each bind and read by the image callback to tell whether the holder still
         * shows the privilege its load was started for.
         */
        VipClubBean.PrivilegeBean boundPrivilege;

        public ViewHolder(View itemView) {
            super(itemView);
            equityText = itemView.findViewById(R.id.text_all_equity);
        }
    }

    public interface OnPrivilegeClickListener {
        void onPrivilegeClick(VipClubBean.PrivilegeBean privilege);
    }
}
