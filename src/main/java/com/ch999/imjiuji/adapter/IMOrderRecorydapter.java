/*
 * Binds browsing-history records to im_item_watch_record rows and reports a tapped row's record to
 * a listener set from outside. The list given at construction becomes the adapter's data, and J
 * appends later pages to it.
 */
package com.ch999.imjiuji.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ch999.imjiuji.R;
import com.ch999.imjiuji.model.IMWatchRecordListNewBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/** Rows of the browsing history in the chat's record dialog: name, colour and price; a tap picks the product. */
public class IMOrderRecorydapter extends BaseQuickAdapter<IMWatchRecordListNewBean.BrowsingHistoryV3ListBean, BaseViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(IMWatchRecordListNewBean.BrowsingHistoryV3ListBean bean);
    }

    private OnItemClickListener onProductClickListener;

    /**
     * The context is neither kept nor used; only the records go to the base adapter, together with
     * the row layout.
     */
    public IMOrderRecorydapter(Context context, List<IMWatchRecordListNewBean.BrowsingHistoryV3ListBean> records) {
        super(R.layout.im_item_watch_record, records);
    }

    public void setOnProductClickListener(OnItemClickListener listener) {
        this.onProductClickListener = listener;
    }

    public void setEmptyView(View view) {
        T1(view);
    }

    /** Appends a further page. */
    public void J(List<IMWatchRecordListNewBean.BrowsingHistoryV3ListBean> records) {
        addData(records);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, IMWatchRecordListNewBean.BrowsingHistoryV3ListBean item) {
        holder.setText(R.id.tv_record_name, item.getProductName());
        holder.setText(R.id.tv_record_color, item.getColor());
        // The price string is appended unformatted, so "4999" is shown as "¥4999".
        holder.setText(R.id.tv_record_price, "¥" + item.getPrice());
        // The listener is read at tap time, not bind time, so a listener set after binding still
        // gets taps. With no listener set, a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (onProductClickListener != null) onProductClickListener.onItemClick(item);
        });
    }
}
