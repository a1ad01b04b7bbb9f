/*
 * Shows a list of store coupons in a RecyclerView. The adapter keeps its own copy of the coupon
 * list and fills one item_topic_coupon row per coupon. A row tap goes to the registered listener
 * as that row's adapter position. setData replaces the whole copy and redraws every row. The
 * listener can be set at any time, since each click reads the field when it fires.
 */
package com.ch999.topic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.topic.R;
import com.ch999.topic.model.ShopdetailData;

import java.util.ArrayList;
import java.util.List;

/** The store page's coupons: amount, name, condition and 领取 / 去使用; a click reports the row. */
public class TopicCouponsAdapter extends RecyclerView.Adapter<TopicCouponsAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    /**
     * The adapter owns this copy: the constructor and setData copy into it, so later changes to
     * the caller's list do not reach the adapter until setData is called again.
     */
    private final List<ShopdetailData.CouponsBean> coupons = new ArrayList<>();
    private OnItemClickListener listener;

    public TopicCouponsAdapter(Context context, List<ShopdetailData.CouponsBean> coupons) {
        this.context = context;
        if (coupons != null) this.coupons.addAll(coupons);
    }

    public void setData(List<ShopdetailData.CouponsBean> coupons) {
        this.coupons.clear();
        if (coupons != null) this.coupons.addAll(coupons);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_topic_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ShopdetailData.CouponsBean coupon = coupons.get(position);
        // A null price still shows the currency sign alone; a price of "10" shows "¥10".
        holder.price.setText("¥" + (coupon.getPrice() == null ? "" : coupon.getPrice()));
        holder.title.setText(coupon.getTitle());
        holder.limit.setText(coupon.getLimit());
        holder.action.setText(coupon.isReceiveFlag() ? R.string.shop_coupon_taken : R.string.shop_coupon_take);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, not captured in onBindViewHolder, so a row moved
            // by later changes reports where it is now; it is RecyclerView.NO_POSITION (-1) while
            // the row is being removed.
            if (listener != null) listener.onItemClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView price, title, limit, action;

        Holder(View itemView) {
            super(itemView);
            price = itemView.findViewById(R.id.tv_coupon_price);
            title = itemView.findViewById(R.id.tv_coupon_title);
            limit = itemView.findViewById(R.id.tv_coupon_limit);
            action = itemView.findViewById(R.id.tv_coupon_action);
        }
    }
}
