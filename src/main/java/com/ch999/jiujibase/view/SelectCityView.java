/*
 * Builds an area picker in code and drives it from one stack, path, of chosen nodes. The list
 * shows the children of the last node, or the top-level data when path is empty. setup must run
 * before use: it builds the header, tab row and list, and opens the path to selectedCode. Tapping
 * a row pushes that node and either goes one level deeper or, at a leaf or the allowed depth,
 * reports the joined names and codes to both listeners, then pops the node again so the picker
 * stays on that level.
 */
package com.ch999.jiujibase.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ch999.commonModel.ProvinceData;
import com.ch999.jiujibase.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Area picker over the province / city / district tree (and street when asked): a row of the
 * levels chosen so far (tap one to choose again from there) above the list of the current level.
 * Choosing a district (or a street, or any area without children) reports the chosen path as
 * "name:name:name" and "code:code:code".
 */
public class SelectCityView extends LinearLayout {
    private final List<ProvinceData> data;
    private final String title;
    private final int selectedCode;
    private final boolean showStreet;
    private final boolean showTitle;
    private final boolean showClose;
    /**
     * Chosen nodes from the top level down; index i is level i, so the size is the current depth.
     */
    private final List<ProvinceData> path = new ArrayList<>();
    private LinearLayout tabs;
    private ListView listView;
    private CitySelectListener citySelectListener;
    private OnSelectListener onSelectListener;

    public interface CitySelectListener {
        void onCitySelected(String names, String codes);

        void onCancel();
    }

    public interface OnSelectListener {
        void onSelected(String names, String codes);

        void onCancel();
    }

    /**
     * @param title        shown above the picker when showTitle; null for "请选择"
     * @param selectedCode code of the area chosen before, whose path is opened; 0 for none
     * @param showStreet   go on to the streets below a district
     * @param showClose    show a close button that cancels
     */
    public SelectCityView(Context context, List<ProvinceData> data, String title, int selectedCode,
                          boolean showStreet, boolean showTitle, boolean showClose) {
        super(context);
        this.data = data;
        this.title = title;
        this.selectedCode = selectedCode;
        this.showStreet = showStreet;
        this.showTitle = showTitle;
        this.showClose = showClose;
    }

    public void setSucessListener(CitySelectListener listener) {
        citySelectListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setup() {
        removeAllViews();
        setOrientation(VERTICAL);
        String hint = getContext().getString(R.string.jbase3_select_city_hint);
        if (showTitle || showClose) {
            LinearLayout head = new LinearLayout(getContext());
            head.setGravity(Gravity.CENTER_VERTICAL);
            // With showClose but not showTitle the title is an empty text that still takes the
            // spare width, which keeps the close button at the right.
            TextView titleView = text(showTitle ? (TextUtils.isEmpty(title) ? hint : title) : "");
            head.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            if (showClose) {
                TextView close = text("✕");
                close.setOnClickListener(v -> cancel());
                head.addView(close);
            }
            addView(head);
        }
        tabs = new LinearLayout(getContext());
        HorizontalScrollView scroll = new HorizontalScrollView(getContext());
        scroll.addView(tabs);
        addView(scroll);
        listView = new ListView(getContext());
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // Positions match the rows because every change to path is followed by refresh, which
        // builds the adapter from children() in the same order.
        listView.setOnItemClickListener((parent, view, position, id) -> choose(children().get(position)));
        path.clear();
        // Zero means no earlier choice; on a match findPath leaves the node and all its ancestors
        // in path, otherwise path stays empty.
        if (selectedCode != 0) findPath(data, selectedCode);
        // an area already chosen opens at its own level, so its siblings can be picked
        if (!path.isEmpty()) path.remove(path.size() - 1);
        refresh();
    }

    /**
     * Depth-first search that pushes each node before trying it and pops it on a miss, so on a
     * true return path holds the route from the top level to the match. For example, code 3 under
     * city 2 under province 1 leaves path as [1, 2, 3].
     */
    private boolean findPath(List<ProvinceData> nodes, int code) {
        if (nodes == null) return false;
        for (ProvinceData node : nodes) {
            path.add(node);
            if (node.getCode() == code || findPath(node.getChildren(), code)) return true;
            path.remove(path.size() - 1);
        }
        return false;
    }

    private List<ProvinceData> children() {
        // A last node with null children gives an empty list, so the list shows nothing instead of
        // failing.
        List<ProvinceData> list = path.isEmpty() ? data : path.get(path.size() - 1).getChildren();
        return list == null ? new ArrayList<>() : list;
    }

    private void choose(ProvinceData node) {
        path.add(node);
        boolean hasChildren = node.getChildren() != null && !node.getChildren().isEmpty();
        // With children, a pick at level one or two (path size 1 or 2) always goes deeper, and
        // from size 3 on only showStreet continues. Without showStreet, a district with children
        // makes the size 3, so it is reported.
        if (hasChildren && (path.size() < 3 || showStreet)) {
            refresh();
            return;
        }
        StringBuilder names = new StringBuilder();
        StringBuilder codes = new StringBuilder();
        for (ProvinceData item : path) {
            if (names.length() > 0) {
                names.append(':');
                codes.append(':');
            }
            names.append(item.getName());
            codes.append(item.getCode());
        }
        if (citySelectListener != null) citySelectListener.onCitySelected(names.toString(), codes.toString());
        if (onSelectListener != null) onSelectListener.onSelected(names.toString(), codes.toString());
        // Popping the reported node keeps the picker on the level where it was chosen, so a second
        // pick replaces it instead of going below it.
        path.remove(path.size() - 1);
        refresh();
    }

    private void refresh() {
        tabs.removeAllViews();
        for (int i = 0; i < path.size(); i++) {
            final int level = i;
            TextView tab = text(path.get(i).getName());
            tab.setOnClickListener(v -> {
                while (path.size() > level) path.remove(path.size() - 1);
                refresh();
            });
            tabs.addView(tab);
        }
        // The red hint tab after the chosen ones marks the level being picked now.
        TextView current = text(getContext().getString(R.string.jbase3_select_city_hint));
        current.setTextColor(Color.RED);
        tabs.addView(current);
        List<String> names = new ArrayList<>();
        for (ProvinceData item : children()) names.add(item.getName());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }

    private void cancel() {
        if (citySelectListener != null) citySelectListener.onCancel();
        if (onSelectListener != null) onSelectListener.onCancel();
    }

    private TextView text(String s) {
        TextView view = new TextView(getContext());
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        view.setText(s);
        return view;
    }
}
