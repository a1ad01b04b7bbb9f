package com.ch999.order.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.order.R;
import com.ch999.order.model.bean.DeliveryDetailData;
import com.ch999.order.presenter.OrderDetailPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The order's state page, opened from the detail's logistics row in OrderActivity with the
 * arguments "cls" and "orderId": the delivery state, the carrier and parcel number, and the trace.
 */
public class OrderStateFragment extends BaseFragment implements InvoiceView, MDToolbar.OnMenuClickListener {
    private TextView stateText;
    private TextView companyText;
    private TextView emptyText;
    private final List<DeliveryDetailData.LogBean> logs = new ArrayList<>();
    private final LogAdapter logAdapter = new LogAdapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_state, container, false);
        MDToolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setMainTitle("物流详情");
        toolbar.setRightTitle("");
        toolbar.setOnMenuClickListener(this);
        stateText = rootView.findViewById(R.id.tv_delivery_state);
        companyText = rootView.findViewById(R.id.tv_delivery_company);
        emptyText = rootView.findViewById(R.id.tv_delivery_empty);
        RecyclerView logList = rootView.findViewById(R.id.rv_delivery_logs);
        logList.setLayoutManager(new LinearLayoutManager(getContext()));
        logList.setAdapter(logAdapter);
        String orderId = getArguments() == null ? null : getArguments().getString("orderId");
        new OrderDetailPresenter(requireActivity(), this).loadDeliveryDetail(orderId);
        return rootView;
    }

    @Override
    public void showDeliveryDetail(Object data) {
        if (!isAlive()) return;
        DeliveryDetailData detail = (DeliveryDetailData) data;
        stateText.setText(detail.getState());
        companyText.setText(detail.getCompany() + "  运单号：" + detail.getNumber());
        logs.clear();
        if (detail.getLogs() != null) logs.addAll(detail.getLogs());
        logAdapter.notifyDataSetChanged();
        emptyText.setVisibility(logs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFail(String msg) {
        if (!isAlive()) return;
        ToastUtils2.show(getContext(), msg);
        emptyText.setText(msg);
        emptyText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackClick() {
        requireActivity().finish();
    }

    /** The trace, newest first; the newest step is drawn in the accent colour. */
    private class LogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return logs.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_delivery_log, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView content = holder.itemView.findViewById(R.id.tv_log_content);
            TextView time = holder.itemView.findViewById(R.id.tv_log_time);
            content.setText(logs.get(position).getContent());
            time.setText(logs.get(position).getTime());
            int color = holder.itemView.getResources().getColor(position == 0 ? R.color.es_red1 : R.color.es_gr);
            content.setTextColor(color);
            holder.itemView.findViewById(R.id.v_log_dot).setBackgroundColor(color);
        }
    }
}
