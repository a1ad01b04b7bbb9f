/*
 * Shows a store list screen in one of two modes taken from its arguments. Search mode has a search
 * bar and tabs for all stores and nearby stores; the other mode is a single all-stores page with
 * no tabs. On creation it reads the arguments, binds views, then fills the pager. If no city is
 * cached it first gets the location permission, locates the device, caches the coordinates and
 * queries the presenter, whose result in succs caches the resolved area. Bus events from the
 * search screen swap the pager to a keyword or place result and back, writing into the one
 * arguments Bundle that every child page receives.
 */
package com.ch999.topic.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.DensityUtils;
import com.ch999.jiujibase.RxTools.location.LocationCallback;
import com.ch999.jiujibase.RxTools.location.LocationHelper;
import com.ch999.jiujibase.config.RouterPaths;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.statistics.Statistics;
import com.ch999.topic.R;
import com.ch999.topic.adapter.TableViewPageAdapter;
import com.ch999.topic.model.iterface.TopicLocatInterface;
import com.ch999.topic.persenter.TopicLocatPresenter;
import com.ch999.util.FullScreenUtils;
import com.example.ricky.loadinglayout.c_2;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.LocationData;
import com.squareup.otto.Subscribe;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

public class TopciNearByStoreFragment extends BaseFragment implements View.OnClickListener, TopicLocatInterface, c_2.c_3 {

    /**
     * Argument key for the pager page shown first; readArguments reads it with a default of 1.
     */
    public static String START_INDEX_KEY = "startIndex";
    /**
     * Argument key for the mode flag: true, which is also the default, gives the search layout
     * with tabs, and false gives the single-page layout. The flag is also passed on to the city
     * chooser.
     */
    public static String IS_SEARCH_KEY = "isSearch";
    private View rootView;
    private Context context;
    private TextView cityText;
    private TextView titleText;
    private AppBarLayout searchBar;
    private View cityView;
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    private TextView centerText;
    private ImageView backIcon;
    private ViewStub cityStub;
    /**
     * Pager page that was open when the search screen was launched. It is saved only while the
     * tabs are visible and is restored when event 10090 resets the search.
     */
    private int savedTabIndex;
    private LinearLayout searchLayout;
    /**
     * Placeholder for the search box; onClick compares the box text against it so the placeholder
     * is never sent as a keyword.
     */
    private final String hintText = "门店名称/门店编号/门店地址";
    TopicLocatPresenter nearbyPresenter;
    TopicZDTFragment zdtFragment;
    TopicNearStoreFragment nearStoreFragment;
    TopicAllStoreFragment allStoreFragment;
    String[] pagerTitles;
    private TextView fixCityText;
    private TextView tipsText;
    /**
     * City name shown on screen, set from the cache in onStart and from the chooser result; when
     * it is empty, updateCityText shows the cached name instead.
     */
    private String cityName;
    /**
     * The object returned by getArguments(); each child page is given this same object, and search
     * events write keys into it.
     */
    private Bundle arguments;
    /**
     * City id as a string, from the cache in onStart or from the chooser result; onClick sends it
     * as the search city.
     */
    private String cityId;
    /**
     * In search mode index 1 is the nearby-stores page; with the one-page pager outside search
     * mode ViewPager clamps it to page 0.
     */
    private int startIndex = 1;
    private boolean isSearch = true;
    /**
     * Area from the last location lookup result, kept after succs has cached its fields.
     */
    LocationCity.AreaBean selectedArea;


