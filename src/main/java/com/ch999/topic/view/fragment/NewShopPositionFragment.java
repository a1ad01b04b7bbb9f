/*
 * Shows a store's detail page. It reads the shop id from the host activity's intent, shows a
 * loading dialog, gets location permission and a position, then asks ShopInfoPresenter for the
 * shop details and visit history, passing coordinates only when a position was obtained. The
 * presenter is built with this fragment. Details arrive in onSucc, which fills the banner, rating,
 * services, distance, address, coupons, comments, photo album, history and promotion rows.
 * onHistoryLoaded can refill the history list. shopData holds the last loaded details and is read
 * by the click handlers, the share action and the album footer callback, most of which return
 * early while it is null; views must be bound in initViews before initToolbar starts loading,
 * because the location callbacks and onSucc write into them.
 */
package com.ch999.topic.view.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.ch999.View.MDToolbar;
import com.ch999.View.LoadingDialog;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.commonUI.DensityUtils;
import com.ch999.jiujibase.RxTools.location.LocationCallback;
import com.ch999.jiujibase.RxTools.location.LocationHelper;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.CommentDataListBean;
import com.ch999.jiujibase.data.FilesBean;
import com.ch999.jiujibase.data.ShareData;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.jiujibase.util.UiHelper;
import com.ch999.jiujibase.view.MyRecyclerView;
import com.ch999.jiujibase.view.MyShareActivity;
import com.ch999.jiujibase.view.SlideToLoadMoreFooter;
import com.ch999.topic.ParkingGuidanceActivity;
import com.ch999.topic.R;
import com.ch999.topic.adapter.PhotoAlbumAdapter;
import com.ch999.topic.adapter.ShopDetailHistoryAdapter;
import com.ch999.topic.adapter.ShopEvaluateAdapter;
import com.ch999.topic.adapter.StoreServiceAdapter;
import com.ch999.topic.adapter.TopicCouponsAdapter;
import com.ch999.topic.adapter.TopicStoreBannerAdapter;
import com.ch999.topic.model.ShopdetailData;
import com.ch999.topic.model.StoreData2;
import com.ch999.topic.persenter.ShopInfoPresenter;
import com.ch999.topic.utils.RecyclerViewPageChangeListenerHelper;
import com.ch999.topic.view.page.MapStoresActivity;
import com.ch999.topic.view.page.ShopPicCommensActivity;
import com.ch999.topic.view.page.ShowShopDetailPicActivity;
import com.ch999.util.CenterAlignImageSpan;
import com.talraro.fastandroid.safe.SafeDialogUtil;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.Logger;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.utils.ImageLoader;
import com.gardevex.mylib.utils.LocationData;
import com.tbruyelle.rxpermissions.RxPermissions;

import d1.ShopHistoryCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.dkzwm.widget.srl.HorizontalSmoothRefreshLayout;
import me.dkzwm.widget.srl.SmoothRefreshLayout;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.h_2;

/**
 * 门店定位页
 */
public class NewShopPositionFragment extends BaseFragment implements View.OnClickListener, MDToolbar.OnMenuClickListener, ShopHistoryCallback {

    /**
     * Cached from getContext() in onActivityCreated and used alongside mContext to start pages and
     * build layout managers.
     */
    private Context context;
    private MDToolbar toolbar;
    private TextView workTimeHintText;
    private RecyclerView bannerRecycler;
    private TextView bannerImgNumText;
    private TextView storeNameText;
    private RatingBar ratingBar;
    private TextView scoreText;
    private TextView openTimeText;
    private MyRecyclerView serviceRecycler;
    private TextView workingTimeText;
    private TextView distanceText;
    private TextView addrText;
    private LinearLayout advertisingLayout;
    private TextView shoppingRecordText;
    private ImageView callStoreIcon;
    private ImageView serviceIcon;
    private TextView servicePhoneText;
    private MyRecyclerView couponRecycler;

