/*
 * Renders a member-center screen and acts as the view that UserCenterPresenter answers through the
 * StaffVipCallbacks.VipStaffView callbacks. onCreateView registers the fragment on the event bus,
 * then runs initView to bind widgets and click listeners, then initData to build the presenter,
 * adapters and scroll and refresh listeners. initData also renders a bundled default JSON asset
 * through onVipData and follows it with refreshData, which asks the presenter for live user, menu,
 * head-image and VIP data. userData holds the last rendered response and is read by the click
 * handlers. Two timers share the screen: a Timer that rotates the top advertisement pager every 5
 * s, and a CountDownTimer that reports stay time once; the CountDownTimer is started on resume or
 * unhide and cancelled on pause or hide.
 */
package com.ch999.user.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.f0_2;
import com.blankj.utilcode.util.z0_2;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.BottomDialog;
import com.ch999.commonUI.DensityUtils;
import com.ch999.commonUI.MyGridView;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.facedetect.activity.FaceDetectorActivity;
import com.ch999.facedetect.request.FaceRequestConfig;
import com.ch999.facedetect.util.FaceUtilConfig;
import com.ch999.im.imui.utils.ImPreferenceKeys;
import com.ch999.jiujibase.config.RouterPaths;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.model.AppThemeBean;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.jiujibase.util.UiHelper;
import com.ch999.jiujibase.view.ExpandLayout;
import com.ch999.lib.statistics.Statistics2;
import com.ch999.statistics.Statistics;
import com.ch999.user.R;
import com.ch999.user.UserSettingActivity;
import com.ch999.user.adapter.NewUserFunctionAdapter;
import com.ch999.user.adapter.ServiceStaffAdapter;
import com.ch999.user.adapter.UserCenterGridAdapter;
import com.ch999.user.adapter.UserTopAdvAdapter;
import com.ch999.user.model.IphoneVipBean;
import com.ch999.user.model.NewUserCenterData;
import com.ch999.user.model.PointOverBean;
import com.ch999.user.model.ServiceStaffBean;
import com.ch999.user.presenter.UserCenterPresenter;
import com.ch999.user.request.StaffVipCallbacks;
import com.ch999.user.util.FragmentTags;
import com.ch999.user.widget.MemberUpgradeView;
import com.ch999.util.FullScreenUtils;
import com.ch999.util.StatusBarUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.Logger;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.otto.Subscribe;
import com.tbruyelle.rxpermissions.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import k3.j_2;

import cache.SharedCache;

import config.PreferenceUtils;

import com.ryan.baselib.util.ThreadUtil;

import me.kaelaela.verticalviewpager.VerticalViewPager;

public class NewUserCenterFragment extends BaseFragment implements View.OnClickListener, StaffVipCallbacks.VipStaffView {

    /**
     * Periodic job scheduled on stayTimer that advances advPosition. It is cancelled and cleared
     * in onDestroy.
     */
    private TimerTask advRotateTask;
    /**
     * Drives the top-advertisement rotation, not the stay countdown. setupHeadAdvertising creates
     * it at most once for each fragment instance because it checks for null first.
     */
    private Timer stayTimer;

    private UserTopAdvAdapter topAdvAdapter;
    private VerticalViewPager topAdvPager;
    /**
     * Index of the advertisement page currently shown. It wraps back to 0 after the last page.
     */
    private int advPosition;

    /**
     * Filled asynchronously by the image load started in onAttach. onVipData applies it only if
     * the load has finished by then, and onDetach clears it.
     */
    private Drawable headerBgDrawable = null;
    private io.reactivex.observers.e_2<NewUserCenterData> userDataObserver;

    private NestedScrollView scrollView;
    private TextView userNameText1;
    private TextView registerButton;
    private SmartRefreshLayout refreshLayout;
    private Context context;
    private CircleImageView avatarImage;
    private Group weChatGroup;

    private AppCompatImageView memberIcon;
    private NewUserCenterData userData;
    private UserCenterGridAdapter propertyAdapter;
    private TextView userClassDistanceText;
    private ExpandLayout codeExpandLayout;
    private ImageView userCodeImage;
    private TextView userCodeNumText;
    private ImageView codeIndicator;
    private TextView userNameText;
    private CircleImageView avatarImage1;
    private ImageView settingIcon;
    private AppCompatImageView missionCenterIcon;
    private ImageView toolbarBgImage;
    private AppCompatTextView memberLabelText;
    private AppCompatTextView rightsText;
    private AppCompatImageView memberCrownIcon;
    private AppCompatImageView familyIcon;
    private MemberUpgradeView memberUpgradeView;
    private NewUserFunctionAdapter functionAdapter;
    /**
     * Set true by handleLoginResult and false when the QR action area is tapped.
     * requestPresenterData passes it to scanQrCode together with loginSource.
     */
    private boolean loginRequested = false;
    /**
     * Starts true. Only a false result passed to handleLoginResult makes the next onResume
     * re-check the login state, and onResume then resets it to true.
     */
    private boolean loginSuccess = true;
    private String loginSource;

    private TextView vipTitleText;
    private CountDownTimer stayCountDownTimer;
    private MyGridView accountGrid;
    private RecyclerView functionList;
    private TextView weChatText;
    private ImageView weChatIcon;
    /**
     * False while the bundled default data is rendered, so the logged-out branch of onVipData does
     * not call logout. refreshData sets it true, so a live response with userId 0 does log the
     * user out.
     */
    private Boolean shouldPromptLogin = false;
    private ConstraintLayout vipAdLayout;
    private TextView vipButton;
    private TextView vipPromptText;
    private ImageView vipIconImage;
    private ImageView userInfoBgImage;
    private ImageView vipBgImage;
    private ImageView topAdvBgImage;
    private ConstraintLayout vipAdContainer;
    /**
     * Time of the last recordOrderProcess call. It keeps those calls at least 1000 ms apart.
     */
    private long lastStatisticsTime;
    private TextView loginTipsText;

