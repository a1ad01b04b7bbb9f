/*
 * Shows VIP club menu entries as icon-and-title cells from item_vip_menulist_menu, sizing each
 * icon from the screen width and the number of entries. A badge text appears when an entry has a
 * positive count and a non-empty info string. A tap routes to the entry's link through Router, or
 * shows the entry's description as a message when the link is empty.
 */
package com.ch999.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.DensityUtils;
import com.ch999.user.R;
import com.ch999.user.model.VipClubBean;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.List;

public class VipMenuAdapter extends RecyclerView.Adapter<VipMenuAdapter.ViewHolder> {

    private List<VipClubBean.MenuBean> menus;
    private Context context;
    /**
     * Upper bound on icon size, 52dp in pixels, fixed at construction.
     */
    private int iconSize;
    private int screenWidth;

    public VipMenuAdapter(Context context) {
        this.context = context;
        this.iconSize = DensityUtils.dip2px(context, 52f);
        // Screen width in pixels as read at construction; the icon sizing does not follow later
        // size changes.
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vip_menulist_menu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VipClubBean.MenuBean menu = this.menus.get(position);

        ImageLoader.loadImage(menu.getIcon(), holder.icon);
        // Each icon gets an equal integer share of the screen width minus 6dp, capped at iconSize.
        // At density 3 on a 1080px screen with 5 entries, 1080 / 5 − 18 = 198, so the 156px cap
        // wins. With 8 entries, 135 − 18 = 117px is used. A row is only bound when entries exist,
        // so the divisor is at least 1.
        int itemIconSize = screenWidth / getItemCount() - DensityUtils.dip2px(context, 6f);
        ViewGroup.LayoutParams iconLayoutParams = holder.icon.getLayoutParams();
        itemIconSize = iconSize > itemIconSize ? itemIconSize : iconSize;
        iconLayoutParams.width = itemIconSize;
        iconLayoutParams.height = itemIconSize;
        holder.title.setText(menu.getTitle());

        holder.itemView.setOnClickListener(v -> onMenuClicked(menu, v));

        // Both branches set visibility because holders are recycled; otherwise one could keep a
        // badge from an earlier entry.
        if (menu.getNum() > 0 && !StringUtils.isEmpty(menu.getNumInfo())) {
            holder.hint.setVisibility(View.VISIBLE);
            holder.hint.setText(menu.getNumInfo());
        } else {
            holder.hint.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return this.menus != null ? this.menus.size() : 0;
    }

    public void setMenus(List<VipClubBean.MenuBean> menus) {
        this.menus = menus;
        notifyDataSetChanged();
    }

    private void onMenuClicked(VipClubBean.MenuBean menu, View v) {
        // An empty link shows the description text instead of navigating.
        if (StringUtils.isEmpty(menu.getLink())) {
            DensityUtils.showMessage(context, menu.getDescription());
        } else {
            new Router.RouterBuilder().url(menu.getLink()).context(context).navigate();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        TextView hint;

        public ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_menu);
            title = view.findViewById(R.id.tv_title);
            hint = view.findViewById(R.id.tv_hint);
        }
    }
}
