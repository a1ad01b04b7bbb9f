/*
 * Builds the grouped settings list, where each group row shows its title and hosts a nested
 * RecyclerView backed by a UserSettingChildAdapter. convert copies the group's children and drops
 * those not marked for the Android app. For the system-settings group it may append two demo-mode
 * entries. It then wires child taps so they reach the OnSettingItemClickListener with the tapped
 * child's title and link.
 */
package com.ch999.user.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.data.CopyWriteListData;
import com.ch999.user.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import config.ConfigStore;

public class UserSettingAdapter extends BaseQuickAdapter<CopyWriteListData.ItemsBeanX.ItemsBean, BaseViewHolder> {

    /**
     * Receives child taps from every group. onChildClick calls it without a null check.
     */
    private OnSettingItemClickListener listener;

    public UserSettingAdapter(@Nullable List<CopyWriteListData.ItemsBeanX.ItemsBean> data, OnSettingItemClickListener listener) {
        super(R.layout.item_user_setting_parent, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CopyWriteListData.ItemsBeanX.ItemsBean itemsBean) {
        baseViewHolder.setText(R.id.tv_user_setting_parent_title, itemsBean.getTitle());

        RecyclerView parentRecycler = baseViewHolder.getView(R.id.rlv_user_setting_parent_recycler);
        // Working on a copy keeps the filtering and the appended demo entries out of the bean's
        // own list. Each rebind of the same group therefore starts again from the full children
        // list.
        List<CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean> children = new ArrayList<>(itemsBean.getChildren());
        // This removes children whose platform lacks "Android APP" from a copy of the item's
        // list. getPlatform() must not be null.
        Iterator<CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean> iterator = children.iterator();
        while (iterator.hasNext()) {
            CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean next = iterator.next();
            if (!next.getPlatform().contains("Android APP")) {
                iterator.remove();
            }
        }

        // Only whether this config value is empty matters below, where it decides whether the demo
        // entries are added.
        String showPlayPpid = ConfigStore.getString("SHOWPLAYPPID", "");
        // With no children left, the nested list shows nothing.
        if (children.isEmpty()) {
            // Clearing the adapter removes any child adapter a recycled row still holds. Because
            // this return comes before the demo-mode check, a system-settings group whose children
            // are all filtered out gets no demo entries either.
            parentRecycler.setAdapter(null);
            return;
        }
        // The title is compared with equals on itself, so a null title throws. The two appended
        // entries are created with only a title set, and no link.
        if (itemsBean.getTitle().equals("系统设置") && !TextUtils.isEmpty(showPlayPpid)) {
            CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean showDemoBean = new CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean();
            showDemoBean.setTitle("演示机盘点");
            children.add(showDemoBean);

            CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean exitModeBean = new CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean();
            exitModeBean.setTitle("退出演示机模式");
            children.add(exitModeBean);
        }
        parentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter<CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean, ?> adapter = new UserSettingChildAdapter(children);
        parentRecycler.setAdapter(adapter);
        // The lambda closes over this bind's children list. Positions therefore index the same
        // list the child adapter shows, including the appended entries.
        adapter.h((adapter1, view, position) ->
                onChildClick(children, adapter1, view, position)
        );
    }

    /**
     * Looks up title and link by position in the list captured at bind time, and passes them with
     * the child adapter to listener.onItemClick.
     */
    private void onChildClick(List<CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean> children, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        listener.onItemClick(adapter, position, children.get(position).getTitle(), children.get(position).getLink());
    }

    /**
     * Also used by UserTopSettingAdapter; content receives the child's link.
     */
    public interface OnSettingItemClickListener {
        void onItemClick(BaseQuickAdapter<?, ?> adapter, int position, String title, String content);
    }
}
