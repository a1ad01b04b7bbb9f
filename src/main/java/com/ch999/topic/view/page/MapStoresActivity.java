/*
 * Shows a list of stores or parking lots as markers on a Tencent map, tracks the user's position,
 * and opens external navigation to the selected entry. Callers build an Intent through launch or
 * the startWith helpers, or reach the route with a JSON "objective". onCreate binds views and then
 * runs setUp, which reads the extras, fills the bottom bar and builds the map. Marker taps and the
 * back-to-first button change the selected bean and redraw every marker through showStores. The
 * navigation dialog is built lazily; its list is filled when the presenter calls onSucc.
 */
package com.ch999.topic.view.page;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.o1_2;
import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseView;
import com.ch999.commonUI.BottomDialog;
import com.ch999.commonUI.DensityUtils;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.util.CompassRotator;
import com.ch999.jiujibase.util.UiHelper;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.statistics.Statistics;
import com.ch999.topic.R;
import com.ch999.topic.adapter.MapAppsAdapter;
import com.ch999.topic.model.ParkingInfoNew;
import com.ch999.topic.model.ShopdetailData;
import com.ch999.topic.model.StoreData2;
import com.ch999.topic.model.StoreMapBean;
import com.ch999.topic.persenter.MapAppsPresenter;
import com.ch999.util.AppData;
import com.ch999.util.FullScreenUtils;
import com.gardevex.mylib.utils.CoordinateUtils;
import com.gardevex.mylib.utils.LocationData;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.AlphaAnimation;
import com.tencent.tencentmap.mapsdk.maps.model.Animation;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import z1.ActivityRoute;

/**
 * The two string params declared here are the extras that loadIntentData checks first; their
 * presence selects the single-point route path over the serialized-list path.
 */
@ActivityRoute(value = "mapStores/Navigation", stringParams = {
        "returnName",
        "objective"
})
public class MapStoresActivity extends JiujiBaseActivity implements BaseView, MDToolbar.OnMenuClickListener, LocationSource, TencentLocationListener {

    //地图
    private MapView mapView;
    // Beans drawn as markers; their selected flags decide which marker gets the highlighted layout
    // and which bean becomes selectedStore on each redraw.
    private List<StoreMapBean> storeList = new ArrayList<>();
    // Markers added by the latest showStores pass, kept so the next pass can remove them before
    // redrawing.
    private List<Marker> storeMarkers = new ArrayList<>();
    private Marker myLocationMarker, breathMarker;
    private TencentMap tencentMap;
    // Holds the last camera update built by moveCamera.
    private CameraUpdate cameraUpdate;//定位点更新
    private MyLocationStyle myLocationStyle;
    LocationSource.OnLocationChangedListener onLocationChangedListener;
    // Cleared by the first showStores pass that meets a selected bean, so only that pass records
    // firstStore and centers the camera.
    private boolean firstLocate = true;
    TencentLocationRequest locationRequest;
    TencentLocationManager locationManager;
    // Bean the back-to-first button returns to. setUp sets it from the extras, and the first
    // showStores pass replaces it with the matching list element.
    private StoreMapBean firstStore;

    //启动参数
    private static final String EXTRA_STORE_LIST = "store_list";
    private static final String EXTRA_CUR_DATA = "cur_data";
    private static final String EXTRA_BRANDS_LIST = "brandsList";
    private StoreMapBean selectedStore;
    private Context activityContext;
    private BottomDialog navDialog;
    private MapAppsPresenter presenter;
    private List<AppData> mapApps = new ArrayList<>();


    //底栏
    private TextView storeNameText;
    private TextView storeAddressText;
    private TextView navigationButton;


    //ui
    private View myLocationButton;
    private CompassRotator breathAnimator;
    private View backToFirstButton;
    private TextView backToFirstText;
    private ListView listView;
    private Dialog locationServiceDialog;
    private MapAppsAdapter adapter;
    private MDToolbar toolbar;
    private LatLng myLocation;
    private String returnText = "返回门店";
    // Request code used when the location settings screen is opened from the confirm dialog.
    private static final int LOCATION_SETTINGS_REQUEST_CODE = 2182;


