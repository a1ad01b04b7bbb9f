/*
 * Lists repair points for a brand. Each row shows an entity's image and name on a rounded card
 * whose link view opens the entity's maintenance link through RouteNavigator. Each holder sets up
 * its card once in its constructor, bindEntity changes only image and name, and the link handler
 * looks up the entity by the holder's current adapter position at tap time. The entity list is
 * held by reference.
 */
package com.ch999.product.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.f1_2;
import com.ch999.jiujibase.util.RouteNavigator;
import com.ch999.jiujibase.view.RoundButtonDrawable;
import com.ch999.product.R;
import com.ch999.product.data.BrandsPeirPositionEntity;
import com.ch999.product.databinding.ItemFactoryRepairPointsBinding;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.ArrayList;

public class PeairPositionAdapter extends RecyclerView.Adapter<PeairPositionAdapter.PeairPositionHolder> {

    /**
     * getItemCount reads its size directly, so it must not be null.
     */
    private ArrayList<BrandsPeirPositionEntity> entities;
    private ArrayList<PeairPositionHolder> holders = new ArrayList<>();

    public PeairPositionAdapter(ArrayList<BrandsPeirPositionEntity> entities) {
        this.entities = entities;
    }


    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PeairPositionHolder holder, int position) {
        BrandsPeirPositionEntity brandsPeirPositionEntity = entities.get(position);

        holder.bindEntity(brandsPeirPositionEntity);
    }

    @NonNull
    @Override
    public PeairPositionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PeairPositionHolder holder = new PeairPositionHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_factory_repair_points, parent, false));
        // Each holder created is recorded here until releaseHolders runs.
        holders.add(holder);
        return holder;
    }

    /**
     * Leaves the holder list null, so it belongs at teardown, after which no new holder may be
     * created.
     */
    public void releaseHolders(){
        for (int i = 0; i < holders.size(); i++) {
            PeairPositionHolder holder = holders.get(i);
        }
        holders.clear();
        holders = null;
    }

    class PeairPositionHolder extends RecyclerView.ViewHolder{

        ItemFactoryRepairPointsBinding binding;


        public PeairPositionHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemFactoryRepairPointsBinding.bind(itemView);
            // Phone, time, address and distance are hidden once per holder and bindEntity never
            // shows them, so every row shows only image, name and link.
            binding.phoneView.setVisibility(View.GONE);
            binding.timeView.setVisibility(View.GONE);
            binding.addressView.setVisibility(View.GONE);
            binding.distanceView.setVisibility(View.GONE);

            binding.linkView.setOnClickListener(this::onLinkClick);
            // Each holder gets its own drawable, so rows do not share one mutable background.
            GradientDrawable drawable = new RoundButtonDrawable();
            drawable.setColor(ColorUtils.getColor(R.color.es_w));
            drawable.setCornerRadius(f1_2.b(8.0F));
            binding.getRoot().setBackground(drawable);
            binding.getRoot().requestLayout();

        }

        /**
         * Reads the position in the current list at click time, so the link matches the entity the
         * row is showing now; NO_POSITION while the list waits for its next layout pass.
         */
        private void onLinkClick(View v){
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
                return;
            RouteNavigator.INSTANCE.openRoute(binding.getRoot().getContext(), entities.get(position).getMaintenanceLink());
        }

        /**
         * Only image and name depend on the entity; the link is resolved at tap time.
         */
        public void bindEntity(BrandsPeirPositionEntity entity){
            ImageLoader.displayImage(entity.getUrl(), binding.imageView);
            binding.nameView.setText(entity.getName());
        }

    }


}
