/*
 * Supplies a ListView-style widget with one row per AppData, each showing its app name; getItem
 * returns the AppData itself and getItemId returns the row position.
 */
package com.ch999.topic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ch999.topic.R;
import com.ch999.util.AppData;

import java.util.List;

/** Rows of the map screen's navigation dialog: one map app name per row. */
public class MapAppsAdapter extends BaseAdapter {
    private final List<AppData> apps;
    private final Context context;

    /**
     * Keeps the caller's list, not a copy, so changes to that list show after
     * notifyDataSetChanged.
     */
    public MapAppsAdapter(List<AppData> apps, Context context) {
        this.apps = apps;
        this.context = context;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is given; a reused row just has its text set again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_map_app, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_map_app_name)).setText(apps.get(position).getAppname());
        return convertView;
    }
}