    /**
     * Tabs are pointless for one page, so a single title hides the strip; for example, non-search
     * mode has one title and gets GONE.
     */
    private void updateTabVisibility(){
        int visibility = (pagerTitles.length == 1) ? View.GONE : View.VISIBLE;
        tabLayout.setVisibility(visibility);
    }
    /**
     * Replaces the pager content with one page while keeping the current pagerTitles array; used
     * to show a search result in place of the tabs.
     */
    private void setPagerFragment( BaseFragment fragment) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(fragment);
        TableViewPageAdapter jpaPagerAdapter = new TableViewPageAdapter(getChildFragmentManager(), getResources(),fragments, pagerTitles);
        viewPager.setAdapter(jpaPagerAdapter);
    }

    /**
     * Sends the coordinates as strings to a new presenter; the answer comes back to this fragment
     * through succs or fail.
     */
    private void queryNearbyStores(double latitude, double longitude) {
        nearbyPresenter = new TopicLocatPresenter(this);
        nearbyPresenter.requestLocation(context, latitude + "", longitude + "");

    }


    /**
     * Each fragment is created once and keeps the arguments it got at creation. Search mode lists
     * all stores and the nearby stores; otherwise only all stores.
     */
    private List<Fragment> buildFragments() {
        List<Fragment> fragments = new ArrayList<>();
        if(allStoreFragment == null){
            allStoreFragment = new TopicAllStoreFragment();
            allStoreFragment.setArguments(arguments);
        }
        if(nearStoreFragment == null){
            nearStoreFragment = new TopicNearStoreFragment();
            nearStoreFragment.setArguments(arguments);
        }
        if(zdtFragment == null) {
            zdtFragment = new TopicZDTFragment();
            zdtFragment.setArguments(arguments);
        }
        if(isSearch) {
            Collections.addAll(fragments, allStoreFragment, nearStoreFragment);
        }else{
            fragments.add(allStoreFragment);
        }
        return fragments;
    }
    /**
     * Runs before findViews and setUp so the mode and the start page are known when the pager is
     * built. Outside search mode the cached coordinates are added under "location" so the single
     * all-stores page receives them; in search mode that key is left as it is.
     */
    private void readArguments() {
        String location = BaseInfo.getInstance(context).getInfo().getLngLatStr();
        startIndex = arguments.getInt(START_INDEX_KEY,1);
        isSearch = arguments.getBoolean(IS_SEARCH_KEY, true);
        if(!isSearch && !TextUtils.isEmpty(location)) {
            arguments.putString("location", location);
        }
    }


    private void locateCurrent(){
        // Asks the location helper for a fix; only the success callback does any work.
        LocationHelper.getInstance().getLocation(getActivity()).G4(new LocationCallback() {
            @Override
            public void onLocationSuccess(LocationData locationData) {
                // A status of -1 or an empty result is ignored, so nothing is queried or cached.
                if (locationData.getStatus() != -1 && !StringUtils.isNullOrEmpty(locationData.toString())) {
                    queryNearbyStores(locationData.getLatitude(), locationData.getLongitude());
                    //存回缓存
                    BaseInfo.getInstance(context).update("lat", locationData.getLatitude() + "");
                    BaseInfo.getInstance(context).update("lng", locationData.getLongitude() + "");
                }
            }

            @Override
            public void onLocationError(Throwable throwable) {

            }
        });
    }

    /**
     * Builds the pager from the current mode, with titles sized to the page count: search mode
     * gives [全部, 附近门店] and the other mode gives [全部]. The pager opens at startIndex, and an
     * offscreen limit of 2 keeps both search pages alive while switching. updateTabVisibility runs
     * last, so its page-count rule overrides whatever updateTitle set on the tabs.
     */
    private void setupViewPager(){
        List<Fragment> fragments = buildFragments();
            pagerTitles = new String[fragments.size()];
            pagerTitles[0] = "全部";
        if (isSearch && pagerTitles.length > 1) {
            pagerTitles[1] = "附近门店";
        }
        TableViewPageAdapter jpaPagerAdapter = new TableViewPageAdapter(getChildFragmentManager(), getResources(),fragments, pagerTitles);
        viewPager.setAdapter(jpaPagerAdapter);
        viewPager.setCurrentItem(startIndex);
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setViewPager(viewPager, pagerTitles);
        tabLayout.setCurrentTab(startIndex);
        updateTitle();
        updateTabVisibility();

    }

    /**
     * The chosen cityName wins; when it is empty the cached city is shown. The same text goes on
     * the header and on the fixed city view when that view exists.
     */
    private  void updateCityText(){
        String city = BaseInfo.getInstance(context).getInfo().getCityName();
        cityText.setText(TextUtils.isEmpty(cityName) ? city : cityName);
        if(fixCityText != null){
            fixCityText.setText(TextUtils.isEmpty(cityName) ? city : cityName);
        }
    }
    /**
     * Binds views and click handlers; it must run before setUp and setupViewPager, which use these
     * fields.
     */
    @Override
    public void findViews() {
        cityText = rootView.findViewById(R.id.chioce_city);
        titleText = rootView.findViewById(R.id.tv_cityname);
        tabLayout = rootView.findViewById(R.id.pagerStrip);
        viewPager = rootView.findViewById(R.id.ItemViewFlipper);
        backIcon = rootView.findViewById(R.id.ivReturn);
        cityStub = rootView.findViewById(R.id.v_stub_city);
        searchLayout = rootView.findViewById(R.id.address_search_layout);
        centerText = rootView.findViewById(R.id.address_center_tx);
        centerText.setTextColor(ColorUtils.getColor(R.color.es_gr));
        centerText.setText(hintText);
        tipsText = rootView.findViewById(R.id.tv_tips);
        backIcon.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        searchBar = rootView.findViewById(R.id.search_bar);
        // The stub is inflated here, and fixCityText below is looked up inside the inflated view,
        // so cityView must be set by this point.
        if (cityStub != null) {
            cityView = cityStub.inflate();
        }
        fixCityText = cityView.findViewById(R.id.fix_chioce_city);
        fixCityText.setOnClickListener(this);
    }

    /**
     * Puts the header into result state: the title becomes 门店搜索, the tabs are hidden, and the
     * search box shows the text in the given color, such as a keyword in black or the placeholder
     * in grey.
     */
    private void showSearchKeyword(String text, String color1) {
        if(titleText!= null){
            titleText.setText("门店搜索");
        }
        if(tabLayout != null) {
            tabLayout.setVisibility(View.GONE);
        }
        if(centerText != null){
            centerText.setText(text);
            centerText.setTextColor(Color.parseColor(color1));
        }
    }

    /**
     * Applies the mode to the header. Non-search mode hides the search bar and tabs and disables
     * the pager; search mode shows them, enables the pager and hides the inflated city view.
     */
    private void updateTitle(){
        String title;
        if (!isSearch) {
            searchBar.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            viewPager.setEnabled(false);
            title = getString(R.string.comp_jiuji_short_name) + "维修点";
        } else {
            searchBar.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setEnabled(true);
            cityView.setVisibility(View.GONE);
            title = "门店列表";
        }

        titleText.setText(title);
    }

    /**
     * Registers on the bus first so search events are received. Only when no city name is cached
     * does it fetch a location, asking for the permission if it is missing. The location arrives
     * later, so the pager below is built at once from whatever is cached.
     */
    @Override
    public void setUp() {
        BusProvider.getInstance().register(this);
        if (BaseInfo.getInstance(context).getInfo().getCityName() == null) {
            if (!LocationHelper.hasLocationPermission(context)) {
                RxPermissions rxPermission = new RxPermissions(getActivity());
                rxPermission.request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    locateCurrent();
                                } else {
                                    // Permission denied: a tip is shown and no location is taken.
                                    DensityUtils.showTip(context, 16789507);
                                }
                            }

                        });
            } else {
                locateCurrent();
            }
        } else {
            // A city is already cached, so no location is requested.
            updateCityText();
        }

        //选择城市
        cityText.setOnClickListener(this);
        setupViewPager();
    }



    @Override
    public void V3() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the city chooser started in onClick.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                cityId = data.getStringExtra("cityId");
                cityName = data.getStringExtra("cityName");
                if (!StringUtils.isNullOrEmpty(cityName)) {
                    updateCityText();
                }
                // The chosen city is copied into the host intent extras under the same keys
                // onStart writes, and then the first page is shown.
                getActivity().getIntent().putExtra("mCityName", cityName);
                getActivity().getIntent().putExtra("mCurCityid", Integer.valueOf(cityId));
                viewPager.setCurrentItem(0);
            }
        }
    }


