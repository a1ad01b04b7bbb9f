package com.ch999.jiujibase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.R;
import com.ch999.jiujibase.model.CouponBean;

import java.util.HashMap;
import java.util.List;

/**
 * Coupon list of the coupon sheet. The selection is the coupons whose use flag is set; when
 * selectable, a tap on a usable coupon toggles it and reports the whole selection keyed by code.
 */
public class NewCouponsListAdapter extends RecyclerView.Adapter<CouponsListAdapter.CouponHolder> {

    public interface OnCouponsSelectedListener {
        void onCouponsSelected(HashMap<String, CouponBean.ListBean> usedCoupons);
    }

    private final Context context;
    private List<CouponBean.ListBean> data;
    private final boolean selectable;
    private OnCouponsSelectedListener listener;

    public NewCouponsListAdapter(Context context, List<CouponBean.ListBean> data, boolean selectable) {
        this.context = context;
        this.data = data;
        this.selectable = selectable;
    }

    public void setOnCouponsSelectedListener(OnCouponsSelectedListener listener) {
        this.listener = listener;
    }

    public void setData(List<CouponBean.ListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Sum of the coupon prices: of the selected coupons only when usedOnly, else of all listed.
     */
    public double getTotalDiscount(boolean usedOnly) {
        double total = 0d;
        for (CouponBean.ListBean bean : data) {
            if (!usedOnly || bean.isUse()) {
                total += CouponsListAdapter.price(bean.getPrice());
            }
        }
        return total;
    }

    /** Codes of the selected coupons joined by commas, "" when none is selected. */
    public String getSelectedCode() {
        StringBuilder codes = new StringBuilder();
        for (CouponBean.ListBean bean : data) {
            if (bean.isUse()) {
                if (codes.length() > 0) {
                    codes.append(",");
                }
                codes.append(bean.getCode());
            }
        }
        return codes.toString();
    }

    public int getSelectedCount() {
        return CouponsListAdapter.selectionOf(data).size();
    }

    @NonNull
    @Override
    public CouponsListAdapter.CouponHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CouponsListAdapter.CouponHolder(LayoutInflater.from(context).inflate(R.layout.item_coupons_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CouponsListAdapter.CouponHolder holder, int position) {
        CouponBean.ListBean bean = data.get(position);
        holder.bind(bean, selectable);
        holder.itemView.setOnClickListener(v -> {
            if (!selectable || !bean.isEnable()) {
                return;
            }
            bean.setUse(!bean.isUse());
            notifyItemChanged(position);
            if (listener != null) {
                listener.onCouponsSelected(CouponsListAdapter.selectionOf(data));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
