/*
 * Shows service staff as a four-column grid. Each cell of item_usercenter_service_staff gets its
 * avatar loaded through ImageLoader from the bean's avatar string, plus the job name and staff
 * name as text.
 */
package com.ch999.user.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.user.R;
import com.ch999.user.model.ServiceStaffBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardevex.mylib.utils.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class ServiceStaffAdapter extends BaseQuickAdapter<ServiceStaffBean, BaseViewHolder> {

    public ServiceStaffAdapter() {
        super(R.layout.item_usercenter_service_staff);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, ServiceStaffBean serviceStaffBean) {
        ImageView staffAvatarIv = baseViewHolder.getView(R.id.iv_staff_avatar);
        ImageLoader.loadImage(serviceStaffBean.getAvatar(), staffAvatarIv);
        baseViewHolder.setText(R.id.tv_staff_job, serviceStaffBean.getJobName());
        baseViewHolder.setText(R.id.tv_staff_name, serviceStaffBean.getCh999Name());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Attaching this adapter replaces whatever layout manager the RecyclerView had with a
        // 4-span GridLayoutManager.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
    }
}