//处理不同的按钮事件
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.linearOne) {
            getActivity().finish();
        } else if(view.getId() == R.id.chioce_city || view.getId() == R.id.fix_chioce_city) {
            Intent intent = new Intent(context, AllCityActivity.class);
            intent.putExtra("key", 1);//写一个标识，判断从哪个页面跳转过去的
            intent.putExtra(IS_SEARCH_KEY, isSearch);//写一个标识，判断从哪个页面跳转过去的
            startActivityForResult(intent, 1);
        } else if (view.getId() == R.id.ivReturn) {
            // When the screen was opened from a shortcut, the main screen is launched on its first
            // tab before this screen closes.
            if (getArguments() != null && getArguments().containsKey("shortcut")) {
                Bundle bundle = new Bundle();
                bundle.putInt("index",0);
                new  Router.Builder().path(RouterPaths.mainPath).extras(bundle).with(context).go();
            }

            getActivity().finish();
        } else if(view.getId() == R.id.address_search_layout){
            Bundle bundle = new Bundle();
            // Only real input is passed on: an empty box or the placeholder sends no keyword.
            if (centerText != null && !TextUtils.isEmpty(centerText.getText()) && !TextUtils.equals(hintText,centerText.getText())) {
                bundle.putString("keyWord", centerText.getText().toString());
            }
            int cityIdLocal = BaseInfo.getInstance(context).getInfo().getCityId();
            // The chosen city id is preferred; without one, the cached city id is used.
            bundle.putString("cityId",TextUtils.isEmpty(cityId) ? String.valueOf(cityIdLocal) : cityId);
            // The tab is saved only while tabs are showing, so a result view, which hides them,
            // cannot overwrite the index to restore.
            if(viewPager != null && tabLayout != null && tabLayout.getVisibility() == View.VISIBLE){
                savedTabIndex  = viewPager.getCurrentItem();
            }
            new  Router.Builder().path(RouterPaths.storeSearchPath).extras(bundle).with(context).go();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters here: the arguments are read before the views are bound and before setUp
        // builds the pager from them.
        rootView = inflater.inflate(R.layout.topic_nearbystores, null);
        FullScreenUtils.setFullScreenDefault(getActivity(), rootView.findViewById(R.id.fake_status_bar), true);
        context = getActivity();
        arguments = getArguments();
        readArguments();
        findViews();
        setUp();
        return rootView;

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in setUp.
        BusProvider.getInstance().unregister(this);
    }
    @Subscribe
    public void onPostEvent(BusEvent busEvent) {
        int eventType = busEvent.getAction();
        // 10066 is a keyword search over all stores. The keyword, plus the cached coordinates as
        // "lng,lat", are written into the shared arguments, and the all-stores page alone is put
        // in the pager.
        if(eventType == 10066){
            // 按关键字搜索全部门店
            String keyword = busEvent.getContent();
            if(keyword != null && !TextUtils.isEmpty(keyword)){
                showSearchKeyword(keyword, "#000000");
                if(allStoreFragment == null){
                    allStoreFragment = new TopicAllStoreFragment();
                }
                tipsText.setVisibility(View.GONE);
                arguments.putString("SearchKeyWord",keyword);
                arguments.putString("location",BaseInfo.getInstance(context).getInfo().getLng() + "," + BaseInfo.getInstance(context).getInfo().getLat());
                allStoreFragment.setArguments(arguments);
                setPagerFragment(allStoreFragment);
            }
        }else if(eventType == 10067){
            // 搜索某地点附近的门店
            String keyword = busEvent.getContent();
            // 10067 lists stores near a place. The box goes back to the placeholder and the nearby
            // page gets isFromLocation. The tip line is built as an orange lead-in, the keyword in
            // black between quote marks, then an orange tail, and that page alone is shown.
            if(keyword != null && !TextUtils.isEmpty(keyword)){
                showSearchKeyword(hintText, "#9C9C9C");
                if(nearStoreFragment == null){
                    nearStoreFragment = new TopicNearStoreFragment();
                }
                arguments.putBoolean("isFromLocation",true);
                nearStoreFragment.setArguments(arguments);
                tipsText.setVisibility(View.VISIBLE);
                SpanUtils.b0(tipsText)
                        .a("已为您匹配").G(Color.parseColor("#F1690B"))
                        .a("“" + keyword + "“").G(Color.parseColor("#000000")).E(14,true)
                        .a("附近的门店").G(Color.parseColor("#F1690B"))
                        .p();
                setPagerFragment(nearStoreFragment);
            }
        }else if(eventType == 10090){
            // 重置搜索
            updateCityText();
            // showSearchKeyword hides the tabs and sets the result title, but setupViewPager below
            // applies the mode again, so in search mode the tabs and the list title come back.
            showSearchKeyword(hintText,"#9C9C9C");
            tipsText.setVisibility(View.GONE);
            if(arguments != null){
                // Clears the search keys and flags a reset for the pages built next.
                arguments.putString("SearchKeyWord","");
                arguments.putString("location","");
                arguments.putBoolean("resetData",true);
            }
            if(allStoreFragment != null){
                // Dropping the all-stores page makes buildFragments create a new one with the
                // cleared arguments, while the nearby page is reused.
                allStoreFragment = null;
            }
            setupViewPager();
            if(viewPager != null){
                // Reopens the tab that was open when the search screen was launched.
                viewPager.setCurrentItem(savedTabIndex);
                tabLayout.setCurrentTab(savedTabIndex);
            }
        }else if(eventType == 10095){
            // 10095 opens the city chooser as if the fixed city view had been tapped.
            fixCityText.performClick();
        }

    }

    /**
     * Each start reloads the city name and id from the cache, overwriting any earlier choice, and
     * writes them into the host intent extras. Integer.valueOf needs the id to be numeric.
     */
    @Override
    public void onStart() {
        super.onStart();
        cityName = BaseInfo.getInstance(context).getInfo().getCityName();
        cityId = BaseInfo.getInstance(context).getInfo().getCityId() + "";
        getActivity().getIntent().putExtra("mCityName", cityName);
        getActivity().getIntent().putExtra("mCurCityid", Integer.valueOf(cityId));
        Statistics.getInstance().recordCustomView(getActivity(), "TopciNearByStoreFragment");

    }

    @Override
    public void refreshView() {

    }

    @Override
    public void fail(String msg) {

    }

    @Override
    public void t4() {

    }

    @Override
    public void succs(Object o) {
        // This is the presenter result for queryNearbyStores. The located area is cached only when
        // its county id is positive. Its county goes into cityid/cityname and did/dname, its
        // province into pid/pname, and its city into zid/zname.
        LocationCity locationCity = (LocationCity) o;
        selectedArea = locationCity.getArea();
        if (selectedArea != null && selectedArea.getCountyId() > 0) {
            BaseInfo.getInstance(context).update("cityid", selectedArea.getCountyId() + "");
            BaseInfo.getInstance(context).update("cityname", selectedArea.getCountyName());
            BaseInfo.getInstance(context).update("pid", selectedArea.getProvinceId() + "");
            BaseInfo.getInstance(context).update("pname", selectedArea.getProvinceName());
            BaseInfo.getInstance(context).update("zid", selectedArea.getCityId() + "");
            BaseInfo.getInstance(context).update("zname", selectedArea.getCityName());
            BaseInfo.getInstance(context).update("did", selectedArea.getCountyId() + "");
            BaseInfo.getInstance(context).update("dname", selectedArea.getCountyName());
        }

        // The default area is cached separately under its own keys, with the same positive county
        // id check.
        LocationCity.AreaBean area = locationCity.getDefaultArea();
        if (area != null && area.getCountyId() > 0) {
            BaseInfo.getInstance(context).update("defaultCityid", area.getCountyId() + "");
            BaseInfo.getInstance(context).update("defaultCityname", area.getCountyName());
        }
    }

}
