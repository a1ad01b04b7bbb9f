/*
 * Binds recommended fittings (ListBeanX items) into grid cells through RecyclerViewAdapterCommon's
 * hooks. registerLayouts supplies the one cell layout before the first view is made, bindView
 * fills the cell, and bindClick sets the tap that opens the detail screen. The context kept at
 * construction is used only for that navigation.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.jiujibase.util.UrlRouter;
import com.ch999.product.R;
import com.ch999.product.common.RecyclerViewAdapterCommon;
import com.ch999.product.common.RecyclerViewHolderCommon;
import com.ch999.product.data.ProCityDetailEntity;
import com.gardevex.mylib.utils.ImageLoader;

/**
 * One page of recommended fittings in a grid: picture, name and price; a tap opens the fitting's
 * detail.
 */
public class MoreProductGridAdapter<T extends ProCityDetailEntity.RecommendBean.ListBeanX> extends RecyclerViewAdapterCommon<T> {
    private final Context context;

    public MoreProductGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void registerLayouts() {
        // Registered as view type 0, the only type this adapter produces because getViewType is
        // not overridden.
        setItemLayout(R.layout.item_more_product_grid);
    }

    @Override
    protected void bindView(RecyclerViewHolderCommon holder, T item, int position) {
        ImageLoader.load(item.getImagePath(), (ImageView) holder.getView(R.id.iv_fitting_image));
        ((TextView) holder.getView(R.id.tv_fitting_name)).setText(item.getName());
        ((TextView) holder.getView(R.id.tv_fitting_price)).setText("¥" + CommonUtils.normalizePrice(item.getPrice()));
    }

    @Override
    protected void bindClick(RecyclerViewHolderCommon holder, T item, int position) {
        // The ppid is passed as text through String.valueOf. The picture, name and price travel
        // with it, and the last argument is an empty string.
        holder.setOnItemClickListener(v -> UrlRouter.openProductDetail(context, String.valueOf(item.getPpid()),
                item.getImagePath(), item.getName(), item.getPrice(), ""));
    }
}
