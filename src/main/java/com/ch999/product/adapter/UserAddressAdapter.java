/*
 * Lists the user's delivery addresses, marking the row at selectedPosition with a red location
 * icon and a visible check mark. A row click goes through bindListener to onAddressClick, which
 * reports the address and its position to the listener, moves selectedPosition and redraws every
 * row.
 */
package com.ch999.product.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch999.product.R;
import com.ch999.product.common.RecyclerViewAdapterCommon;
import com.ch999.product.common.RecyclerViewHolderCommon;
import com.ch999.product.data.DetailNoCacheEntity;

/**
 * 切换地址 适配器
 */
public class UserAddressAdapter extends RecyclerViewAdapterCommon<DetailNoCacheEntity.AddressStockBean> {
    /**
     * Row index of the marked address; the value passed to the constructor replaces the 0 default.
     */
    private int selectedPosition=0;
    private OnAddressSelectListener listener;

    public UserAddressAdapter(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public interface OnAddressSelectListener {
        void onAddressSelected(DetailNoCacheEntity.AddressStockBean entity,int id);
    }

    /**
     * Example: with row 0 marked, clicking row 2 reports row 2's bean and 2, then rebinds so row 0
     * turns gray and row 2 red.
     */
    private void onAddressClick(DetailNoCacheEntity.AddressStockBean entity,int pos,View view) {
        if (listener != null) listener.onAddressSelected(entity,pos);
        selectedPosition = pos;
        notifyDataSetChanged();
    }

    public void setOnAddressSelectListener(OnAddressSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike a click, this neither redraws rows nor calls the listener; the caller must refresh
     * the list itself.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void bindLayout() {
        setLayoutId(R.layout.item_product_detail_useraddr_text);
    }

    @Override
    protected void bindData(RecyclerViewHolderCommon holder, DetailNoCacheEntity.AddressStockBean addressStockBean, int position) {
        TextView tvTitle = (TextView) holder.getView(R.id.tv_tile);
        TextView tvAddress = (TextView) holder.getView(R.id.tv_address);
        ImageView ivSelected = (ImageView) holder.getView(R.id.iv_selected);
        // City name and address are joined and parsed as HTML, so any markup in them is rendered
        // rather than shown as text.
        tvAddress.setText(Html.fromHtml(addressStockBean.getCityName()+addressStockBean.getAddress()));
        tvTitle.setText(addressStockBean.getConsignee()+" "+addressStockBean.getPhone());

        ImageView ivLoc = (ImageView) holder.getView(R.id.iv_loc);
        if (position == selectedPosition) {
            ivLoc.setVisibility(View.VISIBLE);
            ivLoc.setImageResource(R.mipmap.icon_location_red_solid);
            ivSelected.setVisibility(View.VISIBLE);
        } else {
            // The location icon stays visible on every row and only its image changes; the check
            // mark is INVISIBLE rather than GONE, so every row keeps the same layout.
            ivLoc.setVisibility(View.VISIBLE);
            ivLoc.setImageResource(R.mipmap.ic_location_light_gray);
            ivSelected.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void bindListener(RecyclerViewHolderCommon holder, DetailNoCacheEntity.AddressStockBean entity, int position) {
        // The base class's listeners are kept, and the row click is added after them with position
        // captured at bind time.
        super.bindListener(holder, entity, position);
        holder.setOnClickListener(v -> {
            onAddressClick(entity,position,v);
        });
    }
}
