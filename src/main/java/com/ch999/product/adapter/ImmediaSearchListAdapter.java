package com.ch999.product.adapter;

import androidx.annotation.NonNull;

import com.ch999.product.R;
import com.ch999.product.data.ImmediateSearchEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Collection;
import java.util.List;

/** Suggestions shown while the keyword is typed. */
public class ImmediaSearchListAdapter extends BaseQuickAdapter<ImmediateSearchEntity, BaseViewHolder> {

    public ImmediaSearchListAdapter(List<ImmediateSearchEntity> data) {
        super(R.layout.item_product_immediate_search, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ImmediateSearchEntity item) {
        holder.setText(R.id.tv_immediate_search_name, item.getName());
    }

    /** setOnItemClickListener. */
    public void k(OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    /** Replaces the items in the list the adapter was made with, so its owner sees them too. */
    public void S1(Collection<ImmediateSearchEntity> list) {
        if (list != getData()) {
            getData().clear();
            getData().addAll(list);
        }
        notifyDataSetChanged();
    }
}
