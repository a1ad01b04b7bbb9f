/*
 * Fills a RecyclerView with one row per ranking entry. Each row is inflated from
 * item_order_staff_chart, Holder finds its six views once, and onBindViewHolder copies the entry
 * at that position into them. The list is held by reference, may be null (counted as no rows), and
 * is replaced only through setData.
 */
package com.ch999.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.order.R;
import com.ch999.order.model.bean.StaffListData;
import com.gardevex.mylib.utils.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/** Rows of a staff ranking (StaffChartListFragment): rank, head image, name, store area, points as text and stars. */
public class StaffAdapter extends RecyclerView.Adapter<StaffAdapter.Holder> {
    private final Context context;
    /**
     * Not final because setData swaps it; every bind and count reads it, so the list must not
     * change without the RecyclerView being notified.
     */
    private List<StaffListData.ItemsBean> items;

    /** job is the job the ranking is of: every row is of it, so a row shows nothing of its own for it. */
    public StaffAdapter(Context context, int job, List<StaffListData.ItemsBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces the whole list, kept as given; notifyDataSetChanged makes the RecyclerView ask
     * getItemCount again and rebind the visible rows, which would otherwise keep the old entries.
     */
    public void setData(List<StaffListData.ItemsBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the row itself; the parent is
        // still passed so the row's layout params are resolved against it.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_order_staff_chart, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        StaffListData.ItemsBean item = items.get(position);
        holder.level.setText(String.valueOf(item.getRanks()));
        holder.name.setText(item.getCh999_name());
        holder.address.setText(item.getAreaName());
        holder.points.setText(CommonUtils.normalizePrice(item.getPoints() + ""));
        // The same points also fill the RatingBar, so an entry with 3 points shows rating 3.0
        // beside its text form.
        holder.rating.setRating((float) item.getPoints());
        ImageLoader.display(item.getHeadImg(), holder.avatar);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView level;
        final TextView name;
        final TextView address;
        final TextView points;
        final CircleImageView avatar;
        final RatingBar rating;

        Holder(View view) {
            super(view);
            level = view.findViewById(R.id.tv_level_staff);
            name = view.findViewById(R.id.tv_name_staff);
            address = view.findViewById(R.id.tv_addr_staff);
            points = view.findViewById(R.id.tv_jf_staff);
            avatar = view.findViewById(R.id.iv_staff_icon);
            rating = view.findViewById(R.id.rb_hot);
        }
    }
}
