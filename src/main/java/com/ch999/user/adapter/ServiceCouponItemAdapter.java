/*
 * Binds service coupon entries into cards from the item_my_exchange_coupon layout, and can scroll
 * to the entry that holds a given code. convert fills the MyViewHolder text views from each bean.
 * It also builds the tag background and the right-side gradient from color strings carried by the
 * bean. scrollToCode first hands the list to B1, then searches it, and on a match passes the
 * scroll to F0().post instead of running it inline.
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
import com.ch999.user.model.ServiceCouponBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardevex.mylib.Tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceCouponItemAdapter extends BaseQuickAdapter<ServiceCouponBean.ServiceCodeListBean, ServiceCouponItemAdapter.MyViewHolder> {

    private int itemWidth;

    public ServiceCouponItemAdapter() {
        // Starts with an empty ArrayList so the adapter holds a non-null list before any data is
        // supplied.
        super(R.layout.item_my_exchange_coupon, new ArrayList<>());
    }

    /**
     * Each bind sets the item's bottom margin explicitly: 10dp for the last position and 0
     * otherwise. Without the reset, a recycled view that was once last would keep the extra gap.
     */
    @Override
    protected void convert(MyViewHolder helper, ServiceCouponBean.ServiceCodeListBean item) {
        if (itemWidth == 0) {
            itemWidth = DensityUtils.dip2px(this.getContext(), 100f);
        }
        ((RecyclerView.LayoutParams) helper.itemView.getLayoutParams()).bottomMargin =
                helper.getAdapterPosition() == getItemCount() - 1 ? DensityUtils.dip2px(this.getContext(), 10f) : 0;

        helper.code.setText(item.getCode());
        helper.date.setText(item.getValidTime());
        helper.tag.setText(item.getLabel());
        helper.desc.setText(item.getName());
        helper.subDesc.setText(item.getDes());

        // r is 8dp converted to pixels. In the eight-value radii array only the final pair is r
        // and the first six are 0. The tag color is passed with 0 as its fallback argument.
        int r = DensityUtils.dip2px(this.getContext(), 8f);
        helper.tag.setBackground(UiHelper.createCornerRadiiRect(
                new float[]{0f, 0f, 0f, 0f, 0f, 0f, r, r}, CommonUtils.parseColorOrDefault(item.getLabelBackColor(), 0)));

        // getCardColor() is dereferenced three times here, so a bean without a card color throws a
        // NullPointerException. The button color, with white as the fallback argument, tints both
        // the label and the code text.
        int color = CommonUtils.parseColorOrDefault(item.getCardColor().getButtonBackColor(), Color.WHITE);
        helper.label.setTextColor(color);
        helper.code.setTextColor(color);
        helper.rootRight.setBackground(UiHelper.createGradientRect(0, GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{CommonUtils.parseColorOrDefault(item.getCardColor().getCardUpColor(), 0), CommonUtils.parseColorOrDefault(item.getCardColor().getCardDownColor(), 0)}));
    }

    /**
     * @param scrollCode 需要滚动到的code
     * @return index 滚动到的索引
     */
    public int scrollToCode(List<ServiceCouponBean.ServiceCodeListBean> list, String scrollCode) {
        // -1 is returned when scrollCode is empty, when the list is null or empty, or when no
        // entry's code equals scrollCode.
        int scrollIndex = -1;
        // B1 receives the list before the guard below, so it runs even when the method returns -1
        // early.
        B1(list);
        if (StringUtils.isEmpty(scrollCode) || list == null || list.isEmpty()) {
            return scrollIndex;
        }
        for (int i = 0; i < list.size(); i++) {
            // Only the first matching entry counts. getCode() is called on each bean in turn, and
            // a null code throws here.
            if (list.get(i).getCode().equals(scrollCode)) {
                scrollIndex = i;
                break;
            }
        }

        if (scrollIndex != -1) {
            final int index = scrollIndex;
            // The scroll is wrapped in a Runnable and handed to F0().post rather than run inline,
            // while the index is returned at once.
            F0().post(() -> scrollTo(index));
        }
        return scrollIndex;
    }

    private void scrollTo(int index) {
        F0().scrollToPosition(index);
    }

    /**
     * Each view is looked up once per holder. actionButton is hidden here and convert never
     * changes it, so it stays gone in this adapter.
     */
    static class MyViewHolder extends BaseViewHolder {

        TextView desc;
        TextView subDesc;
        TextView date;
        TextView label;
        TextView code;
        TextView tag;
        TextView actionButton;
        ViewGroup rootRight;

        public MyViewHolder(View view) {
            super(view);
            desc = view.findViewById(R.id.tv_coupon_desc);
            subDesc = view.findViewById(R.id.tv_coupon_sub_desc);
            date = view.findViewById(R.id.tv_confine_date);
            label = view.findViewById(R.id.tv_label);
            code = view.findViewById(R.id.tv_code);
            actionButton = view.findViewById(R.id.btn_action);
            tag = view.findViewById(R.id.tv_coupon_tag);
            rootRight = view.findViewById(R.id.ll_root_right);

            actionButton.setVisibility(View.GONE);
        }

    }
}
