/*
 * Finds the device location, then lists nearby stores in a pull-to-refresh list and shows the area
 * name for that location. Each onStart runs setUp, which calls refreshView. refreshView checks
 * that a location provider is on, then either reuses coordinates stored in BaseInfo or asks for
 * the fine-location permission and a fix. A fix is passed to StoreListPresenter and
 * TopicLocatPresenter, which report back through onSucc/onFail and succs/fail. A failed fix is
 * retried up to three times. A disabled provider or a refused permission shows a dialog that can
 * open the system location settings, and returning from there re-enters the permission path.
 */
package com.ch999.topic.view.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.b1_2;
import com.blankj.utilcode.util.f1_2;
import com.ch999.baseres.BaseFragment;
import com.ch999.baseres.BaseView;
import com.ch999.commonUI.DensityUtils;
import com.ch999.jiujibase.RxTools.location.LocationCallback;
import com.ch999.jiujibase.RxTools.location.LocationHelper;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.statistics.Statistics;
import com.ch999.topic.R;
import com.ch999.topic.adapter.TopicAllStoreAdapter;
import com.ch999.topic.model.StoreData2;
import com.ch999.topic.model.TopicAreaIdData;
import com.ch999.topic.model.iterface.TopicLocatInterface;
import com.ch999.topic.persenter.StoreListPresenter;
import com.ch999.topic.persenter.TopicLocatPresenter;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayout2;
import com.talraro.fastandroid.safe.SafeDialogUtil;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.utils.LocationData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import k3.j_2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.h_2;

public class TopicNearStoreFragment extends BaseFragment implements BaseView, TopicLocatInterface, LoadingLayout2.LoadingListener {
    private RecyclerView recyclerView;
    private Context context;
    private View rootView;
    private TopicAllStoreAdapter storeAdapter;
    private List<StoreData2> storeList = new ArrayList<>();
    private TextView tipText;
    private TextView areaText;
    private LinearLayout emptyLayout;
    private StoreListPresenter storeListPresenter;
    private TopicLocatPresenter locationPresenter;
    private double latitude;
    private double longitude;
    /**
     * Counts consecutive failed fixes. It is reset to 0 on a successful fix and after the retries
     * give up.
     */
    int retryCount = 0;
    private SmartRefreshLayout refreshLayout;
    private LoadingLayout loadingLayout;
    private Dialog locationDialog;
    /**
     * Request code for the system location settings screen; onActivityResult matches it on return.
     */
    public static final int REQUEST_LOCATION_SETTINGS = 2150;

