package com.ch999.topic.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.baseres.BaseView;
import com.ch999.commonModel.ProvinceData;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.topic.persenter.CityListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * City picker: walks the area tree (province, city, county; loaded by
 * CityListPresenter) one level per list; picking an area
 * without children returns "cityId" and "cityName" as the result. Extras: "optimize" (tree kind).
 */
public class AllCityActivity extends AppCompatActivity implements BaseView {
    private ListView listView;
    private List<ProvinceData> level = new ArrayList<>();
    private final List<List<ProvinceData>> path = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        setContentView(listView);
        listView.setOnItemClickListener((parent, view, position, id) -> pick(level.get(position)));
        new CityListPresenter(this).loadProvinces(this, getIntent().getIntExtra("optimize", 0));
    }

    /** The area tree (cached, then from the network) from CityListPresenter. */
    @Override
    @SuppressWarnings("unchecked")
    public void onSucc(Object result) {
        if (path.isEmpty()) {
            show((List<ProvinceData>) result);
        }
    }

    @Override
    public void onFail(String msg) {
        ToastUtils2.showMessage(this, msg);
    }

    private void pick(ProvinceData area) {
        if (area.getChildren() != null && !area.getChildren().isEmpty()) {
            path.add(level);
            show(area.getChildren());
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("cityId", String.valueOf(area.getCode()))
                .putExtra("cityName", area.getName()));
        finish();
    }

    private void show(List<ProvinceData> areas) {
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
            show(path.remove(path.size() - 1));
        }
    }
}
