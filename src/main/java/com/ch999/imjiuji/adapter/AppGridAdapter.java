/*
 * Binds a list of AppBean entries to grid cells showing an icon and a label, and turns a tap on a
 * cell into an ActionEvent posted on the shared Otto bus. getView inflates or reuses a cell, fills
 * it from the bean at that position, and sets a click listener. The listener picks an event code
 * by comparing the bean's function name against fixed labels. For some labels the event is posted
 * only after RxPermissions grants the requested permissions; the others post at once.
 */
package com.ch999.imjiuji.adapter;

import android.Manifest;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch999.imjiuji.R;
import com.ch999.imjiuji.model.AppBean;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;

import event.ActionEvent;

public class AppGridAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<AppBean> items = new ArrayList<>();
    private LayoutInflater inflater;


    public AppGridAdapter(Activity activity, ArrayList<AppBean> items) {
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
        // A null list keeps the empty default, so getCount returns 0 instead of throwing. A
        // non-null list is kept by reference, not copied.
        if (items != null)
            this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled cell brings its ViewHolder in its tag, which avoids repeating findViewById on
        // every bind.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.im_item_app, null);

            holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.label = (TextView) convertView.findViewById(R.id.tv_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AppBean appBean = items.get(position);
        // If the entry is null, a recycled cell keeps its earlier icon, label and click listener.
        if (appBean != null) {
            holder.icon.setBackgroundResource(appBean.getIcon());
            holder.label.setText(appBean.getFuncName());
            // The listener is replaced on every bind, so a reused cell acts on the bean it now
            // shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Labels are matched exactly with equals, except "常用语", which only needs to be
                    // contained in the name. A name that matches no label does nothing on click.
                    if (appBean.getFuncName().equals("图片")) {
                        new RxPermissions(activity)
                                .request(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(b -> {

                                    // RxPermissions emits true only when every requested
                                    // permission is granted. A denial posts nothing.
                                    if (b) {
                                        BusProvider.getInstance().post(new ActionEvent(1));
                                    }
                                });

                    } else if (appBean.getFuncName().equals("相机")) {
                        // This branch requests the same four permissions as the "短视频" branch but
                        // posts code 2 instead of 7.
                        new RxPermissions(activity)
                                .request(Manifest.permission.RECORD_AUDIO,Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(b -> {
                                    if (b) {
                                        BusProvider.getInstance().post(new ActionEvent(2));
                                    }
                                });
                    } else if (appBean.getFuncName().equals("我的订单")) {
                        BusProvider.getInstance().post(new ActionEvent(3));
                    } else if (appBean.getFuncName().equals("最近浏览")) {
                        BusProvider.getInstance().post(new ActionEvent(4));
                    } else if (appBean.getFuncName().equals("售后维修")) {
                        BusProvider.getInstance().post(new ActionEvent(5));
                    } else if (appBean.getFuncName().equals("投诉建议")) {
                        BusProvider.getInstance().post(new ActionEvent(6));
                    } else if (appBean.getFuncName().equals("短视频")){
                        new RxPermissions(activity)
                                .request(Manifest.permission.RECORD_AUDIO,Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(b -> {
                                    if (b) {
                                        BusProvider.getInstance().post(new ActionEvent(7));
                                    }
                                });
                    } else if (appBean.getFuncName().contains("常用语")) {
                        BusProvider.getInstance().post(new ActionEvent(8));
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Holds the two child views looked up once per inflated cell.
     */
    class ViewHolder {
        public ImageView icon;
        public TextView label;
    }
}