    /**
     * Checks whether GPS or network location is enabled and asks the user to turn it on otherwise.
     */
    private boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // Only the case where both GPS and network are off counts as disabled; either provider on
        // is enough. When both are off, the dialog is scheduled rather than shown at once.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            showLocationDialogDelayed();
            return false;
        }
        return true;
    }

    private void requestLocationPermission() {
        // With no activity the fragment is detached, so no permission request is made.
        if (getActivity() == null) {
            return;
        }
        // The result reaches onPermissionResult. If granted, it starts a fix; if refused, it shows
        // the empty layout and schedules the settings dialog.
        new RxPermissions(getActivity())
                .n(Manifest.permission.ACCESS_FINE_LOCATION)
                .I4(this::onPermissionResult);
    }

    private void loadStoresFromPresenter(double latitude, double longitude) {
        // A new TopicLocatPresenter is created on each call and stored in locationPresenter, which
        // requestLocationUpdates then uses for requestArea.
        locationPresenter = new TopicLocatPresenter(this);
        locationPresenter.requestLocation(context, latitude + "", longitude + "");
    }

    private void onPermissionResult(Boolean granted) {
        if (granted) {
            requestLocationUpdates();
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            loadingLayout.setDisplayViewLayer(4);
            showLocationDialogDelayed();
        }
    }

    private void adjustAdapterWidth() {
        storeAdapter.setItemWidth(b1_2.g() - f1_2.b(22.0F));
    }

    private void onRefreshRequested(j_2 refreshLayout) {
        refreshView();
    }

    private void onOpenSettingsClick(DialogInterface dialog, int which) {
        // Opening the settings for a result makes onActivityResult re-check the providers when the
        // user comes back.
        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_LOCATION_SETTINGS);
    }

    private void onLaterClick(DialogInterface dialog, int which) {
        loadingLayout.setDisplayViewLayer(4);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    private void showLocationDialog() {
        String jsonNickName = mContext.getString(R.string.comp_jiuji_nick_name);
        // The dialog is built once and kept. Later calls only re-show it when it is not already on
        // screen, so repeated triggers do not stack dialogs.
        if (locationDialog == null) {
            locationDialog = DensityUtils.showDialog(mContext, jsonNickName + "\u63d0\u793a\u60a8", jsonNickName + "\u8fd8\u4e0d\u80fd\u627e\u5230\u60a8\uff0c\u5f00\u542f\u60a8\u7684\u5b9a\u4f4d\u670d\u52a1\u540e\u4e3a\u60a8\u63d0\u4f9b\u7cbe\u51c6\u7684\u4f4d\u7f6e\u4fe1\u606f\uff0c\u73b0\u5728\u53bb\u5f00\u542f\u5427", "\u53bb\u5f00\u542f", "\u4e0b\u6b21\u5427", false, this::onOpenSettingsClick, this::onLaterClick);
        } else {
            if (!locationDialog.isShowing()) {
                locationDialog.show();
            }
        }
    }

    private void requestLocationUpdates() {
        LocationHelper.getInstance().locate(getActivity()).G4(new LocationCallback() {
            @Override
            public void onLocationFailed(Throwable e) {
                // retryCount starts at 0, so failures at counts 0, 1 and 2 each schedule a retry.
                // The fourth failure in a row shows the fail tip instead.
                if (retryCount < 3) {
                    // retry locating once a short countdown has finished
                    h_2<Long> subscriber = new h_2<Long>() {
                        @Override
                        public void onCompleted() {
                            // If the fragment is no longer alive when the countdown completes, no
                            // new locate is started.
                            if (!isAlive()) {
                                return;
                            }
                            requestLocationUpdates();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Long aLong) {

                        }
                    };
                    Observable.V1(0, 1, TimeUnit.SECONDS)
                            .R4(2)
                            .r2(new Func1<Long, Long>() {
                                @Override
                                public Long call(Long aLong) {
                                    // Each emitted value n becomes 1 - n, so 0 and 1 read as 1 and
                                    // 0. onNext ignores them, and only completion matters.
                                    return (long) 1 - aLong;
                                }
                            }).i1(new Action0() {
                        @Override
                        public void call() {

                        }
                    }).X2(AndroidSchedulers.mainThread())
                            .F4(subscriber);
                    // The count is raised right after scheduling, before the retry fires, so the
                    // next failure sees the new value.
                    retryCount++;
                } else {
                    DensityUtils.showLocationFailTip(context);
                    refreshLayout.p();
                    // Resetting the count gives a later refresh three fresh retries.
                    retryCount = 0;
                }
            }

            @Override
            public void onLocationSuccess(LocationData data) {
                retryCount = 0;
                // Error code -1 switches the loading layout to layer 1 and loads no stores.
                if (data.getErrorCode() == -1) {
                    loadingLayout.setDisplayViewLayer(1);
                } else if (!StringUtils.isEmpty(data.toString())) {
                    latitude = data.getLatitude();
                    longitude = data.getLongitude();
                    // Two requests go out for the same point: the near-store list from
                    // StoreListPresenter and requestLocation from TopicLocatPresenter.
                    loadNearbyStores(latitude, longitude);
                    loadStoresFromPresenter(latitude, longitude);
                    // This must follow loadStoresFromPresenter, which creates locationPresenter;
                    // on the first fix the field would otherwise be null. The TopicAreaIdData
                    // reply fills the area label in succs.
                    locationPresenter.requestArea(context, latitude + "", longitude + "");
                }
            }
        });
    }

    private void showLocationDialogDelayed() {
        // tipText is used only to post the call, and the dialog appears about 1000 ms later.
        tipText.postDelayed(() -> showLocationDialog(), 1000);
    }

    public void loadNearbyStores(double latitude, double longitude) {
        storeListPresenter = new StoreListPresenter(this);
        storeListPresenter.getNearStores(context, latitude, longitude);
    }

    @Override
    public void findViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        emptyLayout = rootView.findViewById(R.id.nothing);
        tipText = rootView.findViewById(R.id.tv_text);
        areaText = rootView.findViewById(R.id.tv_near_area);
        refreshLayout = rootView.findViewById(R.id.swipe_load_layout);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
    }

    @Override
    public void refreshView() {
        // With location off, isLocationEnabled has already scheduled the dialog, and the refresh
        // stops here.
        if (!isLocationEnabled()) {
            refreshLayout.p();
            return;
        }
        Bundle bundle = getArguments();
        // An isFromLocation argument set to true skips both the permission request and the fix. A
        // missing key takes the normal path because of the containsKey check and the false
        // default.
        if (bundle != null && bundle.containsKey("isFromLocation") && bundle.getBoolean("isFromLocation", false)) {
            // use the coordinates already stored in BaseInfo
            double lat = BaseInfo.getInstance(requireContext()).getInfo().getLat();
            double lng = BaseInfo.getInstance(requireContext()).getInfo().getLng();
            loadNearbyStores(lat, lng);
            loadStoresFromPresenter(lat, lng);
            return;
        }

        // Without permission, the request reaches requestLocationUpdates only after it is granted.
        if (!LocationHelper.hasLocationPermission(mContext)) {
            requestLocationPermission();
        } else {
            requestLocationUpdates();
        }
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void setUp() {
        // refreshView starts loading before the list gets its layout manager and before the
        // refresh header, footer and listener are set.
        refreshView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        tipText.setText("\u8be5\u5730\u533a\u6682\u65e0\u95e8\u5e97\uff0c\u652f\u6301\u514d\u90ae\u5feb\u9012\u914d\u9001");
        loadingLayout.prepare();
        loadingLayout.setOnLoadingRepeatListener(this);
        refreshLayout.i(new ClassicsHeader(mContext));
        refreshLayout.T(new FalsifyFooter(mContext));
        refreshLayout.r(refreshLayout1 -> onRefreshRequested(refreshLayout1));

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the views are looked up here. setUp, and with it the data load, runs from onStart,
        // so it repeats each time the fragment starts.
        rootView = inflater.inflate(R.layout.topic_store_comment, null);
        context = getActivity();
        findViews();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        setUp();
        Statistics.getInstance().recordCustomView(getActivity(), "TopicNearStoreFragment");
    }

    @Override
    public void onFail(String msg) {
        refreshLayout.p();
        emptyLayout.setVisibility(View.GONE);
        loadingLayout.setDisplayViewLayer(2);
    }

    @Override
    public void onSucc(Object result) {
        SafeDialogUtil.DialogHelper.dismiss(locationDialog);
        // When a_2.S(mContext) is false, the method returns before touching the list, though the
        // dialog has already been dismissed.
        if (!com.blankj.utilcode.util.a_2.S(mContext)) {
            return;
        }
        refreshLayout.p();
        storeList = (List<StoreData2>) result;
        // A non-empty result gets a new adapter each time, and an empty one shows the empty
        // layout.
        if (storeList.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            storeAdapter = new TopicAllStoreAdapter(storeList, getActivity());
            Bundle bundle = getArguments();
            // The select argument marks one store as chosen in the adapter.
            if (bundle != null && bundle.containsKey("select")) {
                storeAdapter.setSelectedStore(bundle.getString("select"));
            }
            recyclerView.setAdapter(storeAdapter);
            // The width adjustment is posted, so it runs on a later main-thread pass after
            // setAdapter returns.
            recyclerView.post(() -> {
                adjustAdapterWidth();
            });

        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        loadingLayout.setDisplayViewLayer(4);
    }

    @Override
    public void fail(String msg) {
        refreshLayout.p();
        loadingLayout.setDisplayViewLayer(2);
    }

    @Override
    public void succs(Object result) {
        // succs receives two kinds of reply. A TopicAreaIdData from requestArea only updates the
        // label and leaves the refresh and loading state alone. Any other result ends the refresh
        // and sets layer 4.
        if (result instanceof TopicAreaIdData) {
            // the area of the device's fix, over the list
            areaText.setText(getString(R.string.topic_near_area, ((TopicAreaIdData) result).getAreaName()));
            areaText.setVisibility(View.VISIBLE);
            return;
        }
        refreshLayout.p();
        loadingLayout.setDisplayViewLayer(4);
    }

    @Override
    public void onLoadingRetry() {
        // Both retry and repeat start a fix only when the permission is already held; otherwise
        // they do nothing.
        if (LocationHelper.hasLocationPermission(mContext)) {
            requestLocationUpdates();
        }
    }

    @Override
    public void onLoadingRepeat() {
        if (LocationHelper.hasLocationPermission(mContext)) {
            requestLocationUpdates();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the location settings, if a provider is now on, the permission path runs
        // and starts a fix when granted. If both are still off, isLocationEnabled schedules the
        // dialog again.
        if (requestCode == REQUEST_LOCATION_SETTINGS) {
            if (isLocationEnabled()) {
                requestLocationPermission();
            }
        }
    }
}
