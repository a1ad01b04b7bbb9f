/*
 * Lists order attachments by name and opens them on tap. Type 1 attachments open in the image
 * gallery, and every other type is opened through a web document viewer page with the file URL
 * added as its src parameter.
 */
package com.ch999.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.ImageGalleryActivity;
import com.ch999.order.R;
import com.ch999.order.model.bean.NewOrderData;
import com.gardevex.mylib.Routers.Router;

import java.util.ArrayList;
import java.util.List;

public class OrderAttachmentAdapter extends RecyclerView.Adapter {
    /**
     * Attachment type value that means an image; any other value is treated as a document.
     */
    private static final int TYPE_IMAGE = 1;
    List<NewOrderData.AttachmentBean> attachments;
    final Context context;

    public OrderAttachmentAdapter(Context context, List<NewOrderData.AttachmentBean> attachments) {
        this.context = context;
        this.attachments = attachments;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return attachments == null ? 0 : attachments.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // The row is inflated with no parent, so full width and wrap-content height are set here.
        holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        viewHolder.nameText.setText(attachments.get(position).getName());
        // The last row's divider is made invisible rather than gone, so it still takes up its
        // space.
        viewHolder.divider.setVisibility(position == attachments.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // Images open in the gallery as a one-item list starting at index 0.
            if (attachments.get(position).getType() == TYPE_IMAGE) {
                ArrayList<String> list = new ArrayList<>();
                list.add(attachments.get(position).getUrl());
                ImageGalleryActivity.start(context, list, 0, 0, "");
            } else {
                // Other types are routed to the online viewer page with the raw attachment URL
                // appended as src.
                new Router.RouterBuilder()
                        .url("https://view.officeapps.live.com/op/view.aspx?src=" + attachments.get(position).getUrl())
                        .context(context)
                        .go();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; onBindViewHolder supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.enclosure_recycle_view_item, null);

        return new MyViewHolder(view);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        View divider;

        public MyViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.text_view);
            divider = view.findViewById(R.id.line);
        }
    }
}
