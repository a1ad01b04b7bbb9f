package com.ch999.order.adapter;

import com.ch999.order.R;
import com.ch999.order.model.bean.NewMyOrderData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/** The filter row of an order list page: one chip per tab, the chosen one marked. */
public class MyOrderFilterTabAdapter extends BaseQuickAdapter<NewMyOrderData.TabsBean, BaseViewHolder> {
    private int selectedPosition = 0;

    public MyOrderFilterTabAdapter() {
        super(R.layout.item_order_filter_tab);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewMyOrderData.TabsBean item) {
        holder.setText(R.id.tv_filter_tab, item.getTabText());
        holder.getView(R.id.tv_filter_tab).setSelected(getItemPosition(item) == selectedPosition);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /** The tab value (order type) of the chosen tab, the default type with no tabs. */
    public int getSelectedType() {
        NewMyOrderData.TabsBean tab = getItemOrNull(selectedPosition);
        return tab == null ? NewMyOrderData.TabsBean.TAB_VALUE_DEFAULT : tab.getTabVal();
    }
}
