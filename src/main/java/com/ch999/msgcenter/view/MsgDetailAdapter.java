/*
 * Keeps its own copy of the rows, which setRows replaces as a whole, and binds each row into
 * item_msg_detail by looking its views up by id. The click listener is set or cleared on every
 * bind, because RecyclerView reuses item views across positions.
 */
package com.ch999.msgcenter.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.msgcenter.R;
import com.ch999.msgcenter.model.bean.MsgDetailData;
import com.gardevex.mylib.Routers.Router;

import java.util.ArrayList;
import java.util.List;

/** Message rows (time, title, text); a row whose message has a link opens it through the router. */
class MsgDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * setRows copies into this list, so a later change to the caller's list does not change what
     * is shown.
     */
    private final List<MsgDetailData> rows = new ArrayList<>();

    void setRows(List<MsgDetailData> data) {
        // data must not be null, because addAll throws on null. The screens pass
        // Collections.emptyList for the empty state.
        rows.clear();
        rows.addAll(data);
        // The whole list is redrawn, since the rows are replaced rather than compared.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An empty anonymous ViewHolder is enough, because onBindViewHolder finds the child views
        // by id each time.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_msg_detail, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MsgDetailData row = rows.get(position);
        View item = holder.itemView;
        ((TextView) item.findViewById(R.id.tv_msg_detail_time)).setText(row.getTime());
        ((TextView) item.findViewById(R.id.tv_msg_detail_title)).setText(row.getTitle());
        ((TextView) item.findViewById(R.id.tv_msg_detail_content)).setText(row.getContent());
        if (TextUtils.isEmpty(row.getLink())) {
            // Clearing is required: a reused view that last showed a linked row would otherwise
            // keep opening that row's link.
            item.setOnClickListener(null);
        } else {
            // The link string goes to the router unchanged. The context comes from the clicked
            // view.
            item.setOnClickListener(v -> new Router.RouterBuilder().setUrl(row.getLink()).setContext(v.getContext()).go());
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
