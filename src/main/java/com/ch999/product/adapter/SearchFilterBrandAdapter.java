/*
 * Shows a single-choice list of brands whose highlight follows each bean's selected flag. Tapping
 * an unselected brand reports its index to the listener, clears every flag, marks the tapped brand
 * and redraws the whole list. The list given to setBrands is kept and mutated in place, and
 * getBrands hands the same list back.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.product.R;
import com.ch999.product.data.ProducListSearchEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchFilterBrandAdapter extends RecyclerView.Adapter<SearchFilterBrandAdapter.MyViewHolder> {

    private Context context;
    private List<ProducListSearchEntity.ModelListBean.BrandsBean> brands = new ArrayList<>();
    private BrandSelectListener listener;

    public SearchFilterBrandAdapter(Context context) {
        this.context = context;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_searchfilter_brand, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The selected brand gets red text, a visible tag and a tinted background. The others get
        // default text, an invisible tag and a white background.
        ProducListSearchEntity.ModelListBean.BrandsBean brandsBean = brands.get(position);
        holder.nameView.setText(brandsBean.getBrandName());
        if (brandsBean.isSelected()) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.es_r));
            holder.tagView.setVisibility(View.VISIBLE);
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.es_gr3));
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.es_b));
            holder.tagView.setVisibility(View.INVISIBLE);
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.es_w));
        }

        holder.layout.setOnClickListener(v -> {
            onBrandClicked(brandsBean, position, v);
        });
    }

    /**
     * Tapping the brand that is already selected does nothing, so a selection can be moved but not
     * cleared. The listener is called before the flags change, so it still sees the earlier
     * selection in the beans.
     */
    private void onBrandClicked(ProducListSearchEntity.ModelListBean.BrandsBean brandsBean, int position, View v) {
        if (!brandsBean.isSelected()) {
            if(listener!=null){
                listener.onSelected(position);
            }
            for (ProducListSearchEntity.ModelListBean.BrandsBean b :
                    brands) {
                b.setSelected(false);
            }
            brandsBean.setSelected(true);
            // A full refresh is needed because both the old and the new selected rows change
            // appearance.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }




    public void setBrands(List<ProducListSearchEntity.ModelListBean.BrandsBean> brands) {
        // The reference is stored, not copied, so later selection changes show up in the caller's
        // list.
        this.brands = brands;
        notifyDataSetChanged();
    }

    public List<ProducListSearchEntity.ModelListBean.BrandsBean> getBrands(){
        return brands;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        View tagView;
        TextView nameView;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            tagView = itemView.findViewById(R.id.tag);
            nameView = itemView.findViewById(R.id.name);
        }
    }

    public void setOnBrandSelectListener(BrandSelectListener listener){
        this.listener = listener;
    }

    public interface BrandSelectListener{
        void onSelected(int index);
    }
}
