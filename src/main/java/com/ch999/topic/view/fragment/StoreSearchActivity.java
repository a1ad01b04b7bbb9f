/*
 * Runs a live search for stores and places, and hands the chosen result to the store list over the
 * bus. Each text change sends two presenter requests. Their answers arrive in onSucc (stores) and
 * onCitiesLoaded (places), and both feed showStores/showPlaces, which rebuild the rows of two
 * RowsAdapter lists. Opened without a keyword, locateHere uses the stored coordinates to ask
 * LocationPresenter for the city, the formatted address and nearby places, which come back through
 * the LocationView callbacks. Choosing a result posts a BusEvent through post and finishes; clear
 * posts but keeps the screen open.
 */
package com.ch999.topic.view.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.data.MapPoiEntity;
import com.ch999.jiujibase.model.InverseLocationData;
import com.ch999.jiujibase.preseter.LocationPresenter;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.topic.R;
import com.ch999.topic.model.SearchCityBean;
import com.ch999.topic.model.StoreSearchData;
import com.ch999.topic.persenter.StoreSearchPresenter;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.LocationData;

import java.util.ArrayList;
import java.util.List;

import storesearch.StoreSearchView;

/**
 * Store search (route "storeSearch", opened by the store list's search bar with "keyWord" and
 * "cityId"). As a word is typed, the stores matching it and the places of the city matching it are
 * listed. Searching the word or choosing a store tells the store list to show the stores of that word
 * (bus event 10066); choosing a place stores its coordinates and asks for the stores near it (10067);
 * clearing the word resets the list (10090). Opened with no word, it shows where the member is (the city
 * and address of the stored fix) and lists the places near it, chosen like a searched place.
 */
