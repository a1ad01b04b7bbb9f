/*
 * Shows a list of products as tappable labels and keeps at most one of them selected, storing the
 * selection as a flag on each product bean. A tap goes through onItemClick, which reports the
 * tapped position to the registered listener, or -1 when the tapped label was already selected,
 * then rewrites every flag and redraws the whole list. clearSelection resets the flags without
 * calling the listener.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.product.R;
import com.ch999.product.data.ProducListSearchEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品筛选适配器
 */
public class SearchFilterProductAdapter extends RecyclerView.Adapter<SearchFilterProductAdapter.MyViewHolder>{
    /**
     * Starts empty so getItemCount works before setProducts is called; setProducts stores the
     * caller's list itself, so selection flags are written into the caller's beans.
     */
    private List<ProducListSearchEntity.ModelListBean.BrandsBean.ProductsBean> products=new ArrayList<>();
    private Context context;
    private OnItemSelectListener listener;

    public interface OnItemSelectListener {
        void onItemSelected(int id);
    }

    public SearchFilterProductAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public void setProducts(List<ProducListSearchEntity.ModelListBean.BrandsBean.ProductsBean> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * The listener runs before the flags change, so while it runs the beans still show the old
     * selection. Example: with row 2 selected, tapping row 4 reports 4, clears row 2 and selects
     * row 4; tapping row 4 again reports -1 and leaves nothing selected.
     */
    private void onItemClick(ProducListSearchEntity.ModelListBean.BrandsBean.ProductsBean entity,int pos,View view) {
        if(!entity.isSelected()) { // 点击前未选中，选中该项
            if (listener != null) listener.onItemSelected(pos);

            for (ProducListSearchEntity.ModelListBean.BrandsBean.ProductsBean product : products) {
                product.setSelected(false);
            }
            entity.setSelected(true);
            notifyDataSetChanged();
        }else { // 点击前已选中，取消选中
            if (listener != null) listener.onItemSelected(-1);
            for (ProducListSearchEntity.ModelListBean.BrandsBean.ProductsBean product : products) {
                product.setSelected(false);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final ProducListSearchEntity.ModelListBean.BrandsBean.ProductsBean entity=products.get(position);
        holder.text.setText(entity.getPname());
        // Text color and background both follow the flag, so a recycled view is fully restyled on
        // every bind.
        if(entity.isSelected()){
            holder.text.setTextColor(context.getResources().getColor(R.color.es_r));
            holder.text.setBackgroundResource(R.drawable.bg_searchfilter_item_select);
        }else{
            holder.text.setTextColor(context.getResources().getColor(R.color.es_b));
            holder.text.setBackgroundResource(R.drawable.bg_searchfilter_item_unselect);
        }
        // position is captured at bind time; it stays current because every selection change calls
        // notifyDataSetChanged, which rebinds all rows.
        holder.text.setOnClickListener(v -> {
            onItemClick(entity,position,v);
        });
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_searchfilter_product,parent,false));
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView text;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            text=itemView.findViewById(R.id.text);
        }
    }
    // 清除选中状态
    public void clearSelection() {
        // Unlike a second tap on a selected label, this does not call the listener.
        for (ProducListSearchEntity.ModelListBean.BrandsBean.ProductsBean product : products) {
            product.setSelected(false);
        }
        notifyDataSetChanged();
    }
}
