/*
 * Shows a list of appointment entries in a RecyclerView, one row per MyAppointmentEntity, with
 * booking time, stock status, image, name and description. onBindViewHolder fills each row and
 * styles it from the entity's in-stock flag. When a listener is set, it routes row, delete, buy
 * and add-to-cart taps through private handlers to the AppointmentActionListener, passing the
 * position the row was bound at. setItems swaps the list and redraws all rows. setListener should
 * be called before rows are bound, because handlers are attached only during binding.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.product.R;
import com.ch999.product.data.MyAppointmentEntity;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.List;

public class MyAppointmentAdapter extends RecyclerView.Adapter<MyAppointmentAdapter.AppointmentItemViewHolder> {

    /**
     * Used both to inflate rows and to resolve the status text colours.
     */
    private Context context;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<MyAppointmentEntity> items;

    private AppointmentActionListener listener;

    public MyAppointmentAdapter(Context context, List<MyAppointmentEntity> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public AppointmentItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppointmentItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_appointment_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppointmentItemViewHolder holder, int position) {
        holder.subscribeTimeView.setText(items.get(position).getBookTime());
        // In stock gives the dark status colour, the arrived message and both purchase actions;
        // otherwise the es_red1 colour, the not-arrived message, and both actions removed with
        // GONE so they take no space. Both branches set every property, so a recycled row never
        // keeps the other state.
        if (items.get(position).isHaveStock()) {
            holder.productStatusView.setTextColor(context.getResources().getColor(R.color.dark));
            holder.productStatusView.setText("商品已到货");
            holder.joinCartView.setVisibility(View.VISIBLE);
            holder.goBuyView.setVisibility(View.VISIBLE);
        } else {
            holder.productStatusView.setTextColor(context.getResources().getColor(R.color.es_red1));
            holder.productStatusView.setText("商品未到货");
            holder.joinCartView.setVisibility(View.GONE);
            holder.goBuyView.setVisibility(View.GONE);
        }
        ImageLoader.displayImage(items.get(position).getImg(), holder.productImageView);
        holder.productNameView.setText(items.get(position).getName());
        holder.productMessageView.setText(items.get(position).getDescription());

        // With no listener at bind time this row gets no click handlers, and setListener does not
        // trigger a rebind, so such rows stay without handlers until they are bound again.
        if (listener != null) {
            holder.itemView.setOnClickListener(view -> onItemClick(position, view));

            holder.deleteBookingView.setOnClickListener(view -> onDeleteBookingClick(position, view));
            holder.goBuyView.setOnClickListener(view -> onGoBuyClick(position, view));
            holder.joinCartView.setOnClickListener(view -> onJoinCartClick(position, view));
        }
    }

    /**
     * Disables the tapped view, re-enables it 500 ms later through a posted Runnable, and then
     * reports the click, so a quick second tap within that window is ignored.
     */
    private void onItemClick(int position, View view) {
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 500);
        listener.onItemClick(position);
    }

    private void onDeleteBookingClick(int position, View view) {
        listener.onDeleteBooking(position);
    }

    private void onJoinCartClick(int position, View view) {
        listener.onJoinCart(position);
    }

    private void onGoBuyClick(int position, View view) {
        listener.onGoBuy(position);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for both a null and an empty list, so no other method needs to guard against a
        // missing list before counting.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    /**
     * Stores the given list itself and redraws every row with notifyDataSetChanged.
     */
    public void setItems(List<MyAppointmentEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(AppointmentActionListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up all row views once per holder, so binding only sets their content.
     */
    class AppointmentItemViewHolder extends RecyclerView.ViewHolder {

        //预约时间
        TextView subscribeTimeView;

        //商品状态
        TextView productStatusView;

        //商品图片
        ImageView productImageView;

        //商品名字
        TextView productNameView;

        //商品消息
        TextView productMessageView;

        //操作按钮
        LinearLayout handleButtonLayout;
        //删除预约
        TextView deleteBookingView;

        //加入购物车
        TextView joinCartView;

        //去购买
        TextView goBuyView;

        public AppointmentItemViewHolder(View itemView) {
            super(itemView);
            subscribeTimeView = itemView.findViewById(R.id.tv_subscribe_time);
            productStatusView = itemView.findViewById(R.id.tv_product_status);
            productImageView = itemView.findViewById(R.id.iv_product);
            productNameView = itemView.findViewById(R.id.tv_product_name);
            productMessageView = itemView.findViewById(R.id.tv_product_message);
            handleButtonLayout = itemView.findViewById(R.id.ll_handle_button);
            deleteBookingView = itemView.findViewById(R.id.tv_delete_booking);
            joinCartView = itemView.findViewById(R.id.tv_join_cart);
            goBuyView = itemView.findViewById(R.id.tv_go_buy);
        }
    }

    /**
     * Each callback receives the adapter position captured when the tapped row was bound.
     */
    public interface AppointmentActionListener{

        void onItemClick(int position);

        void onDeleteBooking(int position);

        void onJoinCart(int position);

        void onGoBuy(int position);

    }
}
