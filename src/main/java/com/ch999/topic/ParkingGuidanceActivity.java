/*
 * Shows the parking places near one store. onCreate fills the header from the Intent's shopName
 * and parkingTitle, sets up the list, then asks TopicApi for the store's parking info by its
 * numeric shopId. A successful answer goes to showParkings, which sets the empty label's
 * visibility and passes the list to the adapter. A failed request only shows its message as a
 * toast. The toolbar's close action finishes the screen.
 */
package com.ch999.topic;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.topic.adapter.ShopParkingAdapter;
import com.ch999.topic.model.ParkingInfoNew;
import com.ch999.topic.view.page.MapStoresActivity;
import com.gardevex.baselib.http.callback.ResponseParser;

import java.util.List;

import okhttp3.Call;
import topicbase.TopicApi;

/**
 * The parking places near a store (route parkGuidance; the store page's 停车指引). Its Intent
 * carries shopId (a decimal string), parkingTitle (the store's address) and shopName. A place
 * tapped opens the map with all places, that one chosen.
 */
public class ParkingGuidanceActivity extends AppCompatActivity implements MDToolbar.OnMenuClickListener {
    private ShopParkingAdapter adapter;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parking_guidance);
        MDToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setMainTitle(getString(R.string.shop_park_guide));
        toolbar.setRightTitle("");
        toolbar.setOnMenuClickListener(this);
        ((TextView) findViewById(R.id.tv_parking_shop_name)).setText(getIntent().getStringExtra("shopName"));
        ((TextView) findViewById(R.id.tv_parking_title)).setText(getIntent().getStringExtra("parkingTitle"));
        emptyText = findViewById(R.id.tv_parking_empty);
        RecyclerView list = findViewById(R.id.rv_parking);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShopParkingAdapter();
        // getData and getItem are read when the tap happens, not when the listener is made, so the
        // map gets the list that showParkings loaded, with the tapped entry as the chosen one.
        adapter.h((a, view, position) -> MapStoresActivity.startWithParking(this, adapter.getData(), adapter.getItem(position)));
        list.setAdapter(adapter);

        // shopId must be a decimal string: a missing or non-numeric extra makes Integer.parseInt
        // throw NumberFormatException before any request is sent.
        int shopId = Integer.parseInt(getIntent().getStringExtra("shopId"));
        new TopicApi().getParkingInfo(this, shopId, new JsonCallback<ParkingInfoNew>(this, new ResponseParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only a toast of the exception's message; the list and the empty label are left
                // as they were.
                ToastUtils2.show(ParkingGuidanceActivity.this, e.getMessage());
            }

            @Override
            public void onSucc(Object o, String response, String msg, int id) {
                // The parsed body arrives as Object and is cast to ParkingInfoNew; its parking
                // list may be null, which showParkings treats like an empty one.
                showParkings(((ParkingInfoNew) o).getParkingInfo());
            }
        });
    }

    private void showParkings(List<ParkingInfoNew.ParkingInfoBean> parkings) {
        // Null and empty count alike: with either, the empty label shows; with one or more places
        // it is hidden.
        boolean empty = parkings == null || parkings.isEmpty();
        emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        adapter.B1(parkings);
    }

    @Override
    public void closePage() {
        finish();
    }
}
