/*
 * Lays out product specification key/value pairs as fixed-width columns in a RecyclerView. Column
 * widths are worked out once in the constructor from the screen width. onBindViewHolder gives the
 * first column a narrower, left-aligned style and every later column a wider, centered one, and
 * hides the divider after the last column.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.DensityUtils;
import com.ch999.product.R;
import com.ch999.product.data.DetailStaticEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品规格参数 适配器
 */
public class SpecificationsAdapter extends RecyclerView.Adapter<SpecificationsAdapter.ViewHolder>{
    Context context;
    private List<DetailStaticEntity.ParamsBean> params=new ArrayList<>();

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * In pixels, fixed at construction. Example: on a 1080px-wide screen where dip2px gives 150px
     * for 50dp and 30px for 10dp, (1080 - 150) / 3.5 = 265.7, so itemWidth is 265,
     * specialItemWidth is (int) 190.56 = 190 and padding is 30.
     */
    private final int specialItemWidth,itemWidth,padding;
    public SpecificationsAdapter(Context context,List<DetailStaticEntity.ParamsBean> params) {
        this.context = context;
        this.params=params;
        // The width left after 50dp is split into 3.5 equal parts, so three and a half normal
        // columns span it.
        final float mScreenWidth = (context.getResources()
                .getDisplayMetrics().widthPixels - DensityUtils.dip2px(context, 50.0f))/3.5f;
        itemWidth= (int) mScreenWidth;
        specialItemWidth= (int) (itemWidth*0.7191f);
        padding=DensityUtils.dip2px(context, 10.0f);
    }

    @Override
    public int getItemCount() {
        return params.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The holder's existing layout params are edited in place; both branches set width,
        // gravity and padding, so a recycled view never keeps the other branch's style.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();

        if (position == 0) {
            layoutParams.width = specialItemWidth; // 特殊Item的宽度
            holder.keyText.setGravity(Gravity.LEFT);
            holder.keyText.setPadding(0, 0, padding, 0);
            holder.valueText.setGravity(Gravity.LEFT);
            holder.valueText.setPadding(0, 0, padding, 0);
        } else {
            layoutParams.width = itemWidth; // 其他Item的宽度
            holder.keyText.setGravity(Gravity.CENTER);
            holder.keyText.setPadding(padding, 0, padding, 0);
            holder.valueText.setGravity(Gravity.CENTER);
            holder.valueText.setPadding(padding, 0, padding, 0);
        }
        holder.keyText.setText(params.get(position).getKey());
        holder.valueText.setText(params.get(position).getValue());

        // The last column has no divider after it.
        holder.divider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);

        // The click handler is attached only if a listener was registered before this bind; a
        // listener registered later takes effect as rows are rebound.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> listener.onItemClick(position));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_specification_layout,parent,false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView keyText;
        TextView valueText;
        View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            keyText = itemView.findViewById(R.id.tv_content);
            valueText = itemView.findViewById(R.id.tv_detail);
            divider = itemView.findViewById(R.id.line_divider);
        }
    }

    /**
     * Stores the given list itself and rebinds every column; column widths are not recomputed.
     */
    public void setParams(List<DetailStaticEntity.ParamsBean> params) {
        this.params = params;
        this.notifyDataSetChanged();// 通知Adapter数据集发生了改变
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
