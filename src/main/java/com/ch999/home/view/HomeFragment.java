/*
 * Runs the home screen: a collapsing top bar with the area label, rotating search hints and scan
 * entry sits above a ViewPager2 of HomeSubFragment tabs, all inside a pull-down refresh layout
 * whose header can also reveal a configured "second floor" image that opens a link. HomePresenter
 * loads data and calls back through the HomeView methods, chiefly onDataLoaded (switched on a
 * topic id) and onLocationLoaded, while an Otto bus brings events from the tab pages and other
 * screens into onPostEvent. City and coordinates live in BaseInfo and preferences. onResume
 * reloads page data when the stored city id is zero or differs from the last one loaded, and once
 * a bus event marks data as loaded it checks login state, then location services, permission and
 * geolocation in turn. The view tree is inflated once and reused across onCreateView calls; bus
 * registration happens in initViews and is undone in onDestroy.
 */
package com.ch999.home.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.z0_2;
import com.bumptech.glide.request.target.e_2;
import com.bumptech.glide.request.transition.Transition;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.BottomDialog;
import com.ch999.commonUI.DensityUtils;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.home.R;
import com.ch999.home.model.bean.CommonProductBean;
import com.ch999.home.model.bean.DropDownFloatBean;
import com.ch999.home.model.bean.HomeData;
import com.ch999.home.model.bean.HomeLabelBean;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.home.model.bean.HomeTopFloatBean;
import com.ch999.home.model.bean.NewComperEntity;
import com.ch999.home.model.bean.RecycleFloorBean;
import com.ch999.home.model.bean.TabbarBean;
import com.ch999.home.presenter.HomePresenter;
import com.ch999.home.view.widget.AddressSwitchPopup;
import com.ch999.home.view.widget.CustomClassicHeader;
import com.ch999.home.view.widget.SaveTimeHelper;
import com.ch999.jiujibase.RxTools.location.LocationCallback;
import com.ch999.jiujibase.RxTools.location.LocationHelper;
import com.ch999.jiujibase.config.RouterPaths;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.BaseUserInfoData;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.model.AppThemeBean;
import com.ch999.jiujibase.model.DialogBean;
import com.ch999.jiujibase.util.SensorManagerHelper;
import com.ch999.jiujibase.util.UiHelper;
import com.ch999.statistics.Statistics;
import com.ch999.lib.statistics.Statistics2;
import com.ch999.util.BaseData;
import com.ch999.util.CookieTools;
import com.ch999.util.FullScreenUtils;
import com.ch999.util.StatusBarUtil;
import com.flyco.tablayout.SlidingTabLayout2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gardevex.baselib.http.HttpManager;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.Logger;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.ImageLoader;
import com.gardevex.mylib.utils.LocationData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.squareup.otto.Subscribe;
import com.tbruyelle.rxpermissions.RxPermissions;

import config.PreferenceUtils;

import contract.HomeView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URLEncoder;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import k3.j_2;

import kotlin.Unit;

import newcomers.dialog.NewcomersDialog;

/**
 * Acts as the HomeView the presenter reports to and as the single click listener for the top bar
 * controls, telling them apart by view id in onClick.
 */
public class HomeFragment extends BaseFragment implements HomeView, View.OnClickListener {
    /**
     * Index of the selected tab, kept static so other code can read it; in this class it is
     * written only by onPageChanged, and updateSearchAd and the 10065 bus case act only while it
     * is 0.
     */
    public static int currentPage;
    /**
     * Per-tab wish for the back-to-top button, read by updateBackToTopVisibility whenever the page
     * changes; a tab with no entry counts as hidden.
     */
    public static Map<Integer, Boolean> buttonVisibilityMap = new HashMap<>();
    //搜索栏
    private LinearLayout searchLayout;
    private SlidingTabLayout2 tabLayout;
    private ViewPager2 viewPager;
    private ViewFlipper mFlipper;
    private LinearLayout scanLayout;
    private ImageView topActivityImage;
    //回到顶部按钮
    private CircleImageView backToTopButton;
    //城市选择
    private LinearLayout areaLayout;
    public TextView areaText;
    private Button loginButton;
    private RelativeLayout loginLayout;
    private CustomClassicHeader classicHeader;
    /**
     * Layout params of the floating image, shared by rightMarginUpdater, showFloatButton and
     * hideFloatButton, which all compare or animate its rightMargin.
     */
    private FrameLayout.LayoutParams floatParams;
    private ImageView floatImage;
    private HomePresenter homePresenter;
    /**
     * Holds the tab pages, each cast to HomeSubFragment wherever it is used; setupTabs swaps in a
     * new list only when the tab set changes, so every loop over it must tolerate the list being
     * replaced.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Target of the activity image beside the search bar; reset to empty and refilled by
     * updateSearchAd, then opened by onClick.
     */
    private String activityLink;
    private TextView shopDistanceText;
    private ImageView topBgImage, cartBgImage;
    private RelativeLayout topBarLayout;
    private View rootView;
    /**
     * Its tag carries the second-floor link set in updateDropDownFloat and read by
     * openTopFloatLink; its translation and alpha are driven by the refresh header callbacks.
     */
    private View secondFloorView;
    private ImageView secondFloorImage;
    private Dialog locationDialog;

    public HomeFragment() {
    }

    private SmartRefreshLayout refreshLayout;
    private TwoLevelHeader twoLevelHeader;
    /**
     * Height of the area row and tab strip, 36dp computed in initLayoutSizes; the second-floor
     * sums add it twice, once for each row.
     */
    private int headerHeight;
    private FrameLayout contentFrame;
    /**
     * Search bar height taken from its layout params, the distance over which updateScrollLayout
     * narrows the search bar.
     */
    private int searchHeight;
    /**
     * Last refresh-enabled state chosen while the first tab was current, so a non-user page change
     * back to tab 0 restores it instead of forcing it on.
     */
    private boolean refreshAtTop = false;
    /**
     * Mirrors whether the second floor is active; it stops repeated header toggles and decides
     * whether dragging fades the top bar into the second floor image.
     */
    private boolean twoLevelEnabled = false;
    /**
     * Current collapse distance of the app bar in pixels, zero when fully expanded and positive as
     * it collapses; each change makes every tab page recheck its own swipe refresh.
     */
    public static int scrollOffset = 0;
    /**
     * AppBarLayout behavior cached on first use by onPageChanged so a user tab change can reset
     * its offset.
     */
    private AppBarLayout.Behavior appBarBehavior;

    /**
     * Request code for the system location settings screen; onActivityResult uses it to run
     * checkLocationService again on return.
     */
    private static final int REQUEST_LOCATION_SETTINGS = 2179;

    protected AppBarLayout toolbarLayout;

