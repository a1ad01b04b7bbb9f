/*
 * Builds the state page in onCreateView and asks OrderDetailPresenter for the order's delivery,
 * passing itself as the InvoiceView. showDeliveryDetail keeps the answer in detail and fills the
 * state, the carrier line and the trace. The trace button later reads the carrier and number from
 * that stored detail, and the carrier's answer replaces the state and the trace. Both answers go
 * through showLogs, which refills the list that LogAdapter reads; failures go through onFail.
 */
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
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.order.R;
import com.ch999.order.model.WuliuLogs;
import com.ch999.order.model.bean.DeliveryDetailData;
import com.ch999.order.model.request.OrderManageApi;
import com.ch999.order.presenter.OrderDetailPresenter;
import com.gardevex.baselib.http.callback.CallbackHandler;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The order's state page, opened from the detail's logistics row in OrderActivity with the
 * arguments "cls" and "orderId": the delivery state, the carrier and parcel number, and the trace.
 * 查询快递公司轨迹 asks the carrier's own trace of the parcel (OrderManageApi.getLogisticsTrace) and shows it.
 */
public class OrderStateFragment extends BaseFragment implements InvoiceView, MDToolbar.OnMenuClickListener {
    private TextView stateText;
    private TextView companyText;
    private TextView emptyText;
    /**
     * Null until the delivery detail arrives; the carrier trace needs its carrier and parcel
     * number.
     */
    private DeliveryDetailData detail;
    /**
     * Shared with LogAdapter, which reads it by position. Only showLogs changes it, and it
     * notifies the adapter after each change.
     */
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
        rootView.findViewById(R.id.tv_delivery_trace).setOnClickListener(v -> loadCarrierTrace());
        // Without arguments the order id is null, and it is still passed to the presenter.
        String orderId = getArguments() == null ? null : getArguments().getString("orderId");
        // The presenter answers through the InvoiceView callbacks that this fragment overrides.
        new OrderDetailPresenter(requireActivity(), this).loadDeliveryDetail(orderId);
        return rootView;
    }

    @Override
    public void showDeliveryDetail(Object data) {
        // Answers that arrive after the fragment is gone are dropped, so no detached view is
        // touched.
        if (!isAlive()) return;
        detail = (DeliveryDetailData) data;
        stateText.setText(detail.getState());
        // The carrier and the parcel number share one line: the carrier, then "  运单号：" and the
        // number.
        companyText.setText(detail.getCompany() + "  运单号：" + detail.getNumber());
        showLogs(detail.getLogs());
    }

    private void showLogs(List<DeliveryDetailData.LogBean> trace) {
        logs.clear();
        // A null trace empties the list and shows the empty notice instead of failing.
        if (trace != null) logs.addAll(trace);
        logAdapter.notifyDataSetChanged();
        emptyText.setVisibility(logs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The parcel's trace as its carrier reports it, by carrier and parcel number. */
    private void loadCarrierTrace() {
        // Before the delivery detail has loaded there is no carrier or number, so the tap does
        // nothing.
        if (detail == null) return;
        new OrderManageApi().getLogisticsTrace(getContext(), detail.getCompany(), detail.getNumber(),
                new JsonCallback<WuliuLogs>(getContext(), new CallbackHandler()) {
                    @Override
                    public void onSucc(Object data, String json, String msg, int id) {
                        if (!isAlive()) return;
                        WuliuLogs trace = (WuliuLogs) data;
                        // The carrier's state replaces the one from the delivery detail, while the
                        // carrier line stays as it was.
                        stateText.setText(trace.getState());
                        showLogs(trace.getLogs());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A request failure is shown like any other failure: as a toast and in the
                        // empty notice.
                        onFail(e.getMessage());
                    }
                });
    }

    @Override
    public void onFail(String msg) {
        if (!isAlive()) return;
        ToastUtils2.show(getContext(), msg);
        // The message replaces the empty notice's text, so the failure stays visible where the
        // trace would be.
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
            // Position 0 gets es_red1 for both its text and its dot, and every other step gets
            // es_gr.
            int color = holder.itemView.getResources().getColor(position == 0 ? R.color.es_red1 : R.color.es_gr);
            content.setTextColor(color);
            holder.itemView.findViewById(R.id.v_log_dot).setBackgroundColor(color);
        }
    }
}