    private ViewGroup serviceStaffsContainer;
    private TextView moreServiceStaffsButton;
    private RecyclerView serviceStaffsList;
    private ServiceStaffAdapter serviceStaffAdapter;
    private UserCenterPresenter presenter;
    /**
     * Alpha last passed to setHeaderAlpha. It lets a repeated fully opaque value be skipped.
     */
    private float headerAlpha;
    /**
     * 48 dp in pixels. onContentScrolled doubles it to get the scroll distance over which the
     * compact header fades in.
     */
    private int headerMaxHeight;
    /**
     * Built in initData to move a view vertically by 48% of its own height over 500 ms;
     * slideOutAnimation runs the same move in reverse.
     */
    private TranslateAnimation slideInAnimation;
    private TranslateAnimation slideOutAnimation;
    private Group userClassGroup;
    /**
     * Guards onDestroy so the fragment is unregistered from the bus only when it was registered.
     */
    private boolean busRegistered = false;

    private boolean guideShown;

    @Override
    public void initView() {
        // Every widget lookup depends on rootView, so this method must run after the inflate in
        // onCreateView and before initData, which uses these fields.
        scrollView = rootView.findViewById(R.id.user_scroll_view);
        avatarImage = rootView.findViewById(R.id.iv_user_face);
        userNameText = rootView.findViewById(R.id.tv_user_name);

        familyIcon = rootView.findViewById(R.id.iv_family_icon);

        loginTipsText = rootView.findViewById(R.id.tv_login_tips);
        userNameText1 = rootView.findViewById(R.id.tv_userName1);
        registerButton = rootView.findViewById(R.id.tv_register_btn);
        userClassGroup = rootView.findViewById(R.id.ll_user_class);
        weChatGroup = rootView.findViewById(R.id.ll_weiChat);
        weChatIcon = rootView.findViewById(R.id.iv_weiChat);
        weChatText = rootView.findViewById(R.id.tv_weiChat);
        accountGrid = rootView.findViewById(R.id.mgv_my_account);
        functionList = rootView.findViewById(R.id.mly_function);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        memberIcon = rootView.findViewById(R.id.image_member_icon);
        userCodeImage = rootView.findViewById(R.id.userCode);
        userCodeNumText = rootView.findViewById(R.id.userCondeNum);
        codeExpandLayout = rootView.findViewById(R.id.code_expand_layout);
        codeIndicator = rootView.findViewById(R.id.userCodeIndicator);
        LinearLayout actionAreaLayout = rootView.findViewById(R.id.action_area_layout);
        userClassDistanceText = rootView.findViewById(R.id.tv_user_class_distance);
        serviceStaffsContainer = rootView.findViewById(R.id.ll_service_staffs);
        moreServiceStaffsButton = rootView.findViewById(R.id.btn_more_service_staffs);
        serviceStaffsList = rootView.findViewById(R.id.rv_service_staffs);
        avatarImage1 = rootView.findViewById(R.id.iv_user_face1);
        settingIcon = rootView.findViewById(R.id.iv_setting1);
        missionCenterIcon = rootView.findViewById(R.id.text_misson_center);
        toolbarBgImage = rootView.findViewById(R.id.iv_bg_toolbar1);
        userInfoBgImage = rootView.findViewById(R.id.iv_bg_userinfo);
        vipAdContainer = rootView.findViewById(R.id.layout_vip_ad);
        topAdvBgImage = rootView.findViewById(R.id.iv_top_adv_bg);
        topAdvPager = rootView.findViewById(R.id.vvp_top_adv);
        memberLabelText = rootView.findViewById(R.id.text_member_label);
        rightsText = rootView.findViewById(R.id.text_rights);
        memberCrownIcon = rootView.findViewById(R.id.image_member_crown);
        vipAdLayout = rootView.findViewById(R.id.layout_i_vip);
        vipBgImage = rootView.findViewById(R.id.iv_i_vip_bg);
        vipIconImage = rootView.findViewById(R.id.iv_i_vip_icon);
        vipTitleText = rootView.findViewById(R.id.tv_i_vip_title);
        vipPromptText = rootView.findViewById(R.id.tv_i_vip_prompt);
        vipButton = rootView.findViewById(R.id.tv_i_vip_btn);

        memberLabelText.setOnClickListener(this);
        loginTipsText.setOnClickListener(this);

        rightsText.setOnClickListener(this);
        memberCrownIcon.setOnClickListener(this);
        userClassDistanceText.setOnClickListener(this);
        userNameText.setOnClickListener(this);
        weChatText.setOnClickListener(this);
        weChatIcon.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        memberIcon.setOnClickListener(this);
        userCodeImage.setOnClickListener(this);
        settingIcon.setOnClickListener(this);
        actionAreaLayout.setOnClickListener(this);
        // The two avatars get a debounced listener, while the other views dispatch every tap
        // straight to onClick.
        CommonUtils.setDebouncedClickListener(avatarImage, this);
        CommonUtils.setDebouncedClickListener(avatarImage1, this);
        moreServiceStaffsButton.setOnClickListener(this);
        // Puts a 14-size right-arrow drawable at the end of the "more" button.
        moreServiceStaffsButton.setCompoundDrawables(null, null, UiHelper.getSizedDrawable(mContext, R.mipmap.ic_new_arrow_right, 14), null);
        serviceStaffAdapter = new ServiceStaffAdapter();
        serviceStaffsList.setAdapter(serviceStaffAdapter);
        View fakeStatusBar = rootView.findViewById(R.id.fake_status_bar1);
        // Copies the existing params and swaps in the device status-bar height, so the content
        // below begins under the system bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(fakeStatusBar.getLayoutParams());
        layoutParams.height = StatusBarUtil.getStatusBarHeight(mActivity);
        fakeStatusBar.setLayoutParams(layoutParams);

        //初始化code 的展开/关闭
        codeExpandLayout.initExpand(false, DensityUtils.dip2px(requireContext(), 95));
        // Sets a 400 ms duration for the QR-code panel's open and close animation.
        codeExpandLayout.setAnimationDuration(400);
    }