    private TextView evaluateTitleText;
    private MyRecyclerView evaluateRecycler;
    private LinearLayout albumLayout;
    private TextView albumCountText;
    private RecyclerView albumRecycler;
    private MyRecyclerView historyRecycler;
    private LinearLayout historyLayout;
    private ShopInfoPresenter shopPresenter;
    private LinearLayout contentLayout;
    private LoadingDialog loadingDialog;
    private TextView serviceTitleText;
    private LinearLayout serviceTipLayout;
    private LinearLayout parkGuideLayout;
    private HorizontalSmoothRefreshLayout refreshLayout;
    /**
     * Details from the last onSucc. It is null until the first successful load, so the click
     * handlers, footer callback and shareShop check it before use.
     */
    private ShopdetailData shopData;
    private TopicStoreBannerAdapter bannerAdapter;
    private TopicCouponsAdapter couponsAdapter;
    private StoreServiceAdapter serviceAdapter;
    /**
     * Resolved from the intent in initToolbar and 0 until then. It is sent as a string extra to
     * the picture and parking pages and built into the share link and path.
     */
    private int shopId = 0;
    private StoreData2 storeData;
    /**
     * Counts scheduled location retries. Nothing in this class resets it, so at most three retries
     * happen in the fragment's lifetime before loading falls back to no location.
     */
    int retryCount = 0;
    private LinearLayout couponLayout, couponTitleLayout;
    private LinearLayout evaluateLayout, albumTitleLayout, evaluateTitleLayout;
    private TextView couponHintText;

    /**
     * Set only from a usable position in requestLocation. They stay empty strings when location
     * fails or reports error code -1.
     */
    private String latitude = "";
    private String longitude = "";
    private boolean loadingFlag;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's own layout attributes are not applied. rootView
        // is the base class field that initViews reads from.
        rootView = inflater.inflate(R.layout.fragment_shop_position_new, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters: initViews binds every view before initToolbar resolves the shop id and
        // starts the location and load chain, whose callbacks write into those views.
        super.onActivityCreated(savedInstanceState);
        context = getContext();
        loadingDialog = new LoadingDialog(getContext());
        initViews();
        initToolbar();

    }

