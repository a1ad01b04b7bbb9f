/*
 * Shows the member's orders in a dialog and hands the tapped one back to the hosting activity.
 * onAttach takes the listener from the host if the host implements OnOrderListListener.
 * onCreateView builds the list and sends a request through IMChatPresenter with this fragment as
 * its OrderListView; the presenter later calls showOrderList or onOrderListFail. Rows reuse the
 * browsing-history row layout.
 */
package com.ch999.imjiuji.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.imjiuji.R;
import com.ch999.imjiuji.model.IMOrderListNewBean;
import com.ch999.imjiuji.presenter.IMChatPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The chat's order list (the function grid's 我的订单): the member's orders, first page; an order
 * tapped goes to the host (OnOrderListListener) and the dialog closes.
 */
public class IMOrderListDialogFragment extends DialogFragment implements IMChatPresenter.OrderListView {
    /** Implemented by a chat host that takes orders chosen in the dialog. */
    public interface OnOrderListListener {
        void onOrderChosen(IMOrderListNewBean.OrderBean order);
    }

    /**
     * This is null when the host does not implement the interface, and a tap then only closes the
     * dialog.
     */
    private OnOrderListListener listener;
    private RecyclerView list;

    public static IMOrderListDialogFragment newInstance() {
        return new IMOrderListDialogFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnOrderListListener) {
            listener = (OnOrderListListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.im_dialog_order_list, container, false);
        list = view.findViewById(R.id.im_order_list);
        // The request below runs on every view creation, so a recreated view loads the orders
        // again.
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // all businesses and states, no keyword
        new IMChatPresenter(getContext(), this).getUserOrderByType("", "", "", 1);
        return view;
    }

    @Override
    public void showOrderList(IMOrderListNewBean bean) {
        // The response may arrive after the fragment is detached, and isAdded stops it from
        // touching views then. A null order list leaves the list empty.
        if (!isAdded() || bean.getList() == null) {
            return;
        }
        // Each response replaces the adapter outright; nothing is appended, since only page 1 is
        // requested.
        list.setAdapter(new BaseQuickAdapter<IMOrderListNewBean.OrderBean, BaseViewHolder>(R.layout.im_item_watch_record, bean.getList()) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, IMOrderListNewBean.OrderBean order) {
                holder.setText(R.id.tv_record_name, order.getTitle());
                // The colour slot of the shared row layout carries the order number (for example
                // 订单号：12345), and the price slot carries the status text.
                holder.setText(R.id.tv_record_color, "订单号：" + order.getOrderId());
                holder.setText(R.id.tv_record_price, order.getStatus());
                holder.itemView.setOnClickListener(v -> {
                    if (listener != null) listener.onOrderChosen(order);
                    // dismiss runs whether or not a listener exists, so a tap always closes the
                    // dialog.
                    dismiss();
                });
            }
        });
    }

    @Override
    public void onOrderListFail(String msg) {
        // The message is shown only while attached, because getContext returns null once the
        // fragment is detached.
        if (isAdded()) {
            UITools.showMsg(getContext(), msg);
        }
    }
}