    // Fills storeList, selectedStore and returnText before any view uses them. The route path
    // parses "objective" with com.xuexiang.xutil.net.b_2.a, passes it through
    // StoreMapBean.getDPoint, marks the result selected and makes it the only list entry.
    // Otherwise all three values come from the extras written by launch.
    private void loadIntentData() {
        if (getIntent().hasExtra("objective") || getIntent().hasExtra("returnName")) {
            StoreMapBean storeBean = com.xuexiang.xutil.net.b_2.a(getIntent().getStringExtra("objective"), StoreMapBean.class);
            StoreMapBean dPoint = StoreMapBean.getDPoint(context, storeBean, true);
            dPoint.setSelected(true);
            List<StoreMapBean> beanList = new ArrayList<>();
            beanList.add(dPoint);
            this.storeList = beanList;
            selectedStore = dPoint;
            // If only "objective" was passed, the default label is kept.
            String returnName = getIntent().getStringExtra("returnName");
            if (returnName != null) returnText = returnName;
        } else {
            this.storeList = (List<StoreMapBean>) getIntent().getSerializableExtra(EXTRA_STORE_LIST);
            selectedStore = (StoreMapBean) getIntent().getSerializableExtra(EXTRA_CUR_DATA);
            returnText = getIntent().getStringExtra(EXTRA_BRANDS_LIST);
        }
    }


    // Returns true when either the GPS or the network provider is on. When both are off it opens
    // the settings prompt and returns false.
    private boolean checkLocationEnabled() {
        android.location.LocationManager lm = (android.location.LocationManager) getSystemService(android.content.Context.LOCATION_SERVICE);
        boolean gps = false;
        boolean network = false;
        if (lm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            gps = true;
        }
        if (lm.isProviderEnabled((android.location.LocationManager.NETWORK_PROVIDER))) {
            network = true;
        }
        if (gps || network) {
            return true;
        } else {
            showLocationServiceDialog();
            return false;
        }
    }

    // Removes each marker from the map and then empties the list, so repeated redraws do not stack
    // duplicate markers.
    private void clearStoreMarkers() {
        if (storeMarkers != null && storeMarkers.size() > 0) {
            for (Marker marker : storeMarkers) {
                marker.remove();
            }
            storeMarkers.clear();
        }
    }

