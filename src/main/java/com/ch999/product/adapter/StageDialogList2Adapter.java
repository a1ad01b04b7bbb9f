/*
 * Binds each instalment option's name into a row and picks a fixed description line by looking for
 * keywords in that name.
 */
package com.ch999.product.adapter;

import android.widget.TextView;

import com.ch999.product.R;
import com.ch999.product.common.RecyclerViewAdapterCommon;
import com.ch999.product.common.RecyclerViewHolderCommon;
import com.ch999.product.data.ProCityDetailEntity;

/**
 * 分期弹窗Adapter
 */
public class StageDialogList2Adapter extends RecyclerViewAdapterCommon<ProCityDetailEntity.InstalmentBean.DetailBean> {

    @Override
    protected void bindLayout() {
        setLayoutId(R.layout.item_product_detail_stage_dialog_list2);
    }

    @Override
    protected void bindData(RecyclerViewHolderCommon holder, ProCityDetailEntity.InstalmentBean.DetailBean entity, int position) {
        TextView stage_title = (TextView) holder.getView(R.id.stage_title);
        TextView stage_des = (TextView) holder.getView(R.id.stage_des);
        String title = entity.getName();
        stage_title.setText(title);

        // Checks run in order, so a name containing both the 建行 and 信用卡 keywords gets the 建行 text;
        // the name must not be null for contains to work.
        if (title.contains("建行")) {
            stage_des.setText("支持建行信用卡分期");
        } else if (title.contains("信用卡")) {
            stage_des.setText("多银行可选支持");
        } else if (title.contains("花呗")) {
            stage_des.setText("蚂蚁花呗，想买就买");
        } else if (title.contains("捷信")) {
            stage_des.setText("到店办理，即买即走");
        }else{
            // Unmatched names clear the text so a recycled row does not keep an earlier
            // description.
            stage_des.setText("");
        }
    }

}
