// Stand-in for base-adapter-helper (com.joanzapata.android, not served): the view holder of a ListView/GridView
// cell; get() inflates the layout once and reuses the convert view of the same layout, getView(id) finds a child.
package com.joanzapata.android;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseAdapterHelper {
  private final View convertView;
  private final int layoutId;
  private final SparseArray<View> views = new SparseArray<>();

  private BaseAdapterHelper(Context context, ViewGroup parent, int layoutId) {
    this.layoutId = layoutId;
    this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
    this.convertView.setTag(this);
  }

  public static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId) {
    if (convertView != null && convertView.getTag() instanceof BaseAdapterHelper
        && ((BaseAdapterHelper) convertView.getTag()).layoutId == layoutId) {
      return (BaseAdapterHelper) convertView.getTag();
    }
    return new BaseAdapterHelper(context, parent, layoutId);
  }

  @SuppressWarnings("unchecked")
  public <T extends View> T getView(int viewId) {
    View view = views.get(viewId);
    if (view == null) {
      view = convertView.findViewById(viewId);
      views.put(viewId, view);
    }
    return (T) view;
  }

  public View getView() {
    return convertView;
  }
}
