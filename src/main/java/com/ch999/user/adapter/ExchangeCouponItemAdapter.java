/*
 * Shows exchange-code coupons as cards through a BaseQuickAdapter, where convert binds one code's
 * text, colours and click-through link. Colours come from the item's card colour strings, each
 * passed to parseColorOrDefault with a fallback colour given alongside. findPositionByCode lets a
 * caller locate a code in a new list after that list is passed to B1.
 */
package com.ch999.user.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.DensityUtils;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.jiujibase.util.UiHelper;
import com.ch999.user.R;
import com.ch999.user.model.ExchangeCouponListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 兑换码item适配器
 */
public class ExchangeCouponItemAdapter extends BaseQuickAdapter<ExchangeCouponListBean.ExchangeCodeListBean, ExchangeCouponItemAdapter.MyViewHolder> {
    /**
     * Pill radius in pixels, 100dp, computed on the first convert call; 0 means it has not been
     * computed yet.
     */
    private int cornerRadius;

    public ExchangeCouponItemAdapter() {
        super(R.layout.item_my_exchange_coupon, new ArrayList());
    }

    /**
     * Passes the list to B1 before searching, then returns the first index whose code equals
     * exchangeCode. An empty code, a null or empty list, or no match gives -1.
     */
    public int findPositionByCode(List<ExchangeCouponListBean.ExchangeCodeListBean> list, String exchangeCode) {
        B1(list);
        if (!StringUtils.isEmpty(exchangeCode) && list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getExchangeCode().equals(exchangeCode)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Navigates to the item's link using the adapter's context.
     */
    private void onItemClick(ExchangeCouponListBean.ExchangeCodeListBean item, View v) {
        new Router.RouterBuilder().setUrl(item.getLink()).setContext(getContext()).navigate();
    }

    @Override
    protected void convert(@NotNull MyViewHolder holder, ExchangeCouponListBean.ExchangeCodeListBean item) {
        final int padding;
        if (cornerRadius == 0)
            cornerRadius = DensityUtils.dp2px(getContext(), 100.0f);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        ((RecyclerView.LayoutParams) params).bottomMargin = holder.getAdapterPosition() == getItemCount() - 1 ? DensityUtils.dp2px(getContext(), 10.0f) : 0;
        holder.codeView.setText(item.getExchangeCode());
        holder.dateView.setText(item.getValidTime());
        holder.tagView.setText(item.getLabel());
        holder.descView.setText(item.getJpName());
        padding = DensityUtils.dp2px(getContext(), 8.0f);
        // padding, 8dp, is used as the radius of the final corner pair only, and the tag
        // background falls back to transparent.
        holder.tagView.setBackground(UiHelper.createCornerRadiiRect(new float[]{0, 0, 0, 0, 0, 0, padding, padding,}, CommonUtils.parseColorOrDefault(item.getLabelBackColor(), Color.TRANSPARENT)));
        // The button background colour, white by default, also colours the label and the code text
        // so that they match the button.
        final int buttonTextColor = CommonUtils.parseColorOrDefault(item.getCardColor().getButtonBackColor(), Color.WHITE);
        holder.labelView.setTextColor(buttonTextColor);
        holder.codeView.setTextColor(buttonTextColor);
        holder.actionButton.setTextColor(CommonUtils.parseColorOrDefault(item.getCardColor().getButtonTextColor(), Color.TRANSPARENT));
        holder.actionButton.setBackground(UiHelper.createSolidRoundRect(cornerRadius, CommonUtils.parseColorOrDefault(item.getCardColor().getButtonBackColor(), Color.WHITE)));
        // The card's right side is a top-to-bottom gradient from the up colour to the down colour,
        // with transparent as the fallback for each.
        holder.rightLayout.setBackground(UiHelper.createGradientRect(0, GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                CommonUtils.parseColorOrDefault(item.getCardColor().getCardUpColor(), Color.TRANSPARENT),
                CommonUtils.parseColorOrDefault(item.getCardColor().getCardDownColor(), Color.TRANSPARENT)
        }));
        holder.itemView.setOnClickListener(v -> onItemClick(item, v));
    }

    static class MyViewHolder extends BaseViewHolder {
        TextView descView;
        TextView dateView;
        TextView labelView;
        TextView codeView;
        TextView actionButton;
        TextView tagView;
        ViewGroup rightLayout;

        public MyViewHolder(@NotNull View view) {
            super(view);
            descView = (TextView) view.findViewById(R.id.tv_coupon_desc);
            dateView = (TextView) view.findViewById(R.id.tv_confine_date);
            labelView = (TextView) view.findViewById(R.id.tv_label);
            codeView = (TextView) view.findViewById(R.id.tv_code);
            actionButton = (TextView) view.findViewById(R.id.btn_action);
            tagView = (TextView) view.findViewById(R.id.tv_coupon_tag);
            rightLayout = (ViewGroup) view.findViewById(R.id.ll_root_right);
        }
    }
}
