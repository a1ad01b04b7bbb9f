package com.ch999.order.adapter;

import android.content.Context;

import com.ch999.order.model.bean.NewMyOrderData;

/** The order rows of an order list page: the all-orders rows under the names MyOrderFragment uses. */
public class NewOrderListAdapter extends OrderAllListItemAdapter {

    public NewOrderListAdapter(Context context, NewMyOrderData orderData) {
        super(context, orderData);
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        setListener(listener);
    }

    public void setData(NewMyOrderData orderData) {
        setOrderData(orderData);
    }

    public interface OnItemActionListener extends OrderItemListener {
    }
}