    private void openUrl(String url) {
        //调用浏览器打开网页
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    // Treats the camera as resting on firstStore when both coordinates are within 0.0001 degrees.
    // For example, a target latitude of 30.00005 against a first latitude of 30.0 gives 0.00005 -
    // 0.0001 <= 0, so that axis matches. The visibility checks only call setVisibility when the
    // state actually changes.
    private void updateBackToFirstButton(LatLng target) {
        // 镜头停在第一个点时隐藏返回按钮
        boolean isFirst = Math.abs(target.latitude - firstStore.getLat()) - 0.0001 <= 0D & Math.abs(target.longitude - firstStore.getLng()) - 0.0001 <= 0D;
        if (backToFirstButton.getVisibility() != View.INVISIBLE && isFirst)
            backToFirstButton.setVisibility(View.INVISIBLE);
        else if (backToFirstButton.getVisibility() != View.VISIBLE && !isFirst)
            backToFirstButton.setVisibility(View.VISIBLE);
    }


    // Always recenters on firstStore. The selection swap and redraw run only when another bean is
    // currently selected.
    private void onBackToFirstClick(View v) {
        moveCamera(new LatLng(firstStore.getLat(), firstStore.getLng()));
        if (firstStore.isSelected()) return;
        selectedStore.setSelected(false);
        firstStore.setSelected(true);
        showStores(storeList);
    }

    private void onMyLocationClick(View v) {
        moveCamera(myLocation);
    }

    private void onNavigationClick(View v) {
        showNavDialog();
    }

    // Ignores taps on markers without a bean tag or on the marker that is already selected.
    // Otherwise it moves the selected flag to the tapped bean and redraws, which also updates
    // selectedStore and the bottom bar.
    private boolean onMarkerClick(Marker marker) {
        StoreMapBean mapBean = (StoreMapBean) marker.getTag();
        if (mapBean == null || mapBean.isSelected()) return false;
        selectedStore.setSelected(false);
        mapBean.setSelected(true);
        showStores(storeList);
        return false;
    }

    private void openLocationSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, LOCATION_SETTINGS_REQUEST_CODE);

    }

    private void onNavCancelClick(View v) {
        navDialog.dismiss();
    }

    // Dispatches on the display name of the tapped row. Any name not matched by the three
    // comparisons, including the "默认地图" entry that onSucc appends last, falls through to the web
    // navigation page.
    private void onNavItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        navDialog.dismiss();
        if (!selectedStore.isValid()) {
            ToastUtils2.showMessage(context, "抱歉，无法获取地址信息");
            return;
        }
        LatLng latLng = new LatLng(selectedStore.getLat(), selectedStore.getLng());
        if (mapApps.get(i).getAppname().equals("百度地图")) {
            navigateByBaidu(latLng);
        } else if (mapApps.get(i).getAppname().equals("高德地图")) {
            navigateByAmap(latLng);
        } else if (mapApps.get(i).getAppname().equals("腾讯地图")) {
            navigateByTencent(selectedStore.getLat(), selectedStore.getLng());
        } else {
            navigateByAmapWeb(latLng);
        }
    }


    // Does nothing before the first location fix, when myLocation is still null. Otherwise it
    // moves instantly, without animation, to zoom 15 with the two remaining camera angles 0 and
    // 30.
    private void moveCamera(LatLng latLng) {
        if (latLng == null) return;
        cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15f, 0F, 30F));
        tencentMap.moveCamera(cameraUpdate);
    }

    // The presenter reports the installed map apps back through onSucc, which fills listView.
    // showNavDialog therefore binds listView before calling this.
    private void loadMapApps() {
        presenter = new MapAppsPresenter(this);
        presenter.loadInstalledMapApps(activityContext);
    }

    // Opens the web route planner in a browser. The destination is passed as longitude,latitude
    // followed by the store name.
    private void navigateByAmapWeb(LatLng latLng) {
        openUrl("https://uri.amap.com/navigation?from=&to=" + latLng.longitude + "," + latLng.latitude + "," + selectedStore.getAreaName() + "&via=&mode=car&policy=1&src=mypage&coordinate=wgs84&callnative=0");
    }


    // Converts the coordinates with CoordinateUtils before building the deep link. The Intent has
    // no action or package, so resolution relies on the URI scheme alone.
    private void navigateByBaidu(LatLng markLatLng) {
        LocationData d = CoordinateUtils.toBaiduCoordinate(markLatLng.latitude, markLatLng.longitude);
        LatLng latLng = new LatLng(d.getLatitude(), d.getLongitude());
        Intent intent = new Intent();
        //百度地图
        intent.setData(Uri.parse("baidumap://map/navi?location=" + latLng.latitude + "," + latLng.longitude));
        startActivity(intent);
    }

    // Destination name is the app short-name resource followed by the store name. setPackage
    // restricts resolution to that one map app.
    private void navigateByAmap(LatLng latLng) {
        String url = "amapuri://route/plan/?sourceApplication=sampleapp&dlat=" + latLng.latitude + "&dlon=" + latLng.longitude + "&dname=" + getResources().getString(R.string.comp_jiuji_short_name) + selectedStore.getAreaName() + "&dev=0&t=0";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    // Takes the route start from the device's current location; only the destination coordinates
    // and name come from selectedStore.
    private void navigateByTencent(double lat, double lng) {
        Uri uri = Uri.parse("qqmap://map/routeplan?from=我的位置&type=drive&fromcoord=CurrentLocation&tocoord=" + lat + "," + lng + "&to=" + getResources().getString(R.string.comp_jiuji_short_name) + selectedStore.getAreaName() + "&policy=0");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.tencent.map");
        startActivity(intent);
    }

    // The toolbar title is set even when the selected bean has no valid position. In that case the
    // method only shows a toast and skips all map setup.
    private void initMap() {
        toolbar.setMainTitle(selectedStore.getAreaName());
        if (!selectedStore.isValid()) {
            ToastUtils2.showMessage(activityContext, "抱歉，无法获取地址信息");
            return;
        }

        //setup mapView
        tencentMap = mapView.getMap();

        //setup uiSettings
        UiSettings uiSettings = tencentMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);

        //setup myLocationStyle
        myLocationStyle = new MyLocationStyle();
        // Location type 2 is passed straight to the SDK, and the built-in location button is
        // hidden above. The custom myLocationButton and the markers drawn in onLocationChanged
        // take their place.
        myLocationStyle.myLocationType(2);
        tencentMap.setMyLocationStyle(myLocationStyle);
        // Registering this activity as the location source makes the map call activate, which
        // starts Tencent location updates.
        tencentMap.setLocationSource(this);
        tencentMap.setMyLocationEnabled(true);
        breathAnimator = new CompassRotator(this);
        breathAnimator.start();
        tencentMap.setOnMarkerClickListener(this::onMarkerClick);
        // Only the finished callback is used. It decides whether the back-to-first button should
        // show once the camera stops.
        tencentMap.setOnCameraChangeListener(new TencentMap.OnCameraChangeListener() {
            @Override
            public void onCameraChangeFinished(CameraPosition cameraPosition) {
                updateBackToFirstButton(cameraPosition.target);
            }

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }
        });
        //show stores
        showStores(storeList);
    }

    // Creates the position marker on the first fix and only moves it on later fixes. The icon is a
    // 25dp view rendered to a bitmap, drawn above store markers at z-index 1 and handed to
    // breathAnimator.
    private void showMyLocationMarker() {
        if (myLocationMarker != null) {
            myLocationMarker.setPosition(myLocation);
            return;
        }
        View view = LayoutInflater.from(MapStoresActivity.this).inflate(R.layout.item_jiuji_marker, null);
        ImageView iconView = (ImageView) view.findViewById(R.id.iv_store_tag);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iconView.getLayoutParams();
        int dp2px_25 = DensityUtils.dp2px(context, 25.0F);
        layoutParams.width = dp2px_25;
        layoutParams.height = layoutParams.width;
        iconView.setLayoutParams(layoutParams);
        iconView.setImageResource(R.mipmap.ic_mylocation_blue);
        MarkerOptions markerOptions = new MarkerOptions(myLocation)
                .zIndex(1f)
                .anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromView(view));
        myLocationMarker = tencentMap.addMarker(markerOptions);
        breathAnimator.setMarker(myLocationMarker);
    }

    // Like showMyLocationMarker, this creates the marker once and then only repositions it. The
    // marker is centered on the fix and given an alpha animation from 0.7 to 0.5 over 2000 ms.
    private void showBreathMarker() {
        if (breathMarker != null) {
            breathMarker.setPosition(myLocation);
            return;
        }
        ArrayList<BitmapDescriptor> giflist = new ArrayList<>();
        giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.ic_breath_blue1));
        giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.ic_breath_blue2));
        giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.ic_breath_blue3));
        giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.ic_breath_blue4));
        giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.ic_breath_blue5));
        giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.ic_breath_blue6));
        giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.ic_breath_blue7));
        giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.ic_breath_blue8));
        MarkerOptions markerOptions = new MarkerOptions(myLocation);
        markerOptions.anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_breath_blue4)).draggable(false);
        breathMarker = tencentMap.addMarker(markerOptions);
        Animation alphaAnimation = new AlphaAnimation(0.7f, 0.5f);
        alphaAnimation.setDuration(2000);//动画时间
        breathMarker.setAnimation(alphaAnimation);
        breathMarker.showInfoWindow();
    }

    private void showLocationServiceDialog() {
        // Not cancelable. Only the positive button has a handler, which opens the system location
        // settings.
        locationServiceDialog = DensityUtils.showConfirmDialog(context, "温馨提示", "开启位置服务，获取精准定位", "去开启", "取消", false, this::openLocationSettings, null);
    }

    // Reuses the dialog after the first build. On the first call it inflates the layout into the
    // dialog container, wires the cancel button and row taps, starts loading map apps, and shows
    // the dialog full width at the bottom.
    private void showNavDialog() {
        if (navDialog != null) {
            navDialog.show();
            return;
        }
        navDialog = new BottomDialog(activityContext);
        View view = getLayoutInflater().inflate(R.layout.dialog_select_nav, navDialog.getContainer(), false);
        listView = (ListView) view.findViewById(R.id.listView_map);
        TextView cancel = (TextView) view.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(this::onNavCancelClick);
        loadMapApps();
        listView.setOnItemClickListener(this::onNavItemClick);
        navDialog.setCustomView(view);
        navDialog.setDialogWidth(getResources().getDisplayMetrics().widthPixels);
        navDialog.setDialogHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        navDialog.setDialogGravity(Gravity.BOTTOM);
        navDialog.setAnimationStyle(0);
        navDialog.create();
        navDialog.show();
    }

    private void updateStoreInfo() {
        storeNameText.setText(selectedStore.getAreaName());
        storeAddressText.setText(selectedStore.getAreaAddress());
    }


    // Rebuilds every marker from scratch and skips beans without a valid position. A selected bean
    // gets the highlighted layout and z-index 1, and it becomes selectedStore with the bottom bar
    // updated; if several are flagged, the last one wins. Each marker is tagged with its bean so
    // onMarkerClick can recover it.
    private void showStores(List<StoreMapBean> storeList) {
        clearStoreMarkers();
        for (StoreMapBean storeMapBean : storeList) {
            if (!storeMapBean.isValid())
                continue;
            View view;
            int iconId;
            if (storeMapBean.isSelected()) {
                view = LayoutInflater.from(MapStoresActivity.this).inflate(R.layout.item_curstore_marker, null);
                iconId = storeMapBean.isPark() ? R.mipmap.ic_curpark_marker : R.mipmap.ic_store_marker;
            } else {
                view = LayoutInflater.from(MapStoresActivity.this).inflate(R.layout.item_jiuji_marker, null);
                iconId = storeMapBean.isPark() ? R.mipmap.ic_park_marker : R.mipmap.ic_jiuji_marker;
            }
            ImageView iconView = (ImageView) view.findViewById(R.id.iv_store_tag);
            iconView.setImageResource(iconId);
            MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(storeMapBean.getLat(), storeMapBean.getLng()))
                    .icon(BitmapDescriptorFactory.fromView(view))
                    .draggable(false);
            Marker marker = tencentMap.addMarker(markerOptions);
            marker.showInfoWindow();
            if (storeMapBean.isSelected()) {
                if (firstLocate) {
                    firstLocate = false;
                    firstStore = storeMapBean;
                    moveCamera(new LatLng(storeMapBean.getLat(), storeMapBean.getLng()));
                }
                marker.setZIndex(1f);
                selectedStore = storeMapBean;
                updateStoreInfo();
            }
            marker.setTag(storeMapBean);
            storeMarkers.add(marker);
        }
    }

    // Wraps one shop detail as the only, already selected entry.
    public static void startWithShop(Context context, ShopdetailData shopData) {
        StoreMapBean storeMapBean = StoreMapBean.getBean(context, shopData);
        storeMapBean.setSelected(true);
        List<StoreMapBean> storeMapBeanList = new ArrayList<>();
        storeMapBeanList.add(storeMapBean);
        launch(context, storeMapBeanList, storeMapBean, "返回门店");
    }

    // Marks the list entry whose parking name equals the selected one's, so showStores finds it.
    // The separately built selectedMapBean is sent as the current-data extra.
    public static void startWithParking(Context context, List<ParkingInfoNew.ParkingInfoBean> parkingInfoBean, ParkingInfoNew.ParkingInfoBean selectedParkingInfoBean) {
        StoreMapBean selectedMapBean = StoreMapBean.getBean(context, selectedParkingInfoBean);
        List<StoreMapBean> storeMapBeanList = new ArrayList<>();
        for (ParkingInfoNew.ParkingInfoBean parkingInfoBean1 : parkingInfoBean) {
            StoreMapBean storeMapBean = StoreMapBean.getBean(context, parkingInfoBean1);
            if (parkingInfoBean1.getParkingName().equals(selectedParkingInfoBean.getParkingName())) {
                storeMapBean.setSelected(true);
            }
            storeMapBeanList.add(storeMapBean);
        }
        launch(context, storeMapBeanList, selectedMapBean, "返回停车场");
    }

    // The selected list entry is matched by id against curData.
    public static void startWithStores(Context context, List<StoreData2> data, StoreData2 curData) {
        StoreMapBean selectedData = StoreMapBean.getBean(context, curData);
        List<StoreMapBean> storeMapBeanList = new ArrayList<>();
        for (StoreData2 storeData2 : data) {
            StoreMapBean storeMapBean = StoreMapBean.getBean(context, storeData2);
            if (storeData2.getId() == curData.getId()) {
                storeMapBean.setSelected(true);
            }
            storeMapBeanList.add(storeMapBean);
        }
        launch(context, storeMapBeanList, selectedData, "返回门店");
    }

    // The list is stored as one Serializable extra. FLAG_ACTIVITY_NEW_TASK lets this start from a
    // non-activity Context.
    public static void launch(Context context, List<StoreMapBean> storeMapBeanList, StoreMapBean selectedData, String brands) {
        Intent intent = new Intent(context, MapStoresActivity.class);
        intent.putExtra(EXTRA_STORE_LIST, (Serializable) storeMapBeanList);
        intent.putExtra(EXTRA_CUR_DATA, selectedData);
        intent.putExtra(EXTRA_BRANDS_LIST, brands);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // Sets the selected flag on the caller's bean before sending it.
    public static void startWithSingleStore(Context context, StoreMapBean data, String brands) {
        data.setSelected(true);
        List<StoreMapBean> storeMapBeanList = new ArrayList<>();
        storeMapBeanList.add(data);
        launch(context, storeMapBeanList, data, brands);
    }

    // mapView and the other views must be bound before setUp, because setUp writes to the bottom
    // bar and initMap reads mapView. The location-service check runs last, after the map has been
    // set up.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_stores);

        FullScreenUtils.setFullScreenDefault(this, (findViewById(R.id.fake_status_bar)), true);
        mapView = (MapView) findViewById(R.id.mapView);
        findViewById();
        setUp();
        checkLocationEnabled();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Statistics.getInstance().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Statistics.getInstance().onStop(this);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void findViewById() {
        toolbar = (MDToolbar) findViewById(R.id.toolbar);
        backToFirstButton = (View) findViewById(R.id.btn_back_to_first);
        backToFirstText = (TextView) findViewById(R.id.tv_back_to_first);
        myLocationButton = (View) findViewById(R.id.btn_back_to_mylocation);
        storeNameText = (TextView) findViewById(R.id.tv_store_name);
        storeAddressText = (TextView) findViewById(R.id.tv_store_addr);
        navigationButton = (TextView) findViewById(R.id.btn_navigation);

        toolbar.setBackTitle("");
        toolbar.setBackIcon(R.mipmap.icon_back_black);
        toolbar.setMainTitle("地图详情");
        toolbar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        toolbar.setRightTitle("");
        toolbar.setOnMenuClickListener(this);


        backToFirstButton.setOnClickListener(this::onBackToFirstClick);
        myLocationButton.setOnClickListener(this::onMyLocationClick);
        navigationButton.setOnClickListener(this::onNavigationClick);


    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onStatusUpdate(String status, int errno, String errmsg) {

    }

    // loadIntentData has to run first, since every following line reads selectedStore or
    // returnText. The label and a 15-size icon on the back-to-first button follow whether the
    // selected bean is a parking lot.
    @Override
    public void setUp() {
        activityContext = this;
        loadIntentData();
        firstStore = selectedStore;
        if (selectedStore.isPark()) {
            backToFirstText.setText(returnText);
            backToFirstText.setCompoundDrawables(UiHelper.getSizedDrawable(context, R.mipmap.ic_park_black, 15), null, null, null);
        } else {
            backToFirstText.setText(returnText);
            backToFirstText.setCompoundDrawables(UiHelper.getSizedDrawable(context, R.mipmap.ic_store_black, 15), null, null, null);
        }
        updateStoreInfo();
        initMap();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    // The presenter's result is cast to a list of AppData. A fallback entry is appended so the
    // dialog always offers the web route option as its last row.
    @Override
    public void onSucc(Object obj) {
        mapApps = (List<AppData>) obj;
        AppData baseDefaultMap = new AppData();
        baseDefaultMap.setAppname("默认地图");
        mapApps.add(baseDefaultMap);
        adapter = new MapAppsAdapter(mapApps, activityContext);
        listView.setAdapter(adapter);
    }

    @Override
    public void onFail(String msg) {

    }

    // Stops the animator and drops its marker, destroys the map view, stops location updates and
    // closes the settings prompt if one was created.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (breathAnimator != null) {
            breathAnimator.stop();
            breathAnimator.setMarker(null);
            breathAnimator = null;
        }
        mapView.onDestroy();
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager = null;
        }
        if (locationServiceDialog != null) {
            locationServiceDialog.dismiss();
        }
    }

    // Called by the map after setLocationSource. It starts one location manager that delivers
    // updates on the calling thread's looper at request level 3. Any exception is printed, and the
    // map then stays without a position.
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        this.onLocationChangedListener = onLocationChangedListener;
        if (locationManager == null) {
            try {
                locationManager = TencentLocationManager.getInstance(o1_2.a());
                locationRequest = TencentLocationRequest.create();
                locationRequest.setRequestLevel(3);
                locationManager.requestLocationUpdates(locationRequest, this, Looper.myLooper());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Stops updates and clears the manager so a later activate builds a new one.
    @Override
    public void deactivate() {
        onLocationChangedListener = null;
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        locationManager = null;
    }

    // On a successful fix it stores the position and creates or moves the pulse marker and the
    // position marker. Other results leave myLocation unchanged.
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        if (tencentLocation != null && i == TencentLocation.ERROR_OK) {
            myLocation = new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude());
            showBreathMarker();
            showMyLocationMarker();
        } else {
            StringBuilder errorMsg = new StringBuilder();
            String reason = s;
            errorMsg.append("定位失败,").append(reason).append(": ").append(i);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    // Rebinds the animator to the position marker, which may still be null before the first fix,
    // and restarts it.
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        if (breathAnimator != null) {
            breathAnimator.setMarker(myLocationMarker);
            breathAnimator.start();
        }
    }


}