    /**
     * 处理登录结果
     */
    public void handleLoginResult(boolean success, String source) {
        // Stores the outcome for onResume and for the scanQrCode call made in
        // requestPresenterData.
        this.loginSuccess = success;
        this.loginRequested = true;
        this.loginSource = source;
        if (success) {
            // Routes to shopDetailPath when no user id is stored, or when the name label reads
            // exactly "登录 " while an id exists. In either case it returns without touching the QR
            // panel.
            if ((userNameText.getText().toString().equals("登录 ")
                    && !StringUtils.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId()))
                    || StringUtils.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId())) {
                new Router.RouterBuilder().url(RouterPaths.shopDetailPath).context(mContext).go();
                return;
            }
            // false means the panel is currently closed, so this call opens it and requests the
            // head image and QR scan.
            toggleQrCodeExpand(false);
        }
    }

    @Override
    public void refreshData() {
        // Replaces the last response with a fresh instance until onVipData stores the presenter's
        // result.
        userData = new NewUserCenterData();
        shouldPromptLogin = true;
        presenter.loadUserCenter(mContext);
        // A logged-out user triggers only loadUserCenter and hides the staff section. A logged-in
        // user also loads the menu and VIP info, and reloads the head image only while the QR
        // panel is open.
        if (CommonUtils.isUserLoggedIn(mContext)) {
            presenter.loadMenuList(mContext);
            if (codeExpandLayout.isExpanded()) {
                presenter.loadHeadImage(mContext);
            }
            presenter.loadVipInfo(mContext);
        } else {
            serviceStaffsContainer.setVisibility(View.GONE);
        }
    }

    public void showUserGuideDialog(String imgUrl) {
        // A null or empty URL shows nothing and leaves the preference untouched.
        if (StringUtils.isEmpty(imgUrl)){
            return;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_user_guide, null);
        ImageView imageView = view.findViewById(R.id.iv_img);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        ImageLoader.load(imgUrl, imageView);
        BottomDialog dialog = ToastUtils2.createDialog(mContext, view, 0, -2, -2);
        dialog.getDialog().setCancelable(true);
        dialog.show();
        // A tap on the dialog root dismisses the dialog. The image gets its own listener, so a tap
        // on it is handled by the image instead of reaching this one.
        view.setOnClickListener(v -> onGuideOutsideClick(dialog, v));
        imageView.setOnClickListener(NewUserCenterFragment::onGuideImageClick);
        iv_close.setOnClickListener(v -> onGuideCloseClick(dialog, v));
        // Stores false under "userCenterGuideNeedShow" once the dialog has been shown.
        PreferenceUtils.putBoolean("userCenterGuideNeedShow", false);
        guideShown = false;
    }

    public void setHeaderAlpha(float alpha) {
        // initData hides the toolbar views, so the first scroll event reveals them here.
        if (toolbarBgImage.getVisibility() == View.GONE) {
            toolbarBgImage.setVisibility(View.VISIBLE);
            avatarImage1.setVisibility(View.VISIBLE);
            userNameText1.setVisibility(View.VISIBLE);
        }
        // The update is skipped only when both the stored and the new alpha are 1. This avoids
        // repeated work while the page stays scrolled past the fade range.
        if (headerAlpha != 1.0f || alpha != headerAlpha) {
            toolbarBgImage.setAlpha(alpha);
            // Worked example with headerMaxHeight 96 px (fade range 192): scrollY 150 gives 0.78,
            // which shows the compact avatar and name. scrollY 96 gives 0.5, which hides them but
            // keeps their space.
            if (alpha > 0.75) {
                avatarImage1.setVisibility(View.VISIBLE);
                userNameText1.setVisibility(View.VISIBLE);
            } else {
                avatarImage1.setVisibility(View.INVISIBLE);
                userNameText1.setVisibility(View.INVISIBLE);
            }
        }
        headerAlpha = alpha;

    }

    /**
     * The body is empty; the listener only makes the image consume its own taps.
     */
    private static void onGuideImageClick(View v) {
    }

    private static void onGuideCloseClick(BottomDialog dialog, View v) {
        dialog.dismiss();
    }

    private static void onGuideOutsideClick(BottomDialog dialog, View v) {
        dialog.dismiss();
    }

    @Override
    public void onVipData(Object data) {
        // Runs both for the bundled default data and for presenter results.
        loadingDialog.dismiss();
        refreshLayout.Y(1200);
        // The cast requires the presenter to deliver a NewUserCenterData here.
        userData = (NewUserCenterData) data;

        // Saves the avatar URL under "userface" in BaseInfo.
        BaseInfo.getInstance(mContext).update("userface", userData.getUser().getAvatar());
        String nickName = userData.getUser().getNickName();
        // Falls back to the username when the nickname is empty. This value is used only for the
        // compact toolbar name.
        if (StringUtils.isEmpty(nickName))
            nickName = userData.getUser().getUsername();
        ImageLoader.load(userData.getUser().getAvatar(), avatarImage);
        ImageLoader.load(userData.getUser().getAvatar(), avatarImage1);
        // Caches the avatar URL under the key built from "currentUid".
        SharedCache.getInstance().put(ImPreferenceKeys.buildKey("currentUid"), userData.getUser().getAvatar());
        // Applied only if onAttach's image load has already delivered a drawable. Otherwise the
        // layout's own backgrounds stay.
        if (null != headerBgDrawable) {
            userInfoBgImage.setImageDrawable(headerBgDrawable);
            toolbarBgImage.setImageDrawable(headerBgDrawable);
        }
        NewUserCenterData.UserBean.IntegralBean integral = userData.getUser().getIntegral();
        // The integral is captured now, so a tap uses this response's link even after a later
        // refresh.
        missionCenterIcon.setOnClickListener(v -> onIntegralClick(integral, v));

        TextPaint tp = userNameText.getPaint();

        // A userId of 0 marks the logged-out state.
        if (userData.getUser().getUserId() == 0) {//未登陆
            userClassGroup.setVisibility(View.GONE);
            familyIcon.setVisibility(View.GONE);
            userNameText1.setText("未登录");
            userNameText.setText("登录");
            userNameText.setTextSize(20);
            loginTipsText.setVisibility(View.VISIBLE);
            registerButton.setVisibility(View.VISIBLE);
            tp.setFakeBoldText(false);
            // Only live data logs out here; the bundled default also has no user and would
            // otherwise log out every user at startup.
            if(shouldPromptLogin){
                CommonUtils.logout(requireContext());
            }
        } else {//已登陆
            userClassGroup.setVisibility(View.VISIBLE);
            registerButton.setVisibility(View.GONE);
            loginTipsText.setVisibility(View.GONE);
            userNameText.setTextSize(16);
            userNameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tp.setFakeBoldText(true);
            // Example: with nickname "" or equal to the username, the username is shown. With
            // nickname "Lee" and username "138…", "Lee" is shown.
            if (StringUtils.isEmpty(userData.getUser().getNickName()) || userData.getUser().getNickName().equals(userData.getUser().getUsername())) {//不显示nickname和登陆手机一样的情况
                userNameText.setText(userData.getUser().getUsername());
            } else {
                userNameText.setText(userData.getUser().getNickName());
            }
            if(StringUtils.isEmpty(userData.getUser().getFamilyIcon())){
                familyIcon.setVisibility(View.GONE);
            }else{
                familyIcon.setVisibility(View.VISIBLE);
                ImageLoader.load(userData.getUser().getFamilyIcon(), familyIcon);
            }
            userNameText1.setText(nickName);
            // These lines read getLevel() and getWechat() without null checks, so a logged-in
            // response is expected to carry both.
            ImageLoader.load(userData.getUser().getLevel().getIcon(), memberIcon);
            userClassDistanceText.setText(userData.getUser().getLevel().getGrowthValue() + " 成长值");
            ImageLoader.load(userData.getUser().getWechat().getIcon(), weChatIcon);

            // The WeChat badge is hidden only when both its text and its icon are empty.
            if (TextUtils.isEmpty(userData.getUser().getWechat().getText())&&TextUtils.isEmpty(userData.getUser().getWechat().getIcon())) {
                weChatGroup.setVisibility(View.GONE);
            }else {
                weChatGroup.setVisibility(View.VISIBLE);
            }
            // An icon-only badge is an 18×18 dp square with 3 dp side padding. With text, the
            // width wraps the content and the padding is 5 dp.
            if (StringUtils.isEmpty(userData.getUser().getWechat().getText())) {
                weChatGroup.getLayoutParams().width = DensityUtils.dip2px(mContext,18);
                weChatGroup.getLayoutParams().height = DensityUtils.dip2px(mContext,18);
                weChatGroup.setPadding(DensityUtils.dip2px(mContext,3),0,DensityUtils.dip2px(mContext,3),0);
                weChatText.setVisibility(View.GONE);
            }else {
                weChatGroup.setPadding(DensityUtils.dip2px(mContext,5),0,DensityUtils.dip2px(mContext,5),0);
                weChatGroup.getLayoutParams().width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                weChatGroup.getLayoutParams().height = DensityUtils.dip2px(mContext,18);
                weChatText.setVisibility(View.VISIBLE);
                weChatText.setText(userData.getUser().getWechat().getText());
                weChatText.setTextColor(mContext.getResources().getColor(R.color.es_w));
            }

            memberUpgradeView.showRemind(userData.getMemberUpgradeRemind());

            // The stay countdown starts only when the response gives a positive number of seconds
            // and no countdown is already running.
            if (userData.getStay() > 0 && stayCountDownTimer == null) {
                startStayTimer(userData.getStay());
            }
        }

        // The grid click listener is attached even when there is no property list.
        // onPropertyItemClick itself checks for null.
        if (userData.getProperty() != null)
            setupPropertyGrid(userData.getProperty(), userData.getPointOverVO());
        accountGrid.setOnItemClickListener((parent, view, position, id) -> onPropertyItemClick(parent, view, position, id));

        if (userData.getMenu() != null)
            setupMenuList(userData.getMenu());

        // Visibility of the QR row follows the user id stored in BaseInfo, not the userId in this
        // response.
        if(!TextUtils.isEmpty(BaseInfo.getInstance(mContext).getInfo().getUserId())){
            rootView.findViewById(R.id.ll_user_qrcode).setVisibility(View.VISIBLE);
        }else{
            rootView.findViewById(R.id.ll_user_qrcode).setVisibility(View.GONE);
        }
        setupHeadAdvertising();
    }


    private void setVipAdVisible(boolean visible) {
        // The variable holds 38 or 0 dp, which is applied as the bottom margin of the user-info
        // background so it makes room for the advertisement strip.
        int topMarginDp = visible ? 38 : 0;
        vipAdContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) userInfoBgImage.getLayoutParams();
        params.bottomMargin = DensityUtils.dip2px(mContext, topMarginDp);
        userInfoBgImage.setLayoutParams(params);
    }

    private void setupHeadAdvertising() {
        NewUserCenterData.HeadAdvertisingBean headAdvertising = userData.getHeadAdvertising();
        // A missing bean, missing items or an empty list all hide the advertisement area.
        if (headAdvertising == null || headAdvertising.getItems() == null || headAdvertising.getItems().size() <= 0) {
            setVipAdVisible(false);
        }else {
            ImageLoader.loadWithPlaceholder(headAdvertising.getBackgroundImg(), topAdvBgImage, R.mipmap.bg_vip_label);
            setVipAdVisible(true);

            List<Fragment> list = new ArrayList<>();
            for (NewUserCenterData.HeadAdvertisingBean.ItemsBean itemsBean : headAdvertising.getItems()) {
                list.add(UserTopAdvItemFragment.newInstance(itemsBean));
            }
            topAdvAdapter.setFragments(list);
            topAdvPager.setAdapter(topAdvAdapter);
            // Keeping every page offscreen-alive means rotating through them never recreates their
            // fragments.
            topAdvPager.setOffscreenPageLimit(list.size());
            topAdvPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // Restores the page shown before the refresh instead of jumping back to the first one.
            topAdvPager.setCurrentItem(advPosition);
            // Only the first call creates the timer. Later refreshes just swap the adapter's
            // fragments, and the running task keeps reading them.
            if (stayTimer == null) {
                advPosition = 0;
                advRotateTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer's own thread. getCount is read each tick, so a changed
                        // page count is followed; with 3 pages the index goes 0, 1, 2, 0.
                        if (advPosition >= topAdvAdapter.getCount() - 1) {
                            advPosition = 0;
                        } else {
                            advPosition++;
                        }
                        ThreadUtil.runOnUiThread(() -> {
                            // Jumping back to page 0 without animation avoids scrolling backwards
                            // through every page.
                            if (advPosition == 0) {
                                topAdvPager.setCurrentItem(advPosition, false);
                            } else {
                                topAdvPager.setCurrentItem(advPosition);
                            }
                        });
                    }
                };
                stayTimer = new Timer();
                // The first rotation happens after 5 s and then every 5 s, until onDestroy cancels
                // the timer.
                stayTimer.schedule(advRotateTask, 5000, 5000);
            }
        }
    }



    private void setupPropertyGrid(List<NewUserCenterData.PropertyBean> property, PointOverBean pointOverVo) {
        // The number of columns equals the item count, so all properties sit in a single row.
        accountGrid.setNumColumns(property.size());
        if (!property.isEmpty()) {
            // Only the last cell carries the points-expiry bean, and only when the bean is present
            // and isShow() is true. Example: a non-null bean with isShow false stores null.
            property.get(property.size() - 1).setMyPointOverVO(pointOverVo == null ? null : (pointOverVo.isShow() ? pointOverVo : null));
        }
        // The adapter is created on the first call; later calls only replace its data.
        if (propertyAdapter == null) {
            propertyAdapter = new UserCenterGridAdapter(context, this, property, null);
            accountGrid.setAdapter(propertyAdapter);
        } else {
            propertyAdapter.setData(property, null);
        }
    }

    private void toggleQrCodeExpand(boolean expand) {

        // The argument is the panel's current state. true closes it and rotates the indicator from
        // -180° back to 0; false opens it, requests data and rotates 0 to -180°.
        if (expand) {
            codeExpandLayout.collapse();
            Animation rotationAnimation = new RotateAnimation(-180.0f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // Fill-after keeps the indicator at its final angle instead of snapping back when the
            // 200 ms animation ends.
            rotationAnimation.setFillAfter(true);
            rotationAnimation.setDuration(200);
            rotationAnimation.setInterpolator(new AccelerateInterpolator());
            codeIndicator.startAnimation(rotationAnimation);
        } else {
            codeExpandLayout.expand();
            requestPresenterData();
            Animation rotationAnimation = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotationAnimation.setFillAfter(true);
            rotationAnimation.setDuration(200);
            rotationAnimation.setInterpolator(new AccelerateInterpolator());
            codeIndicator.startAnimation(rotationAnimation);
        }

    }

    private void requestPresenterData() {
        // Without a stored user id no QR or head-image request is made.
        if (!TextUtils.isEmpty(BaseInfo.getInstance(mContext).getInfo().getUserId())) {
            presenter.loadHeadImage(mContext);
            presenter.scanQrCode(mContext, loginRequested, loginSource);
        }
    }

    private void setupMenuList(List<NewUserCenterData.MenuBean> menu) {
        // The adapter and layout manager are created once; later responses only replace the menu
        // list.
        if (functionAdapter == null) {
            functionAdapter = new NewUserFunctionAdapter(context, this, menu);
            functionList.setLayoutManager(new LinearLayoutManager(context));
            functionList.setAdapter(functionAdapter);
            functionList.setHasFixedSize(true);
        } else {
            functionAdapter.replaceMenus(menu);
        }
    }

    private void startStayTimer(int s) {
        // Example: a stay of 30 gives a 30000 ms countdown. Each 1 s tick only writes a log line.
        stayCountDownTimer = new CountDownTimer(1000L * s, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                Logger.debug("countdown:millisUntilFinished" + millisUntilFinished);

            }

            @Override
            public void onFinish() {
                Logger.debug("countdown:finish->统计上报停留时长");
                Map<String, String> map = new HashMap<>();
                map.put("tag", "memberStay");
                map.put("name", "个人中心停留时长");
                // Reports the user id as the value of the stay event.
                map.put("value", "" + userData.getUser().getUserId());
                Statistics.getInstance().recordClickView(context, "个人中心停留时长", map);

                stayCountDownTimer.cancel();
                // Clearing the field is what lets recordStayStatistics and onVipData start a new
                // countdown later.
                stayCountDownTimer = null;
            }
        }.start();
    }

    /**
     * Called on pause and on hide. A partial stay is not reported, and the next start counts the
     * full duration again.
     */
    private void cancelStayTimer() {
        if (stayCountDownTimer != null) {
            stayCountDownTimer.cancel();
            stayCountDownTimer = null;
        }
    }

    private void recordStayStatistics() {
        // Tracking happens on every call. Only the following record is throttled.
        Statistics2.INSTANCE.trackFragment(this);
        long currentTimeMillis = System.currentTimeMillis();
        // Example: a resume and an unhide 400 ms apart produce one recordOrderProcess call.
        if (currentTimeMillis - lastStatisticsTime > 1000) {
            Statistics.getInstance().recordOrderProcess(this.getClass(), new HashMap());
            lastStatisticsTime = currentTimeMillis;
        }
        // Restarts the stay countdown after a pause, but only for a logged-in user whose data has
        // a positive stay and whose countdown is not running.
        if (null != userData && CommonUtils.isUserLoggedIn(mContext)) {
            if (userData.getStay() > 0 && stayCountDownTimer == null) {
                startStayTimer(userData.getStay());
            }
        }
    }

    /**
     * 判断会员等级是否需要跳转指定地址
     */
    private boolean hasLevelLink(NewUserCenterData.UserBean item) {
        // False when there is no level or its URL is empty, which sends openVipClubPage to its
        // default route.
        return item.getLevel() != null && !TextUtils.isEmpty(item.getLevel().getUrl());
    }

    @Override
    public void onFail(String error) {
        loadingDialog.dismiss();
        refreshLayout.p();
        // Only this exact message, a failed authentication, shows a dialog whose confirmation logs
        // out and opens shopDetailPath (the login); any other error shows a toast.
        if (!error.equals("鉴权失败，需要重新登录")) {
            ToastUtils2.showMessage(context, error);
        } else {
            DensityUtils.showDialog(mContext, "温馨提示", error, "确定", false, (dialog, which) -> onFailDialogConfirm(dialog, which));
        }
    }


    private void onFailDialogConfirm(DialogInterface dialog, int which) {
        // Logs out before opening shopDetailPath, so that screen starts from a cleared session.
        CommonUtils.logout(mContext);
        new Router.RouterBuilder().url(RouterPaths.shopDetailPath).context(mContext).go();
    }

    private void onServiceStaffClick(BaseQuickAdapter adapter, View v, int p) {
        // Reads the tapped staff bean at position p from the adapter's data.
        ServiceStaffBean item = (ServiceStaffBean) adapter.e0().get(p);
        // Staff without a service URL ignore the tap and record nothing.
        if (StringUtils.isEmpty(item.getServiceUrl())) {
            return;
        }
        new Router.RouterBuilder().url(item.getServiceUrl()).context(getContext()).go();
        Map<String, String> map = new HashMap<>();
        map.put("tag", "memberPrivateService");
        map.put("name", "个人中心首页专属客服");
        map.put("value", item.getCh999Id());
        // Records the click with the staff id as the value and the service URL as the event name.
        Statistics.getInstance().recordClickView(getContext(), item.getServiceUrl(), map);
    }

    @Override
    public void onStaffList(boolean flag, List<ServiceStaffBean> data) {
        // Skips the update when the view is no longer available, because the callback can arrive
        // after the view is gone.
        if (!isViewAvailable()) {
            return;
        }
        // The section is shown only for a successful, non-empty list; every other result hides it.
        // The item listener is set again on each call.
        if (flag && data != null && !data.isEmpty()) {
            serviceStaffsContainer.setVisibility(View.VISIBLE);
            serviceStaffAdapter.B1(data);
            serviceStaffAdapter.h((adapter, view, position) -> onServiceStaffClick(adapter, view, position));
        } else {
            serviceStaffsContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStaffError(String error) {
        // Hides the QR row when it is on screen.
        if(rootView.findViewById(R.id.ll_user_qrcode).isShown()){
            rootView.findViewById(R.id.ll_user_qrcode).setVisibility(View.GONE);
        }
    }

    @Override
    public void onVipError(String code) {
        // Shows the QR row if it is hidden and a code was given. The code is then written as text
        // and drawn as a 300×65 dp QR bitmap.
        if (!rootView.findViewById(R.id.ll_user_qrcode).isShown() && !TextUtils.isEmpty(code)) {
            rootView.findViewById(R.id.ll_user_qrcode).setVisibility(View.VISIBLE);
        }
        userCodeNumText.setText(code);
        Bitmap bitmap = CommonUtils.createQrCodeBitmap(code, DensityUtils.dip2px(getActivity(), 300), DensityUtils.dip2px(getActivity(), 65));
        userCodeImage.setImageBitmap(bitmap);
    }

    @Override
    public void onVipFlag(Boolean data) {
        loadingDialog.dismiss();
        // false routes to payPassword with flag 0 and isBaitiao true. true asks the presenter for
        // user info.
        if (!data) {
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 0);
            bundle.putBoolean("isBaitiao", true);
            new Router.RouterBuilder().bundle(bundle).url("payPassword").context(mContext).go();
        } else {
            presenter.loadUserInfo(mContext);
        }
    }

    @Override
    public void onVipChecked(boolean flag, IphoneVipBean bean) {
        // The block is shown only for a successful check with a bean that has a background image.
        if (flag && bean != null && !StringUtils.isEmpty(bean.getBackgroundImage())) {
            vipAdLayout.setVisibility(View.VISIBLE);
            ImageLoader.load(bean.getBackgroundImage(), vipBgImage);
            ImageLoader.load(bean.getVipImage(), vipIconImage);
            // An empty title becomes "". Otherwise a "/" is appended, e.g. "VIP" becomes "VIP/".
            vipTitleText.setText(StringUtils.isEmpty(bean.getCenterTitle()) ? "" : bean.getCenterTitle() + "/");
            vipPromptText.setText(bean.getCenterPromptText());
            // Status 1 reads "查看权益" (view benefits). Any other status shows the price, e.g. an
            // iprice of 99 gives "99元开通".
            vipButton.setText(bean.getStatus() == 1 ? "查看权益" : bean.getIprice() + "元开通");
            vipButton.setOnClickListener(v -> onVipButtonClick(bean, v));
        } else {
            vipAdLayout.setVisibility(View.GONE);
        }
    }

    private void openVipClubDelayed() {
        // Opens the VIP club page 300 ms later through a post on the crown icon.
        memberCrownIcon.postDelayed(this::openVipClubPage, 300);
    }

    /**
     * 二维码区域展开时刷新数据
     */
    private void refreshIfExpanded(boolean isExpanded) {
        // Lets onResume reload the QR data only while the panel is open.
        if (isExpanded) {
            requestPresenterData();
        }
    }

    private void onVipButtonClick(IphoneVipBean bean, View v) {
        new Router.RouterBuilder().url(bean.getOpenLink()).context(context).go();
    }

    @Override
    public void initData() {
        // Starts loading the bundled default data before the presenter and advertisement adapter
        // below are created.
        loadUserCenterData();
        headerMaxHeight = DensityUtils.dip2px(mContext, 48);
        memberUpgradeView = new MemberUpgradeView(getContext());
        // Confirming the upgrade reminder calls presenter.cancel through refreshPresenterCache.
        memberUpgradeView.setOnConfirmListener(this::refreshPresenterCache);

        functionList.setNestedScrollingEnabled(false);
        // The compact toolbar stays hidden until setHeaderAlpha runs on the first scroll event.
        toolbarBgImage.setVisibility(View.GONE);

        avatarImage1.setVisibility(View.GONE);
        userNameText1.setVisibility(View.GONE);

        presenter = new UserCenterPresenter(this);
        topAdvAdapter = new UserTopAdvAdapter(getChildFragmentManager());

        // onRefreshRequested is passed to the refresh layout as its refresh handler.
        refreshLayout.r(this::onRefreshRequested);
        // The cast selects NestedScrollView's own scroll listener type for the lambda.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onContentScrolled(v, scrollX, scrollY, oldScrollX, oldScrollY));
        userNameText.setAlpha(1f);
        registerButton.setAlpha(1f);

        slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -0.48f);
        slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -0.48f, Animation.RELATIVE_TO_SELF, 0);
        slideInAnimation.setDuration(500);
        slideOutAnimation.setDuration(500);
    }

    private Object refreshPresenterCache() {
        // The confirm listener expects a return value, hence the null after presenter.cancel.
        presenter.cancel(getContext());
        return null;
    }

    private void onRefreshRequested(j_2 refreshLayout) {
        // Calls presenter.refresh before refreshData issues the new requests.
        presenter.refresh(mContext);
        refreshData();
    }

    private void onContentScrolled(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        //判断滑动距离
        float maxHeight = 2 * headerMaxHeight;
        float currentY = scrollY;
        // At the top or any negative offset the header is transparent; at or beyond the range it
        // is fully opaque.
        if (currentY <= 0) {
            Logger.debug("test:currentY <= minHeight");
            setHeaderAlpha(0);
        } else if (currentY >= maxHeight) {
            Logger.debug("test:currentY >= maxHeight");
            setHeaderAlpha(1);
        } else {
            Logger.debug("test:currentY >= other");
            setHeaderAlpha(currentY / maxHeight);
        }
    }

    private void openVipClubPage() {
        // Without data or a user, the tap goes to shopDetailPath.
        if (userData == null || userData.getUser() == null) {
            new Router.RouterBuilder().url(RouterPaths.shopDetailPath).context(mContext).go();
        } else if (hasLevelLink(userData.getUser())) {
            new Router.RouterBuilder().url(userData.getUser().getLevel().getUrl()).context(mContext).go();
        } else {
            new Router.RouterBuilder().url("user_vipclub").context(mContext).go();
        }
    }

    private void onCameraPermissionResult(Boolean granted) {
        if (granted) {
            // The face-detection settings are static and are set just before the activity starts
            // so it reads these values.
            FaceRequestConfig.baseUrl = "https://m.shop.example";
            FaceUtilConfig.detectMode = 1;
            startActivity(new Intent(getActivity(), FaceDetectorActivity.class));
            // A 0, 0 transition shows the camera screen without an animation.
            getActivity().overridePendingTransition(0, 0);
        } else {
            // A denied permission only shows a toast.
            DensityUtils.showToast(getContext(), R.string.bind_outlet_tips);
        }
    }

    private void onIntegralClick(NewUserCenterData.UserBean.IntegralBean integral, View v) {
        // Runs checkLogin and hands its result to openIntegralLink.
        BaseInfo.getInstance(mContext).checkLogin().I4(o -> {
            openIntegralLink(integral, o);
        });
    }

    private void openIntegralLink(NewUserCenterData.UserBean.IntegralBean integral, Boolean status) {
        // The status is not read; the integral link opens in every case this method is reached.
        new Router.RouterBuilder().url(integral.getLink()).context(mContext).go();
    }

    private static NewUserCenterData parseUserCenterData(String json) throws Exception {
        // Static and declared to throw so it can be used as the mapping function in
        // loadUserCenterData.
        return f0_2.h(json, NewUserCenterData.class);
    }

    private void onPropertyItemClick(AdapterView parent, View view, int position, long id) {
        // position indexes userData's property list, which is the same list given to the grid
        // adapter.
        if (userData.getProperty() != null) {
            NewUserCenterData.PropertyBean p = userData.getProperty().get(position);
            // A title containing the short company name plus "白条" sends a logged-out user to
            // shopDetailPath. A logged-in user gets a loading dialog and a sign-status request,
            // whose reply comes back in onVipFlag.
            if (p
                    .getTitle().contains(getString(R.string.comp_jiuji_short_name) + "白条")) {
                if (StringUtils.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId())) {
                    new Router.RouterBuilder().url(RouterPaths.shopDetailPath).context(mContext).go();
                } else {
                    loadingDialog.show();
                    presenter.loadSignStatus(mContext);
                }
            } else if (!StringUtils.isEmpty(p.getLink())) {
                // One exact balance-page link gets "#balance" appended. Every other non-empty link
                // opens unchanged.
                if (p.getLink().equals("https://m.shop.example/user/myyue.aspx")) {
                    new Router.RouterBuilder().url(p.getLink() + "#balance").context(mContext).go();

                } else {
                    new Router.RouterBuilder().url(userData.getProperty().get(position).getLink()).context(mContext).go();
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private void loadUserCenterData() {
        // The asset text is read on the calling thread, because the argument to just is evaluated
        // before the chain is built.
        userDataObserver = Observable.just(StringUtils.readAssetText(mContext, "newUserCenterDefault.json"))
                .map(NewUserCenterFragment::parseUserCenterData)
                .G5(Schedulers.d())
                .Y3(AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.e_2<NewUserCenterData>() {
                    @Override
                    public void onNext(@org.jetbrains.annotations.d_2 NewUserCenterData data) {
                        // Renders the default data without triggering logout, then requests live
                        // data and disposes the observer.
                        shouldPromptLogin = false;
                        onVipData(data);
                        refreshData();
                        dispose();
                    }

                    @Override
                    public void onError(@org.jetbrains.annotations.d_2 Throwable e) {
                        dispose();
                    }

                    @Override
                    public void onComplete() {
                        userDataObserver.dispose();
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reads the string stored for "member_small_image". A blank value after trimming skips the
        // background load.
        String memberSmallImage = z0_2.z("member_small_image");
        if (!TextUtils.isEmpty(memberSmallImage.trim())) {
            ImageLoader.loadDrawable(memberSmallImage, R.mipmap.user_center_head_small_bg, new com.bumptech.glide.request.target.e_2<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.f_2<? super Drawable> transition) {
                    // Stores the drawable for onVipData. The views are not updated here.
                    headerBgDrawable = resource;
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    headerBgDrawable = placeholder;
                }
            });
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root params are not applied from a container.
        rootView = inflater.inflate(R.layout.fragmen_new_user, null);
        FullScreenUtils.setFullScreenDefault(getActivity(), rootView.findViewById(R.id.fake_status_bar), false);
        // context is set before initView and initData, which hand it to adapters.
        context = getContext();
        // Registering here lets onPostEvent receive events. onDestroy unregisters the fragment.
        BusProvider.getInstance().j(this);
        busRegistered = true;
        initView();
        initData();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Bundle bundle = new Bundle();
        if (id == R.id.iv_setting1) {

            // Reads userData.getUser() without a null check.
            UserSettingActivity.startUserSettings(getContext(), FragmentTags.userSettingFragmentTag, userData.getUser());

        } else if (id == R.id.tv_user_name || id == R.id.tv_register_btn || id == R.id.tv_login_tips) {
            // Routes to shopDetailPath when no user id is stored, or when the label reads "登录 "
            // while an id exists; otherwise the tap does nothing.
            if ((userNameText.getText().toString().equals("登录 ")
                    && !StringUtils.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId()))
                    || StringUtils.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId())) {
                new Router.RouterBuilder().url(RouterPaths.shopDetailPath).context(mContext).go();
            }

        } else if (id == R.id.tv_weiChat || id == R.id.iv_weiChat) {
            // The WeChat bind page opens only once some data has been stored.
            if (userData != null) {
                new Router.RouterBuilder().url("https://m.shop.example/wechat/bind").context(context).go();
            }
        } else if (id == R.id.iv_user_face || id == R.id.iv_user_face1) {
            // Uses the same login test as the name tap. A logged-in user instead opens the
            // settings screen.
            if ((userNameText.getText().toString().equals("登录 ")
                    && !StringUtils.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId()))
                    || StringUtils.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId())) {
                new Router.RouterBuilder().url(RouterPaths.shopDetailPath).context(mContext).go();
            } else {
                UserSettingActivity.startUserSettings(getContext(), FragmentTags.userSettingFragmentTag, userData.getUser());
            }
        } else if (id == R.id.image_member_icon
                || id == R.id.text_member_label
                || id == R.id.text_rights
                || id == R.id.image_member_crown) {
            openVipClubDelayed();

        } else if (id == R.id.action_area_layout) {
            // Marks this as a manual tap, so scanQrCode receives false.
            loginRequested = false;
            // Passes the current state: an open panel closes, a closed one opens and loads data.
            toggleQrCodeExpand(codeExpandLayout.isExpanded());

        } else if (id == R.id.userCode) {
            presenter.loadHeadImage(mContext);

        } else if (id == R.id.tv_user_class_distance) {
            // Each level of the chain is checked, so missing data or an empty link makes the tap
            // do nothing.
            if (userData != null && userData.getUser() != null && userData.getUser().getLevel() != null) {
                if (!StringUtils.isEmpty(userData.getUser().getLevel().getLink())) {
                    new Router.RouterBuilder().url(userData.getUser().getLevel().getLink()).context(mContext).go();
                }
            }

        } else if (id == R.id.btn_more_service_staffs) {
            new Router.RouterBuilder().url("https://m.shop.example/member/order/service-staffs?from=member").context(mContext).go();
        }
    }



    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the background drawable so it is not kept after the fragment leaves its context.
        if (null != headerBgDrawable) {
            headerBgDrawable = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the Timer ends its background thread; the task is cancelled separately and
        // both fields are cleared.
        if (stayTimer != null) {
            stayTimer.cancel();
            stayTimer = null;
        }
        if (advRotateTask != null) {
            advRotateTask.cancel();
            advRotateTask = null;
        }
        // Unregisters once, then clears the flag so a second call does nothing.
        if (busRegistered) {
            BusProvider.getInstance().l(this);
            busRegistered = false;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presence of the "openCamera" key alone triggers the camera permission request; its
        // value is not read.
        if (getArguments() != null && getArguments().containsKey("openCamera")) {
            requestCameraPermission();
        }
    }

    /**
     * 启动人脸相机前先检查并申请相机权限
     */
    private void requestCameraPermission() {
        // The permission result is handed to onCameraPermissionResult.
        new RxPermissions(getActivity())
                .request(Manifest.permission.CAMERA)
                .I4(this::onCameraPermissionResult);
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onResume() {
        // refreshData runs before super.onResume, so requests start on every resume.
        refreshData();
        super.onResume();
        Logger.debug("testshow-->onresume---newusercenterfragment---isvisible:" + isVisible());
        // The stay statistics are recorded only while the fragment is visible.
        if (isVisible()) {
            recordStayStatistics();
        }
        refreshLayout.requestFocus();
        // A failed login reported through handleLoginResult is checked once here and then cleared.
        // The return skips the QR reload.
        if (!loginSuccess) {
            loginSuccess = true;
            if ((userNameText.getText().toString().equals("登录 ")
                    && !StringUtils.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId()))
                    || StringUtils.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId())) {
                new Router.RouterBuilder().url(RouterPaths.shopDetailPath).context(mContext).go();
                return;
            }
        }
        // Reloads the QR data when the panel was left open.
        refreshIfExpanded(codeExpandLayout.isExpanded());
    }

    @Subscribe
    public void onPostEvent(BusEvent event) {
        int eventCode = event.getCode();
        // Three event codes are handled: one refreshes the data, one requests the camera
        // permission, and one applies a new header background. All others are ignored.
        if (eventCode == 110047) {
            refreshData();
        } else if (eventCode == 10048) {
            requestCameraPermission();
        } else if (eventCode == 10085) {
            Object bean = event.getData();
            if (bean != null) {
                // The payload of this event must be a MemberHeadBean. A blank small image leaves
                // both backgrounds unchanged.
                AppThemeBean.MemberHeadBean memberHeadBean = (AppThemeBean.MemberHeadBean) bean;
                if (!TextUtils.isEmpty(((AppThemeBean.MemberHeadBean) bean).getSmall().trim())) {
                    // The same image fills both backgrounds, with a different placeholder for
                    // each.
                    ImageLoader.loadWithPlaceholder(memberHeadBean .getSmall().trim(), userInfoBgImage, R.mipmap.user_center_head_small_bg);
                    ImageLoader.loadWithPlaceholder(memberHeadBean .getSmall().trim(), toolbarBgImage, R.mipmap.user_center_head_big_bg);
                }

            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug("testshow-->onPause---newusercenterfragment---isvisible:" + isVisible());
        // Stops the stay countdown so it does not report time spent off screen.
        cancelStayTimer();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.debug("testshow-->hidden---newusercenterfragment:" + hidden);
        // Becoming visible resumes statistics and the countdown; being hidden cancels the
        // countdown.
        if (!hidden) {
            recordStayStatistics();
        } else {
            cancelStayTimer();
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onSucc(Object data) {
        // Parses the reply as JSON and reads data.code. Example: code 14 opens the "baitiao"
        // route, and any other code opens the detail page.
        int code = JSON.parseObject(data.toString()).getJSONObject("data").getInteger("code");
        if (code != 14) {
            loadingDialog.dismiss();
            new Router.RouterBuilder().url("https://baitiao.shop.example/m/detail").context(mContext).go();

        } else {
            loadingDialog.dismiss();
            new Router.RouterBuilder().url("baitiao").context(getContext()).go();
        }
    }
}
