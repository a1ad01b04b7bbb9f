/*
 * Shows VIP coupons in a vertical list from item_vip_coupon, each with a price, a spending
 * condition and the points needed to exchange it. setCoupons swaps in the data and rebinds all
 * rows. A tap on the right-hand container hands the coupon to the OnCouponClickListener when one
 * is set. Nothing is shown until setCoupons supplies a list.
 */
package com.ch999.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.user.R;
import com.ch999.user.model.VipClubBean;

import java.util.List;

public class VipCouponAdapter extends RecyclerView.Adapter<VipCouponAdapter.ViewHolder> {

    /**
     * Null until setCoupons is called. getItemCount reports 0 then, so no row is bound against a
     * null list.
     */
    private List<VipClubBean.CouponBean> coupons;
    private Context context;
    private OnCouponClickListener clickListener;

    public VipCouponAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_vip_coupon, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VipClubBean.CouponBean coupon = this.coupons.get(position);
        holder.moneyText.setText(coupon.getPrice());
        // A line break is inserted after every "订单金额满", e.g. "订单金额满100元可用" becomes
        // "订单金额满\n100元可用". A null description throws here.
        holder.conditionText.setText(coupon.getDescription().replace("订单金额满", "订单金额满\n"));
        // Integer.toString is required because setText(int) would treat the number as a string
        // resource ID.
        holder.exchangePointText.setText(Integer.toString(coupon.getNeedPoint()));

        // Only the right container reacts to taps. The listener field is read at tap time, so
        // setClickListener may be called after rows are bound.
        holder.rightContainer.setOnClickListener(v -> onCouponClicked(coupon, v));
    }

    @Override
    public int getItemCount() {
        return this.coupons != null ? this.coupons.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Attaching installs a vertical LinearLayoutManager and a DefaultItemAnimator, replacing
        // any the RecyclerView had.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public void setCoupons(List<VipClubBean.CouponBean> coupons) {
        this.coupons = coupons;
        // The given list reference itself is kept. Later changes to that list show only after
        // another notify call.
        notifyDataSetChanged();
    }

    private void onCouponClicked(VipClubBean.CouponBean coupon, View v) {
        if (this.clickListener != null) {
            this.clickListener.onCouponClick(coupon);
        }
    }

    public void setClickListener(OnCouponClickListener clickListener) {
        this.clickListener = clickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView moneyText;
        TextView conditionText;
        TextView exchangePointText;
        FrameLayout rightContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            rightContainer = itemView.findViewById(R.id.fl_coupon_right);
            moneyText = itemView.findViewById(R.id.tv_coupon_money);
            conditionText = itemView.findViewById(R.id.tv_coupon_condition);
            exchangePointText = itemView.findViewById(R.id.tv_coupon_exchange_point);
        }
    }

    public interface OnCouponClickListener {
        void onCouponClick(VipClubBean.CouponBean couponBean);
    }
}
