/*
 * Renders coupon filter tabs as TextViews and tracks the selected tab by its tab value rather than
 * its position. Each cell's width and margin depend on the layout manager of the attached
 * RecyclerView, so onAttachedToRecyclerView must capture that RecyclerView before convert runs.
 */
package com.ch999.user.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.user.R;
import com.ch999.user.model.MyCouponListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

public class MyCouponFilterTabAdapter extends BaseQuickAdapter<MyCouponListBean.TabsBean, BaseViewHolder> {
    /**
     * Holds a tab value, not an index; starting at 1, a tab whose getTabVal is 1 shows as selected
     * before any selectTab call.
     */
    private int selectedTabVal = 1;
    private RecyclerView recyclerView;

    public MyCouponFilterTabAdapter() {
        super(R.layout.item_coupon_filter_tab, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, MyCouponListBean.TabsBean item) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        int position = holder.getAdapterPosition();
        /**
         * 网格模式下item宽度铺满，不设右边距；
         * 横向列表模式下item宽度自适应，最后一个item增加右边距
         */
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            params.rightMargin = 0;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // Only the last cell gets the extra right margin: with 5 tabs, position 4 gets
            // dp2px(10) and positions 0 to 3 get 0, which also resets recycled cells.
            params.rightMargin = position == getItemCount() - 1 ? UITools.dp2px(getContext(), 10) : 0;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        TextView tvCouponTab = holder.getView(R.id.tv_coupon_filter_tab);
        tvCouponTab.setText(item.getTabText());
        // Selection is matched by value, so every cell whose tab value equals selectedTabVal shows
        // as selected.
        tvCouponTab.setSelected(selectedTabVal == item.getTabVal());
    }

    public int getSelectedTabVal() {
        return selectedTabVal;
    }

    public void selectTab(int position) {
        // Turns the clicked position into its tab value, then rebinds every row so the previously
        // selected cell loses its selected state.
        selectedTabVal = getData().get(position).getTabVal();
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }
}
