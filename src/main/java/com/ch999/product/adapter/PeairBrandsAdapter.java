/*
 * Shows brands as buttons with a single selection kept in the brands' own selected flags. A tap on
 * a button first reports its layout position to the registered callback and then calls
 * selectBrand, which clears every flag, sets the tapped one and redraws all rows. bindBrand then
 * styles each button from its flag.
 */
package com.ch999.product.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.view.RoundButton;
import com.ch999.product.R;
import com.ch999.product.data.ProducListSearchEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.k2_2;

import n4.l_2;

public class PeairBrandsAdapter extends RecyclerView.Adapter<PeairBrandsAdapter.PeairBrandsHolder> {

    /**
     * The constructor and setBrands copy elements into this list, so later changes to the caller's
     * list do not add or remove rows. The entities themselves are shared, and their selected flags
     * are changed here.
     */
    private List<ProducListSearchEntity.ModelListBean.BrandsBean> brands = new ArrayList<>();

    private ArrayList<PeairBrandsHolder> holders = new ArrayList<>();

    private l_2<Integer, k2_2> onBrandSelectedListener;

    public PeairBrandsAdapter(List<ProducListSearchEntity.ModelListBean.BrandsBean> brands) {
        this.brands.addAll(brands);
    }

    /**
     * Positions at or beyond the list size are ignored and leave the selection unchanged;
     * otherwise exactly one brand ends up selected.
     */
    public void selectBrand(int position){
        if (brands != null &&brands.size() > position) {
            for (ProducListSearchEntity.ModelListBean.BrandsBean brand : brands) {
                brand.setSelected(false);
            }
            brands.get(position).setSelected(true);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PeairBrandsHolder holder, int position) {
        ProducListSearchEntity.ModelListBean.BrandsBean brand = brands.get(position);
        holder.bindBrand(brand);
    }

    @NonNull
    @Override
    public PeairBrandsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PeairBrandsHolder holder = new PeairBrandsHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_brands_pepair_item, parent, false));
        holders.add(holder);
        return holder;
    }

    class PeairBrandsHolder extends RecyclerView.ViewHolder{
        private RoundButton brandButton;
        public PeairBrandsHolder(@NonNull View itemView) {
            super(itemView);
            brandButton = itemView.findViewById(R.id.brands_peair_bt);

            brandButton.setOnClickListener(this::onButtonClick);
        }

        private void onButtonClick(View v){
            if(onBrandSelectedListener != null){
                // The callback runs before the selection flags change, so inside it the previously
                // selected brand is still marked.
                onBrandSelectedListener.invoke(getLayoutPosition());
            }

            selectBrand(getLayoutPosition());

        }

        public void bindBrand(ProducListSearchEntity.ModelListBean.BrandsBean brand){
            // Both branches set text colour, fill and stroke, so a recycled button never keeps the
            // other state's look.
            if (brand.isSelected()) {
                brandButton.setTextColor(Color.parseColor("#F21C1C"));
                brandButton.setBackgroundColor(Color.parseColor("#FFF0F0"));
                brandButton.setStrokeColors(Color.parseColor("#F21C1C"));
            }else {
                brandButton.setTextColor(brandButton.getContext().getResources().getColor(R.color.text_title_color));
                brandButton.setBackgroundColor(Color.parseColor("#F3F3F5"));
                brandButton.setStrokeColors(Color.parseColor("#F3F3F5"));
            }
            brandButton.setText(brand.getBrandName());
        }
    }

    public void setOnBrandSelectedListener(l_2<Integer, k2_2> onBrandSelectedListener) {
        this.onBrandSelectedListener = onBrandSelectedListener;
    }

    /**
     * After this call the selection is whatever flags the new entities carry.
     */
    public void setBrands(List<ProducListSearchEntity.ModelListBean.BrandsBean> brands) {
        this.brands.clear();
        this.brands.addAll(brands);
        notifyDataSetChanged();
    }
}