    /**
     * Sets up the horizontal layout around the album so that only its footer side responds to
     * drags. Both listener callbacks finish by calling refreshLayout.a1().
     */
    private void setupRefreshLayout() {
        SlideToLoadMoreFooter footer = new SlideToLoadMoreFooter(getActivity());
        // 15dp bottom padding, converted to pixels, keeps the footer's content off the bottom
        // edge.
        footer.setPadding(0, 0, 0, DensityUtils.dp2px(mContext, 15f));
        refreshLayout.setFooterView(footer);
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnablePinContentView(false);
        // With pull-to-refresh off and load-more on but not automatic, the footer end is the only
        // active gesture, and it fires only on an explicit drag.
        refreshLayout.setEnablePullToRefresh(false);
        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.m_2() {
            @Override
            public void a() {
                // The first callback opens the full photo-comment page for shopId, the same target
                // as the album title click, but only once details have loaded.
                if (shopData == null) {
                    return;
                }
                Intent intent = new Intent(mContext, ShopPicCommensActivity.class);
                intent.putExtra("shopId", shopId + "");
                context.startActivity(intent);
                refreshLayout.a1();
            }

            @Override
            public void c() {
                refreshLayout.a1();
            }
        });
        refreshLayout.setDurationToClose(800);
        refreshLayout.setEnableNextPtrAtOnce(true);

    }

    @Override
    public void initViews() {
        toolbar = rootView.findViewById(R.id.toolbar);
        workTimeHintText = rootView.findViewById(R.id.tv_work_time_hint);
        bannerRecycler = rootView.findViewById(R.id.store_banner_recycle);
        bannerImgNumText = rootView.findViewById(R.id.store_banner_img_num);
        contentLayout = rootView.findViewById(R.id.layout_content);
        storeNameText = rootView.findViewById(R.id.tv_store_name);
        ratingBar = rootView.findViewById(R.id.tv_store_rating);
        scoreText = rootView.findViewById(R.id.tv_store_score);
        openTimeText = rootView.findViewById(R.id.tv_store_open_time);
        serviceTipLayout = rootView.findViewById(R.id.store_service_tip_container);
        serviceIcon = rootView.findViewById(R.id.store_service_icon);
        serviceTitleText = rootView.findViewById(R.id.store_service_title);
        serviceRecycler = rootView.findViewById(R.id.store_service_recycle);
        workingTimeText = rootView.findViewById(R.id.store_open_time);
        distanceText = rootView.findViewById(R.id.store_location_distance);
        addrText = rootView.findViewById(R.id.store_addr);
        advertisingLayout = rootView.findViewById(R.id.layout_advertising);
        shoppingRecordText = rootView.findViewById(R.id.tv_shopping_record);
        callStoreIcon = rootView.findViewById(R.id.iv_call_store);
        servicePhoneText = rootView.findViewById(R.id.store_service_phone_num);
        parkGuideLayout = rootView.findViewById(R.id.layout_park_guide);
        couponLayout = rootView.findViewById(R.id.layout_coupon);
        couponTitleLayout = rootView.findViewById(R.id.ll_coupon_title);
        couponHintText = rootView.findViewById(R.id.tv_coupon_hint);
        couponRecycler = rootView.findViewById(R.id.rv_shop_coupons);
        evaluateLayout = rootView.findViewById(R.id.ll_shop_evaluate);
        evaluateTitleLayout = rootView.findViewById(R.id.ll_evaluate_title);
        evaluateTitleText = rootView.findViewById(R.id.second_text_area);
        evaluateRecycler = rootView.findViewById(R.id.rv_shop_evaluate);
        albumLayout = rootView.findViewById(R.id.ll_shop_album);
        albumTitleLayout = rootView.findViewById(R.id.ll_album_title);
        albumCountText = rootView.findViewById(R.id.tv_album_count);
        refreshLayout = rootView.findViewById(R.id.horizontal_refresh);
        albumRecycler = rootView.findViewById(R.id.swipe_target);
        historyLayout = rootView.findViewById(R.id.ll_shop_history);
        historyRecycler = rootView.findViewById(R.id.rv_shop_history);
        // Content stays hidden until onSucc has data to show, so a half-filled page never appears.
        contentLayout.setVisibility(View.GONE);
        // The three "see all" labels share the same right-arrow drawable at size 14, placed after
        // their text.
        evaluateTitleText.setCompoundDrawables(null, null, UiHelper.getSizedDrawable(mContext, R.mipmap.ic_new_arrow_right, 14), null);
        couponHintText.setCompoundDrawables(null, null, UiHelper.getSizedDrawable(mContext, R.mipmap.ic_new_arrow_right, 14), null);
        albumCountText.setCompoundDrawables(null, null, UiHelper.getSizedDrawable(mContext, R.mipmap.ic_new_arrow_right, 14), null);
        setupRefreshLayout();

        // Every registered view routes to onClick, which dispatches on view id. The shopping
        // record view is registered, but its branch does nothing.
        serviceTipLayout.setOnClickListener(this);
        shoppingRecordText.setOnClickListener(this);
        addrText.setOnClickListener(this);
        evaluateTitleLayout.setOnClickListener(this);
        albumTitleLayout.setOnClickListener(this);
        callStoreIcon.setOnClickListener(this);
        servicePhoneText.setOnClickListener(this);
        parkGuideLayout.setOnClickListener(this);
    }

    /**
     * Runs the claim only when the login check reports true. It looks up the coupon at the adapter
     * position in the current shopData and passes that coupon's code to loadShopStatus.
     */
    private void receiveCoupon(int position, Boolean isLogin) {
        if (isLogin) {
            shopPresenter.loadShopStatus(mContext, shopData.getCoupons().get(position).getCode());
        }
    }

    /**
     * Adapter positions map directly onto shopData.getCoupons() indices. The login check's result
     * is forwarded unchanged as isLogin.
     */
    private void onCouponClick(int position) {
        BaseInfo.getInstance(mContext).checkLogin().I4(x -> receiveCoupon(position, x));
    }

    /**
     * Opens a fixed promotion page through the Router. It is bound to the coupon hint text in
     * onSucc.
     */
    private void openPromotionPage(View view) {
        new Router.RouterBuilder()
                .setUrl("https://m.shop.example/event/636.html")
                .setContext(context)
                .go();
    }

    @Override
    public void initToolbar() {
        ((TextView) toolbar.findViewById(R.id.title)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 18dp converted to pixels, used for both the width and the height of the share icon.
        int dp18PxSide = DensityUtils.dp2px(mContext, 18f);
        toolbar.setMainTitleColor(getResources().getColor(R.color.dark));
        toolbar.setBackTitle(" ");
        toolbar.setBackTitleColor(getResources().getColor(R.color.font_dark));
        toolbar.setMainTitle("门店详情");
        toolbar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        toolbar.setRightTitle("");
        toolbar.setRightIcon(R.mipmap.icon_share_black, dp18PxSide, dp18PxSide);
        toolbar.setOnMenuClickListener(this);
        toolbar.setToolbarBackgroud(getResources().getColor(R.color.es_gr3));
        // Id sources in priority order: a serialized StoreData2 under "storeData", then the string
        // "id", then the string "shopId". A missing or non-numeric string makes Integer.valueOf
        // throw NumberFormatException.
        if (getActivity().getIntent().hasExtra("storeData")) {
            storeData = (StoreData2) getActivity().getIntent().getSerializableExtra("storeData");
            shopId = storeData.getId();
        } else {
            if (getActivity().getIntent().hasExtra("id")) {
                shopId = Integer.valueOf(getActivity().getIntent().getStringExtra("id"));
            } else {
                shopId = Integer.valueOf(getActivity().getIntent().getStringExtra("shopId"));
            }
        }
        // The presenter must exist before requestLocation runs, because the location callbacks
        // call it directly.
        shopPresenter = new ShopInfoPresenter(this);
        // The dialog stays up until onSucc or onFail dismisses it.
        SafeDialogUtil.DialogHelper.show(loadingDialog);
        // Without permission, the request result goes to onLocationPermissionResult, which asks
        // for a location whether or not the permission was granted.
        if (!LocationHelper.hasPermission(context)) {
            new RxPermissions(getActivity())
                    .request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .I4(x -> onLocationPermissionResult(x));
        } else {
            requestLocation();
        }
    }

    /**
     * Jumps to index size*2-1, then smooth-scrolls one page to size*2, so the first settled page
     * is a multiple of the image count and reads as image 1. With 3 images it jumps to 5, glides
     * to 6, and 6 % 3 = 0 shows "1/3".
     */
    private void scrollToBannerCenter(ShopdetailData shopData) {
        bannerRecycler.scrollToPosition(shopData.getMainImg().size() * 2 - 1);
        bannerRecycler.smoothScrollToPosition(shopData.getMainImg().size() * 2);
    }

    /**
     * Opens the full-screen viewer only when there are main images. It passes the whole details
     * object, shopId and the tapped position inside a nested bundle stored under "bundle".
     */
    private void openShopPicDetail(ShopdetailData shopData, int position) {
        if (shopData.getMainImg() != null && shopData.getMainImg().size() > 0) {
            Intent intent = new Intent(mContext, ShowShopDetailPicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("SHOP_DETAIL_DATA", shopData);
            bundle.putInt("SHOP_ID", shopId);
            bundle.putInt("SHOP_POSITION", position);
            intent.putExtra("bundle", bundle);
            startActivity(intent);
        }
    }

    /**
     * Activities without a link are ignored; otherwise the link is handed to the Router with
     * mContext.
     */
    private void openActivityLink(StoreData2.ActivitiesBean aBeanData, View view) {
        if (StringUtils.isEmpty(aBeanData.getLink())) {
            return;
        }
        new Router.RouterBuilder()
                .setUrl(aBeanData.getLink())
                .setContext(mContext)
                .go();
    }

    /**
     * Returns at once without details. Otherwise it creates the adapter on the first load and only
     * swaps its data afterwards, then defers the centering scroll with post so it runs after the
     * new data is laid out.
     */
    private void setupBanner(ShopdetailData shopData) {
        if(shopData==null)
            return;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        bannerRecycler.setLayoutManager(layoutManager);
        SnapHelper helper = new PagerSnapHelper();
        helper.attachToRecyclerView(bannerRecycler);
        bannerRecycler.addOnScrollListener(new RecyclerViewPageChangeListenerHelper(helper, new RecyclerViewPageChangeListenerHelper.PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Folds the adapter position back into the image range. For example, position 7
                // with 3 images gives index 1, shown as "2/3".
                position = position % NewShopPositionFragment.this.shopData.getMainImg().size();
                SpanUtils.b0(bannerImgNumText)
                        .a("" + (position + 1))
                        .E(14, true)
                        .t()
                        .G(ColorUtils.getColor(R.color.white))
                        .a("/" + NewShopPositionFragment.this.shopData.getMainImg().size())
                        .E(12, true)
                        .G(ColorUtils.getColor(R.color.white))
                        .p();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        }));
        if (bannerAdapter == null) {
            bannerAdapter = new TopicStoreBannerAdapter(mContext, shopData.getMainImg());
            bannerRecycler.setAdapter(bannerAdapter);
        } else {
            bannerAdapter.setData(shopData.getMainImg());
        }
        bannerRecycler.post(() -> scrollToBannerCenter(shopData));
        // The click listener is set again on each load so it captures the newest shopData.
        bannerAdapter.setOnItemClickListener(position -> openShopPicDetail(shopData, position));
    }


    /**
     * A denied permission still leads to a location attempt, which will fail into the retry path,
     * and also shows the location-off tip.
     */
    private void onLocationPermissionResult(Boolean result) {
        requestLocation();

        if (!result){
            DensityUtils.show(context, R.string.base_permission_location_off_tip);
        }
    }

    /**
     * Each call asks LocationHelper for a position. Success loads details and history with the
     * coordinates; an error schedules a delayed retry up to three times, then loads both without
     * coordinates.
     */
    private void requestLocation() {
            LocationHelper.getInstance()
                    .getLocation(getActivity())
                    .G4(new LocationCallback() {
                        @Override
                        public void onSuccess(LocationData locationData) {
                            // Stays empty when the result reports error code -1 or prints as an
                            // empty string, so the presenter receives "" and loads without a
                            // position.
                            String location = "";
                            if (locationData.getErrorCode() != -1 && !StringUtils.isEmpty(locationData.toString())) {
                                latitude = String.valueOf(locationData.getLatitude());
                                longitude = String.valueOf(locationData.getLongitude());
                                // Longitude comes first: latitude 22.5 and longitude 113.9 give
                                // "113.9,22.5".
                                location = longitude + "," + latitude;
                            }
                            shopPresenter.loadShopInfo(mContext, shopId, location);
                            shopPresenter.loadHistory(mContext, shopId);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // retryCount values 0, 1 and 2 each schedule a retry, so the fourth
                            // consecutive error takes the fallback branch.
                            if(retryCount<3) {
                                h_2 s = new h_2<Long>() {
                                    @Override
                                    public void onCompleted() {
                                        // The fragment may be gone by the time the delay ends; in
                                        // that case no further location request is made.
                                        if (!isAlive()) {
                                            return;
                                        }
                                        requestLocation();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        e.printStackTrace();
                                    }

                                    @Override
                                    public void onNext(Long aLong) {
                                        Logger.log("TEST");
                                    }
                                };
                                // 重试前等待两个计时周期
                                Observable.V1(0L, 1L, TimeUnit.SECONDS)
                                        .R4(2)
                                        .r2(time -> 1L - time)
                                        .i1(() -> {
                                        })
                                        .X2(AndroidSchedulers.mainThread())
                                        .F4(s);
                                // Counted when the retry is scheduled, not when it runs.
                                retryCount++;
                            }else{
                                // Fallback: the loading indicator is dismissed through
                                // DensityUtils, and the same two loads run with an empty location.
                                DensityUtils.dismissLoading(context);
                                shopPresenter.loadShopInfo(mContext, shopId, "");
                                shopPresenter.loadHistory(mContext, shopId);
                            }
                        }
                    });
    }

    /**
     * Rebuilds the promotion rows from scratch on each load, so removeAllViews comes first to
     * avoid stacking duplicates. Each activity gets an inflated row with its tag image, text
     * clipped to two lines with an ellipsis, and a click that opens its link.
     */
    private void showAdvertising() {
        advertisingLayout.removeAllViews();
        if (shopData != null && shopData.getActivities() != null && !shopData.getActivities().isEmpty()) {
            advertisingLayout.setVisibility(View.VISIBLE);
            for (StoreData2.ActivitiesBean info : shopData.getActivities()) {
                // Inflated with the container as parent but not attached, so the row gets the
                // container's layout params without being added twice.
                View layout = LayoutInflater.from(mContext).inflate(R.layout.store_detail_advertising, advertisingLayout, false);
                ImageView tagImg = layout.findViewById(R.id.iv_advertising_icon);
                TextView tipText = layout.findViewById(R.id.tv_advertising_detail_str);
                tipText.setMaxLines(2);
                tipText.setEllipsize(TextUtils.TruncateAt.END);

                tipText.setTextColor(getResources().getColor(R.color.es_gr));
                tipText.setTextSize(12);
                ImageLoader.load(info.getTag(), tagImg);
                tipText.setText(info.getInfo());
                layout.setOnClickListener(v -> openActivityLink(info, v));
                advertisingLayout.addView(layout);
            }
        } else {
            advertisingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Needs loaded details, because the parking page receives the area address as its title and
     * the area name, plus shopId as a string.
     */
    private void openParkingDetailPage() {
        if (shopData == null) {
            return;
        }
        Intent intent = new Intent(mContext, ParkingGuidanceActivity.class);
        intent.putExtra("shopId", shopId + "");
        intent.putExtra("parkingTitle", shopData.getAreaAddress());
        intent.putExtra("shopName", shopData.getAreaName());
        context.startActivity(intent);
    }

    @Override
    public void onMessage(String msg) {
        // Only toasts and leaves the loading dialog as it is, unlike onFail.
        ToastUtils2.show(context, msg);
    }

    @Override
    public void onFail(String msg) {
        // The dialog is closed before the toast so a failed load doesn't leave the page blocked.
        SafeDialogUtil.DialogHelper.dismiss(loadingDialog);
        ToastUtils2.show(context, msg);
    }

    @Override
    public void closePage() {
        // Finishes the host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onSucc(Object t) {
        // A response that arrives after the fragment is gone is dropped before any view is
        // touched.
        if (!isAlive()) {
            return;
        }
        shopData = (ShopdetailData) t;
        // Stamps the page's shopId onto the details before they are passed on to the picture
        // viewer, evaluation page and map page.
        shopData.setDpid(shopId);
        SafeDialogUtil.DialogHelper.dismiss(loadingDialog);

        // The content is revealed here, matching the GONE set in initViews.
        contentLayout.setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(shopData.getSpecialMsg())) {
            workTimeHintText.setVisibility(View.GONE);
        } else {
            workTimeHintText.setVisibility(View.VISIBLE);
            workTimeHintText.setText(shopData.getSpecialMsg());
        }
        setupBanner(shopData);
        // The counter starts at "1/total" before any page change is reported; the banner's page
        // listener updates it afterwards.
        SpanUtils.b0(bannerImgNumText)
                .a("1")
                .E(14, true)
                .t()
                .G(ColorUtils.getColor(R.color.white))
                .a("/" + shopData.getMainImg().size())
                .E(12, true)
                .G(ColorUtils.getColor(R.color.white))
                .p();
        // Name and area code are joined by a bullet, for example "Center" and "A01" give
        // "Center•A01".
        storeNameText.setText(shopData.getAreaName() + "•" + shopData.getAreaCode());
        openTimeText.setText(shopData.getStartTimeStr());
        scoreText.setText(shopData.getShopScore());
        // The rating is set only for a non-empty score. A non-numeric score makes parseFloat throw
        // NumberFormatException.
        if (!StringUtils.isEmpty(shopData.getShopScore())) {

            float score = Float.parseFloat(shopData.getShopScore());
            ratingBar.setRating(score);
        }
        if (shopData.getShopServices() != null) {
            // Services are laid out in a 4-column grid. The working-time text is updated only when
            // the service list is present.
            serviceRecycler.setLayoutManager(new GridLayoutManager(context, 4));

            if (serviceAdapter == null) {
                serviceAdapter = new StoreServiceAdapter(context, shopData.getShopServices());
                serviceRecycler.setAdapter(serviceAdapter);
            } else {
                serviceAdapter.setData(shopData.getShopServices());
            }

            workingTimeText.setText(shopData.getWorkingTime());
        }
        String distance = shopData.getDistance();
        // The distance row is hidden when no distance came back; otherwise it is prefixed with the
        // "distance from your position" label.
        if (StringUtils.isEmpty(distance)) {
            distanceText.setVisibility(View.GONE);
        } else {
            distanceText.setVisibility(View.VISIBLE);
            distanceText.setText("距离您当前位置" + distance);
        }
        servicePhoneText.setText(shopData.getPhone());
        // 前5个字符"image"由定位图标替换
        String aaa = "image" + shopData.getAreaAddress();
        SpannableString spannableString = new SpannableString(aaa);
        Drawable drawable = getResources().getDrawable(R.mipmap.store_address_location_icon);
        // The icon's bounds must be set before the span can draw it; here it is a 14dp square in
        // pixels.
        drawable.setBounds(0, 0, DensityUtils.dp2px(mContext, 14f), DensityUtils.dp2px(mContext, 14f));
        spannableString.setSpan(new CenterAlignImageSpan(drawable), 0, 5, 1);
        addrText.setText(spannableString);
        // The consumption line shows only when there is text for it, and its visibility feeds the
        // coupon header choice below.
        if (!StringUtils.isEmpty(shopData.getConsumeInfo())) {
            shoppingRecordText.setVisibility(View.VISIBLE);
            shoppingRecordText.setText(shopData.getConsumeInfo());
        } else {
            shoppingRecordText.setVisibility(View.GONE);
        }
        showServiceList();

        if (shopData.getCoupons() != null && shopData.getCoupons().size() > 0) {
            couponLayout.setVisibility(View.VISIBLE);
            // The coupon section's first child is hidden whenever the shopping record line is
            // visible, so that line's visibility must be settled above before this runs.
            couponLayout.getChildAt(0).setVisibility(shoppingRecordText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            if (couponsAdapter == null) {
                couponsAdapter = new TopicCouponsAdapter(mContext, shopData.getCoupons());
                couponRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                couponRecycler.setNestedScrollingEnabled(false);
                couponRecycler.setAdapter(couponsAdapter);
            } else {
                couponsAdapter.setData(shopData.getCoupons());
            }
            // The adapter is created only once, but the item and hint listeners are set again on
            // every load.
            couponsAdapter.setOnItemClickListener(position -> onCouponClick(position));
            couponHintText.setOnClickListener(v -> openPromotionPage(v));
        } else {
            couponLayout.setVisibility(View.GONE);
        }

        // The title carries the total comment count, for example 12 gives 全部评价(12).
        evaluateTitleText.setText("全部评价(" + shopData.getTotalComment() + ")");
        if (shopData.getComment() != null && shopData.getComment().size() > 0) {
            evaluateLayout.setVisibility(View.VISIBLE);
            evaluateRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            evaluateRecycler.setNestedScrollingEnabled(false);
            // A fresh adapter is built on each load rather than reused.
            evaluateRecycler.setAdapter(new ShopEvaluateAdapter(getContext(), shopData.getComment()));
        } else {
            evaluateLayout.setVisibility(View.GONE);
        }

        showPhotoAlbum();
        // History from the details is shown unless CommonUtils hides it; onHistoryLoaded can later
        // replace the same list.
        if (!CommonUtils.isHistoryHidden()) {
            showHistory();
        }
        // Promotion rows are rebuilt last, after every other section is filled.
        showAdvertising();
    }

    /**
     * The section is hidden when there is no picture-comment block or it has no comments.
     * Otherwise every file of every picture comment is flattened into one list for a horizontal
     * strip, and the adapter also gets the comments themselves.
     */
    private void showPhotoAlbum() {
        if (shopData.getPicComment1() == null
                || shopData.getPicComment1().getPicComments() == null
                || shopData.getPicComment1().getPicComments().size() <= 0) {
            albumLayout.setVisibility(View.GONE);
            return;
        }
        albumLayout.setVisibility(View.VISIBLE);
        albumCountText.setText("全部实拍(" + shopData.getPicComment1().getTotal() + ")");
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        albumRecycler.setLayoutManager(manager);
        List<FilesBean> file = new ArrayList<>();
        for (CommentDataListBean data : shopData.getPicComment1().getPicComments())
            file.addAll(data.getFiles());

        PhotoAlbumAdapter adapter = new PhotoAlbumAdapter(getContext(), file, shopData.getPicComment1().getPicComments());
        int marginDp = DensityUtils.dp2px(context, 5f);
        // The screen width minus 10dp and two 5dp margins, divided by 2.5, so about two and a half
        // items fit across. At 1080px wide and density 3: (1080 - 30 - 30) / 2.5 = 408px.
        float itemWidth = (float) (context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(context, 10f) - marginDp * 2) / 2.5f;

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                (int) (itemWidth),
                (int) (itemWidth * 91f / 139f));
        // Only a right margin is set, so items are spaced 5dp apart, with no gap before the first.
        lp.rightMargin = marginDp;

        adapter.setItemLayoutParams(lp);
        albumRecycler.setAdapter(adapter);

    }

    /**
     * Fills history from the loaded details, or hides the section when the details carry none.
     */
    private void showHistory() {
        if (shopData.getHistory() == null || shopData.getHistory().size() <= 0) {
            historyLayout.setVisibility(View.GONE);
            return;
        }
        historyLayout.setVisibility(View.VISIBLE);
        historyRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        historyRecycler.setNestedScrollingEnabled(false);

        historyRecycler.setAdapter(new ShopDetailHistoryAdapter(getContext(), shopData.getHistory()));
    }

    private void showServiceList() {
        if (shopData.getService() == null || shopData.getService().size() <= 0) {
            return;
        }
        String str = "";
        for (String s : shopData.getService()) {
            str = str + s + "  ";
        }


    }

    private void copyToClipboard(String str) {
        // Shows the text in a response dialog through UiHelper; nothing in this method writes to a
        // clipboard.
        UiHelper.showResponseDialog(mContext,str);
    }

    @Override
    public void onLoaded(Object text) {
        // Any loaded object is shown through its toString() text.
        copyToClipboard(text.toString());
    }

    /**
     * Builds two share payloads for MyShareActivity: a link share under "data" and a second entry
     * under "wxminipro_share_data" that also carries a page path. It does nothing until details
     * have loaded.
     */
    @Override
    public void shareShop() {
        if (shopData == null) {
            return;
        }
        Intent intent = new Intent(mContext, MyShareActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        ShareData shareData = new ShareData(shopData.getAreaName(), 3);
        // The title is the app short-name string plus city and area, for example city "X" and area
        // "Y" give shortname + "X·Y".
        shareData.setTitle(getString(R.string.comp_jiuji_short_name) + shopData.getCityName() + "·" + shopData.getAreaName());
        shareData.setUrl("https://m.shop.example/stores/" + shopId);
        shareData.setImagerUrl(shopData.getShareWechatImg());
        shareData.setDescription("买手机到" + getString(R.string.comp_jiuji_short_name) + "，正品低价售后好。坐标：" + shopData.getAreaAddress());
        bundle.putSerializable("data", shareData);

        // The path embeds shopId as a query parameter, for example id 42 gives
        // "/storePages/detail/index?id=42".
        String miniProgramPath = "/storePages/detail/index?id=" + shopId;
        ShareData smallProgramShareData = new ShareData(shopData.getAreaName(), 3);
        smallProgramShareData.setTitle(shopData.getAreaName());
        smallProgramShareData.setUrl(shareData.getUrl());
        smallProgramShareData.setPath(miniProgramPath);
        smallProgramShareData.setImagerUrl(shopData.getShareWechatImg());
        smallProgramShareData.setDescription(shopData.getAreaAddress());
        bundle.putSerializable("wxminipro_share_data", smallProgramShareData);

        intent.putExtras(bundle);
        startActivity(intent);
        // The share page slides in from the bottom, with no exit animation for this page.
        getActivity().overridePendingTransition(R.anim.in_bottom2top, 0);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; the phone icon and the phone number text share one branch.
        int id = v.getId();
        if (id == R.id.iv_call_store || id == R.id.store_service_phone_num) {
            if (shopData != null && !StringUtils.isEmpty(shopData.getPhone())) {
                // Shows a confirmation dialog with the number as its message, only when details
                // with a phone number are loaded.
                DensityUtils.showConfirmDialog(getActivity(), "温馨提示", shopData.getPhone(), "确定", "取消");
            }
        } else if (id == R.id.store_addr) {
            // Passes shopData to the map page as it stands.
            MapStoresActivity.startWithShop(mContext, shopData);
        } else if (id == R.id.tv_shopping_record) {
            // 消费记录不响应点击
        } else if (id == R.id.ll_evaluate_title) {
            // The evaluation page requires an area code; the whole details object travels in the
            // intent.
            if (shopData != null && !StringUtils.isEmpty(shopData.getAreaCode())) {
                Intent intent = new Intent(getContext(), ShopEvaluateActivity.class);
                intent.putExtra("shopdetailData", shopData);
                context.startActivity(intent);
            }
        } else if (id == R.id.layout_park_guide) {
            openParkingDetailPage();
        } else if (id == R.id.ll_album_title) {
            if (shopData == null) {
                return;
            }
            // Same destination as the album footer callback, with shopId as a string extra.
            Intent intent = new Intent(mContext, ShopPicCommensActivity.class);
            intent.putExtra("shopId", shopId + "");
            context.startActivity(intent);
        } else if (id == R.id.store_service_tip_container) {
            // 中间栏点击：如果是关于服务则跳转至关于服务页，默认不做任何响应
            if(shopData==null)
                return;
            // The link comes from the loaded details and is opened through the Router.
            if (!TextUtils.isEmpty(shopData.getAboutServiceLink())) {
                new Router.RouterBuilder()
                        .setUrl(shopData.getAboutServiceLink())
                        .setContext(context)
                        .go();
            }
        }
    }

    /**
     * An empty result leaves the page unchanged, and the loading dialog stays as it was.
     */
    @Override
    public void onEmpty() {

    }

    /**
     * Replaces whatever history adapter showHistory set with the given list; null or empty hides
     * the section. Unlike onSucc, it does not consult CommonUtils.isHistoryHidden().
     */
    @Override
    public void onHistoryLoaded(List<ShopdetailData.HistoryBean> list) {
        if (list == null || list.isEmpty()) {
            historyLayout.setVisibility(View.GONE);
            return;
        }
        historyLayout.setVisibility(View.VISIBLE);
        historyRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        historyRecycler.setNestedScrollingEnabled(false);

        historyRecycler.setAdapter(new ShopDetailHistoryAdapter(getContext(), list));
    }
}
