/*
 * Shows coupon groups as an outer list. Each row holds a title and a nested RecyclerView driven by
 * a fresh CouponsListAdapter over that same group list. The selection lives in the coupons' use
 * flags, so sumPrice and getSelectedCode read the groups directly and never ask the child
 * adapters.
 */
package com.ch999.jiujibase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.R;
import com.ch999.jiujibase.model.CouponBean;

import java.util.List;

/**
 * Coupon groups of CouponsActivity: group 0 holds the usable coupons, group 1 the unusable ones.
 * Each group shows a title and its coupons; only the usable group can be selected.
 */
public class CouponsTypeAdapter extends RecyclerView.Adapter<CouponsTypeAdapter.GroupHolder> {
    private final Context context;
    private final List<List<CouponBean.ListBean>> groups;
    private final boolean selectable;
    private CouponsListAdapter.CouponSelectListener listener;

    public CouponsTypeAdapter(Context context, List<List<CouponBean.ListBean>> groups, boolean selectable) {
        this.context = context;
        this.groups = groups;
        this.selectable = selectable;
    }

    /**
     * The listener is handed to each child adapter only when its group binds, so setting it later
     * reaches only groups bound after that.
     */
    public void setOnSelectListener(CouponsListAdapter.CouponSelectListener listener) {
        this.listener = listener;
    }

    /** Sum of the prices of the selected coupons in all groups. */
    public double sumPrice(List<List<CouponBean.ListBean>> couponGroups) {
        // The groups to sum come from the parameter rather than the field, and unparseable prices
        // add 0. For example, selected prices "5" and "10.5" give 15.5.
        double total = 0d;
        for (List<CouponBean.ListBean> group : couponGroups) {
            for (CouponBean.ListBean bean : group) {
                if (bean.isUse()) {
                    total += CouponsListAdapter.price(bean.getPrice());
                }
            }
        }
        return total;
    }

    /** Codes of the selected coupons joined by commas, "" when none is selected. */
    public String getSelectedCode() {
        // Walks the groups in order, and a comma goes only before codes after the first. Selected
        // A1 then B2 give "A1,B2".
        StringBuilder codes = new StringBuilder();
        for (List<CouponBean.ListBean> group : groups) {
            for (CouponBean.ListBean bean : group) {
                if (bean.isUse()) {
                    if (codes.length() > 0) {
                        codes.append(",");
                    }
                    codes.append(bean.getCode());
                }
            }
        }
        return codes.toString();
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupHolder(LayoutInflater.from(context).inflate(R.layout.item_coupons_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupHolder holder, int position) {
        List<CouponBean.ListBean> group = groups.get(position);
        // The title shows the group size in brackets, so a position-0 group of 3 coupons reads
        // with "(3)". Every position other than 0 gets the unusable title.
        holder.title.setText((position == 0 ? "可用优惠券(" : "不可用优惠券(") + group.size() + ")");
        // An empty group hides its title, and its nested list shows no rows.
        holder.title.setVisibility(group.isEmpty() ? View.GONE : View.VISIBLE);
        // A new child adapter and layout manager are built on every bind. Nothing is lost by this,
        // because the selection state stays in the coupon objects.
        CouponsListAdapter adapter = new CouponsListAdapter(context, group, selectable && position == 0);
        adapter.setOnSelectListener(listener);
        holder.list.setLayoutManager(new LinearLayoutManager(context));
        holder.list.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final RecyclerView list;

        GroupHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_group_title);
            list = itemView.findViewById(R.id.rv_group);
        }
    }
}
