/*
 * Binds the top block of settings rows into item_user_setting_child and uses the same click
 * interface as UserSettingAdapter. Each bind sets the title and hides the divider under the final
 * row. Entries for device "m" or type "ios" get their height set to dip2px of 0, and other rows go
 * back to the height captured on the first bind. Taps reach the listener with the current adapter
 * position, the title and the link.
 */
package com.ch999.user.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.ch999.commonUI.DensityUtils;
import com.ch999.jiujibase.data.CopyWriteListData;
import com.ch999.user.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class UserTopSettingAdapter extends BaseQuickAdapter<CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean, BaseViewHolder> {

    private UserSettingAdapter.OnSettingItemClickListener listener;

    // Row height as inflated from the layout, captured on the first bind.
    private Integer normalRowHeight;

    public UserTopSettingAdapter(@Nullable List<CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean> data, UserSettingAdapter.OnSettingItemClickListener listener) {
        super(R.layout.item_user_setting_child, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean childrenBean) {
        baseViewHolder.setText(R.id.tv_user_setting_child_name, childrenBean.getTitle());
        // Visibility is set in both branches because holders are recycled. A row that was last and
        // is rebound elsewhere must show its line again.
        if (baseViewHolder.getAdapterPosition() == getItemCount() - 1) {
            baseViewHolder.getView(R.id.v_user_setting_child_bottom_line).setVisibility(View.GONE);
        } else {
            baseViewHolder.getView(R.id.v_user_setting_child_bottom_line).setVisibility(View.VISIBLE);
        }

        // The capture happens before any height change below, so the stored value is the inflated
        // layout's own height. Every later row that is not shrunk is set back to it.
        if (normalRowHeight == null) {
            normalRowHeight = baseViewHolder.itemView.getLayoutParams().height;
        }
        if ("m".equals(childrenBean.getDevice()) || "ios".equals(childrenBean.getType())) {
            baseViewHolder.itemView.getLayoutParams().height = DensityUtils.dip2px(getContext(), 0);
        } else {
            baseViewHolder.itemView.getLayoutParams().height = normalRowHeight;
        }

        // A fresh listener is set on each bind, so it always refers to the bean most recently
        // bound to this holder.
        baseViewHolder.itemView.setOnClickListener(v -> onItemClick(baseViewHolder, childrenBean, v));
    }

    private void onItemClick(BaseViewHolder baseViewHolder, CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean childrenBean, View v) {
        if (listener != null) {
            // The position is read at tap time rather than at bind time, so it reflects moves made
            // since the bind.
            int index = baseViewHolder.getAdapterPosition();
            listener.onItemClick(this, index, childrenBean.getTitle(), childrenBean.getLink());
        }
    }
}
