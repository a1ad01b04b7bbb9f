/*
 * Shows one list of coupons with a checkable row each. It keeps no selection of its own: each
 * coupon's use flag is the selection. The list reference is stored as given, so other holders of
 * the same list, such as CouponsTypeAdapter, read flags changed here. NewCouponsListAdapter reuses
 * price, selectionOf and CouponHolder from this class. A tap flips the flag, redraws that row,
 * then informs the listener.
 */
package com.ch999.jiujibase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.R;
import com.ch999.jiujibase.model.CouponBean;

import java.util.HashMap;
import java.util.List;

/**
 * One group of coupons. The selection is kept in each coupon's use flag; when selectable, a tap
 * on a usable coupon toggles it and reports the whole selection of this list, keyed by code.
 */
public class CouponsListAdapter extends RecyclerView.Adapter<CouponsListAdapter.CouponHolder> {

    /**
     * For each accepted tap the calls come in this order: onItemClicked, then onPositionSelected
     * only when the coupon became selected, then onSelectionChanged with the full map.
     */
    public interface CouponSelectListener {
        void onItemClicked(int position);

        /**
         * Receives the tapped coupon's price truncated to an int, so "9.9" arrives as 9.
         */
        void onPositionSelected(int price);

        void onSelectionChanged(HashMap<String, CouponBean.ListBean> selectionMap);
    }

    private final Context context;
    private List<CouponBean.ListBean> data;
    private final boolean selectable;
    private CouponSelectListener listener;

    public CouponsListAdapter(Context context, List<CouponBean.ListBean> data, boolean selectable) {
        this.context = context;
        this.data = data;
        this.selectable = selectable;
    }

    public void setOnSelectListener(CouponSelectListener listener) {
        this.listener = listener;
    }

    /** The coupons of this list whose use flag is set, keyed by code. */
    public HashMap<String, CouponBean.ListBean> getSelection() {
        return selectionOf(data);
    }

    /** A coupon's price as a number; a missing or malformed price counts as 0. */
    static double price(String price) {
        // Catching Exception covers both a null price (NullPointerException) and text such as
        // "abc" (NumberFormatException), so either counts as 0 in any sum, while "12.5" gives
        // 12.5.
        try {
            return Double.parseDouble(price);
        } catch (Exception e) {
            return 0d;
        }
    }

    /**
     * Because the map is keyed by code, two selected coupons that share a code collapse into one
     * entry. The later one in list order wins.
     */
    static HashMap<String, CouponBean.ListBean> selectionOf(List<CouponBean.ListBean> coupons) {
        HashMap<String, CouponBean.ListBean> selection = new HashMap<>();
        for (CouponBean.ListBean bean : coupons) {
            if (bean.isUse()) {
                selection.put(bean.getCode(), bean);
            }
        }
        return selection;
    }

    @NonNull
    @Override
    public CouponHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CouponHolder(LayoutInflater.from(context).inflate(R.layout.item_coupons_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CouponHolder holder, int position) {
        CouponBean.ListBean bean = data.get(position);
        holder.bind(bean, selectable);
        // The click listener captures this bean and position at bind time. Each rebind replaces
        // it, and notifyItemChanged below triggers that rebind so the checkbox shows the flipped
        // flag.
        holder.itemView.setOnClickListener(v -> {
            // These taps are ignored for the same rows where bind hides the checkbox, so disabled
            // coupons cannot change the selection.
            if (!selectable || !bean.isEnable()) {
                return;
            }
            bean.setUse(!bean.isUse());
            notifyItemChanged(position);
            if (listener != null) {
                listener.onItemClicked(position);
                if (bean.isUse()) {
                    listener.onPositionSelected((int) price(bean.getPrice()));
                }
                listener.onSelectionChanged(getSelection());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class CouponHolder extends RecyclerView.ViewHolder {
        final TextView price;
        final TextView title;
        final TextView limit;
        final TextView time;
        final CheckBox check;

        CouponHolder(View itemView) {
            super(itemView);
            price = itemView.findViewById(R.id.tv_coupon_price);
            title = itemView.findViewById(R.id.tv_coupon_title);
            limit = itemView.findViewById(R.id.tv_coupon_limit);
            time = itemView.findViewById(R.id.tv_coupon_time);
            check = itemView.findViewById(R.id.cb_coupon);
        }

        void bind(CouponBean.ListBean bean, boolean selectable) {
            // The raw price string is shown, not the parsed value, so a malformed price still
            // appears as text while counting as 0 in sums.
            price.setText("¥" + bean.getPrice());
            title.setText(bean.getTitle());
            limit.setText(bean.getLimit());
            time.setText(bean.getEndTime());
            check.setVisibility(selectable && bean.isEnable() ? View.VISIBLE : View.GONE);
            check.setChecked(bean.isUse());
            // Disabled coupons are dimmed to half opacity even in a list that is not selectable.
            itemView.setAlpha(bean.isEnable() ? 1f : 0.5f);
        }
    }
}
