/*
 * Binds one settings child row from item_user_setting_child. It sets the title, hides the remark
 * text and shows the right-hand icon. When the entry is for device "m" or type "ios", it sets the
 * row height to dip2px of 0.
 */
package com.ch999.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ch999.commonUI.DensityUtils;
import com.ch999.jiujibase.data.CopyWriteListData;
import com.ch999.user.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class UserSettingChildAdapter extends BaseQuickAdapter<CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean, BaseViewHolder> {

    public UserSettingChildAdapter(@Nullable List<CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean> data) {
        super(R.layout.item_user_setting_child, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean childrenBean) {
        baseViewHolder.setText(R.id.tv_user_setting_child_name, childrenBean.getTitle());

        TextView remarkTv = baseViewHolder.getView(R.id.tv_user_setting_child_remark);
        ImageView righIconIv = baseViewHolder.getView(R.id.iv_user_setting_child_right_icon);
        remarkTv.setVisibility(View.GONE);
        righIconIv.setVisibility(View.VISIBLE);

        // The string literals sit on the left of equals, so a null device or type simply fails the
        // test. Changing the height keeps the row in the list, so positions still match the data
        // list.
        if ("m".equals(childrenBean.getDevice()) || "ios".equals(childrenBean.getType())) {
            baseViewHolder.itemView.getLayoutParams().height = DensityUtils.dip2px(getContext(), 0);
        }
    }
}