public class StoreSearchActivity extends JiujiBaseActivity implements StoreSearchView, LocationPresenter.LocationView {
    private EditText searchEdit;
    private TextView storesTitle;
    private TextView placesTitle;
    /**
     * Name and address pairs for the store rows; a click uses element 0, the name, as the search
     * word.
     */
    private final List<String[]> stores = new ArrayList<>();
    /**
     * The place beans behind the place rows, in row order, so a click can read the chosen place's
     * coordinates.
     */
    private final List<SearchCityBean> places = new ArrayList<>();
    private RowsAdapter storeAdapter;
    private RowsAdapter placeAdapter;
    private StoreSearchPresenter presenter;
    /**
     * Null when the extra is absent; it is passed unchanged to the place search.
     */
    private String cityId;
    private TextView currentText;
    /**
     * City and address start empty, so showCurrent can draw whichever answer arrives first; the
     * other is filled in by its own callback.
     */
    private String currentCity = "";
    private String currentAddress = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_search);
        presenter = new StoreSearchPresenter(this);
        cityId = getIntent().getStringExtra("cityId");
        // Views come before setUp, and presenter and cityId are set before both, because setUp may
        // set the text right away and fire the watcher, which uses them.
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        searchEdit = findViewById(R.id.et_store_search);
        storesTitle = findViewById(R.id.tv_stores_title);
        placesTitle = findViewById(R.id.tv_places_title);
        currentText = findViewById(R.id.tv_current_location);
        ListView storeList = findViewById(R.id.lv_search_stores);
        ListView placeList = findViewById(R.id.lv_search_places);
        storeAdapter = new RowsAdapter();
        placeAdapter = new RowsAdapter();
        storeList.setAdapter(storeAdapter);
        placeList.setAdapter(placeAdapter);
        // Choosing a store searches by the store's name, not by an id.
        storeList.setOnItemClickListener((parent, view, position, id) -> searchStores(stores.get(position)[0]));
        placeList.setOnItemClickListener((parent, view, position, id) -> searchNear(places.get(position)));
        findViewById(R.id.tv_search).setOnClickListener(v -> searchStores(searchEdit.getText().toString().trim()));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.iv_clear).setOnClickListener(v -> clear());
    }

    @Override
    public void setUp() {
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search key is handled; other actions return false so the default handling
            // goes on.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchStores(searchEdit.getText().toString().trim());
                return true;
            }
            return false;
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String word = s.toString().trim();
                // An empty word clears both lists locally, without any request.
                if (TextUtils.isEmpty(word)) {
                    showStores(null);
                    showPlaces(null);
                    return;
                }
                // Each change, including each typed character, sends both requests.
                presenter.loadStores(StoreSearchActivity.this, word);
                presenter.loadSearchCities(StoreSearchActivity.this, word, cityId);
            }
        });
        String keyWord = getIntent().getStringExtra("keyWord");
        if (!TextUtils.isEmpty(keyWord)) {
            // setText fires afterTextChanged, so a passed keyword starts a search at once; the
            // cursor is then placed at the end of the text.
            searchEdit.setText(keyWord);
            searchEdit.setSelection(keyWord.length());
        } else {
            // The current location is looked up only when no keyword was passed.
            locateHere();
        }
    }

    /** The city, address and nearby places of the fix the store list stored. */
    private void locateHere() {
        double lat = BaseInfo.getInstance(this).getInfo().getLat();
        double lng = BaseInfo.getInstance(this).getInfo().getLng();
        // Coordinates of exactly 0,0 are treated as "no stored fix", and nothing is requested.
        if (lat == 0 && lng == 0) return;
        LocationPresenter location = new LocationPresenter(this, this);
        location.getCityByLocation(this, lat + "", lng + "");
        // Reverse geocoding takes "lng,lat" order; lat 22.5 and lng 114.0 give "114.0,22.5".
        location.getInverseLocation(this, getString(R.string.amap_web_key), lng + "," + lat);
        location.getNearbyPois(new LocationData(lat, lng));
    }

    @Override
    public void showCity(LocationCity data) {
        // A null area keeps the earlier city value, and the line is still redrawn.
        if (data.getArea() != null) currentCity = data.getArea().getCityName();
        showCurrent();
    }

    @Override
    public void showInverseLocation(InverseLocationData data) {
        if (data.getRegeocode() != null) currentAddress = data.getRegeocode().getFormattedAddress();
        showCurrent();
    }

    private void showCurrent() {
        // The city and the address fill the string resource's two placeholders, in that order.
        currentText.setText(getString(R.string.topic_store_search_here, currentCity, currentAddress));
        currentText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPois(MapPoiEntity data) {
        // Nearby places are dropped once the user has typed a word, so they cannot overwrite
        // search results.
        if (data.getPois() == null || !TextUtils.isEmpty(searchEdit.getText().toString().trim())) return;
        List<SearchCityBean> near = new ArrayList<>();
        for (MapPoiEntity.PoiBean poi : data.getPois()) {
            SearchCityBean place = new SearchCityBean();
            place.setTitle(poi.getTitle());
            place.setAddress(poi.getAddress());
            place.setLat(poi.getLat());
            place.setLng(poi.getLng());
            near.add(place);
        }
        showPlaces(near);
    }

    @Override
    public void showCityError(String message) {
        onFail(message);
    }

    @Override
    public void showPoiError(String error) {
        onFail(error);
    }

    private void searchStores(String word) {
        if (TextUtils.isEmpty(word)) {
            ToastUtils2.showMessage(this, "请输入门店名称/门店编号/门店地址");
            return;
        }
        // The word is posted as the event content, then the screen closes.
        post(10066, word);
        finish();
    }

    private void searchNear(SearchCityBean place) {
        // The chosen place's coordinates are stored in BaseInfo as strings; the event itself
        // carries only the place's title.
        BaseInfo.getInstance(this).update("lat", place.getLat() + "");
        BaseInfo.getInstance(this).update("lng", place.getLng() + "");
        post(10067, place.getTitle());
        finish();
    }

    private void clear() {
        // Clearing the text fires the watcher, which empties both lists; the reset event follows
        // and the screen stays open.
        searchEdit.setText("");
        post(10090, "");
    }

    private static void post(int action, String content) {
        BusEvent event = new BusEvent();
        event.setAction(action);
        event.setContent(content);
        BusProvider.getInstance().post(event);
    }

    @Override
    public void onSucc(Object data) {
        StoreSearchData result = (StoreSearchData) data;
        // A null answer gives an empty list and hides the stores heading.
        showStores(result == null ? null : result.getStores());
    }

    @Override
    public void onCitiesLoaded(Object data) {
        @SuppressWarnings("unchecked")
        List<SearchCityBean> result = (List<SearchCityBean>) data;
        showPlaces(result);
    }

    @Override
    public void onFail(String msg) {
        ToastUtils2.showMessage(this, msg);
    }

    private void showStores(List<StoreSearchData.StoreBean> found) {
        stores.clear();
        if (found != null) {
            for (StoreSearchData.StoreBean store : found) {
                stores.add(new String[]{store.getAreaName(), store.getAreaAddress()});
            }
        }
        storesTitle.setVisibility(stores.isEmpty() ? View.GONE : View.VISIBLE);
        // The adapter shares the stores list itself, so clearing stores also empties the adapter's
        // data.
        storeAdapter.rows = stores;
        storeAdapter.notifyDataSetChanged();
    }

    private void showPlaces(List<SearchCityBean> found) {
        places.clear();
        if (found != null) places.addAll(found);
        // The place adapter gets a new rows list on every call; row i always matches
        // places.get(i).
        List<String[]> rows = new ArrayList<>();
        for (SearchCityBean place : places) {
            rows.add(new String[]{place.getTitle(), place.getAddress()});
        }
        // The heading is shown only when there is at least one place row.
        placesTitle.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
        placeAdapter.rows = rows;
        placeAdapter.notifyDataSetChanged();
    }

    /** Rows of a title and an address. */
    private class RowsAdapter extends BaseAdapter {
        /**
         * Starts empty, so getCount works before showStores or showPlaces first runs.
         */
        List<String[]> rows = new ArrayList<>();

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(StoreSearchActivity.this).inflate(R.layout.item_store_search, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tv_search_title)).setText(rows.get(position)[0]);
            ((TextView) convertView.findViewById(R.id.tv_search_address)).setText(rows.get(position)[1]);
            return convertView;
        }
    }
}
