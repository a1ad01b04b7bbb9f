/*
 * Displays the spec option chips of the product detail page. Options come from the sku list when
 * it is non-empty, otherwise from the relation list. Each bind first resets the recycled view to
 * enabled, unselected and without strike-through, then styles the chip as selected, unavailable
 * (disabled, struck through) or normal. A non-zero rank is shown as "No.<rank>", and taps are
 * forwarded to the listener with the position and the title and background views. Both lists are
 * held by reference, so the caller changes their selected and enabled flags and refreshes the
 * adapter.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.product.R;
import com.ch999.product.data.ProductSpecEntity;

import java.util.List;

/**
 * 商品详情页规格Adapter
 */
public class ProductSpecItemAdapter extends RecyclerView.Adapter<ProductSpecItemAdapter.ItemHolder> {

    private Context context;
    private List<ProductSpecEntity.SkuBean.ListBeanX> skuItems;
    private List<ProductSpecEntity.RelationBean> relationItems;
    /**
     * Only rows bound while a listener is set get a click handler. Rows bound earlier have none
     * until they are bound again.
     */
    private OnSpecClickListener listener;

    public interface OnSpecClickListener {
        void onSpecClick(int position, TextView title, TextView background);
    }

    public ProductSpecItemAdapter(Context context, List<ProductSpecEntity.SkuBean.ListBeanX> skuItems, List<ProductSpecEntity.RelationBean> relationItems) {
        this.context = context;
        this.skuItems = skuItems;
        this.relationItems = relationItems;
    }

    /**
     * The sku list wins when it has entries. For example, 4 sku and 2 relation entries give 4, and
     * an empty sku list with 2 relation entries gives 2. Both lists empty or null give 0.
     */
    @Override
    public int getItemCount() {
        int size = 0;
        if(skuItems != null && skuItems.size() > 0){
            size = skuItems.size();
        }else if(relationItems != null && relationItems.size() > 0){
            size = relationItems.size();
        }
        return size;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {
        String name = "";
        int rank = 0;
        //重置复用item的状态
        holder.itemView.setSelected(false);
        holder.itemView.setEnabled(true);
        holder.title.setEnabled(true);
        // Clears only the strike-through bit, so a row recycled from an unavailable option loses
        // its line while its other paint flags stay.
        holder.title.setPaintFlags(holder.title.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        holder.title.setBackgroundResource(R.drawable.product_spec_normal);
        // This is null exactly when the relation list is in use, and the final color step relies
        // on that to pick its source list.
        final ProductSpecEntity.SkuBean.ListBeanX listBeanX =
                skuItems != null && skuItems.size() > 0 ? skuItems.get(position) : null;
        if(skuItems != null && skuItems.size() > 0){
            name = listBeanX.getValue();
            rank = listBeanX.getRank();
            if(listBeanX.isSelected()) {
                holder.itemView.setSelected(true);
                // The text colors set in these branches are recomputed by the final block, which
                // decides the color each chip ends with.
                holder.title.setTextColor(context.getResources().getColor(R.color.es_red1));
                holder.title.setBackgroundResource(R.drawable.product_spec_selected);
            } else {
                if(!listBeanX.isEnable()){
                    //规格变灰-设定不可选样式
                    holder.itemView.setEnabled(false);
                    holder.title.setEnabled(false);
                    holder.title.setTextColor(context.getResources().getColor(R.color.es_gr4));
                    //中划线
                    holder.title.setPaintFlags(holder.title.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.title.setBackgroundResource(R.drawable.product_spec_normal);
                } else {
                    holder.itemView.setEnabled(true);
                    holder.title.setEnabled(true);
                    holder.title.setTextColor(context.getResources().getColor(R.color.font_dark));
                    holder.title.setBackgroundResource(R.drawable.product_spec_normal);
                }
            }
        }else if(relationItems != null && relationItems.size() > 0){
            name = relationItems.get(position).getValue();
            rank = relationItems.get(position).getRank();
            // There is no branch for an enabled, unselected relation option. The reset at the top
            // already supplies the enabled state and the normal background.
            if(relationItems.get(position).isSelected()) {
                holder.itemView.setSelected(true);
                holder.title.setTextColor(context.getResources().getColor(R.color.es_red1));
                holder.title.setBackgroundResource(R.drawable.product_spec_selected);
            } else if(!relationItems.get(position).isEnable()){
                //规格变灰-设定不可选样式
                holder.itemView.setEnabled(false);
                holder.title.setEnabled(false);
                //中划线
                holder.title.setPaintFlags(holder.title.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.title.setBackgroundResource(R.drawable.product_spec_normal);
            }
        }
        holder.title.setText(name);
        //第几名
        if(rank != 0){
            holder.rank.setVisibility(View.VISIBLE);
            holder.rank.setText("No." + rank);
        }else{
            holder.rank.setVisibility(View.INVISIBLE);
        }
        //点击事件
        if(listener != null){
            // The handler passes the position captured at bind time, along with this row's title
            // and background views.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //回调接口
                    listener.onSpecClick(position, holder.title, holder.background);
                }
            });
        }
        //选中item的字体颜色
        boolean enable = listBeanX != null ? listBeanX.isEnable() : relationItems.get(position).isEnable();
        if(holder.itemView.isSelected()){
            holder.title.setTextColor(context.getResources().getColor(R.color.es_red1));
        }else{
            if(!enable){
                //未选中且不可选时置灰
                holder.title.setTextColor(context.getResources().getColor(R.color.es_gr4));
            } else {
                holder.title.setTextColor(context.getResources().getColor(R.color.font_dark));
            }
        }
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_tips, parent, false));
    }

    class ItemHolder extends RecyclerView.ViewHolder{

        /**
         * background is not styled here; it is only handed to the click listener.
         */
        TextView title,rank,background;
        FrameLayout rankContainer;

        public ItemHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_item_title);
            rank = (TextView) itemView.findViewById(R.id.tv_item_rank);
            rankContainer = (FrameLayout) itemView.findViewById(R.id.fl_item_rank);
            background = itemView.findViewById(R.id.tv_background);
        }
    }

    /**
     * Set this before the list binds so that every row gets a handler.
     */
    public void setOnSpecClickListener(OnSpecClickListener listener){
        this.listener = listener;
    }
}
