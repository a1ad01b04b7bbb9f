/*
 * Requests a city's stores from StoreListPresenter and shows them in a RecyclerView, or shows the
 * empty view when nothing comes back or the request fails. refreshView resolves the city through
 * city(), remembers it in loadedCity, and sends it with the keyword and location arguments.
 * onResume repeats the request only when city() now gives a different value. onSucc builds a new
 * adapter each time and marks the store named by the "select" argument when it is present.
 */
package com.ch999.topic.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.baseres.BaseFragment;
import com.ch999.baseres.BaseView;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.topic.R;
import com.ch999.topic.adapter.TopicAllStoreAdapter;
import com.ch999.topic.model.StoreData2;
import com.ch999.topic.persenter.StoreListPresenter;

import java.util.List;

/**
 * All stores of the chosen city, filtered by the "SearchKeyWord" argument and ordered from the
 * "location" argument ("lng,lat"). The city is the host's "mCurCityid" (the city chosen on the
 * store screen), else "cityId" of the arguments, else the cached one; a new city is requested on resume.
 */
public class TopicAllStoreFragment extends BaseFragment implements BaseView {
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;
    /**
     * The city of the last request; onResume compares against it.
     */
    private String loadedCity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView belongs to BaseFragment; onResume checks it so nothing is requested before the
        // view exists.
        rootView = inflater.inflate(R.layout.topic_store_comment, container, false);
        findViews();
        setUp();
        return rootView;
    }

    @Override
    public void findViews() {
        recyclerView = rootView.findViewById(R.id.swipe_target);
        emptyLayout = rootView.findViewById(R.id.nothing);
    }

    @Override
    public void setUp() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshView();
    }

    @Override
    public void refreshView() {
        // Missing arguments become an empty bundle, so lookups fall back to "" for the keyword and
        // location and to null for cityId.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String city = loadedCity = city(args);
        new StoreListPresenter(this).getStores(getContext(), args.getString("SearchKeyWord", ""),
                args.getString("location", ""), city);
    }

    private String city(Bundle args) {
        android.content.Intent host = getActivity() == null ? null : getActivity().getIntent();
        if (host != null && host.hasExtra("mCurCityid")) {
            // The host's extra is read as an int; hasExtra was checked first, so the default 0 is
            // not what gets used, and a value of 530 becomes "530".
            return String.valueOf(host.getIntExtra("mCurCityid", 0));
        }
        String city = args.getString("cityId");
        // If no city argument is given, the cached city id is used, as a string.
        return city != null ? city : String.valueOf(BaseInfo.getInstance(getContext()).getInfo().getCityId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the host's city changes from 530 to 531 the list reloads; when it is unchanged, no
        // request is sent.
        if (rootView != null && !city(getArguments() == null ? new Bundle() : getArguments()).equals(loadedCity)) {
            refreshView();
        }
    }

    @Override
    public void onFail(String msg) {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSucc(Object result) {
        // An answer that arrives after the fragment has left its activity, or before the views are
        // bound, is dropped.
        if (getActivity() == null || recyclerView == null) {
            return;
        }
        List<StoreData2> stores = (List<StoreData2>) result;
        // For a null or empty list the empty view is shown, but an adapter is still set with that
        // list.
        emptyLayout.setVisibility(stores == null || stores.isEmpty() ? View.VISIBLE : View.GONE);
        TopicAllStoreAdapter adapter = new TopicAllStoreAdapter(stores, getActivity());
        if (getArguments() != null && getArguments().containsKey("select")) {
            // The selected store is set before the adapter is attached.
            adapter.setSelectedStore(getArguments().getString("select"));
        }
        recyclerView.setAdapter(adapter);
    }
}