    private AddressSwitchPopup cityChangePopup;
    /**
     * Area text stays untouched until a location result has arrived; relocateAndReset clears it
     * again so the text waits for the next result.
     */
    private boolean locationLoaded = false;
    /**
     * Side of the floating image in pixels (62dp); the hidden position is a right margin of minus
     * half this, for example -93 px when it is 186 px.
     */
    private int floatButtonSize;
    /**
     * Applies each animated value as the floating image's right margin, so both the show and hide
     * animators slide the image by re-setting floatParams.
     */
    private ValueAnimator.AnimatorUpdateListener rightMarginUpdater=new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int animatedValue = (int) animation.getAnimatedValue();
            floatParams.rightMargin = animatedValue;
            floatImage.setLayoutParams(floatParams);
        }
    };
    private List<HomeLabelBean> labels;
    /**
     * Time of the last recordOrderProcess call, used to throttle page statistics to once per
     * second.
     */
    private long lastStatisticsTime;

    private View.OnClickListener floatClickListener = v -> onFloatClick(v);
    /**
     * City id last passed to loadPageData; onResume compares it with the stored city to decide
     * whether page data must be reloaded.
     */
    private int currentCityId = 0;

    /**
     * True until the first user-info result reaches showBirthdayDialog, so the birthday check runs
     * at most once per fragment instance.
     */
    private boolean birthdayPending = true;
    /**
     * Set when a birthday dialog is built but could not be shown yet; onHiddenChanged and
     * setPageVisible then show it once the page is visible.
     */
    private boolean birthdayShown;
    private BottomDialog birthdayDialog;
    /**
     * Copy of the latest onHiddenChanged value; shakes are ignored while the fragment is hidden.
     */
    private boolean hidden;
    private PopupWindow shakePopup;
    private SensorManagerHelper sensorHelper;
    private NewcomersDialog updateDialogHelper;

    /**
     * Set by setPageVisible; the birthday dialog is shown at once only when this is true, and new
     * tab pages start with it as their dialog permission.
     */
    private boolean pageVisible = false;

    /**
     * Falls back to the built-in default region only when no city id is stored.
     */
    @Override
    public void checkDefaultCity() {
        if (BaseInfo.getInstance(mContext).getInfo().getCityId() == 0) {
            setDefaultCityInfo();
        }
    }

    //设置默认城市
    private void setDefaultCityInfo() {
        // Writes a fixed default region into BaseInfo, covering the same keys applyLocationCity
        // writes for a located area, so later reads of city id, names and coordinates find a
        // complete set.
        BaseInfo.getInstance(mContext).update("cityid", "530102");
        BaseInfo.getInstance(mContext).update("cityname", "昆明市区");
        BaseInfo.getInstance(mContext).update("lng", "102.67500180639774");
        BaseInfo.getInstance(mContext).update("lat", "25.067386451277056");
        BaseInfo.getInstance(mContext).update("pname", "云南省");
        BaseInfo.getInstance(mContext).update("zname", "昆明市");
        BaseInfo.getInstance(mContext).update("dname", "昆明市区");
        BaseInfo.getInstance(mContext).update("pid", "53");
        BaseInfo.getInstance(mContext).update("zid", "5301");
        BaseInfo.getInstance(mContext).update("did", "530102");
        BaseInfo.getInstance(mContext).update("hasShop", "true");
        // The city cookie uses the same province_name-city_name-county_name-s_flag layout that
        // applyLocationCity builds, URL-encoded as UTF-8.
        try {
            CookieTools.setCookie(mContext, ".mall.example", "city=" + URLEncoder.encode("53_云南省-5301_昆明市-530102_昆明市区-s_1", "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * Drawables for the header background by slot: 0 and 1 hold the recommend head's top and lower
     * images, 2 and 3 the home head's; loadHeadImage fills them asynchronously.
     */
    private final SparseArray<Drawable> headImageCache = new SparseArray<>();

    //按页面切换缓存的头部背景图
    private void applyCachedHeadImages(Boolean isHomePage) {
        // All four slots must be filled before swapping; if the home head was missing or its loads
        // are still pending the cache holds fewer entries and the current images are left as they
        // are.
        if (headImageCache.size() < 4) {
            return;
        }

        // True (first tab) picks slots 0 and 1, false picks slots 2 and 3, each pair applied to
        // the status-bar and lower background images.
        int offset = isHomePage ? 0 : 2;
        topBgImage.setImageDrawable(headImageCache.get(offset));
        cartBgImage.setImageDrawable(headImageCache.get(offset + 1));
    }

    @Override
    public void showStyles(List<HomeStyleBean> styles) {

    }

    private boolean dataLoaded = false;

    /**
     * Dispatches presenter results by topic: 0 is the page configuration map, 4 user info, 5 only
     * logged, 8 theme settings; any other id is ignored.
     */
    @Override
    public void onDataLoaded(int topicId, boolean refresh, Object data) {
        // Results may arrive after the fragment is detached; every handler below touches views or
        // the context, so it stops here instead.
        if (getActivity() == null || getContext() == null) {
            return;
        }
        BaseData info = BaseInfo.getInstance(mContext).getInfo();
        Logger.debug("data===" + info.getCityName() + "==" + info.getCityId());

        switch (topicId) {
            case 0: //详细配置初始化


                // The configuration map is read by key; the tab list and tab bar list must be
                // present, since setupTabs and postSidebarIcons read their sizes.
                HashMap<String, Object> styleMap = (HashMap<String, Object>) data;
                setupTabs((List<HomeLabelBean>) styleMap.get("labels"));

                postSidebarIcons((List<TabbarBean>) styleMap.get("tabbars"));
                updateSearchAd((CommonProductBean) styleMap.get("searchAd"));

                // The drop-down float is applied only on the first load, so a pull refresh leaves
                // the current second floor as it is; the 110032 bus event applies it every time.
                if (!refresh) {
                    DropDownFloatBean dropDownFloatBean = (DropDownFloatBean) styleMap.get("dropDownFloat");

                    updateDropDownFloat(dropDownFloatBean);
                }
                //摇一摇悬浮按钮，启动传感器
                HomeTopFloatBean bean = (HomeTopFloatBean) styleMap.get("shakeAdFloat");
                // The shake listener starts only when both title and link are non-empty; otherwise
                // an already running sensor keeps its earlier title and link.
                if (bean != null && !TextUtils.isEmpty(bean.getTitle()) && !TextUtils.isEmpty(bean.getLink())) {
                    startShakeSensor(bean.getTitle(), bean.getLink());
                }
                break;
            case 4://用户信息
                // User info feeds the search hints and the one-time birthday dialog, then the cart
                // count is posted on the bus as action 10030.
                BaseUserInfoData bs = (BaseUserInfoData) data;
                updateSearchHints(bs);

                showBirthdayDialog(bs);

                BusEvent instance25 = new BusEvent();
                instance25.setAction(10030);
                instance25.setObject(bs.getCartCount());
                BusProvider.getInstance().post(instance25);
                break;
            case 5:
                Logger.debug("postImei_sucess:" + data);
                break;
            case 8://获取主题列表
                HashMap<String, Object> maps = (HashMap<String, Object>) data;
                // An empty theme map changes nothing, keeping the current tabs, member head and
                // header images.
                if (!maps.isEmpty()) {
                    postThemeTabs((List<List<String>>) maps.get("themeTabSelect"));
                    postMemberHead((AppThemeBean.MemberHeadBean) maps.get("mMemberHead"));
                    updateHeadImages((AppThemeBean.HeadImageBean) maps.get("mRecommendHead"), (AppThemeBean.HeadImageBean) maps.get("mHomeHead"));
                }
                break;
            default:
        }
    }

    /**
     * Clears the cache first, so applyCachedHeadImages refuses to swap until the new loads arrive.
     */
    private void updateHeadImages(AppThemeBean.HeadImageBean recommendHead, AppThemeBean.HeadImageBean homeHead) {
        headImageCache.clear();

        // The recommend head is shown at once and also cached in slots 0 and 1; if either of its
        // URLs is empty the default resources are shown and nothing is cached for it, so the cache
        // can never reach four slots.
        if (recommendHead != null && !StringUtils.isEmpty(recommendHead.getUp()) && !StringUtils.isEmpty(recommendHead.getDown())) {
            ImageLoader.loadWithDefault(recommendHead.getUp(), topBgImage, R.mipmap.bg_default_home_status_bar);
            loadHeadImage(recommendHead.getUp(), R.mipmap.bg_default_home_status_bar, 0);
            ImageLoader.loadWithDefault(recommendHead.getDown(), cartBgImage, R.mipmap.bg_default_home);
            loadHeadImage(recommendHead.getDown(), R.mipmap.bg_default_home, 1);
        } else {
            topBgImage.setImageResource(R.mipmap.bg_default_home_status_bar);
            cartBgImage.setImageResource(R.mipmap.bg_default_home);
        }

        // The home head is only cached, in slots 2 and 3, and shown later when
        // applyCachedHeadImages is called for a page other than the first tab.
        if (homeHead == null || StringUtils.isEmpty(homeHead.getUp()) || StringUtils.isEmpty(homeHead.getDown())) {
            return;
        }
        loadHeadImage(homeHead.getUp(), R.mipmap.bg_default_home_status_bar, 2);
        loadHeadImage(homeHead.getDown(), R.mipmap.bg_default_home, 3);


    }

    /**
     * Loads a drawable into a cache slot; the slot index is captured by the callback, so loads
     * that finish out of order still land in their own slots.
     */
    private void loadHeadImage(String resource, int placeholder, int position) {
        ImageLoader.loadDrawable(resource, placeholder, new e_2<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                headImageCache.put(position, resource);
            }

            // When the load is cleared, the placeholder drawable the callback receives is stored
            // in the slot instead.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                headImageCache.put(position, placeholder);
            }
        });
    }

    //启动传感器
    private void startShakeSensor(String desc, String link) {
        // The helper is created once and stopped before it is restarted, so repeated configuration
        // loads replace the shake listener instead of stacking sensors.
        if (sensorHelper == null) {
            sensorHelper = new SensorManagerHelper(getContext(), getActivity());
        } else {
            sensorHelper.stop();
        }
        sensorHelper.setOnShakeListener(() -> showShakePopup(link, desc));
        sensorHelper.start();
    }

    //摇一摇提示
    private void showShakePopup(String link, String desc) {
        // Shakes while the fragment is hidden do nothing, not even vibrate.
        if (hidden) {
            return;
        }
        // Vibrates on every shake, even when a popup is already open: the pattern waits 100 ms and
        // then vibrates 400 ms, and -1 means it does not repeat.
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        long[] pattern = {100, 400};
        vibrator.vibrate(pattern, -1);
        // Only one popup at a time; a shake while it is showing only vibrates.
        if (shakePopup != null && shakePopup.isShowing()) {
            return;
        }
        // The same runnable serves the tap and the timer: it dismisses the popup and opens the
        // link.
        Runnable runnable = () -> openShakeLink(link);
        @SuppressLint("InflateParams") View view = View.inflate(getContext(), R.layout.popup_shake_msg, null);
        TextView tv = view.findViewById(R.id.tv_shake_msg);
        tv.setText(desc);
        tv.setOnClickListener(v -> runShakeAction(runnable, v));
        // Full-width, wrap-height and not focusable; the empty ColorDrawable background together
        // with outside touch lets a tap outside close it.
        shakePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        shakePopup.setTouchable(true);
        shakePopup.setOutsideTouchable(true);
        shakePopup.setBackgroundDrawable(new ColorDrawable());

        int[] location = new int[2];
        searchLayout.getLocationOnScreen(location);
        // Shown 20dp below the search bar; the runnable is posted on the search bar after 2000 ms,
        // so without a tap the popup is dismissed and the link opened after two seconds.
        shakePopup.showAsDropDown(searchLayout, 0, DensityUtils.dp2px(getContext(), 20));
        //两秒后消失
        searchLayout.postDelayed(runnable, 2000);
    }

    /**
     * Dismisses only while the fragment is still active, but routes to the link in every case.
     */
    private void openShakeLink(String link) {
        if (isFragmentActive() && shakePopup != null) {
            shakePopup.dismiss();
        }
        new Router.Builder()
                .to(link)
                .with(mContext)
                .launch();
    }

    //摇一摇之后需要执行的回调，包括跳转和关闭弹窗
    private void runShakeAction(Runnable action, View view) {
        // Removes the pending two-second callback before running the action, so a tap opens the
        // link once rather than twice.
        searchLayout.removeCallbacks(action);
        action.run();
    }

    //从Tab的设置数据中匹配到的tab索引
    private int findTabIndex(String tabKey) {
        // Returns 0 when no tab list has arrived yet.
        if (labels == null) {
            return 0;
        }
        // Returns the first label whose tab key equals the given key; with keys [a, b, c], "c"
        // gives 2, while "x", an empty key or a null key give 0.
        int position = 0;
        for (int i = 0; i < labels.size(); i++) {
            if (!StringUtils.isEmpty(tabKey) && tabKey.equals(labels.get(i).getTabKey())) {
                position = i;
                break;
            }
        }
        return position;
    }

    //设置下拉二楼的图片和跳转链接
    private void updateDropDownFloat(DropDownFloatBean bean) {
        // Works out how far the second floor travels relative to the 40dp header, the value handed
        // to updateDropDownState.
        float actionBarHeight = DensityUtils.dp2px(mContext, 40);
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
        // The default second floor height is the screen width times 1.5333; the part already
        // covered by the status bar, two header rows and the search bar is subtracted from it.
        float fullHeight = screenWidth * 1.5333f;
        int baseHeight = statusBarHeight + headerHeight + searchHeight + headerHeight;

        // Example: width 1080 px gives 1655.96 px; with status bar 75, header 108 and search 120
        // the covered part is 411, so the ratio is 1244.96 / 120 (40dp at density 3) = 10.37.
        float secondFloorRatio = (fullHeight - baseHeight) / actionBarHeight;
        //图片有效，设置二楼的跳转链接和展示图
        if (bean != null && !StringUtils.isEmpty(bean.getLink()) && !StringUtils.isEmpty(bean.getImage())) {
            ImageLoader.loadWithDefault(bean.getImage(), secondFloorImage, R.mipmap.default_log);
            //按配置的尺寸重设二楼图片宽高
            if (!StringUtils.isEmpty(bean.getSize())) {
                // Size is "width,height"; with fewer than two parts the image keeps its layout
                // size, and a non-numeric part throws before any layout change, leaving the
                // default ratio.
                String[] split = bean.getSize().split(",");
                if (split.length >= 2) {
                    try {
                        float width = Integer.parseInt(split[0]);
                        float height = Integer.parseInt(split[1]);
                        ViewGroup.LayoutParams layoutParams = secondFloorImage.getLayoutParams();
                        layoutParams.width = screenWidth;
                        // The image is scaled to the screen width keeping its aspect; "750,1334"
                        // on a 1080 px screen gives 1920 px, and the ratio is then taken from the
                        // smaller of the refresh layout height and that image height, each less
                        // the covered part.
                        layoutParams.height = (int) (screenWidth * height / width);
                        secondFloorImage.setLayoutParams(layoutParams);
                        //判断是展示当前高度显示范围内还是当前图片显示越多
                        secondFloorRatio = Math.min((refreshLayout.getLayout().getHeight() - baseHeight), (layoutParams.height - baseHeight)) / actionBarHeight;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The link is kept in the view tag for openTopFloatLink when the second floor is
            // opened.
            secondFloorView.setTag(bean.getLink());
            updateDropDownState(true, secondFloorRatio);
        } else {
            //显示下拉刷新布局
            updateDropDownState(false, secondFloorRatio);
        }

    }

    //设置是否启用二楼及释放提示文字
    private void updateDropDownState(boolean isEnable, float ratio) {
        // The release hint differs between second floor on and off and is set on every call.
        classicHeader.setTextRelease(isEnable ? "继续下拉有惊喜" : "释放刷新");
        // The header is only called when the state actually changes, and twoLevelEnabled is
        // updated with it.
        if (twoLevelEnabled != isEnable) {
            Logger.info("setTwoLevelRefreshEnable:" + isEnable);
            twoLevelHeader.v(isEnable);
            twoLevelEnabled = isEnable;
        }
        // The ratio is always handed to the header and kept in refreshRatio, even when the second
        // floor is off.
        twoLevelHeader.y(ratio);
        refreshRatio = ratio;
    }

    //显示生日弹窗
    private void showBirthdayDialog(BaseUserInfoData baseUserInfo) {
        // Runs once per fragment instance; later user-info results return here.
        if (!birthdayPending) {
            return;
        }
        // A persisted map from user id to "1" (already shown) or "0" (nothing to show) keeps the
        // dialog from appearing twice for one user.
        Map<String, String> userInfoBirthday = PreferenceUtils.getMap("is_birthday_dialog_show");
        if (userInfoBirthday == null) {
            userInfoBirthday = new HashMap<>();
        }
        // 尝试显示过了，不论是否符合显示要求
        birthdayPending = false;
        // With no dialog content the user's entry is set to "0", replacing any earlier "1", so a
        // later load that has content can show the dialog again; a zero user id is never stored.
        if (baseUserInfo == null || baseUserInfo.getBirthdayDialog() == null
                || baseUserInfo.getBirthdayDialog().getTextParagraph() == null
                || baseUserInfo.getBirthdayDialog().getTextParagraph().isEmpty()) {
            if (baseUserInfo != null && baseUserInfo.getUserId() != 0) {
                userInfoBirthday.put(baseUserInfo.getUserId() + "", "0");
                PreferenceUtils.putMap("is_birthday_dialog_show", userInfoBirthday);
            }
            return;
        }
        // The user is marked "1" before the dialog is actually shown, so it is not offered again
        // even if the page never becomes visible during this session.
        if ("1".equals(userInfoBirthday.get(baseUserInfo.getUserId() + ""))) {
            return;
        } else {
            // An already showing dialog is left alone and nothing is rebuilt.
            if (birthdayDialog != null && birthdayDialog.isShowing()) {
                return;
            }
            // birthdayShown marks the dialog as waiting; it is cleared below only if the dialog is
            // shown now.
            birthdayShown = true;
            userInfoBirthday.put(baseUserInfo.getUserId() + "", "1");
            PreferenceUtils.putMap("is_birthday_dialog_show", userInfoBirthday);
        }

        BaseUserInfoData.BirthdayDialog birthdayDialog = baseUserInfo.getBirthdayDialog();
        @SuppressLint("InflateParams") View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_user_birthday, null);
        TextView tv_user_name = view.findViewById(R.id.tv_user_name);
        TextView tvTips = view.findViewById(R.id.tv_tips);
        TextView tvAccept = view.findViewById(R.id.btn_accept);
        TextView tvCancel = view.findViewById(R.id.btn_cancel);
        View side = view.findViewById(R.id.ll_birthday_info);
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) side.getLayoutParams();
        // Side margins are each 13.6111% of the screen width; on a 1080 px screen that is 147 px
        // per side.
        marginParams.rightMargin = marginParams.leftMargin = (int) (width * 0.136111f);

        // Greets the user by nickname, else user name, else the masked mobile number.
        String name = StringUtils.isEmpty(baseUserInfo.getNickname()) ?
                (StringUtils.isEmpty(baseUserInfo.getUserName()) ? baseUserInfo.getMobileHide() : baseUserInfo.getUserName())
                : baseUserInfo.getNickname();
        tv_user_name.setText(name + "：");
        tvAccept.setText(birthdayDialog.getBtn().getText());
        tvCancel.setText(birthdayDialog.getTip().getText());
        tvTips.setText(buildParagraphText(birthdayDialog.getTextParagraph()));

        // The dialog is pinned to the top and cannot be cancelled, so it closes only when the
        // accept button dismisses it or through code.
        this.birthdayDialog = ToastUtils2.createCustomDialog(mContext, view, 0, width, -1);
        this.birthdayDialog.setGravity(Gravity.TOP);
        this.birthdayDialog.getDialog().setCancelable(false);
        // While the dialog shows, every tab page is told not to show its own dialogs; the dismiss
        // listener allows them again.
        this.birthdayDialog.getDialog().setOnShowListener(dialog -> onBirthdayDialogShow(dialog));
        // Shown now only when the fragment is visible and the page is marked visible; otherwise
        // birthdayShown stays true and onHiddenChanged or setPageVisible shows it later.
        if (isVisible() && pageVisible) {
            birthdayShown = false;
            this.birthdayDialog.show();
        }

        // The dismiss listener is attached after show; it still fires when the dialog closes.
        this.birthdayDialog.getDialog().setOnDismissListener(dialog -> onBirthdayDialogDismiss(dialog));

        tvAccept.setOnClickListener(view1 -> onBirthdayAccept(birthdayDialog, view1));

        tvCancel.setOnClickListener(view1 -> onBirthdayCancel(birthdayDialog, view1));
    }

    /**
     * Blocks dialogs on every current tab page while the birthday dialog is on screen.
     */
    private void onBirthdayDialogShow(DialogInterface dialogInterface) {
        for (Fragment fragment : fragments) {
            ((HomeSubFragment) fragment).setDialogShowable(false);
        }
    }

    /**
     * Lets every current tab page show dialogs again once the birthday dialog closes.
     */
    private void onBirthdayDialogDismiss(DialogInterface dialogInterface) {
        for (Fragment fragment : fragments) {
            ((HomeSubFragment) fragment).setDialogShowable(true);
        }
    }

    /**
     * Builds coloured text where each inner list is one line of runs, each run coloured by its own
     * colour string; lines are joined by newlines with none after the last.
     */
    private SpannableStringBuilder buildParagraphText(List<List<BaseUserInfoData.TextParagraphBean>> birthdayBeans) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (birthdayBeans == null || birthdayBeans.isEmpty()) {
            return builder;
        }

        for (int i = 0; i < birthdayBeans.size(); i++) {
            List<BaseUserInfoData.TextParagraphBean> birthdayBean = birthdayBeans.get(i);
            // Null or empty lines are skipped without adding a newline, so [[A], null, [B]] gives
            // "A\nB"; if the last line is skipped, the previous line keeps its trailing newline.
            if (birthdayBean == null || birthdayBean.isEmpty()) {
                continue;
            }
            for (BaseUserInfoData.TextParagraphBean bean : birthdayBean) {
                int start = builder.length();
                builder.append(bean.getText());
                int end = builder.length();
                // A colour string that Color.parseColor cannot read throws out of this method and
                // stops the dialog from being built.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor(bean.getColor())), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // Example: [[("Hi", red), (" there", black)], [("Bye", green)]] gives "Hi there\nBye",
            // with "Hi" red, " there" black and "Bye" green.
            builder.append(i < birthdayBeans.size() - 1 ? "\n" : "");
        }
        return builder;
    }

    /**
     * Opens the button link, then dismisses the dialog and drops the reference so later visibility
     * changes cannot show it again.
     */
    private void onBirthdayAccept(BaseUserInfoData.BirthdayDialog birthdayDialog, View view) {
        new Router.Builder()
                .to(birthdayDialog.getBtn().getLink())
                .with(mContext)
                .launch();
        this.birthdayDialog.dismiss();
        this.birthdayDialog = null;
    }

    /**
     * Opens the tip link only; the dialog itself is not dismissed here.
     */
    private void onBirthdayCancel(BaseUserInfoData.BirthdayDialog birthdayDialog, View view) {
        new Router.Builder()
                .to(birthdayDialog.getTip().getLink())
                .with(mContext)
                .launch();
    }

    //发送主题页签配置
    private void postThemeTabs(List<List<String>> tabs) {
        // Forwards the theme tab settings unchanged as bus action 10083, including a null list.
        BusEvent instance26 = new BusEvent();
        instance26.setAction(10083);
        instance26.setObject(tabs);
        BusProvider.getInstance().post(instance26);
    }
    //保存并发送个人中心顶部背景图
    private void postMemberHead(AppThemeBean.MemberHeadBean memberHead) {
        // A null member head leaves the stored images and listeners unchanged; otherwise both URLs
        // are stored by key and the bean is posted as action 10085.
        if (memberHead == null) {
            return;
        }
        z0_2.T("member_small_image", memberHead.getSmall());
        z0_2.T("member_big_image", memberHead.getBig());
        BusEvent instance25 = new BusEvent();
        instance25.setAction(10085);
        instance25.setObject(memberHead);
        BusProvider.getInstance().post(instance25);
    }

    //发送底部导航栏图标数据
    private void postSidebarIcons(List<TabbarBean> tabbars) {
        new StringBuilder().append("fillTabbars:").append(tabbars.toString());
        // Turns each tab bar item into two consecutive entries, so receivers find an item's pair
        // at indices 2k and 2k+1.
        HomeData homeData = new HomeData();
        List<HomeData.SidebariconEntity> mSidebariconEntities = new ArrayList<>();

        // The tab bar list must be non-null: its toString above and its size here are read
        // unchecked.
        for (int i = 0; i < tabbars.size(); i++) {
            TabbarBean baseBean = tabbars.get(i);
            HomeData.SidebariconEntity a_sidebaricon = new HomeData.SidebariconEntity();
            if (baseBean.getImagePath().size() > 0) {
                a_sidebaricon.setImgurl(baseBean.getImagePath().get(0));
            }

            a_sidebaricon.setActivitytitle(baseBean.getTitle());
            a_sidebaricon.setUrl(baseBean.getLink());
            mSidebariconEntities.add(a_sidebaricon);

            // The second entry also carries the advert id and the item's second image; the first
            // takes the first image. Both keep the item's title and link, and a missing image
            // leaves that entry's URL unset; three items give six entries.
            HomeData.SidebariconEntity b_sidebaricon = new HomeData.SidebariconEntity();
            b_sidebaricon.setAdvId(baseBean.getId());
            if (baseBean.getImagePath().size() > 1) {
                b_sidebaricon.setImgurl(baseBean.getImagePath().get(1));
            }
            b_sidebaricon.setActivitytitle(baseBean.getTitle());
            b_sidebaricon.setUrl(baseBean.getLink());
            mSidebariconEntities.add(b_sidebaricon);
        }

        homeData.setSidebaricon(mSidebariconEntities);
        BusEvent instance2 = new BusEvent();
        instance2.setAction(10029);
        instance2.setObject(homeData);
        BusProvider.getInstance().post(instance2);
    }
    //更新回到顶部按钮缓存状态
    private void updateBackToTopVisibility(int position) {
        // A tab with no stored flag is treated as hidden.
        Boolean isShow = buttonVisibilityMap.get(position);
        if (isShow == null) {
            isShow = false;
        }
        // Nothing is done when the button already matches, avoiding a repeat animation and a
        // second width change of the login bar.
        if (isShow && backToTopButton.getVisibility() == View.VISIBLE) {
            return;
        }
        if (!isShow && backToTopButton.getVisibility() == View.GONE) {
            return;
        }
        setTopButtonVisible(isShow);
    }

    //回到顶部按钮偏移量
    private int buttonOffset;
    //回到顶部按钮状态
    boolean topButtonShown = false;

    //显示或隐藏悬浮回到顶部按钮
    private void setTopButtonVisible(boolean visible) {
        // Resources and the activity are needed for sizes, so a detached fragment does nothing.
        if (!isAdded()) {
            return;
        }
        // The login bar is full width less 24dp; showing the button takes another 49dp from it. At
        // 1080 px and density 3 that is 1008 px, narrowed to 861 px.
        int parentWidth = getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(getActivity(), 24);
        int upWidth = DensityUtils.dp2px(getActivity(), 49);
        // Hiding slides the button down by 16dp and widens the login bar back only if it was
        // narrowed before, so repeated hides do not widen it twice.
        if (!visible) {
            ViewCompat.animate(backToTopButton).translationY(buttonOffset).setDuration(200).setInterpolator(new DecelerateInterpolator(1.0f)).start();
            backToTopButton.setVisibility(View.GONE);
            if (topButtonShown) {
                animateLayoutWidth(parentWidth - upWidth, parentWidth);
                topButtonShown = false;
            }
        } else {
            // Showing slides the button up by 16dp and narrows the login bar from full to reduced
            // width over 200 ms.
            ViewCompat.animate(backToTopButton).translationY(-buttonOffset).setDuration(200).setInterpolator(new DecelerateInterpolator(1.0f)).start();
            backToTopButton.setVisibility(View.VISIBLE);
            animateLayoutWidth(parentWidth, parentWidth - upWidth);
            topButtonShown = true;
        }
    }

    //动画改变登录提示栏宽度
    private void animateLayoutWidth(int startWidth, int endWidth) {
        // Animates the login bar width over 200 ms from start to end, each step applied by
        // onWidthAnimate.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startWidth, endWidth);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(animation -> onWidthAnimate(animation));
        valueAnimator.start();
    }

    /**
     * Writes each animated width into the login bar's RelativeLayout params and re-lays it out.
     */
    private void onWidthAnimate(ValueAnimator animation) {
        int currentValue = (int) animation.getAnimatedValue();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) loginLayout.getLayoutParams();
        layoutParams.width = currentValue;
        loginLayout.setLayoutParams(layoutParams);
        loginLayout.requestLayout();
    }

    private boolean isShakeCandidate(int nextPosition, int lastPosition, int currentIndex, Boolean isSelectedPage, int position) {
        return nextPosition != 0 && lastPosition != 0 && nextPosition != lastPosition && nextPosition != currentIndex && isSelectedPage && isShakeAllowed();
    }

    //按页签设置首页背景色
    private void updateHomeBackground(int position) {
        // The four listed tab indexes get the es_gr3 background colour and every other tab gets
        // es_w.
        if (position == HomeLabelBean.qianggouIndex ||
                position == HomeLabelBean.pintuanIndex ||
                position == HomeLabelBean.bargainIndex ||
                position == HomeLabelBean.homeIndex) {
            rootView.findViewById(R.id.rl_home_bg).setBackgroundResource(R.color.es_gr3);
        } else {
            rootView.findViewById(R.id.rl_home_bg).setBackgroundResource(R.color.es_w);
        }
    }

    //刷新加载控件的刷新临界值
    private float refreshRatio;
    //折叠布局的滚动标记
    private int scrollFlags = 0;
    //AppBarLayout的总滚动范围
    private int totalScrollRange = 0;

    /**
     * Every app bar offset change re-lays the search bar, area row and pager swipe state.
     */
    private void onToolbarOffsetChanged(AppBarLayout appBarLayout, int offset) {
        updateScrollLayout(offset);
    }

    /**
     * Maps the app bar offset (0 when expanded, negative as it collapses) to search bar width and
     * position, area row fade and pager swiping.
     */
    private void updateScrollLayout(int scrolledOffset) {
        // The search bar gives up 76dp when the activity image is shown, else 40dp.
        int scanMargin = DensityUtils.dp2px(mContext, topActivityImage.getVisibility() == View.VISIBLE ? 76 : 40);
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;

        // Despite its name this is the expanded search bar width: screen width less 20dp.
        int finalSearchHeight = screenWidth - DensityUtils.dp2px(mContext, 20);
        ViewGroup.MarginLayoutParams searchParams = (ViewGroup.MarginLayoutParams) searchLayout.getLayoutParams();
        // The search bar rises by up to half the header plus search height as the bar collapses.
        int initialTopMargin = (headerHeight + searchHeight) / 2;
        // The scroll range is read once and cached when it is non-zero, since it stays zero until
        // the app bar has been laid out.
        if (totalScrollRange == 0) {
            totalScrollRange = toolbarLayout.getTotalScrollRange();
        }
        // Reaches 1 only when the app bar is fully collapsed, and is used below to force pager
        // swiping off.
        float alphaRatio = Math.min(1, -scrolledOffset / (float) totalScrollRange);
        // Progress over the search bar height. Example: header 108 and search 120 give a
        // half-height of 114; a scroll of 57 gives 0.475.
        float widthRatio = Math.min(1, -scrolledOffset / (float) searchHeight);
        // Top margin follows that progress down to minus the half-height; at 0.475 it is -54 px.
        int currentTopMargin = Math.max(-initialTopMargin, (int) (-initialTopMargin * widthRatio));
        // Width shrinks twice as fast, reaching full shrink at half the search height; at 0.475 it
        // loses 0.95 of the margin.
        int currentSearchWidth = (int) (finalSearchHeight - Math.min(1, 2 * widthRatio) * scanMargin);

        float lastAlpha = areaLayout.getAlpha();
        // The area row fades out as the search bar rises and is clickable only at full opacity.
        float scanAlpha = Math.min(1, 1 - widthRatio);
        if (lastAlpha != scanAlpha) {
            areaLayout.setAlpha(scanAlpha);
            areaLayout.setClickable(areaLayout.getAlpha() == 1);
        }
        // Stays 1 until the scroll passes the half-height and falls after that; a fully collapsed
        // bar forces 0.
        float alpha = 1 - Math.min(1, (-scrolledOffset - initialTopMargin) / (float) initialTopMargin);
        if (alphaRatio != 1) {
            alpha = Math.min(1, alpha);
        } else {
            alpha = 0;
        }
        // The pager can be swiped only when the scroll is within the half-height and the bar is
        // not fully collapsed.
        viewPager.setUserInputEnabled(alpha == 1);

        // The static offset is updated only on change, and each change asks every tab page to
        // recheck whether it may swipe refresh.
        int newScrollOffset = -scrolledOffset;
        if (scrollOffset != newScrollOffset) {
            scrollOffset = newScrollOffset;
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    ((HomeSubFragment) fragment).updateSwipeRefreshEnabled();
                }
            }
        }

        // Layout params are reapplied only when width or top margin changed, avoiding a layout
        // pass on every offset callback.
        if (currentSearchWidth != searchParams.width || searchParams.topMargin != currentTopMargin) {
            searchParams.width = currentSearchWidth;
            searchParams.topMargin = currentTopMargin;
            searchLayout.setLayoutParams(searchParams);
        }
    }

    @Override
    public void showDialog(DialogBean data, String error) {

    }

    @Override
    public void onTopBanner(String top) {

    }

    @Override
    public void onTradeIn(RecycleFloorBean.RankVOBean.TradeInBean rankVO) {

    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onError(int type, String errorMsg) {

    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * The view tree is inflated and wired only once; later calls return the same root.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Fullscreen setup and initViews run only on the first inflation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home2, container, false);
            FullScreenUtils.setFullScreenDefault(getActivity(), rootView.findViewById(R.id.fake_status_bar), false);
            initViews();
        }
        // A new presenter is made on every call and the activity floor is requested each time.
        homePresenter = new HomePresenter(getContext(), this);
        homePresenter.loadActivityFloor(getActivity());
        return rootView;
    }

    //初始化页面控件
    @Override
    public void initViews() {

        // Back-to-top button travel distance: 16dp.
        buttonOffset = DensityUtils.dp2px(mContext, 16);

        refreshLayout = rootView.findViewById(R.id.top_swipe_load_layout);

        secondFloorView = rootView.findViewById(R.id.second_floor);
        secondFloorImage = rootView.findViewById(R.id.iv_home_second_floor);
        twoLevelHeader = rootView.findViewById(R.id.twoLevelHeader);
        classicHeader = rootView.findViewById(R.id.classics);
        toolbarLayout = rootView.findViewById(R.id.toolbar_layout);
        shopDistanceText = rootView.findViewById(R.id.tv_shop_distance);
        topBgImage = rootView.findViewById(R.id.iv_top_bg);
        cartBgImage = rootView.findViewById(R.id.iv_bg_cart);
        topBarLayout = rootView.findViewById(R.id.layout_home_top_bar);

        contentFrame = rootView.findViewById(R.id.frame_layout);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.view_pager);
        scanLayout = rootView.findViewById(R.id.ll_home_scan);
        topActivityImage = rootView.findViewById(R.id.iv_home_top_activity);
        mFlipper = rootView.findViewById(R.id.vf_search);
        backToTopButton = rootView.findViewById(R.id.btn_up);
        areaLayout = rootView.findViewById(R.id.ll_area);
        areaText = rootView.findViewById(R.id.tv_area);
        loginButton = rootView.findViewById(R.id.btn_home_login);
        loginLayout = rootView.findViewById(R.id.rl_home_showlogin);

        searchLayout = rootView.findViewById(R.id.llSearch);
        loginButton.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
        backToTopButton.setOnClickListener(this);
        scanLayout.setOnClickListener(this);
        topActivityImage.setOnClickListener(this);
        mFlipper.setOnClickListener(this);
        loginLayout.setOnClickListener(this);
        topBarLayout.setOnClickListener(this);


        // The floating image is 62dp square, placed 65dp above the bottom and 10dp from the right
        // of the content frame; that 10dp margin is the shown position showFloatButton and
        // hideFloatButton check.
        floatImage = new ImageView(getContext());
        floatImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        floatButtonSize = DensityUtils.dp2px(getContext(), 62);
        floatParams =
                new FrameLayout.LayoutParams(floatButtonSize, floatButtonSize);
        floatParams.bottomMargin =
                DensityUtils.dp2px(getContext(), 65);
        floatParams.rightMargin =
                DensityUtils.dp2px(getContext(), 10);

        floatParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        floatImage.setLayoutParams(floatParams);
        contentFrame.addView(floatImage);
        // Enlarges the pager's touch slop, so a horizontal swipe needs more travel before it
        // changes tab.
        UiHelper.enlargeViewPagerTouchSlop(viewPager);
        // Registered here and unregistered in onDestroy, which checks rootView, the same view this
        // method needs.
        BusProvider.getInstance().register(this);

        // Compound drawables need bounds, so the location icon is given a 10dp square before being
        // set.
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_home_area_locate);
        int defaultWidth = DensityUtils.dp2px(mContext, 10);
        drawable.setBounds(0, 0, defaultWidth, defaultWidth);
        shopDistanceText.setCompoundDrawables(drawable, null, null, null);

        // Must run before the collapsing toolbar below, which uses the header height it computes.
        initLayoutSizes();

        CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(R.id.collapsingToolbarLayout);
        // The collapsing toolbar keeps the header height as its minimum, so the tab strip stays
        // visible when collapsed.
        scrollFlags = ((AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams()).getScrollFlags();
        collapsingToolbarLayout.setMinimumHeight(headerHeight);
        // Routes app bar offsets to updateScrollLayout through onToolbarOffsetChanged.
        toolbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, offset) -> onToolbarOffsetChanged(appBarLayout, offset));

        // Refresh listener: one callback posts bus action 10068, one restores the top bar after
        // refresh, one moves the second floor while dragging.
        refreshLayout.h0(new l3.g_2() {
            @Override
            public void b(@NonNull j_2 refreshLayout) {
                BusEvent busEvent = new BusEvent();
                busEvent.setAction(10068);
                BusProvider.getInstance().post(busEvent);
            }

            @Override
            public void h(@NonNull j_2 refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                // The reset runs only with the second floor off, when the state goes from
                // RefreshFinish to None and the top bar was left faded.
                if (!twoLevelEnabled) {
                    if (oldState == RefreshState.RefreshFinish && newState == RefreshState.None) {
                        //复原状态
                        if (topBarLayout.getAlpha() != 1f) {
                            topBarLayout.setAlpha(1f);
                            areaLayout.setAlpha(1f);
                            searchLayout.setAlpha(1f);
                            scanLayout.setAlpha(1f);
                            secondFloorView.setAlpha(0f);
                            cartBgImage.setAlpha(1f);
                            topBgImage.setAlpha(1f);
                            areaLayout.setClickable(areaLayout.getAlpha() == 1);
                        }
                    }
                }
            }

            @Override
            public void i(k3.g_2 header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // Drag callback: the header and second floor move with the pull offset, and with
                // the second floor on the top bar fades out as the image fades in.
                int statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);

                int actionBarHeight = DensityUtils.dp2px(mContext, 36);
                int fullHeight = statusBarHeight + HomeFragment.this.headerHeight + searchHeight + HomeFragment.this.headerHeight;
                // The second floor starts hidden above and slides down with the pull, stopping
                // once the offset reaches the refresh layout height.
                int maxSecondFloorOffset = Math.min(offset - secondFloorView.getHeight() + fullHeight, refreshLayout.getLayout().getHeight() - secondFloorView.getHeight() + fullHeight);

                classicHeader.setTranslationY(maxSecondFloorOffset);
                secondFloorView.setTranslationY(maxSecondFloorOffset);
                // The refresh header fades in over the first 10dp of the pull.
                float contentAlphaRatio = Math.min((float) offset / DensityUtils.dp2px(mContext, 10), 1);
                classicHeader.setAlpha(contentAlphaRatio);
                // Fade progress over 36dp: at an 18dp pull every top bar part is at half opacity
                // and the second floor at half.
                float alpha = Math.min((float) offset / actionBarHeight, 1);
                if (twoLevelEnabled) {
                    topBarLayout.setAlpha(1 - alpha);
                    areaLayout.setAlpha(1 - alpha);
                    searchLayout.setAlpha(1 - alpha);
                    scanLayout.setAlpha(1 - alpha);
                    secondFloorView.setAlpha(alpha);
                    cartBgImage.setAlpha(1 - alpha);
                    topBgImage.setAlpha(1 - alpha);
                    areaLayout.setClickable(areaLayout.getAlpha() == 1);
                }

            }

            @Override
            public void o(@NonNull j_2 refreshLayout) {
            }
        });
        // This value is set on the refresh layout once at start.
        refreshLayout.j0(0.5f);


        // The header calls openTopFloatLink with the layout.
        twoLevelHeader.z(layout -> openTopFloatLink(layout));

        // Tab changes from swiping or the tab strip pass isUser false, so the app bar keeps its
        // offset.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                onPageChanged(position, false);
            }
        });
        // Keeps one page on each side of the current tab alive.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setOnTabSelectListener(new v1.c_2() {
            @Override
            public void a(int position) {

            }

            @Override
            public void g(int position) {

            }
        });

        // Popup used by showCityChangeDialog to offer switching to the located city.
        cityChangePopup = new AddressSwitchPopup(mContext);
    }

    /**
     * Nearest store from the latest location result; cleared when location is off or refused, and
     * it overrides the city name in updateAreaText.
     */
    private LocationCity.StoreInfo mStoreInfo;

    //点击二楼时跳转配置的链接
    private boolean openTopFloatLink(j_2 refreshLayout) {
        // Opens the link stored by updateDropDownFloat; an empty or missing tag opens nothing.
        String link = (String) secondFloorView.getTag();
        if (!StringUtils.isEmpty(link)) {
            new Router.Builder()
                    .to(link)
                    .with(mContext)
                    .launch();
        }
        // The return value is false on every path.
        return false;
        
    }

    /**
     * The bean comes from the 110031 bus event; a missing tag or empty link does nothing.
     */
    private void onFloatClick(View view) {
        int coverId = R.id.iv_cover;
        if (view.getTag(coverId) != null) {
            CommonProductBean bean = (CommonProductBean) view.getTag(coverId);
            if (getContext() != null && !StringUtils.isEmpty(bean.getLink())) {
                new Router.Builder()
                        .to(bean.getLink())
                        .with(getContext())
                        .launch();
            }
        }
    }

    //初始化各控件的大小
    private void initLayoutSizes() {
        // Sets the fixed sizes the scroll and second floor maths rely on; the search height is
        // read from layout params.
        int viewWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // Header is 36dp and the area row is set to the same height.
        headerHeight = DensityUtils.dp2px(mContext, 36);
        rootView.findViewById(R.id.ll_home_area).getLayoutParams().height = headerHeight;
        searchHeight = searchLayout.getLayoutParams().height;
        ViewGroup.LayoutParams tabParams = tabLayout.getLayoutParams();
        tabParams.width = viewWidth;
        tabParams.height = headerHeight;
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rootView.findViewById(R.id.top_empty_view).getLayoutParams();
        lp.height = searchHeight;
        lp = (ViewGroup.MarginLayoutParams) classicHeader.getLayoutParams();
        lp.bottomMargin = 2 * DensityUtils.dp2px(mContext, 10);
        lp = (ViewGroup.MarginLayoutParams) rootView.findViewById(R.id.coordinator_layout).getLayoutParams();
        // The coordinator starts below the status bar and the header row.
        lp.topMargin = statusBarHeight + headerHeight;
        refreshLayout.H(40);
        //二楼位移距离与刷新头高度的比值
        float actionBarHeight = DensityUtils.dp2px(mContext, 40);
        // Initial second floor travel: screen width times 1.5333 less status bar, two headers and
        // search; the view is moved up by that much so it starts out of sight.
        float fullHeight = viewWidth * (1.5333f) - statusBarHeight - headerHeight - searchHeight - headerHeight;
        float secondFloorRatio = fullHeight / actionBarHeight;
        twoLevelHeader.x(1.8f);
        // Ratio is that travel over a 40dp header, the same formula updateDropDownFloat uses
        // before any configured size.
        secondFloorView.setTranslationY(0 - fullHeight);
        twoLevelHeader.y(secondFloorRatio);
        refreshRatio = secondFloorRatio;
    }

    //初始化首页页签和子页面
    private void setupTabs(List<HomeLabelBean> list) {
        // Labels are stored first so findTabIndex and refreshTab work even if the context is gone.
        this.labels = list;
        // The list must be non-null; its size is read below.
        if (getContext() == null) {
            return;
        }
        String[] labels = new String[list.size()];
        int titleWidth = (((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() - DensityUtils.dp2px(getContext(), 50)) / 4;
        RadioGroup.LayoutParams titleParams = new RadioGroup.LayoutParams(titleWidth, DensityUtils.dp2px(getContext(), 28));
        titleParams.leftMargin = DensityUtils.dp2px(getContext(), 10);
        titleParams.topMargin = DensityUtils.dp2px(getContext(), 10);

        // A different tab count means the tab strip resets to the first tab at the end.
        boolean changed = tabLayout.getTabCount() != list.size();

        // Existing pages are kept only when count and every category id match in order; one
        // mismatch rebuilds them all.
        int viewSize = fragments.size();
        if (changed || viewSize == 0 || viewSize != list.size()) {
            fragments = new ArrayList<>();
        } else {
            // Example: ids [1, 2, 3] against pages [1, 3, 2] rebuild at index 1; [1, 2, 3] against
            // [1, 2, 3] keep the pages and the current tab.
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).getId().equals(((HomeSubFragment) fragments.get(i)).getCategoryId())) {
                    fragments = new ArrayList<>();
                    break;
                }
            }
        }

        // The pager and tab strip are rebound only when pages were rebuilt, so unchanged tabs keep
        // their pages and state.
        boolean needCreateAdapter = fragments.size() == 0;
        if (needCreateAdapter) {
            for (int i = 0; i < list.size(); i++) {
                HomeLabelBean label = list.get(i);
                labels[i] = label.getTitle();

                // Each page gets its label's id, title, no-cache flag and index, and starts with
                // pageVisible as its dialog permission.
                HomeSubFragment fragment = HomeSubFragment.newInstance(label.getId(), label.getTitle(), label.isNoCache(), i == 0 || i == 2, i, getView());
                fragment.setCategoryId(label.getId());
                fragment.setDialogShowable(pageVisible);
                fragments.add(fragment);
            }
            //设置Tab
            tabLayout.x(viewPager, labels, requireActivity(), fragments);
        }

        // After a count change the first tab is selected and the background reset to match it.
        if (changed && tabLayout.getChildCount() > 0) {
            tabLayout.setCurrentTab(0);
            updateHomeBackground(0);
        }
    }


    //搜索部分
    @SuppressLint("ClickableViewAccessibility")
    private void updateSearchHints(BaseUserInfoData baseUserInfo) {
        // Builds the rotating search hints: server hints, or one default using the app short name
        // when the list is null or empty.
        List<String> searchHint = new ArrayList<>();
        String keyword = PreferenceUtils.getString("search_key_list", "搜索" + getString(R.string.comp_jiuji_short_name) + "商品");
        // Skips rebuilding when hints exist and the server list has the same count and first entry
        // as the cached comma list; an exception, such as a null hint list, just continues to a
        // rebuild.
        try {
            if (mFlipper.getChildCount() != 0 && baseUserInfo.getSearchHints().size() == keyword.split(",").length && baseUserInfo.getSearchHints().get(0).equals(keyword.split(",")[0])) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The null check here keeps a missing list from failing; the default hint is used instead.
        if (baseUserInfo.getSearchHints() != null && baseUserInfo.getSearchHints().size() > 0) {
            searchHint.addAll(baseUserInfo.getSearchHints());
        } else {
            searchHint.add("搜索" + getString(R.string.comp_jiuji_short_name) + "商品");
        }
        //先停止播放
        mFlipper.stopFlipping();
        // Old hint views are removed after flipping stops, so the flipper never shows a view being
        // removed.
        mFlipper.removeAllViews();
        // Hints are joined by commas and cached; there is always at least one hint, so one
        // trailing comma is always dropped: ["a", "b"] is stored as "a,b".
        StringBuilder searchHintsStr = new StringBuilder();
        Map<String, Integer> searchPositions = new HashMap<>();
        for (int i = 0; i < searchHint.size(); i++) {
            String searchKey = searchHint.get(i);
            searchPositions.put(searchKey, i);
            searchHintsStr.append(searchKey);
            searchHintsStr.append(",");
            @SuppressLint("InflateParams") View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_text, null);
            TextView et = view.findViewById(R.id.tv_search_text);
            et.setTextSize(10);
            et.setHintTextColor(Color.parseColor("#66000000"));
            //设置静态文字
            et.setHint(searchKey);
            view.setTag(searchKey);
            mFlipper.addView(view);
        }

        //缓存搜索文字
        PreferenceUtils.putString("search_key_list", searchHintsStr.deleteCharAt(searchHintsStr.length() - 1).toString());

        //设置切换动画
        Animation mInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.search_in);
        Animation mOutAnimation = AnimationUtils.loadAnimation(mContext, R.anim.search_out);
        mFlipper.setInAnimation(mInAnimation);
        mFlipper.setOutAnimation(mOutAnimation);
        // Only two or more hints flip; the first is saved as the current key with index 0.
        if (searchHint.size() > 1) {
            //开始播放
            mFlipper.startFlipping();
            PreferenceUtils.putString("search_key", searchHint.get(0));
            PreferenceUtils.putInt("search_key_index", 0);
            // After each in-animation the shown view's tag and index are saved as the current
            // search key and action 10049 is posted.
            mFlipper.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Errors while saving the current hint are printed and ignored, so flipping
                    // carries on.
                    try {
                        View view = mFlipper.getCurrentView();
                        if (view.getTag() != null && view.getTag() instanceof String) {
                            String sKey = (String) view.getTag();
                            PreferenceUtils.putString("search_key", sKey);
                            PreferenceUtils.putInt("search_key_index", mFlipper.getDisplayedChild());
                            BusEvent instance24 = new BusEvent();
                            instance24.setAction(10049);
                            BusProvider.getInstance().post(instance24);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else if (searchHint.size() == 1) {
            // A single hint never flips; it is saved once as the current key.
            String _searchKey = searchHint.get(0);
            PreferenceUtils.putString("search_key", _searchKey);
            PreferenceUtils.putInt("search_key_index", 0);
        }
    }

    //显示浮动按钮
    private void showFloatButton() {
        // A detached fragment does nothing, since the margin is converted with the context.
        if (getActivity() == null) {
            return;
        }
        // Runs only when the image sits exactly at the hidden margin; it then slides back to 10dp
        // over 300 ms while alpha goes from 0.2 to 1, so calls during an animation are ignored.
        int start = floatParams.rightMargin;
        if (start == -floatButtonSize / 2) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(start, DensityUtils.dp2px(getContext(), 10));
            valueAnimator.addUpdateListener(rightMarginUpdater);
            valueAnimator.setDuration(300);
            valueAnimator.start();
            ObjectAnimator.ofFloat(floatImage, "alpha", 0.2f, 1.0f).setDuration(300).start();
        }
    }

    //隐藏浮动按钮
    private void hideFloatButton() {
        // A detached fragment does nothing.
        if (getActivity() == null) {
            return;
        }
        int start = floatParams.rightMargin;
        // Only an image sitting exactly at the shown 10dp margin is hidden: it slides to minus
        // half its size and fades to 0.2; any other margin makes this a no-op.
        int end = floatParams.rightMargin == DensityUtils.dp2px(getContext(), 10) ? -floatButtonSize / 2 : 0;
        if (end == -floatButtonSize / 2) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
            valueAnimator.addUpdateListener(rightMarginUpdater);
            valueAnimator.setDuration(300);
            valueAnimator.start();
            ObjectAnimator.ofFloat(floatImage, "alpha", 1.0f, 0.2f).setDuration(300).start();
        }
    }





    /**
     * Keeps hidden for the shake check and tells listeners through action 110037 with "true" or
     * "false" as content.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.debug("testshow-->hidden---homefragment:" + hidden);
        this.hidden = hidden;

        BusEvent instance24 = new BusEvent();
        instance24.setAction(110037);
        instance24.setContent(hidden + "");
        BusProvider.getInstance().post(instance24);

        // When shown again, posts 10057, records a page view and shows a waiting birthday dialog
        // if the page is marked visible.
        if (!hidden) {
            BusEvent instance25 = new BusEvent();
            instance25.setAction(10057);
            BusProvider.getInstance().post(instance25);
            recordPageView();
            if (pageVisible && birthdayShown) {
                if (birthdayDialog != null && !birthdayDialog.isShowing()) {
                    birthdayDialog.show();
                }
            }
        }

    }

    /**
     * Cancels pending requests for the context and dismisses the location dialog; rootView is
     * kept, so the next onCreateView reuses the same views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getContext() != null) {
            new HttpManager().cancelRequests(getContext());
        }
        if (locationDialog != null) {
            locationDialog.dismiss();
        }
    }

    /**
     * Stops the shake sensor and unregisters from the bus; rootView non-null marks that initViews,
     * which registered, has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sensorHelper != null) {
            sensorHelper.stop();
        }
        // Unregistering here, not in onDestroyView, keeps bus events arriving while only the view
        // is torn down.
        if (rootView != null) {
            BusProvider.getInstance().unregister(this);
        }
    }

    /**
     * Bus events are matched by action number; unknown actions are ignored.
     */
    @Subscribe
    public void onPostEvent(BusEvent busEvent) {
        // 110029 and 110030 slide the floating image in and out.
        if (busEvent.getAction() == 110029) {
            showFloatButton();
        } else if (busEvent.getAction() == 110030) {
            hideFloatButton();
        } else if (busEvent.getAction() == 110031) {
            // 110031 loads the floating image and keeps its bean in the tag that onFloatClick
            // reads.
            CommonProductBean bean = (CommonProductBean) busEvent.getObject();
            ImageLoader.load(bean.getImagePath(), floatImage);
            floatImage.setTag(R.id.iv_cover, bean);
            floatImage.setOnClickListener(floatClickListener);
        } else if (busEvent.getAction() == 110032) {
            // 110032 reapplies a configuration map like topic 0 of onDataLoaded, except that the
            // drop-down float is always applied and the shake sensor untouched.
            HashMap<String, Object> map = (HashMap<String, Object>) busEvent.getObject();
            setupTabs((List<HomeLabelBean>) map.get("labels"));

            postSidebarIcons((List<TabbarBean>) map.get("tabbars"));
            updateDropDownFloat((DropDownFloatBean) map.get("dropDownFloat"));
            updateSearchAd((CommonProductBean) map.get("searchAd"));
        } else if (busEvent.getAction() == 110034) {
            // 110034 sets the back-to-top button directly; a null object counts as false.
            Boolean isShow = busEvent.getObject() == null ? false : (Boolean) busEvent.getObject();
            setTopButtonVisible(isShow);
        } else if (busEvent.getAction() == 110036) {
            // 110036 carries a 1-based tab number, so 1 selects the first tab.
            int site = (Integer) busEvent.getObject();
            viewPager.setCurrentItem(site - 1);
        } else if (busEvent.getAction() == 10062) {
            // 10062 selects the tab whose key matches, or the first tab when none does.
            String tab = (String) busEvent.getObject();
            viewPager.setCurrentItem(findTabIndex(tab));
        } else if (busEvent.getAction() == 110038) {
            viewPager.setCurrentItem(HomeLabelBean.toplineIndex);
        } else if (busEvent.getAction() == 110046) {
            // Both login-state events change the login bar and reload page data.
            loginLayout.setVisibility(View.VISIBLE);
            reloadPage();
        } else if (busEvent.getAction() == 110047) {
            loginLayout.setVisibility(View.INVISIBLE);

            reloadPage();
        } else if (busEvent.getAction() == 10058) {
            // Sets the presenter's static needLoad flag.
            HomePresenter.needLoad = true;
        } else if (busEvent.getAction() == 10065) {
            // Refresh is enabled only when the first tab is current and the event says it is the
            // home page; the object must be non-null.
            Boolean isHomePage = (Boolean) busEvent.getObject();
            if (currentPage == 0 && isHomePage) {
                setRefreshEnabled(true);
            } else {
                setRefreshEnabled(false);
            }
        } else if (busEvent.getAction() == 110035) {
            // 110035 resets the page as a user change (app bar expanded, refresh allowed on tab
            // 0); a true object also starts a refresh animation.
            onPageChanged(currentPage, true);
            boolean refreshData = (Boolean) busEvent.getObject();
            if (refreshData) {
                refreshLayout.q(100, 500, 1f, false);
            }
        } else if (busEvent.getAction() == 10069) {
            Boolean enable = (Boolean) busEvent.getObject();
            refreshLayout.U(enable);
        } else if (busEvent.getAction() == 10084) {
            HashMap<String, Object> maps = (HashMap<String, Object>) busEvent.getObject();
            postThemeTabs((List<List<String>>) maps.get("themeTabSelect"));
            postMemberHead((AppThemeBean.MemberHeadBean) maps.get("mMemberHead"));
            updateHeadImages((AppThemeBean.HeadImageBean) maps.get("mRecommendHead"), (AppThemeBean.HeadImageBean) maps.get("mHomeHead"));
        } else if (busEvent.getAction() == 10089) {
            // Marks data as ready, then runs the login and location checks that onResume skips
            // until this event.
            dataLoaded = true;
            refreshHomeWhenReady();
        } else if (busEvent.getAction() == 10013) {
            // Saves the current time in SaveTimeHelper, which isShakeAllowed reads for the shake
            // popup and the city switch tip.
            SaveTimeHelper.INSTANCE.saveCurrentTime();
        }
    }

    /**
     * Statistics are recorded only while visible, because resume also runs while the fragment is
     * hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("testshow-->onresume---homefragment" + "---isvisible:" + isVisible());
        if (isVisible()) {
            recordPageView();
        }

        // A zero city id or a change since the last load reloads page data.
        if (getContext() != null) {
            int cityId = BaseInfo.getInstance(getContext()).getInfo().getCityId();
            if (cityId == 0 || currentCityId != cityId) {
                reloadPage();
            }
        }
        // User info is requested on every resume; the area text is refreshed and, once data is
        // loaded, login and location are checked.
        loadHomeConfig();
        updateAreaText();
        refreshHomeWhenReady();
    }

    /**
     * Nothing runs until the 10089 event has set dataLoaded; login is checked first, then
     * location.
     */
    private void refreshHomeWhenReady() {
        if (!dataLoaded) {
            return;
        }
        updateLoginState();
        checkLocationService();
    }

    /**
     * Only a prompt flag of true shows the dialog; the helper is made once and the close callback
     * drops it so the next prompt makes a new one.
     */
    @Override
    public void showNewComper(NewComperEntity data) {
        if (data.getPrompt()) {
            if (updateDialogHelper == null) {
                updateDialogHelper = new NewcomersDialog(requireActivity());
            }
            updateDialogHelper.show(data, () -> clearUpdateDialog());
        }
    }

    /**
     * Returns null for the Kotlin Unit result the dialog callback expects.
     */
    private Unit clearUpdateDialog() {
        updateDialogHelper = null;
        return null;
    }

    /**
     * Skips the request when detached.
     */
    private void loadHomeConfig() {
        if (getContext() != null) {
            homePresenter.loadUserInfo();
        }
    }

    /**
     * An empty user id shows the login bar; a logged-in user hides it and requests new-comer data.
     */
    private void updateLoginState() {
        if (!isFragmentActive()) {
            return;
        }
        if (StringUtils.isEmpty(BaseInfo.getInstance(mContext).getInfo().getUserId())) {
            loginLayout.setVisibility(View.VISIBLE);
        } else {
            loginLayout.setVisibility(View.INVISIBLE);
            refreshUserData();
        }
    }

    private void refreshUserData() {
        homePresenter.loadNewComper();
    }

    /**
     * trackFragment runs every time, while recordOrderProcess runs at most once per second:
     * onResume and onHiddenChanged 300 ms apart record it once.
     */
    private void recordPageView() {
        Statistics2.INSTANCE.trackFragment(this);
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastStatisticsTime > 1000) {
            Statistics.getInstance().recordOrderProcess(getClass(), new HashMap<>());
            lastStatisticsTime = nowTime;
        }
    }

    /**
     * Marks the page visible or not and passes that to every tab page as dialog permission.
     */
    public void setPageVisible(boolean visible) {
        this.pageVisible = visible;
        // When a waiting birthday dialog is shown here, tab pages get false instead, so they do
        // not open their own dialogs over it.
        if (visible && birthdayShown) {
            if (birthdayDialog != null && !birthdayDialog.isShowing()) {
                birthdayDialog.show();
                visible = false;
            }
        }
        for (Fragment fragment : fragments) {
            ((HomeSubFragment) fragment).setDialogShowable(visible);
        }
    }

    /**
     * Reads expiry from SaveTimeHelper; it gates both the shake popup and the city switch tip.
     */
    private boolean isShakeAllowed() {
        return SaveTimeHelper.INSTANCE.isExpired();
    }

    /**
     * 首页时显示搜索栏旁的活动图
     *
     * @param data CommonProductBean
     */
    private void updateSearchAd(CommonProductBean data) {
        // The search bar activity image is only updated while the first tab is current; other tabs
        // keep the old image and link.
        if (currentPage != 0) {
            return;
        }
        // The link is cleared before the check so a config without a link leaves nothing to open.
        activityLink = "";
        if (data != null && !StringUtils.isEmpty(data.getLink())) {
            topActivityImage.setVisibility(View.VISIBLE);
            this.activityLink = data.getLink();
            ImageLoader.load(data.getImagePath(), topActivityImage);
        } else {
            topActivityImage.setVisibility(View.GONE);
        }
    }

    //刷新页面的时候的数据
    @Override
    public void reloadPage() {
        // Needs a context for BaseInfo; detached calls do nothing.
        if (getContext() == null) {
            return;
        }
        if (!StringUtils.isEmpty(String.valueOf(BaseInfo.getInstance(getContext()).getInfo().getCityId()))) {
            currentCityId = BaseInfo.getInstance(getContext()).getInfo().getCityId();
        } else {
            currentCityId = 530120;
        }
        // The noCache flag is read from the fragment arguments, so the fragment must be created
        // with an arguments bundle or this call fails.
        homePresenter.loadPageData(currentCityId, "", getArguments().getBoolean("noCache"), 1);

        homePresenter.loadAdvert();
    }

    /**
     * Handles a location result: stores store info and the located county, then applies the city
     * when none is chosen, or offers a switch when the located county differs.
     */
    @Override
    public void onLocationLoaded(Object obj, boolean isLocate) {
        LocationCity locationCity = (LocationCity) obj;
        // Marked loaded even for a null result, so updateAreaText may write text from stored city
        // data.
        locationLoaded = true;
        if (locationCity == null) {
            return;
        }
        // Store info is kept even when the result has no area.
        mStoreInfo = locationCity.getStoreSimInfo();
        if (locationCity.getArea() == null) {
            return;
        }
        LocationCity.AreaBean areaBean = locationCity.getArea();

        // The county id is what gets compared with the chosen and current city ids.
        int locationId = areaBean.getCountyId();
        int chooseId = BaseInfo.getInstance(mContext).getInfo().getLastlocationCityId();
        int currentCityId = BaseInfo.getInstance(mContext).getInfo().getCityId();

        // The located county is persisted only when it differs from the saved value.
        if (PreferenceUtils.getInt("current_location_cityId", 0) != locationId) {
            PreferenceUtils.putInt("current_location_cityId", locationId);
        }
        Logger.debug("location city:" + areaBean.getCityName());

        // With no city chosen, the located city is applied, location runs again and the loaded
        // flag is reset, so area text waits for the next result.
        if (currentCityId == 0) {
            BaseInfo.getInstance(mContext).update("lastloctionCityId", areaBean.getCountyId() + "");
            applyLocationCity(locationCity, true);
            relocateAndReset();
            SaveTimeHelper.INSTANCE.saveCurrentTime();
            return;
        }
        //定位到的地址有变化，则更新位置显示
        if (chooseId != locationId) {
            // A changed location refreshes the text only for a fresh locate; a match records the
            // county as the last located city.
            if (isLocate) {
                updateAreaText();
            }
        } else {
            BaseInfo.getInstance(mContext).update("lastloctionCityId", areaBean.getCountyId() + "");
        }
        // The switch tip appears only when located and current cities differ, the saved time has
        // expired and the result asks for a popup.
        boolean needSwitchAddress = locationId != currentCityId;
        if (needSwitchAddress && isShakeAllowed() && locationCity.getPopUp()) {
            showCityChangeDialog(locationCity, currentCityId);
        }

        // When the current city is the located one, its store flag is refreshed from the result if
        // it differs.
        BaseData info = BaseInfo.getInstance(mContext).getInfo();
        if (info.getCityId() == locationId && info.isHasShop() != areaBean.isHasShop()) {
            BaseInfo.getInstance(mContext).update("hasShop", areaBean.isHasShop() + "");
        }

        updateAreaText();
    }

    /**
     * locateCity returns at once and reports later, so locationLoaded is cleared after starting it
     * and stays false until that report.
     */
    private void relocateAndReset() {
        locateCity();
        locationLoaded = false;
    }

    /**
     * Shows the switch tip under the search bar with the current city name; the located city is
     * applied at once, and choosing in the popup calls onCityChosen with the earlier id.
     */
    private void showCityChangeDialog(LocationCity locationCity, int currentCityId) {
        String cityName = BaseInfo.getInstance(mContext).getInfo().getCityName() + "";
        cityChangePopup.showSwitchTip(searchLayout, cityName, locationCity.getPopUpStr(), (v) -> onCityChosen(currentCityId, v));
        LocationCity.AreaBean area = locationCity.getArea();
        // The located county becomes the last located city and the saved time is reset, so the tip
        // is not offered again until it expires.
        BaseInfo.getInstance(mContext).update("lastloctionCityId", area.getCountyId() + "");
        applyLocationCity(locationCity, false);
        SaveTimeHelper.INSTANCE.saveCurrentTime();
    }

    /**
     * Writes the given id and name as current and last located city, then locates again; returns
     * null for the Kotlin Unit callback.
     */
    private Unit onCityChosen(int id, String name) {
        BaseInfo.getInstance(mContext).update("lastloctionCityId", id + "");
        BaseInfo.getInstance(mContext).update("cityid", id + "");
        BaseInfo.getInstance(mContext).update("cityname", name);
        locateCity();
        return null;
    }

    //将顶部的位置数据变换为设置的位置显示
    private void updateAreaText() {
        // Needs a context for BaseInfo; detached calls do nothing.
        if (getContext() == null) {
            return;
        }
        String distance = "";
        String storeName = "";
        // The store name is prefixed with a space so it can be appended after the city name.
        if (mStoreInfo != null) {
            if (!StringUtils.isEmpty(mStoreInfo.getName())) {
                storeName = " " + mStoreInfo.getName();
            }
            distance = mStoreInfo.getDistance();
        }
        // Distance text is shown only when the store gives a non-empty distance.
        if (StringUtils.isEmpty(distance)) {
            shopDistanceText.setVisibility(View.GONE);
        } else {
            shopDistanceText.setVisibility(View.VISIBLE);
            shopDistanceText.setText(distance);
        }

        BaseData info = BaseInfo.getInstance(getContext()).getInfo();
        if (info == null) {
            return;
        }
        // Stored city name, else default city name; any store info overrides both with the store's
        // city name.
        String cityName = StringUtils.isEmpty(info.getCityName()) ? info.getDefaultCityName() : info.getCityName();
        if (mStoreInfo != null) {
            cityName = mStoreInfo.getCityName();
        }
        // Nothing is written without a name or before the first location result; otherwise city
        // "X" with store "Y" shows "X Y".
        if (StringUtils.isEmpty(cityName) || !locationLoaded) {
            return;
        }
        areaText.setText(cityName + storeName);
    }

    //未选择城市时跳转城市选择
    private void openCitySwitch() {
        // The city selector opens only while no city id is stored, and the click is recorded for
        // statistics.
        if (BaseInfo.getInstance(mContext).getInfo().getCityId() == 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("key", 9);
            new Router.Builder()
                    .bundle(bundle)
                    .to(RouterPaths.citySelectPath)
                    .with(mContext)
                    .launch();
            Statistics.getInstance().recordClickView(mContext, "切换城市");
        }
    }

    /**
     * Returning from the location settings screen checks location services again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOCATION_SETTINGS) {
            checkLocationService();
        }
    }

    /**
     * Writes a located area into BaseInfo and the city cookie, then shows its county and reloads
     * page data.
     */
    public void applyLocationCity(LocationCity locationCity, Boolean needCachePinpoint) {
        try {
            LocationCity.AreaBean mAreaBean = locationCity.getDefaultArea();
            LocationCity.AreaBean areaBean = locationCity.getArea();
            // Coordinates come from the located area whenever it is present.
            if (areaBean != null) {
                BaseInfo.getInstance(mContext).update("lat", areaBean.getLat());
                BaseInfo.getInstance(mContext).update("lng", areaBean.getLng());
            }
            // With caching asked, no popup and both coordinates empty, the default area is used in
            // place of the located one; a null area throws here and is caught below.
            if (needCachePinpoint && !locationCity.getPopUp() && TextUtils.isEmpty(locationCity.getArea().getLat()) && TextUtils.isEmpty(locationCity.getArea().getLng())) {
                areaBean = mAreaBean;
            }
            // A default area with a positive county id is saved as the default city.
            if (mAreaBean != null && mAreaBean.getCountyId() > 0) {
                BaseInfo.getInstance(mContext).update("defaultCityid", mAreaBean.getCountyId() + "");
                BaseInfo.getInstance(mContext).update("defaultCityname", mAreaBean.getCountyName());
            }
            // Without an area, or with a county id of zero or less, only the writes above take
            // effect.
            if (areaBean == null || areaBean.getCountyId() <= 0) {
                return;
            }
            // The county id is written as cityid, did and setcityid alike.
            BaseInfo.getInstance(mContext).update("cityid", areaBean.getCountyId() + "");
            BaseInfo.getInstance(mContext).update("cityname", areaBean.getCountyName());
            BaseInfo.getInstance(mContext).update("pid", areaBean.getProvinceId() + "");
            BaseInfo.getInstance(mContext).update("pname", areaBean.getProvinceName());
            BaseInfo.getInstance(mContext).update("zid", areaBean.getCityId() + "");
            BaseInfo.getInstance(mContext).update("zname", areaBean.getCityName());
            BaseInfo.getInstance(mContext).update("did", areaBean.getCountyId() + "");
            BaseInfo.getInstance(mContext).update("dname", areaBean.getCountyName());

            BaseInfo.getInstance(mContext).update("setcityid", areaBean.getCountyId() + "");
            BaseInfo.getInstance(mContext).update("setcityname", areaBean.getCountyName());
            BaseInfo.getInstance(mContext).update("hasShop", areaBean.isHasShop() + "");
            //写入cookie
            String cookie = areaBean.getProvinceId() + "_" + areaBean.getProvinceName() + "-" + areaBean.getCityId() + "_" + areaBean.getCityName() + "-" + areaBean.getCountyId() + "_" + areaBean.getCountyName() + "-s_" + (areaBean.isHasShop() ? 1 : 0);
            // Example cookie before encoding: province 1 "P", city 101 "C", county 10101 "D" with
            // a shop gives "1_P-101_C-10101_D-s_1".
            CookieTools.setCookie(mContext, ".mall.example", "city=" + URLEncoder.encode(cookie, "UTF-8"));
            // An empty county name leaves the area text and page data unchanged.
            if (!StringUtils.isEmpty(areaBean.getCountyName())) {
                areaText.setText(areaBean.getCountyName());
                reloadPage();
            }
        } catch (Exception e) {
            // Any failure is printed and swallowed, leaving whatever writes already happened in
            // place.
            e.printStackTrace();
        }

    }

    public static final int defaultTab = 0;

    /**
     * One listener for all top bar views, matched by id; a tap on the login bar itself does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.vf_search) {
            new Router.Builder()
                    .to(RouterPaths.productSearchPath)
                    .with(mContext)
                    .launch();
        } else if (v.getId() == R.id.ll_home_scan) {
            // Scan first asks for camera permission and continues in onCameraPermissionResult.
            new RxPermissions(getActivity()).n(Manifest.permission.CAMERA).I4(granted -> onCameraPermissionResult(granted));
        } else if (v.getId() == R.id.btn_up) {
            // Back-to-top sends the 110035 event that this fragment also handles.
            refreshTab();
        } else if (v.getId() == R.id.ll_area) {
            new Router.Builder()
                    .to("City")
                    .with(mContext)
                    .launch();
        } else if (v.getId() == R.id.btn_home_login) {
            // The login check's result is handed to onLoginChecked, which does nothing with it.
            BaseInfo.getInstance(mContext).checkLogin().I4(HomeFragment::onLoginChecked);
        } else if (v.getId() == R.id.rl_home_showlogin) {

        } else if (v.getId() == R.id.iv_home_top_activity) {
            new Router.Builder()
                    .to(activityLink)
                    .with(mContext)
                    .launch();
        }
    }

    /**
     * Scanning opens only if the request reports granted and the camera permission is really held;
     * otherwise a denial tip is shown.
     */
    private void onCameraPermissionResult(Boolean granted) {
        if (granted && DensityUtils.hasPermissions(getContext(), new String[]{Manifest.permission.CAMERA})) {
            new Router.Builder()
                    .to("ZXingScan")
                    .with(mContext)
                    .launch();
        } else {
            DensityUtils.showPermissionDeniedTip(getContext(), 16789508);
        }
    }

    /**
     * Posts 110035 with FALSE and the current tab's category id; onPostEvent then resets the page
     * without starting a refresh.
     */
    private void refreshTab() {
        BusEvent instance25 = new BusEvent();
        instance25.setAction(110035);
        instance25.setObject(Boolean.FALSE);
        // Needs the tab list from setupTabs; before it arrives labels is null and this throws.
        instance25.setContent(labels.get(viewPager.getCurrentItem()).getId());
        BusProvider.getInstance().post(instance25);
    }

    private static void onLoginChecked(Boolean aBoolean) {

    }

    /**
     * A user change resets the scroll layout and app bar to expanded; any change updates refresh,
     * back-to-top, background and header images.
     */
    private void onPageChanged(int position, boolean isUser) {
        //重新展示控件
        if (isUser) {
            // Re-lays the search bar as if fully expanded before the app bar is moved.
            updateScrollLayout(0);
        }

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) toolbarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        // The behavior is cached only if it is an AppBarLayout.Behavior; otherwise no offset reset
        // happens.
        if (appBarBehavior == null && behavior instanceof AppBarLayout.Behavior) {
            appBarBehavior = (AppBarLayout.Behavior) behavior;
        }

        if (appBarBehavior != null) {
            int topAndBottomOffset = appBarBehavior.getTopAndBottomOffset();
            // Only a user change sets the app bar offset to 0, expanding it.
            if (isUser) {
                appBarBehavior.setTopAndBottomOffset(0);
            }
        }


        currentPage = position;
        // Refresh is allowed only on tab 0, and there only for a user change or when it was
        // enabled before.
        setRefreshEnabled(position == 0 && (isUser || refreshAtTop));
        updateBackToTopVisibility(currentPage);
        updateHomeBackground(position);

        // Tab 0 uses the recommend head images, other tabs the home head images.
        applyCachedHeadImages(position == 0);
    }

    /**
     * The flag goes to the refresh layout every time but is remembered only while tab 0 is
     * current.
     */
    private void setRefreshEnabled(boolean enabled) {
        refreshLayout.c0(enabled);
        if (currentPage == 0) {
            refreshAtTop = enabled;
        }
    }

    /**
     * With both GPS and network providers off, coordinates become "0" and store info is dropped,
     * and the default city is requested.
     */
    private void checkLocationService() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            BaseInfo.getInstance(mContext).update("lat", "0");
            BaseInfo.getInstance(mContext).update("lng", "0");
            mStoreInfo = null;


            // The prompt is skipped once the user has chosen either button, both of which set
            // location_service.
            if (!PreferenceUtils.getBoolean("location_service", false)) {
                showLocationServiceDialog();
            }
            requestDefaultCity();
        } else {
            checkLocationPermission();
        }
    }

    private void showLocationServiceDialog() {
        // Created on first call; later calls reuse the same dialog.
        if (locationDialog == null) {
            locationDialog = DensityUtils.showDialog(mContext, "温馨提示", getString(R.string.comp_jiuji_nick_name) + "还不能找到您，开启您的定位服务后为您提供精准的位置信息，现在去开启吧", "去开启", "下次吧", false, this::onOpenLocationSettings, this::onLocationServiceSkip);
        } else {
            com.talraro.fastandroid.safe.a_2.c.g(locationDialog);
        }
    }

    /**
     * Remembers the choice so the prompt is not shown again, then opens city selection if no city
     * is set.
     */
    private void onLocationServiceSkip(DialogInterface dialog, int which) {
        PreferenceUtils.putBoolean("location_service", true);
        openCitySwitch();
    }

    /**
     * Opens location settings for a result, handled in onActivityResult, and remembers the choice.
     */
    private void onOpenLocationSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, REQUEST_LOCATION_SETTINGS);
        PreferenceUtils.putBoolean("location_service", true);
    }

    //检查定位权限
    private void checkLocationPermission() {
        // Once permission is missing and a rejection is remembered, coordinates become "0", store
        // info is dropped and nothing is asked again.
        FragmentActivity activity = getActivity();
        if (!LocationHelper.hasLocationPermission(mContext) & PreferenceUtils.getBoolean("home_location_reject", false)) {
            BaseInfo.getInstance(mContext).update("lat", "0");
            BaseInfo.getInstance(mContext).update("lng", "0");
            mStoreInfo = null;
            return;
        }
        if (activity == null) {
            return;
        }
        // When the RxPermissions check on fine location returns true the request is made directly;
        // otherwise an explanation dialog comes first.
        if (new RxPermissions(activity).g(Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestLocationPermission();
        } else {
            // UiHelper's dialog flag lets only one explanation dialog open at a time; the choice
            // handler clears it.
            if (UiHelper.isDialogOpen()) {
                return;
            }
            UiHelper.setDialogOpen(Boolean.TRUE);
            UiHelper.showLocationAuthDialog(mContext, (dialog, which) -> onLocationPermissionChoice(dialog, which));
        }
    }

    /**
     * Button 0 requests permission; any other choice remembers the rejection and opens city
     * selection. Either way the dialog flag is cleared.
     */
    private void onLocationPermissionChoice(DialogInterface dialog, int which) {
        if (which == 0) {
            requestLocationPermission();
        } else {
            PreferenceUtils.putBoolean("home_location_reject", true);
            openCitySwitch();
        }
        UiHelper.setDialogOpen(Boolean.FALSE);
    }

    private void requestLocationPermission() {
        new RxPermissions(mActivity).n(Manifest.permission.ACCESS_FINE_LOCATION).I4(granted -> onLocationPermissionResult(granted));
    }

    /**
     * A refusal is remembered, so checkLocationPermission stops asking on later resumes.
     */
    private void onLocationPermissionResult(Boolean isGrantedLocationPermission) {
        if (isGrantedLocationPermission) {
            locateCity();
        } else {
            PreferenceUtils.putBoolean("home_location_reject", true);
            openCitySwitch();
        }
    }

    /**
     * Starts a one-off locate; results go to the presenter, which calls onLocationLoaded.
     */
    private void locateCity() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 9);
        LocationHelper.getInstance().locate(getActivity()).G4(new LocationCallback() {
            @Override
            public void onLocateFail(Throwable e) {
                // On failure the city selector opens if no city is set, and the default city is
                // requested in every case.
                if (BaseInfo.getInstance(mContext).getInfo().getCityId() == 0) {
                    new Router.Builder()
                            .bundle(bundle)
                            .to(RouterPaths.citySelectPath)
                            .with(mContext)
                            .launch();
                    Statistics.getInstance().recordClickView((Context) mContext, "切换城市");
                }
                requestDefaultCity();
            }

            @Override
            public void onLocateSuccess(LocationData locationData) {
                new StringBuilder().append("onLocatedSucc: ").append(locationData.toString());
                // Error code -1 is handled like a failure but does not request the default city;
                // other codes send the coordinates to the presenter.
                if (locationData.getErrorCode() == -1) {
                    if (BaseInfo.getInstance(mContext).getInfo().getCityId() == 0) {
                        new Router.Builder()
                                .bundle(bundle)
                                .to(RouterPaths.citySelectPath)
                                .with(mContext)
                                .launch();
                        Statistics.getInstance().recordClickView((Context) mContext, "切换城市");
                    }
                } else {
                    homePresenter.resolveLocation("" + locationData.getLatitude(), "" + locationData.getLongitude(), false);
                }

            }
        });
    }

    /**
     * Asks the presenter to resolve coordinates "0","0".
     */
    private void requestDefaultCity() {
        homePresenter.resolveLocation("0", "0", false);
    }

}
