/*
 * Lets the user step down an area tree one level at a time in a single ListView, and returns the
 * chosen area as the activity result. Two presenters feed it. One sends the tree to onSucc. The
 * other sends the hot and store city lists to isSucc, which fills the header rows. The field level
 * holds the areas now shown, and path is a stack of the levels above them: pick pushes onto it,
 * onBackPressed pops from it, and onSucc draws the tree only while the stack is empty. Every
 * choice ends in choose, which sets RESULT_OK and finishes.
 */
package com.ch999.topic.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.baseres.BaseView;
import com.ch999.commonModel.ProvinceData;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.topic.model.TopicCityData;
import com.ch999.topic.model.HotClitys;
import com.ch999.topic.model.iterface.SubmitInterFace;
import com.ch999.topic.persenter.CityListPresenter;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * City picker: walks the area tree (province, city, county; loaded by
 * CityListPresenter) one level per list; picking an area
 * without children returns "cityId" and "cityName" as the result. Extras: "optimize" (tree kind).
 * Above the tree, the hot cities and the store city list, each city picked at once.
 */
public class AllCityActivity extends AppCompatActivity implements BaseView, SubmitInterFace {
    private ListView listView;
    private FlexboxLayout hotCities;
    private FlexboxLayout storeCities;
    /**
     * The areas behind the current rows, indexed by row position minus the header count; show
     * replaces the whole list and never edits it in place.
     */
    private List<ProvinceData> level = new ArrayList<>();
    /**
     * Stack of parent levels, with the last entry being the level to restore on back; an empty
     * stack means the top level is on screen.
     */
    private final List<List<ProvinceData>> path = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        setContentView(listView);
        LinearLayout header = new LinearLayout(this);
        header.setOrientation(LinearLayout.VERTICAL);
        hotCities = cityRow(header, "热门城市");
        storeCities = cityRow(header, "门店城市");
        // The header is added as not selectable, so item clicks only arrive for area rows.
        listView.addHeaderView(header, null, false);
        // Positions count the header, so the header count is subtracted; with one header, position
        // 3 maps to level.get(2).
        listView.setOnItemClickListener((parent, view, position, id) -> pick(level.get(position - listView.getHeaderViewsCount())));
        // The cast picks the constructor whose answers come to onSucc/onFail; "optimize" defaults
        // to 0 when the extra is absent.
        new CityListPresenter((BaseView) this).loadProvinces(this, getIntent().getIntExtra("optimize", 0));
        // The other cast routes answers to isSucc/isFail; the hot list and the store list share
        // this one presenter and are told apart in isSucc.
        CityListPresenter cities = new CityListPresenter((SubmitInterFace) this);
        cities.loadHotCities(this);
        cities.loadCities(this);
    }

    /** A titled row of cities in the header, hidden until its cities come. */
    private FlexboxLayout cityRow(LinearLayout header, String title) {
        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setPadding(24, 16, 24, 0);
        FlexboxLayout row = new FlexboxLayout(this);
        row.setFlexWrap(FlexWrap.WRAP);
        // The title is kept as the row's tag, so isSucc can reveal it from the row alone.
        row.setTag(titleView);
        titleView.setVisibility(android.view.View.GONE);
        header.addView(titleView);
        header.addView(row);
        return row;
    }

    /** The hot cities or the store city list (cached, then from the network). */
    @Override
    @SuppressWarnings("unchecked")
    public void isSucc(Object o) {
        List<TopicCityData> cities = (List<TopicCityData>) o;
        if (cities == null || cities.isEmpty()) return;
        // The target row is chosen by the first element's type: a list starting with HotClitys
        // fills the hot row, and any other list fills the store row.
        FlexboxLayout row = cities.get(0) instanceof HotClitys ? hotCities : storeCities;
        // The row is emptied first because each list may arrive twice (cached, then network), and
        // the second delivery must replace the chips, not add to them.
        row.removeAllViews();
        ((TextView) row.getTag()).setVisibility(android.view.View.VISIBLE);
        for (TopicCityData city : cities) {
            TextView chip = new TextView(this);
            chip.setText(city.getName());
            chip.setPadding(24, 16, 24, 16);
            // A chip returns its city id directly and finishes, wherever the tree view currently
            // stands.
            chip.setOnClickListener(v -> choose(String.valueOf(city.getId()), city.getName()));
            row.addView(chip);
        }
    }

    @Override
    public void isFail(String msg) {
        onFail(msg);
    }

    /** The area tree (cached, then from the network) from CityListPresenter. */
    @Override
    @SuppressWarnings("unchecked")
    public void onSucc(Object result) {
        // Once the user has stepped into the tree, later deliveries are dropped so the list does
        // not jump back to the top; the levels already saved in path are kept.
        if (path.isEmpty()) {
            show((List<ProvinceData>) result);
        }
    }

    @Override
    public void onFail(String msg) {
        ToastUtils2.showMessage(this, msg);
    }

    private void pick(ProvinceData area) {
        // An area with a non-empty child list opens as a new level; null or empty children mark a
        // leaf.
        if (area.getChildren() != null && !area.getChildren().isEmpty()) {
            // The current level is pushed before it is replaced, so back can restore it.
            path.add(level);
            show(area.getChildren());
            return;
        }
        // For a leaf, the area code becomes the returned "cityId", as a string.
        choose(String.valueOf(area.getCode()), area.getName());
    }

    private void choose(String cityId, String cityName) {
        setResult(RESULT_OK, new Intent().putExtra("cityId", cityId).putExtra("cityName", cityName));
        finish();
    }

    private void show(List<ProvinceData> areas) {
        // Null becomes an empty list so lookups and the loop cannot fail; the list then shows only
        // the header.
        level = areas == null ? new ArrayList<>() : areas;
        List<String> names = new ArrayList<>();
        for (ProvinceData area : level) {
            names.add(area.getName());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onBackPressed() {
        if (path.isEmpty()) {
            super.onBackPressed();
        } else {
            // Pops and redraws the parent level; after province → city, the first back shows the
            // provinces again and the second closes the screen.
            show(path.remove(path.size() - 1));
        }
    }
}
