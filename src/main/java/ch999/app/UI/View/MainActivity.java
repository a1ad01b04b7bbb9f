/*
 * Runs the app's main screen: a five-tab bottom bar that swaps fragments inside one container, a
 * launch advert (a still image, a sideways-scrolling wide image or a video), optional first-run
 * guide pages, and instant-messaging listeners that keep the message badge in step. onCreate wires
 * the views, registers with the event bus and the IM service, then startMain runs service setup,
 * builds the home tab through setUp and writes web cookies. The presenter calls back into
 * showWelcomeAdv, onLoad, onPolicyResult and the other view methods. Advert countdowns, skips and
 * a 5-second fallback all end by showing the main content again. Fields such as currentTab,
 * advDone and alreadyShowed carry state between these paths, and onDestroy cancels timers and
 * removes the bus and IM registrations.
 */
package ch999.app.UI.View;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import ch999.app.UI.Adapter.ViewPageAdapter;
import ch999.app.UI.Model.Bean.PolicyBean;
import ch999.app.UI.Presenter.MainPresenter;
import ch999.app.UI.R;
import ch999.app.UI.StartupHelper;
import ch999.app.UI.service.LocalBeaconService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvinor.bauhinia.db.GroupMessageDB;
import com.torvinor.bauhinia.db.IMessage;
import com.torvinor.bauhinia.db.PeerMessageDB;
import com.torvinor.bauhinia.db.message.EBEvaluate;
import com.torvinor.bauhinia.db.message.Text;
import com.torvinor.bauhinia.db.model.Conversation;
import com.torvinor.bauhinia.db.model.ConversationDB;
import com.torvinor.bauhinia.helper.IMHelper;
import com.torvinor.bauhinia.tools.IMTimeUtil;
import com.torvinor.im.GroupMessageObserver;
import com.torvinor.im.IMMessage;
import com.torvinor.im.IMService;
import com.torvinor.im.IMServiceObserver;
import com.torvinor.im.PeerMessageObserver;
import com.torvinor.im.RTMessage;
import com.torvinor.im.RTMessageObserver;
import com.torvinor.im.SystemMessageObserver;
import com.blankj.utilcode.util.d_2;
import com.blankj.utilcode.util.i1_2;
import com.bumptech.glide.request.transition.Transition;
import com.ch999.cart.view.CartInfoFragment;
import com.ch999.commonUI.BottomDialog;
import com.ch999.commonUI.DensityUtils;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.home.model.bean.HomeData;
import com.ch999.home.view.HomeFragment;
import com.ch999.im.imui.utils.ImPreferenceKeys;
import com.ch999.imjiuji.activity.IMGlobalDialogActivity;
import com.ch999.imjiuji.model.IMMyMessageHelper;
import com.ch999.imjiuji.realm.object.IMUserInfo;
import com.ch999.imjiuji.utils.IMUtils;
import com.ch999.jiujibase.JiujiBaseApplication;
import com.ch999.jiujibase.config.RouterPaths;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.ModelMachineRecordEntity;
import com.ch999.jiujibase.model.UpdateBean;
import com.ch999.jiujibase.service.IMChatService;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.jiujibase.util.IMManager;
import com.ch999.jiujibase.util.MachineRecordHelper;
import com.ch999.jiujibase.util.NoDisturbPrefs;
import com.ch999.jiujibase.util.PushTagManager;
import com.ch999.jiujibase.util.RouteNavigator;
import com.ch999.jiujibase.util.UiHelper;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.msgcenter.view.NewMsgCenterFragment;
import com.ch999.product.view.ShowService;
import com.ch999.product.view.activity.ShowPlayActivity;
import com.ch999.product.view.fragment.ProductCategoryFragment;
import com.ch999.statistics.Statistics;
import com.ch999.topic.view.fragment.ZxingScanActivity;
import com.ch999.user.view.NewUserCenterFragment;
import com.ch999.util.CookieTools;
import com.ch999.util.FullScreenUtils;
import com.ch999.xpush.util.SettingSPUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.gardevex.baselib.http.HttpManager;
import com.gardevex.cache.CacheManager;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.Logger;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.CacheUtils;
import com.gardevex.mylib.utils.ImageLoader;
import com.squareup.otto.Subscribe;
import com.tencent.bugly.crashreport.CrashReport;

import cache.SharedCache;
import config.PreferenceUtils;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import router.ActivityRoute;
import router.RouteModule;

/**
 * Registers the activity under the app route module with two route values; the int extras index,
 * addorder and tab and the string extra from are the ones read later by onResume,
 * handleShortcutIntent, switchTab and checkIntentTab.
 */
@RouteModule("app")
@ActivityRoute(
        intParams = {"index", "addorder", "tab"},
        stringParams = "from",
        value = {"main", "https://m.shop.example/category"})
public class MainActivity extends JiujiBaseActivity implements View.OnClickListener, MainView, IMServiceObserver,
        PeerMessageObserver, GroupMessageObserver, RTMessageObserver, SystemMessageObserver {

    // Key written as false to the cache store when back is pressed on the home tab and the
    // activity finishes.
    public static String ALIVE_KEY = "isAlive";
    // Set true in onCreate and cleared in onDestroy only for an instance that was not a duplicate,
    // so a brought-to-front copy that finishes itself does not mark the running screen as dead.
    public static boolean activityAlive = false;
    private LinearLayout tabGroup;
    // 首页横向滚动的广告图
    private ImageView advImageFirst;
    // True while the guide pager sits on its last page; a skip click then goes straight to the
    // home tab instead of tearing down each advert view.
    private boolean onLastGuide;
    // Read from the VersionFlage preference in onCreate; the guide pager writes the current
    // version code to that preference once its last page is reached.
    private int savedVersionFlag;//已保存的版本标识
    private int currentVersionCode;
    // Copied from savedVersionFlag and handed to the home fragment as its loadFlage argument when
    // switchTab first builds it.
    private int loadFlag;
    private LinearLayout mainContent;
    // Set only by the skip button path; nothing in this class reads it back.
    private boolean advSkipped;
    private MainPresenter mainPresenter;
    private FragmentManager fragmentManager;
    // Created in onCreate; the one message it reacts to is hideMsgWhat, and showWelcomeAdv removes
    // any pending copy of that message before the advert takes over the screen.
    private MessageHandler messageHandler;
    // Holds the same five ImageViews as tabIcons, in tab order, filled in findViewById; icon
    // loading indexes this list by tab position.
    private List<ImageView> tabIconList;
    private RelativeLayout guideLayout;
    private ImageView guideImage; // 引导图
    // tab3Layout is only used as a view to post the message badge update onto.
    private RelativeLayout tab3Layout, tab4Layout;
    // Shown one after another by taps on the guide image, whose tag holds the index of the picture
    // on screen.
    private int[] guideImageRes = new int[]{R.mipmap.pic_guide_01, R.mipmap.pic_guide_02, R.mipmap.pic_guide_03};
    private Button okButton;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer mediaPlayer;
    private FrameLayout videoContainer;
    // Badges drawn over the message tab and the cart tab; counts above 99 are shown as 99+.
    private RoundButton msgCountBadge, cartCountBadge;
    // Indexed by tab position 0 to 4, as is unselectedTabIcons; these local drawables are used
    // whenever no server icon list covers that position.
    private int[] selectedTabIcons = new int[]{
            R.drawable.tab_01_selected,
            R.drawable.tab_02_selected,
            R.drawable.tab_03_selected,
            R.drawable.tab_04_selected,
            R.drawable.tab_05_selected};
    private int[] unselectedTabIcons = new int[]{
            R.drawable.tab_01_unselected,
            R.drawable.tab_02_unselected,
            R.drawable.tab_03_unselected,
            R.drawable.tab_04_unselected,
            R.drawable.tab_05_unselected};
    // Filled from bus event 10083 and capped at five entries; while non-empty they take precedence
    // over the local drawables in the tab bar.
    private List<String> tabIconUrls = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private AdvLeadView advLeadView;//启动广告图
    private ImageView advImage;
    // Shared by the image and the video advert; whichever started last is the one onClick and
    // onDestroy cancel.
    private CountDownTimer countDownTimer;
    private HorizontalScrollView advScroll;
    private View skipButton;
    // Built once by showPrivacyDialog and then refilled in place for the disagree and retry steps,
    // so one dialog instance is reused for the whole policy flow.
    BottomDialog privacyDialog;
    // 引导页图片
    private List<Integer> guidePageIds;
    // Both arrays are allocated with five slots in onCreate before findViewById fills them.
    private ImageView[] tabIcons;
    private TextView[] tabTextView;
    private ViewPageAdapter guideAdapter;
    // currentTab runs 0 to 4: 0 home, 1 category, 2 messages, 3 cart, 4 user centre; switchTab
    // sets it, and pageIndex tracks the guide pager position.
    private int currentTab, pageIndex;
    private HomeFragment homeFragment;
    private CartInfoFragment cartFragment;
    private NewUserCenterFragment userCenterFragment;
    private ProductCategoryFragment categoryFragment;
    private NewMsgCenterFragment msgCenterFragment;
    private TextView skipTimerText;//展示跳过的时间
    private ViewPager guidePager;
    private LinearLayout guidePoints;
    // Passed to the cart fragment as its type argument; onCreate sets it to 1.
    private int homeType;
    // Delivered with bus event 10029; recordTabClick uses it to attach the advert id of the
    // clicked tab to the click statistic.
    private HomeData homeData;
    private View line_bottom_divider;
    private ShortcutManager shortcutManager;
    private RelativeLayout bgContent;
    // -1 means no earlier tab; onResume only restores a tab when this is not -1.
    private int previousTab = -1;
    // Holds the pending welcome-info retry so a new failure can cancel the previous schedule
    // before arming another.
    private Timer retryTimer;
    // Set when onCreate finishes a brought-to-front launch, so onDestroy leaves activityAlive
    // untouched.
    private boolean duplicateInstance = false;
    // Counts the remaining welcome-info retries and indexes times from its end; onNotice resets it
    // to 7 after a success.
    private int retryCount = 7;
    private boolean alreadyStart = false;
    // Message code handled by MessageHandler to show the main content.
    private final int hideMsgWhat = 0x1001;

    // Static, so it survives activity recreation within the process; the one-time push, report and
    // policy work in initServices runs only on the first start per process.
    private static boolean isFirstStart = true;
    private boolean guidePageFinished = false;

    // 重试等待时间 秒数
    private long[] times = new long[]{21, 13, 8, 5, 3, 2, 1};

    // Starts true and is cleared by setUp; onResume restores the previous tab and refreshes unread
    // counts only while it is false.
    private boolean alreadyShowed = true;
    // Once true, showWelcomeAdv returns straight after setUp, so an advert that already ended or
    // was skipped is not shown again.
    private boolean advDone = false;
    // isLastPage, isDDrage and isFirst together detect a drag past the final guide page, and
    // isFirst makes that exit to home happen only once.
    private boolean isLastPage = false;
    private boolean isDDrage = false;
    private boolean isFirst = true;

    // Writes the cookies web pages need onto the shared cookie domain: device key, app version,
    // login token, and device brand and model.
    private void updateCookies() {
        try {
            // In onCreate startMain runs before bgContent is set to GONE, so on that first call
            // the device key cookie depends on the layout's starting visibility; later calls from
            // onResume run after it is hidden.
            if(bgContent.getVisibility() != View.VISIBLE){
                // The device key is the unique key joined with the build serial by a comma, and it
                // is URL-encoded before going into the cookie value.
                String uniqueKey = StringUtils.getUniqueKey(this) + "," + Build.SERIAL;
                CookieTools.setCookie(context, ".shop.example",
                        "app_ukey=" + URLEncoder.encode(uniqueKey, "utf-8"));
            }

            //给WebView提供的APP版本号
            CookieTools.setCookie(context, ".shop.example",
                "version=" + StringUtils.getAppVersion(context));

            // The token cookie is written either with the stored value or empty, so a logged-out
            // state overwrites an earlier token instead of leaving it behind.
            String AuthorizationStr = BaseInfo.getInstance(context).getInfo().getAuthorization();
            if (!TextUtils.isEmpty(AuthorizationStr)) {
                CookieTools.setCookie(context, ".shop.example", "Authorization=" + AuthorizationStr);
            }
            if (TextUtils.isEmpty(AuthorizationStr)) {
                CookieTools.setCookie(context, ".shop.example", "Authorization=");
            }
            // Brand and model are joined with a slash and URL-encoded, since model names can
            // contain spaces.
            CookieTools.setCookie(context, ".shop.example",
                    "app_type=" + URLEncoder.encode(Build.BRAND + "/" + Build.MODEL, "utf-8"));
            // The stored city name is pushed into the home fragment's area label only when both
            // exist.
            String areaName = BaseInfo.getInstance(context).getInfo().getCityName();
            if (!TextUtils.isEmpty(areaName) && homeFragment != null) {
                if (StringUtils.isEmpty(areaName)) {

                } else {
                    homeFragment.areaText.setText(areaName);
                }
            }
            StartupHelper.syncWebCookies(context, okButton);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    // Needs homeFragment to exist; setUp builds it through switchTab(0) in onCreate before any
    // advert or failure path calls this. The fragment is told first so it can pause or resume its
    // own work while the container is INVISIBLE.
    private void setMainContentVisible(boolean isVisible) {
        homeFragment.setPageVisible(isVisible);
        mainContent.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 刷新首页消息气泡
     */
    private void refreshMsgBadge() {
        // The badge count is the sum of the two stored counters, for example 3 from the message
        // centre plus 5 unread IM messages gives 8.
        Logger.info("msgCount:mainactivity->1:" + PreferenceUtils.getInt("msgCount", 0) + ";2:" + ImPreferenceKeys.getInt("UnReadMsgCount"));
        int msgCount = PreferenceUtils.getInt("msgCount", 0) + ImPreferenceKeys.getInt("UnReadMsgCount");
        // When the count is zero and the badge view is not bound yet there is nothing to draw or
        // hide, so the call returns early.
        if (msgCount == 0 && msgCountBadge == null) {
            return;
        }
        // Posted to the tab view's queue so showMsgBadge touches the badge on the main thread,
        // whatever thread the IM or bus callback arrived on.
        tab3Layout.post(() -> showMsgBadge(msgCount));
    }

    // Both branches share the same bar setup and differ only in the show or hide flag passed at
    // the end.
    private void setStatusBarVisible(boolean isVisible) {
        if (isVisible) {
            ImmersionBar.Y2(this).g1(R.color.es_w).s1(true).hideBar(BarHide.FLAG_SHOW_BAR).P0();
        } else {
            ImmersionBar.Y2(this).g1(R.color.es_w).s1(true).hideBar(BarHide.FLAG_HIDE_BAR).P0();
        }
    }

    // Publishes three launcher shortcuts; each intent carries the shortcut extra, and the one
    // aimed at this activity is turned into a switch to the user-centre tab by onResume and
    // handleShortcutIntent.
    private void createShortcuts() {
        Intent cityIntent = new Intent().setAction(Intent.ACTION_MAIN)
                .putExtra("shortcut", "shortcut")
                .setClassName(getPackageName(), CityActivity.class.getName());//门店页

        Intent memberIntent = new Intent().setAction(Intent.ACTION_MAIN)
                .putExtra("shortcut", "shortcut")
                .setClassName(getPackageName(), MainActivity.class.getName());//个人中心

        Intent scanIntent = new Intent().setAction(Intent.ACTION_MAIN)
                .putExtra("shortcut", "shortcut")
                .setClassName(getPackageName(), ZxingScanActivity.class.getName());//扫一扫

        // Launcher shortcuts exist from API 25, so the builders only run on those releases;
        // onCreate checks the same level before getting the manager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutInfo cityInfo = new ShortcutInfo.Builder(this, "门店查询")
                    .setShortLabel("门店查询")
                    .setLongLabel("门店查询")
                    .setIcon(Icon.createWithResource(this, R.mipmap.ic_door))
                    .setIntent(cityIntent)
                    .setRank(2) // 越小越靠前，列表第三显示
                    .build();
            ShortcutInfo memberInfo = new ShortcutInfo.Builder(this, "会员识别码")
                    .setShortLabel("会员识别码")
                    .setLongLabel("会员识别码")
                    .setIcon(Icon.createWithResource(this, R.mipmap.icon_add_order_code))
                    .setIntent(memberIntent)
                    .setRank(1) // 越小越靠前，列表第二显示
                    .build();
            ShortcutInfo scanInfo = new ShortcutInfo.Builder(this, "扫一扫")
                    .setShortLabel("扫一扫")
                    .setLongLabel("扫一扫")
                    .setIcon(Icon.createWithResource(this, R.mipmap.ic_touch_scan))
                    .setIntent(scanIntent)
                    .setRank(0) // 越小越靠前，列表第一显示
                    .build();

            // The same three entries are set as the dynamic list and then updated, so labels and
            // icons also refresh for shortcuts the user already pinned.
            shortcutManager.setDynamicShortcuts(Arrays.asList(cityInfo, memberInfo, scanInfo));
            shortcutManager.updateShortcuts(Arrays.asList(cityInfo, memberInfo, scanInfo));
        }
    }

    // Resets every icon to unselected, hides all fragments and recolours titles inside one
    // transaction, then creates the chosen fragment on first use or shows the existing one, and
    // commits once at the end.
    private void switchTab(int index) {

        resetTabIcons();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);

        // The chosen tab's title turns red and the others grey; null slots are skipped in case
        // findViewById has not filled the array yet.
        for (int i = 0; i < tabTextView.length; i++) {
            if (tabTextView[i] != null)
                tabTextView[i].setTextColor(getResources().getColor(i == index ? R.color.es_red1 : R.color.es_b));
        }

        switch (index) {
            case 0:
                //首页
                setTabIconActive(0);
                // The cart fragment is created together with the home tab because case 3 only
                // shows an existing cart fragment and never creates one.
                if (cartFragment == null) {
                    cartFragment = new CartInfoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isInMain", true);
                    bundle.putInt("type", homeType);
                    cartFragment.setArguments(bundle);
                    transaction.add(R.id.content, cartFragment);
                }
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("loadFlage", loadFlag);
                    homeFragment.setArguments(bundle);
                    transaction.add(R.id.content, homeFragment);
                    // During the launch advert mainContent is INVISIBLE, so a freshly built home
                    // fragment starts knowing it is not on screen yet.
                    homeFragment.setPageVisible(mainContent.getVisibility() == View.VISIBLE);
                } else {
                    transaction.show(homeFragment);
                }
                //延时显示底部导航
                tabIcons[0].postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tabGroup.setVisibility(View.VISIBLE);
                    }
                }, 600);
                break;
            case 1:
                //分类
                setTabIconActive(1);
                if (categoryFragment == null) {
                    categoryFragment = new ProductCategoryFragment();
                    transaction.add(R.id.content, categoryFragment);
                } else {
                    transaction.show(categoryFragment);
                }
                // The tab extra is handed to the category fragment as a one-based index;
                // checkIntentTab removes the extra only after this call has read it.
                if (getIntent().hasExtra("tab")){
                    categoryFragment.selectFromOneBased(getIntent().getIntExtra("tab",0));
                }
                break;
            case 2:
                //消息
                setTabIconActive(2);
                if (msgCenterFragment == null) {
                    msgCenterFragment = new NewMsgCenterFragment();
                    Bundle bundle = new Bundle();
                    // The message centre gets flag 1 as its argument.
                    bundle.putInt("flag",1);
                    msgCenterFragment.setArguments(bundle);
                    transaction.add(R.id.content, msgCenterFragment);
                }else {
                    transaction.show(msgCenterFragment);
                }

                break;
            case 3:
                //购物车
                setTabIconActive(3);
                // Shows the cart only if the home tab has already created it; otherwise the
                // container stays blank for this tab.
                if (cartFragment != null) {
                    transaction.show(cartFragment);
                }
                break;
            case 4:
                //个人中心
                setTabIconActive(4);
                if (userCenterFragment == null) {
                    userCenterFragment = new NewUserCenterFragment();
                    // The openCamera extra is used once: a new user-centre fragment gets it as an
                    // argument, an existing one is told through bus event 10048, and the extra is
                    // removed in both cases.
                    if (getIntent().hasExtra("openCamera")) {
                        getIntent().removeExtra("openCamera");
                        Bundle bundle = new Bundle();
                        bundle.putString("openCamera", "openCamera");
                        userCenterFragment.setArguments(bundle);
                    }
                    transaction.add(R.id.content, userCenterFragment);
                    // Called after the fragment exists, with false for a new fragment and true for
                    // one that was already present.
                    handleShortcutIntent(false);
                } else {
                    transaction.show(userCenterFragment);
                    if (getIntent().hasExtra("openCamera")) {
                        getIntent().removeExtra("openCamera");
                        BusEvent busEvent = new BusEvent();
                        busEvent.setCode(10048);
                        BusProvider.getInstance().post(busEvent);
                    }
                    handleShortcutIntent(true);
                }
                break;
        }
        // currentTab is updated before the commit, so even a failed commit leaves the tab index
        // pointing at the requested tab.
        currentTab = index;
        try {
            // commitAllowingStateLoss lets tab switches from bus events or resume go through after
            // the state was saved; any other failure is printed and ignored.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // When the intent asks for chat, all of its extras are forwarded to the chat route; onCreate
    // and onNewIntent both call this after the intent is current.
    private void handleChatIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("chat") && extras.getBoolean("chat")) {
            new Router.Builder().bundle(extras).url(RouterPaths.CHAT).from(context).go();
        }
    }

    // alreadyStart lets onResume refresh cookies and the show service only after this first full
    // start.
    private void startMain() {
        alreadyStart = true;
        initServices();
        setUp();
        updateCookies();
    }

    // Returns true only when a dialog was built or refilled, so onPolicyResult starts the main
    // flow itself on false. A stored version at or above the policy version with acceptance
    // recorded skips the dialog: stored 2 and accepted with policy 2 shows nothing, policy 3 shows
    // it again.
    private boolean showPrivacyDialog(PolicyBean policyBean) {
        if (policyBean == null)
            return false;

        if (policyBean.getPrivacyPolicyDialog() == null) {
            return false;
        }

        int PreVersion = PreferenceUtils.getInt("AgreementVersion", 0);
        boolean PreAgreement = PreferenceUtils.getBoolean("AgreementAcceptance", false);
        if (PreVersion >= policyBean.getVersion() && PreAgreement) {
            return false;
        }

        // 已有弹窗时复用
        if (privacyDialog != null) {
            UiHelper.fillCustomDialog(
                    context,
                    privacyDialog,
                    policyBean.getPrivacyPolicyDialog(),
                    Color.parseColor("#555555"),
                    Color.parseColor("#218EFD"), 3, false,
                    (dialogInterface, which) -> onAgreeExisting(policyBean, dialogInterface, which),
                    (dialogInterface, which) -> onRefuseExisting(policyBean, dialogInterface, which));
            // An existing dialog is refilled with the policy content and fresh agree and refuse
            // handlers instead of creating a second one.
            return privacyDialog != null;
        }
        // 新弹窗
        privacyDialog = UiHelper.buildDialog(
                context,
                policyBean.getPrivacyPolicyDialog(),
                Color.parseColor("#555555"),
                Color.parseColor("#218EFD"), 3, false,
                (dialogInterface, which) -> onAgreeNew(policyBean, dialogInterface, which),
                (dialogInterface, which) -> onRefuseNew(policyBean, dialogInterface, which));
        return privacyDialog != null;
    }

    // When the server lists cover this position, the selected image is loaded from tabTitles, the
    // first list of the 10083 payload; otherwise the local selected drawable is used.
    private void setTabIconActive(int pos) {
        if (tabIconUrls.size() > pos) {
            ImageLoader.loadUrl(tabTitles.get(pos), tabIconList.get(pos));
        } else {
            ImageLoader.loadResource(selectedTabIcons[pos], tabIconList.get(pos));
        }
    }

    // Replaces the dialog content with the disagree text; its two buttons either reopen the
    // privacy dialog or close the app. Returns false when the screen is gone, the policy is null
    // or no disagree content is configured.
    private boolean showDisagreeDialog(PolicyBean policyBean) {
        if (isAlive() && null != policyBean) {
            if (policyBean.getDisagreeDialog() == null) {
                return false;
            } else {
                // The returned dialog replaces privacyDialog, so later dismiss calls act on
                // whatever this fill produced.
                privacyDialog = UiHelper.fillCustomDialog(
                        context,
                        privacyDialog,
                        policyBean.getDisagreeDialog(),
                        Color.parseColor("#555555"),
                        Color.parseColor("#218EFD"), 3, false,
                        (dialogInterface, which) -> onDisagreeRetry(policyBean, dialogInterface, which),
                        (dialogInterface, which) -> onDisagreeExit(dialogInterface, which));
                return privacyDialog != null;
            }
        } else {
            return false;
        }
    }

    // Retry simply runs the privacy flow again with the same policy.
    private void onDisagreeRetry(PolicyBean policyBean, DialogInterface dialogInterface, int which) {
        showPrivacyDialog(policyBean);
    }

    // Exit closes the dialog and finishes the activity.
    private void onDisagreeExit(DialogInterface dialogInterface, int which) {
        privacyDialog.dismiss();
        finish();
    }

    // Recording the version and acceptance after starting makes showPrivacyDialog skip the dialog
    // next time until a newer policy version arrives.
    private void onAgreeExisting(PolicyBean policyBean, DialogInterface dialogInterface, int which) {
        privacyDialog.dismiss();
        startMain();
        PreferenceUtils.putInt("AgreementVersion", policyBean.getVersion());
        PreferenceUtils.putBoolean("AgreementAcceptance", true);
    }

    // If no disagree content exists, refusal still starts the main flow but records nothing, so
    // the dialog appears again on the next launch.
    private void onRefuseExisting(PolicyBean policyBean, DialogInterface dialogInterface, int which) {
        if (!showDisagreeDialog(policyBean)) {
            privacyDialog.dismiss();
            startMain();
        }
    }

    // Same as onAgreeExisting, for a dialog built on this call: start, then record version and
    // acceptance.
    private void onAgreeNew(PolicyBean policyBean, DialogInterface dialogInterface, int which) {
        privacyDialog.dismiss();
        startMain();
        PreferenceUtils.putInt("AgreementVersion", policyBean.getVersion());
        PreferenceUtils.putBoolean("AgreementAcceptance", true);
    }

    // Same fallback as onRefuseExisting: without disagree content the dialog closes and the main
    // flow starts with nothing recorded.
    private void onRefuseNew(PolicyBean policyBean, DialogInterface dialogInterface, int which) {
        if (!showDisagreeDialog(policyBean)) {
            privacyDialog.dismiss();
            startMain();
        }
    }

    // Each icon loads from the server list; when the list is shorter than the tab count, get
    // throws and that icon falls back to its local unselected drawable. With no server icons every
    // tab ends up local.
    private void resetTabIcons() {
        for (int i = 0; i < tabIconList.size(); i++) {
            try {
                ImageLoader.loadUrl(tabIconUrls.get(i), tabIconList.get(i));
            } catch (Exception e) {
                ImageLoader.loadResource(unselectedTabIcons[i], tabIconList.get(i));
            }
        }
    }

    // Each trigger, the shortcut extra or addorder equal to 1, is removed once used and passes the
    // optional qrUrl extra to the user-centre fragment. Needs userCenterFragment to exist, which
    // switchTab case 4 ensures before calling.
    private void handleShortcutIntent(boolean type) {
        String formTag = "";
        if (getIntent().hasExtra("qrUrl"))
            formTag = getIntent().getStringExtra("qrUrl");

        if ((getIntent().hasExtra("shortcut")) && (getIntent().getStringExtra("shortcut").equals("shortcut"))) {
            getIntent().removeExtra("shortcut");
            userCenterFragment.handleLoginResult(type, formTag);
        }
        if ((getIntent().hasExtra("addorder") && getIntent().getIntExtra("addorder", -1) == 1)) {
            getIntent().removeExtra("addorder");
            userCenterFragment.handleLoginResult(type, formTag);
        }
    }

    // The advert id is added only when home data holds an entry at this position, so taps before
    // 10029 arrives are recorded without it.
    private void recordTabClick(int pos, String name) {
        Map<String, String> params = new HashMap<>();
        params.put("tag", "tabBar");
        params.put("name", "首页底部菜单");
        if (homeData != null && homeData.getSidebaricon().size() > pos)
            params.put("value", homeData.getSidebaricon().get(pos).getAdvId());
        Statistics.getInstance().recordClickView(this, name, params);
    }

    // The payload's second list holds icon URLs and its first the matching entries used for the
    // selected icon; only the first five are kept, so 7 URLs become 5. The payload needs both
    // lists, and the first must be at least as long as the kept part of the second.
    private void updateTabIcons(List<List<String>> datasList) {
        if (datasList != null && !datasList.isEmpty()) {
            tabIconUrls.clear();
            tabTitles.clear();
            if (datasList.get(1).size() > 5) {
                for (int i = 0; i < datasList.get(1).size(); i++) {
                    if (i < 5) {
                        tabIconUrls.add(datasList.get(1).get(i));
                        tabTitles.add(datasList.get(0).get(i));
                    }
                }
            } else {
                tabIconUrls.addAll(datasList.get(1));
                tabTitles.addAll(datasList.get(0));
            }
            // Server icons are forced back to 20 dp, undoing the 40 dp size updateSidebarIcons
            // gives to tabs without a title.
            for (int i = 0; i < tabIconUrls.size(); i++) {
                tabIcons[i].getLayoutParams().width = DensityUtils.dp2px(MainActivity.this, 20f);
                tabIcons[i].getLayoutParams().height = DensityUtils.dp2px(MainActivity.this, 20f);
                ImageLoader.loadUrl(tabIconUrls.get(i), tabIconList.get(i));
            }
            // The current tab's icon is reloaded from tabTitles so it still looks selected after
            // the whole bar was redrawn.
            if (currentTab < tabIconUrls.size()) {
                ImageLoader.loadUrl(tabTitles.get(currentTab), tabIconList.get(currentTab));
            }
        }
    }

    // The show service starts only when a SHOWPLAYPPID preference is set and the first check
    // passes; onResume repeats this after the first start.
    private void startShowService() {
        if (d_2.L() && !TextUtils.isEmpty(PreferenceUtils.getString("SHOWPLAYPPID", ""))) {
            startService(new Intent(context, ShowService.class));
        }
    }

    // Waits 2 s after bus event 10074 before checking for queued offline messages.
    private void delaySync() {
        new Handler().postDelayed(() -> MainActivity.this.syncOfflineMessages(), 2000);
    }

    // The content is JSON with a cmd and an args field holding one UUID or several joined by
    // commas, so "a,b" gives two ids. isPer 2 means group storage, any other value peer storage.
    // read marks each message read; recall marks it 2, posts 10078 and recounts unread.
    private void handleRtMessage(RTMessage infomation, int isPer) {
        Logger.debug(IMHelper.IMOA_LOG_TAG, "rt消息内容：" + infomation.content);
        JSONObject obj = JSON.parseObject(infomation.content);
        if (obj != null && obj.containsKey("cmd")) {
            String cmd = obj.getString("cmd");
            if ("read".equals(cmd)) {
                String content = obj.getString("args");
                if (StringUtils.isEmpty(content)) {
                    return;
                }
                String[] uuids;
                // Splitting only when a comma is present keeps a single id intact as a one-element
                // array.
                if (content != null && content.contains(",")) {
                    uuids = content.split(",");
                } else {
                    uuids = new String[]{content};
                }
                if (uuids != null) {
                    for (String uuid : uuids) {
                        if (isPer == 2) {
                            GroupMessageDB.getInstance().setMessageReadStatsForUUID(uuid, 1);
                        } else {
                            PeerMessageDB.getInstance().setMessageReadStatsForUUID(uuid, 1);
                        }
                    }
                }
            } else if ("recall".equals(cmd)) {
                String content = obj.getString("args");
                if (StringUtils.isEmpty(content)) {
                    return;
                }
                String[] uuids;
                if (content != null && content.contains(",")) {
                    uuids = content.split(",");
                } else {
                    uuids = new String[]{content};
                }
                if (uuids != null) {
                    for (String uuid : uuids) {
                        if (isPer == 2) {
                            // A message whose status is already 1 is not overwritten with the
                            // recall status.
                            if (GroupMessageDB.getInstance().getMessageStatsForUUID(uuid) != 1) {
                                GroupMessageDB.getInstance().setMessageStatsForUUID(uuid, 2);
                            }

                        } else {
                            if (PeerMessageDB.getInstance().getMessageStatsForUUID(uuid) != 1) {
                                PeerMessageDB.getInstance().setMessageStatsForUUID(uuid, 2);
                            }
                        }

                    }
                    BusEvent event = new BusEvent();
                    event.setCode(10078);
                    BusProvider.getInstance().post(event);
                    refreshUnreadCount();
                }
            }
        }
    }

    // Ends the video advert: marks it done, hides the video and skip button and shows the main
    // content and status bar.
    private void hideAdvAndShowMain(){
        advDone = true;
        videoContainer.setVisibility(View.GONE);
        //显示控件
        setMainContentVisible(true);
        //隐藏跳过按钮
        skipButton.setVisibility(View.GONE);
        //显示状态栏
        setStatusBarVisible(true);
    }

    // Loads every conversation, attaches its last peer or group message by type, then sums unread
    // counts; conversations with 2, 0 and 5 unread give 7. The total is stored, then the badge and
    // the message centre refresh.
    private void refreshUnreadCount() {
        try {
            List<Conversation> conversations;
            conversations = ConversationDB.getInstance().getConversations();


            List<Conversation> getConversations3 = new ArrayList<>();
            for (Conversation conversation : conversations) {
               //消息单聊
                if (conversation.type ==  1) {
                    IMessage imMessage = PeerMessageDB.getInstance().getLastMessage(conversation.cid);
                    conversation.setMessage(imMessage);
                } else if(conversation.type ==  2) {
                   //消息群聊
                    IMessage imMessage = GroupMessageDB.getInstance().getLastMessage(conversation.cid);
                    conversation.setMessage(imMessage);
                }
                getConversations3.add(conversation);

            }

            int count = 0;

            for( Conversation getConversation:getConversations3){
                count += getConversation.getUnreadCount();
            }

            // Stored under the key refreshMsgBadge adds to the message-centre counter.
            ImPreferenceKeys.setInt( "UnReadMsgCount", count);
            refreshMsgBadge();
            NewMsgCenterFragment newMsgCenterFragment = msgCenterFragment;
            if(newMsgCenterFragment != null){
                newMsgCenterFragment.refreshData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Opens the advert's link, then hides the advert, marks it done and brings back the main
    // content and status bar.
    private void openAdvUrl(String url){
        RouteNavigator.INSTANCE.openRoute(MainActivity.this,url);
        advLeadView.setVisibility(View.GONE);
        advDone = true;
        //显示控件
        setMainContentVisible(true);
        //显示状态栏
        setStatusBarVisible(true);
    }

    // Hides each fragment that has been created; null ones were never added, so they are skipped.
    private void hideAllFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (cartFragment != null) {
            transaction.hide(cartFragment);
        }
        if (categoryFragment != null) {
            transaction.hide(categoryFragment);
        }
        if (userCenterFragment != null) {
            transaction.hide(userCenterFragment);
        }
        if (msgCenterFragment != null) {
            transaction.hide(msgCenterFragment);
        }
    }

    // The sidebar list holds two entries per tab and tab i reads entry 2i, so 10 entries configure
    // 5 tabs. Half the list size must not exceed five, the size of the tab arrays. An empty title
    // hides the tab text and enlarges the icon to 40 dp.
    private void updateSidebarIcons(HomeData homeData) {
        List<HomeData.SidebariconEntity> iconlistData = homeData.getSidebaricon();
        if (iconlistData != null && iconlistData.size() > 0) {
            for (int i = 0; i < iconlistData.size() / 2; i++) {
                HomeData.SidebariconEntity tempEntity = iconlistData.get(i * 2);
                String title = tempEntity.getActivitytitle();
                if (TextUtils.isEmpty(title)) {
                    tabTextView[i].setVisibility(View.GONE);
                    tabIcons[i].getLayoutParams().width = DensityUtils.dp2px(MainActivity.this, 40f);
                    tabIcons[i].getLayoutParams().height = DensityUtils.dp2px(MainActivity.this, 40f);
                } else {
                    tabTextView[i].setVisibility(View.VISIBLE);
                    tabTextView[i].setText(title);
                }
            }
        }
    }

    // The tab extra switches to the category tab, is removed and returns TRUE, which stops
    // onResume's own tab restore. The from extra also switches there but returns FALSE, so
    // onResume carries on.
    private Boolean checkIntentTab() {
        if (getIntent().hasExtra("tab")) {
            // switchTab reads the tab extra while building the category tab, so the extra is
            // removed only after this call.
            switchTab(1);
            getIntent().removeExtra("tab");
            return Boolean.TRUE;
        }
        if (getIntent().hasExtra("from")) {
            switchTab(1);
            getIntent().removeExtra("from");
        }
        return Boolean.FALSE;
    }

    // Runs only after the IM service finishes syncing and messages were queued during the sync;
    // the chat service then processes their read status.
    private void syncOfflineMessages() {
        if (!IMService.getInstance().isSyncing() && !IMHelper.offlineMessage.isEmpty()) {
            Logger.debug("imservice", "syncEnd：共" + IMHelper.offlineMessage.size());
            IMChatService.start(context, IMChatService.Action.DEAL_NEW_MSG_READ_STATUS);
        }
    }

    // 横向广告图滚动到末尾附近时才可点击并显示跳过按钮
    private void onAdvScrollChanged(int imageWidth, float scale, int screenWidth, String url) {
        // Click and skip unlock near the right edge. Example: a 1000 px image at scale 2 is 2000
        // px wide; on a 1080 px screen the test 2000 minus scrollX at most 1180 holds once scrollX
        // reaches 820. The listener runs again on each later scroll and rebinds the click.
        if (imageWidth * scale - advScroll.getScrollX() <= screenWidth + 100) {
            bindAdvClick(advImageFirst, url);
            skipButton.setVisibility(View.VISIBLE);
        }
    }

    // Fallback 5 s after showWelcomeAdv; if an advert path already showed the main content this
    // does nothing, otherwise it tears down video and image advert and shows the screen.
    private void hideAdvTimeout() {
        if (mainContent.getVisibility() != View.VISIBLE) {
            if (videoContainer != null) {
                videoContainer.setVisibility(View.GONE);
            }
            releaseMediaPlayer();
            advLeadView.setVisibility(View.GONE);
            setStatusBarVisible(true);
            setMainContentVisible(true);
            postHideAdv();
        }
    }

    // Only links starting with http are followed; the route opens and this activity finishes.
    private void onAdvClick(String url, View view) {
        if (!StringUtils.isEmpty(url) && url.startsWith("http")) {
            new Bundle().putString(RouterPaths.KEY_TITLE, "");
            new Router.Builder().url(url).from(context).go();
            finish();
        }
    }

    // Any non-empty link opens through openAdvUrl, which keeps this screen and hides the advert.
    private void onDetailClick(String url, View view) {
        if (!StringUtils.isEmpty(url)) {
            openAdvUrl(url);
        }
    }

    // Tapping the video opens a non-empty link without ending the advert or the player.
    private void onVideoClick(String url, View view) {
        if (!StringUtils.isEmpty(url)) {
            new Router.Builder().url(url).from(context).go();
        }
    }

    // Any playback error drops straight to the main content. Returning false tells MediaPlayer the
    // error was not handled, which by the platform rules leads to the completion listener; none is
    // set here.
    private boolean onVideoError(MediaPlayer mp, int what, int extra) {
        hideAdvAndShowMain();
        return false;
    }

    // Acts only for a logged-in user. Tapping the tab while already on it first posts 110049.
    // isAlertDialog is set false so handleIncomingMessage plays a sound but opens no pop-up while
    // this tab is open.
    private void onMsgTabLoginChecked(Boolean isLogin) {
        if (isLogin) {
            if (currentTab == 2) {
                BusEvent event = new BusEvent();
                event.setCode(110049);
                event.setData(Boolean.TRUE);
                BusProvider.getInstance().post(event);
            }
            previousTab = currentTab;
            switchTab(2);
            recordTabClick(2, "消息");
            FullScreenUtils.setFullScreenDefault(this, null, true);
            line_bottom_divider.setVisibility(View.VISIBLE);
            CacheUtils.getInstance(context).put("isAlertDialog", Boolean.FALSE);
        }
    }

    private void hideGuideImage() {
        guideImage.setVisibility(View.GONE);
    }

    // Starts a 1 s fade on the advert image, hides the advert view and shows the main content;
    // onFail calls it 1.5 s after a failure.
    private void fadeOutAdv() {
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(1000);
        advImage.startAnimation(animation);
        advLeadView.setVisibility(View.GONE);
        setMainContentVisible(true);
    }

    // Applied 500 ms after resume, and only once the main content is visible: tabs 1, 2 and 3 get
    // true, home and user centre false, as in onClick.
    private void updateFullScreen() {
        if (mainContent.getVisibility() == View.VISIBLE) {
            FullScreenUtils.setFullScreenDefault(this, null, currentTab == 1 || currentTab == 2 || currentTab == 3);
        }
    }

    private void sendUnreadStatus() {
        IMChatService.start(context, IMChatService.Action.DEAL_MSG_UNREAD_STATUS_AND_RECALL_STATS);
    }

    // The loaded user info is not used; the lookup only delays the pop-up until it returns.
    private void onImUserInfoLoaded(IMessage imMessage, int type, IMUserInfo info) {
        IMGlobalDialogActivity.start(context.getApplicationContext(), "温馨提示", "查看", "我知道了", imMessage, type);
    }

    // Static so it can post the hide event without a reference to this activity; postHideAdv
    // delays it by 600 ms.
    private static void postHideAdvEvent() {
        BusEvent event = new BusEvent();
        event.setCode(10089);
        BusProvider.getInstance().post(event);
    }

    // Shown only for a logged-in user with a positive count: 42 shows "42", 150 shows "99+". Zero,
    // or being logged out, hides the badge.
    private void showMsgBadge(int msgCount) {
        if (msgCount > 0 && CommonUtils.isUserLoggedIn(context)) {
            if (msgCount > 99) {
                msgCountBadge.setText("99+");
            } else {
                msgCountBadge.setText("" + msgCount);
            }
            msgCountBadge.setVisibility(View.VISIBLE);
        } else {
            msgCountBadge.setVisibility(View.GONE);
        }
    }

    // Skipped while isChat_run is true; onResume sets it false. Type 1 files the message under its
    // sender, type 2 under its receiver. A new conversation starts at unread 1, an existing one
    // gets its count plus one, and the global counter also goes up by one. The flag passed in as
    // syncing is the observer callback's second argument.
    private void handleIncomingMessage(IMMessage message, boolean syncing, int type) {
        if (!(Boolean) CacheUtils.getInstance(context).get("isChat_run")) {
            IMessage imMessage = new IMessage();
            imMessage.timestamp = IMTimeUtil.now();
            imMessage.msgLocalID = message.msgLocalID;
            imMessage.sender = message.sender;
            imMessage.receiver = message.receiver;
            imMessage.setContent(message.content);
            Conversation conversation = ConversationDB.getInstance()
                    .getConversation(type == 1 ? imMessage.sender : imMessage.receiver, type);
            if (conversation == null) {
                Conversation newConversation = type == 1
                        ? IMManager.getInstance().newPeerConversation(imMessage.sender, 1)
                        : IMManager.getInstance().newGroupConversation(imMessage.receiver);
                ConversationDB.getInstance().setNewCount(newConversation.rowid, 1);
            } else {
                IMManager.getInstance().changeConversationState(conversation);
                int unreadCount = conversation.getUnreadCount() + 1;
                ConversationDB.getInstance().setNewCount(conversation.rowid, unreadCount);
            }
            ImPreferenceKeys.setInt("UnReadMsgCount", ImPreferenceKeys.getInt("UnReadMsgCount") + 1);
            refreshMsgBadge();
            // While the flag is true the message is queued in the offline list;
            // syncOfflineMessages processes that list after bus event 10074.
            if (syncing) {
                // 同步中的消息先缓存，同步结束后统一处理
                Logger.debug(IMHelper.IMOA_LOG_TAG, "syncing：" + imMessage);
                IMHelper.offlineMessage.add(imMessage);
            } else {
                boolean alertDialog = (Boolean) CacheUtils.getInstance(context).get("isAlertDialog");
                // In the foreground with pop-ups allowed the alert sounds and a dialog opens,
                // after a user-info lookup when the sender is not cached; in the foreground with
                // pop-ups off only the sound plays; in the background neither happens.
                if (JiujiBaseApplication.isForeground() && alertDialog) {
                    CommonUtils.playNotificationAlert(context);
                    if (SharedCache.getInstance().get(message.sender, "") == null) {
                        IMMyMessageHelper.requestImUserInfo(context, "" + message.sender,
                                info -> onImUserInfoLoaded(imMessage, type, info));
                    } else {
                        IMGlobalDialogActivity.start(context.getApplicationContext(), "温馨提示",
                                "查看", "我知道了", imMessage, type);
                    }
                } else if (JiujiBaseApplication.isForeground()) {
                    CommonUtils.playNotificationAlert(context);
                }
                // Event 10071 carries the new message to other screens whether or not any alert
                // was shown.
                BusEvent event = new BusEvent();
                event.setCode(10071);
                event.setData(imMessage);
                event.setContent("true");
                BusProvider.getInstance().post(event);
                // An evaluation message is recorded in the no-disturb preferences.
                if (Text.checkIsTextAndExtraNotNull(imMessage) && Text.parserExtras(imMessage) instanceof EBEvaluate) {
                    NoDisturbPrefs.setHasEvaluate(Boolean.TRUE);
                }
            }
        }
    }

    // The application flag is set on the first run and reloads the presenter on later ones.
    // Logged-in users get welcome info, IM start and an unread recount. Update check and the show
    // service follow, and the beacon service start reports any exception to the crash reporter
    // instead of throwing. The static first-start block runs once per process.
    private void initServices() {
        if (JiujiBaseApplication.initialized) {
            mainPresenter.reload();
        } else {
            JiujiBaseApplication.initialized = true;
        }
        if (CommonUtils.isUserLoggedIn(context)) {
            mainPresenter.fetchWelcomeInfo();
            Logger.info("jchat->getWelcomeInfo---maincreate");
            IMManager.getInstance().initIM();
            refreshUnreadCount();
        }
        mainPresenter.checkUpdate(this);
        startShowService();
        try {
            startService(new Intent(this, LocalBeaconService.class));
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        if (isFirstStart) {
            isFirstStart = false;
            if (CommonUtils.isUserLoggedIn(context)) {
                // Push alias and app event report only happen for a logged-in user; policy and
                // private service info are requested either way.
                PushTagManager.getInstance().setUserAlias(BaseInfo.getInstance(context).getInfo().getUserId());
                mainPresenter.reportAppEvent(this, SettingSPUtils.getInstance().getPushRefId());
            }
            mainPresenter.loadPolicy(this);
            mainPresenter.fetchPrivateServiceInfo(this);
        }
    }

    // Lets bus event 10096 ask for a tab without rebuilding the one already shown.
    private void switchTabIfChanged(int tab) {
        if (tab == currentTab) {
            return;
        }
        switchTab(tab);
    }

    // Posts the hide-advert bus event 600 ms later.
    private void postHideAdv() {
        i1_2.m0().postDelayed(() -> postHideAdvEvent(), 600);
    }

    // Each stored record's duration in milliseconds is cut to whole seconds, then divided by 60
    // and formatted with two decimals: 90000 ms gives 90 s and "1.50", 1999 ms gives 1 s and
    // "0.02". Every record bean of every entry is uploaded with the entry's date.
    private void uploadMachineRecords() {
        MachineRecordHelper helper = MachineRecordHelper.getInstance();
        List<ModelMachineRecordEntity> list = helper.getRecords();
        Logger.info("演示机统计：entity:" + (list != null ? list.toString() : "null"));
        if (list != null && !list.isEmpty()) {
            for (ModelMachineRecordEntity entity : list) {
                for (ModelMachineRecordEntity.RecordBean bean : entity.getRecordBeans()) {
                    Logger.info("演示机统计：duration:" + bean.getDuration()
                            + ";ppid:" + bean.getPpid() + ";date:" + entity.getDate());
                    mainPresenter.uploadMachineRecord(bean.getPpid(), helper.getDeviceId(), bean.getShopid(),
                            String.format("%.2f", Float.valueOf(bean.getDuration() / 1000L / 60.0F)), entity.getDate());
                }
            }
        }
    }

    @Override
    public void showWelcomeAdv(String imgUrl, String videoUrl, String clickUrl, int delay) {
        setUp();
        if (advDone) {
            return;
        }
        int screenWidth = StringUtils.getScreenWidth(context);
        boolean isWideImage = false;
        // 图片地址带 size=宽,高 时，宽图以横向滚动方式展示
        if (imgUrl.contains("size=")) {
            String size = imgUrl.split("size=")[1];
            int imageWidth = Integer.parseInt(size.split(",")[0]);
            int imageHeight = Integer.parseInt(size.split(",")[1]);
            int heightPixels = getResources().getDisplayMetrics().heightPixels;
            if (imageWidth > imageHeight) {
                isWideImage = true;
                advLeadView.setVisibility(View.GONE);
                advScroll.setVisibility(View.VISIBLE);
                // The image is scaled to the screen height: 2340 px of display over 1000 px of
                // image gives 2.34, so the image is laid out 4680 px wide for horizontal
                // scrolling.
                float scale = (float) heightPixels / (float) imageHeight;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (imageWidth * scale), -1);
                advImageFirst.setLayoutParams(params);
                advImageFirst.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader.loadUrl(imgUrl, advImageFirst);
                advScroll.getViewTreeObserver().addOnScrollChangedListener(
                        () -> onAdvScrollChanged(imageWidth, scale, screenWidth, clickUrl));
            }
        }
        // A wide image ends the method here: no status bar change, no countdown and no 5-second
        // fallback; leaving it needs the skip button or a scroll-unlocked click.
        if (isWideImage) {
            return;
        }
        advScroll.setVisibility(View.GONE);
        setStatusBarVisible(false);
        // Video is used only when a URL is given and the device is on Wi-Fi; otherwise the still
        // image path runs.
        if (!TextUtils.isEmpty(videoUrl) && StringUtils.isWifi(context)) {
            if (advLeadView != null) {
                advLeadView.setVisibility(View.GONE);
            }
            playAdvVideo(videoUrl, clickUrl, delay);
        } else {
            if (advLeadView != null) {
                advLeadView.setVisibility(View.VISIBLE);
            }
            if (videoContainer != null) {
                videoContainer.setVisibility(View.GONE);
            }
            // Points the skip label at the advert view's own text so the image countdown draws
            // there.
            skipTimerText = advLeadView.getSkipBt();
            showAdvImage(imgUrl, clickUrl, delay);
        }
        // Hides the main content and tab bar for the advert and arms the 5-second fallback that
        // shows the screen if no advert path has.
        setMainContentVisible(false);
        messageHandler.removeMessages(hideMsgWhat);
        hideTabGroup();
        advImage.postDelayed(() -> hideAdvTimeout(), 5000);
    }

    @Override
    public void onUpdateResult(boolean hasUpdate, UpdateBean updateBean) {
        // An update is offered only while the activity is still alive.
        if (hasUpdate && isAlive()) {
            JiujiUpgradeActivity.launchIfNewer(this, updateBean);
        }
    }

    public void showTabGroup() {
        tabGroup.setVisibility(View.VISIBLE);
    }

    // Fades the video container in over 500 ms; the listener methods are empty.
    public void fadeInVideoContainer() {
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        if (videoContainer != null) {
            videoContainer.startAnimation(animation);
        }
    }

    public void hideTabGroup() {
        tabGroup.setVisibility(View.GONE);
    }

    // The click goes through onAdvClick, which only follows http links.
    public void bindAdvClick(ImageView imageView, String url) {
        imageView.setOnClickListener(v -> onAdvClick(url, v));

    }

    @Override
    public void onNotice(String notice) {
        // Resetting to 7 means a later failure starts the retry schedule again at its shortest
        // wait.
        retryCount = 7;// 返回正常时重置重试次数
        NoDisturbPrefs.saveNotice(notice);
    }

    // The advert content stays hidden until the image has loaded, so the countdown only starts
    // once something is on screen.
    public void showAdvImage(final String imgUrl, final String clickUrl, int delay) {
        advLeadView.setOnDetialClickListener(v -> onDetailClick(clickUrl, v));

        advLeadView.hideContent();
        ImageLoader.loadTarget(imgUrl, advImage, new ImageLoader.ImageTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                advLeadView.showContent();
                advLeadView.scheduleAnimation();
                skipTimerText.setVisibility(View.VISIBLE);
                // delay is in seconds; with delay 3 the label starts at 3 and each tick shows the
                // rounded seconds left, so 2400 ms shows 2.
                final long longDelay = delay * 1000L;
                skipTimerText.setText(String.format("跳过 %s", Math.round((float) longDelay / 1000)));
                countDownTimer = new CountDownTimer(longDelay, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        skipTimerText.setText(String.format("跳过 %s", Math.round(millisUntilFinished / 1000.0f)));
                    }

                    // Countdown end hides the advert, marks it done, shows the screen and status
                    // bar, and posts the hide event.
                    @Override
                    public void onFinish() {
                        skipTimerText.setText("0");
                        advLeadView.setVisibility(View.GONE);
                        advDone = true;
                        setMainContentVisible(true);
                        //显示状态栏
                        setStatusBarVisible(true);
                        postHideAdv();
                    }
                };
                countDownTimer.start();
            }
        });
    }

    // Adds a SurfaceView to the container, prepares the player asynchronously and starts it once
    // prepared; the surface callback attaches the display when the surface exists. Any setup
    // exception is printed and leaves the 5-second fallback to show the screen.
    public void playAdvVideo(final String path, final String url, final int delay) {
        if (surfaceView == null) {
            surfaceView = new SurfaceView(context);
        }
        videoContainer.addView(surfaceView);

        videoContainer.setOnClickListener(v -> onVideoClick(url, v));

        final DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);

        surfaceHolder = surfaceView.getHolder();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            Uri uri = Uri.parse(path);
            mediaPlayer.setDataSource(this, uri);
            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    //按视频比例铺满屏幕
                    skipButton.setVisibility(View.VISIBLE);
                    if (videoContainer != null) videoContainer.setVisibility(View.VISIBLE);
                    float vWidth = mp.getVideoWidth() * 1.0f;
                    float vHeight = mp.getVideoHeight() * 1.0f;
                    float videoProportion = vWidth / vHeight;
                    int screenWidth = metric.widthPixels;
                    // The measured background height is used when layout has run; a value of 0
                    // means not yet measured, so the display height is used.
                    int screenHeight = findViewById(R.id.main_background).getMeasuredHeight();
                    if (screenHeight == 0) {
                        screenHeight = metric.heightPixels;
                    }
                    float screenProportion = (float) screenWidth / (float) screenHeight;
                    // Example: a 1080x2340 screen has ratio 0.46 and a 1920x1080 video has 1.78,
                    // so the else branch sets width to 2340 times 1.78, about 4160 px, and the
                    // centred surface crops both sides.
                    if (screenProportion > videoProportion) {
                        screenHeight = (int) ((float) screenWidth / videoProportion);
                    } else {
                        screenWidth = (int) ((float) screenHeight * videoProportion);
                    }
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
                    layoutParams.width = screenWidth;
                    layoutParams.height = screenHeight;
                    layoutParams.gravity = Gravity.CENTER;
                    surfaceView.setLayoutParams(layoutParams);
                    // Starts playback only if it is not already running, hiding the image advert
                    // view first.
                    if (!mediaPlayer.isPlaying()) {
                        advLeadView.setVisibility(View.GONE);
                        if (videoContainer != null) videoContainer.setVisibility(View.VISIBLE);
                        mediaPlayer.start();
                    }
                    // The video countdown writes to skipTimerText as it currently stands, which on
                    // this path is the timer text bound in findViewById.
                    final long longDelay = (long) delay * 1000;
                    skipTimerText.setText("" + Math.round((float) longDelay / 1000));

                    countDownTimer = new CountDownTimer(longDelay, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            skipTimerText.setText("" + Math.round(millisUntilFinished / 1000.0f));
                        }

                        // On finish the player is released after the main content shows, then the
                        // hide event follows 600 ms later.
                        @Override
                        public void onFinish() {
                            skipTimerText.setText("0");
                            hideAdvAndShowMain();
                            releaseMediaPlayer();
                            postHideAdv();
                        }
                    };
                    countDownTimer.start();

                }
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> onVideoError(mp, what, extra));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The display is attached in surfaceCreated, after prepareAsync, since the surface may not
        // exist yet when the player is set up.
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(surfaceHolder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            }
        });
    }

    // Tab 3 is the cart.
    public boolean isOnCartTab() {
        return currentTab == 3;
    }

    // Needs tabIcons and tabTextView already allocated by onCreate. Binds the five tab icons and
    // titles in order, sets click listeners and 20 dp icon size, colours the first title red, and
    // draws tab 0 selected and the rest unselected.
    @Override
    public void findViewById() {

        int[] tabIconIds = new int[]{R.id.iv_tab_1, R.id.iv_tab_2, R.id.iv_tab_3, R.id.iv_tab_4, R.id.iv_tab_5};
        int[] tabTextIds = new int[]{R.id.tv_tab_1, R.id.tv_tab_2, R.id.tv_tab_3, R.id.tv_tab_4, R.id.tv_tab_5};
        onLastGuide = false;
        tabGroup = findViewById(R.id.radiogroup);
        tabGroup.setVisibility(View.GONE);
        videoContainer = findViewById(R.id.video_adv_container);
        advLeadView = findViewById(R.id.img_adv);
        advImage = advLeadView.getAdvImg();
        advImageFirst = findViewById(R.id.iv_adv_1);
        advScroll = findViewById(R.id.adv_scroll);
        for (int i = 0; i < tabIconIds.length; i++) {
            tabIcons[i] = findViewById(tabIconIds[i]);
            tabIcons[i].setOnClickListener(this);
            tabIconList.add(tabIcons[i]);
            tabIcons[i].getLayoutParams().width = DensityUtils.dp2px(MainActivity.this, 20f);
            tabIcons[i].getLayoutParams().height = DensityUtils.dp2px(MainActivity.this, 20f);
            TextView textView = findViewById(tabTextIds[i]);
            textView.setVisibility(View.VISIBLE);
            textView.setTextColor(getResources().getColor(i == 0 ? R.color.es_red1 : R.color.es_b));
            tabTextView[i] = textView;
        }


        tabIcons[0].setImageBitmap(DensityUtils.getBitmap(context, selectedTabIcons[0]));
        tabIcons[1].setImageBitmap(DensityUtils.getBitmap(context, unselectedTabIcons[1]));
        tabIcons[2].setImageBitmap(DensityUtils.getBitmap(context, unselectedTabIcons[2]));
        tabIcons[3].setImageBitmap(DensityUtils.getBitmap(context, unselectedTabIcons[3]));
        tabIcons[4].setImageBitmap(DensityUtils.getBitmap(context, unselectedTabIcons[4]));

        skipButton = findViewById(R.id.btn_skip);
        skipTimerText = findViewById(R.id.tv_adv_skip_timer);
        skipButton.setOnClickListener(this);
        // Both skip controls, the plain button and the one inside the advert view, go through
        // onClick.
        advLeadView.getSkipBt().setOnClickListener(this);
        guidePageIds = new ArrayList<>();

        msgCountBadge = findViewById(R.id.tv_home_msg_count);
        cartCountBadge = findViewById(R.id.tv_home_cart_count);
    }

    // Whenever the system font scale is not 1 the configuration is reset to defaults, so text in
    // this activity ignores the user's font-size setting.
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        }
        return resources;
    }

    // Failure messages that are empty or mention customer consultation are not retried. Example:
    // count 7 waits times[6], 1 s, then drops to 6; later waits are 2, 3, 5, 8, 13 and 21 s; at 0
    // retries stop. The Timer fires on its own thread and calls the presenter there.
    @Override
    public void onLoad(String msg) {
        if (retryCount > 0 && !StringUtils.isEmpty(msg) && !msg.contains("正在咨询客服")) {
            if (retryTimer != null) {
                retryTimer.cancel();
            }
            retryTimer = new Timer();
            retryTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mainPresenter.fetchWelcomeInfo();
                }
            }, times[retryCount - 1] * 1000);
            Logger.info("getwelcomeinfo->重试次数：" + retryCount + "重试秒数：" + times[retryCount - 1]);
            retryCount--;
        }
    }

    // Clears alreadyShowed so onResume restores tabs, and builds the home tab if it does not exist
    // yet.
    @Override
    public void setUp() {
        alreadyShowed = false;
        if (homeFragment == null) {
            switchTab(0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // The countdown is cancelled and the hide event posted only when a countdown was
            // running; a wide image without one just tears down the views.
            case R.id.btn_skip:
            case R.id.skip_adv_bt:
                setStatusBarVisible(true);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                    postHideAdv();
                }
                // On the last guide page skipping goes to the home tab; otherwise every advert
                // view is hidden, the player released and the advert marked done.
                if (onLastGuide){
                    alreadyShowed = false;
                    guideLayout.setVisibility(View.GONE);
                    Bundle bundle = new Bundle();
                    bundle.putInt("key", 9);
                    advLeadView.setVisibility(View.GONE);
                    switchTab(0);
                }else {

                    alreadyShowed = false;
                    guideLayout.setVisibility(View.GONE);
                    advScroll.setVisibility(View.GONE);
                    advLeadView.setVisibility(View.GONE);
                    videoContainer.setVisibility(View.GONE);
                    releaseMediaPlayer();
                    setMainContentVisible(true);
                    advSkipped = true;
                    advDone = true;
                }

                // On first run the guide image stays 2.5 s longer if an advert image is still on
                // screen, otherwise it hides at once.
                if (PreferenceUtils.getBoolean("isFirst", true)) {
                    if (advImage.isShown() || advImageFirst.isShown()) {
                        advImage.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideGuideImage();
                            }
                        }, 2500);
                    } else {
                        guideImage.setVisibility(View.GONE);
                    }
                } else {
                    guideImage.setVisibility(View.GONE);
                }
                break;
            // The tag holds the current guide index: with three images, a tap at index 2 computes
            // 3, which is past the end, so the guide hides and isFirst is stored false; otherwise
            // the next image is shown.
            case R.id.iv_guide:
                guideLayout.setVisibility(View.GONE);
                int pageIndex = (int) v.getTag() + 1;
                if (pageIndex >= guideImageRes.length) {
                    guideImage.setVisibility(View.GONE);
                    PreferenceUtils.putBoolean("isFirst", false);
                    return;
                }
                v.setTag(pageIndex);
                guideImage.setImageResource(guideImageRes[pageIndex]);
                break;
            case R.id.ll_tab_1:
            case R.id.iv_tab_1:
                // 重复点击首页时通知首页
                if (currentTab == 0) {
                    BusEvent event = new BusEvent();
                    event.setCode(110035);
                    event.setData(true);
                    BusProvider.getInstance().post(event);
                }
                if (currentTab != 0) {
                    previousTab = currentTab;
                    switchTab(0);
                    recordTabClick(0, "首页");
                    FullScreenUtils.setFullScreenDefault(this, null, false);
                    line_bottom_divider.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_tab_2:
            case R.id.iv_tab_2:
                previousTab = currentTab;
                currentTab = 1;
                switchTab(1);
                recordTabClick(1, "分类");
                FullScreenUtils.setFullScreenDefault(this, null, true);
                line_bottom_divider.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_tab_3:
            case R.id.iv_tab_3:
                // 消息需登录后进入
                BaseInfo.getInstance(context)
                        .checkLogin()
                        .subscribe(b -> onMsgTabLoginChecked(b));
                break;
            case R.id.ll_tab_4:
            case R.id.iv_tab_4:
                previousTab = currentTab;
                switchTab(3);
                recordTabClick(3, "购物车");
                FullScreenUtils.setFullScreenDefault(this, null, true);
                // The divider line is hidden on the cart tab only.
                line_bottom_divider.setVisibility(View.GONE);
                break;
            case R.id.ll_tab_5:
            case R.id.iv_tab_5:
                previousTab = currentTab;
                switchTab(4);
                recordTabClick(4, "个人中心");
                FullScreenUtils.setFullScreenDefault(this, null, false);
                line_bottom_divider.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is set before setContentView so the layout inflates with it.
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_main);
        activityAlive = true;
        FullScreenUtils.setFullScreenDefault(this, null, false);
        BusProvider.getInstance().register(this);
        SwipeBackHelper.c(this).k(false);
        messageHandler = new MessageHandler();
        mainPresenter = new MainPresenter(context, this);
        fragmentManager = getSupportFragmentManager();
        bgContent = findViewById(R.id.bg_content);
        guideLayout = findViewById(R.id.viewpageReLayout);
        mainContent = findViewById(R.id.main_content);
        tabGroup = findViewById(R.id.radiogroup);
        okButton = findViewById(R.id.btn_ok);
        guideImage = findViewById(R.id.iv_guide);
        tab4Layout = findViewById(R.id.ll_tab_4);
        tab3Layout = findViewById(R.id.ll_tab_3);
        line_bottom_divider = findViewById(R.id.main_line_divider);
        // Index 0 is the first guide image, which iv_guide clicks count up from.
        guideImage.setTag(0);
        savedVersionFlag = PreferenceUtils.getInt("VersionFlage", 0);
        loadFlag = savedVersionFlag;
        currentVersionCode = StringUtils.getVersionCode(context);
        tabIcons = new ImageView[5];
        tabTextView = new TextView[5];
        advSkipped = false;
        homeType = 1;
        tabIconList = new ArrayList<>();

        Logger.verbose("MainActivity getFlags:" + getIntent().getFlags() + ", " + (getIntent().getFlags() & 0x00400000));
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT
        if ((getIntent().getFlags() & 0x00400000) != 0) {
            Logger.verbose("MainActivity finished by himself");
            duplicateInstance = true;
            finish();
            return;
        }

        findViewById();
        // startMain runs before bgContent is hidden, which affects the device key cookie in
        // updateCookies.
        startMain();
        bgContent.setVisibility(View.GONE);
        tabGroup.setVisibility(View.VISIBLE);
        handleChatIntent();
        // After recreation the saved fragment index is used; onSaveInstanceState always writes 0,
        // so this returns to home.
        if (savedInstanceState != null) {
            switchTab(savedInstanceState.getInt("fragment"));
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N_MR1) {
            shortcutManager = context.getSystemService(ShortcutManager.class);
            createShortcuts();
        }
        Statistics.getInstance().onCreate(this);
        String showplayppid = PreferenceUtils.getString("SHOWPLAYPPID", "");
        boolean islawncher = PreferenceUtils.getBoolean("isLauncher", false);
        // The show-play screen opens when a SHOWPLAYPPID is stored and isLauncher is false;
        // otherwise isLauncher is reset to false.
        if (!TextUtils.isEmpty(showplayppid) && !islawncher) {
            startActivity(new Intent(context, ShowPlayActivity.class));
        } else {
            PreferenceUtils.putBoolean("isLauncher", false);
        }

        // Formats a fixed Date and only writes it to the log.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH小时mm分ss秒", Locale.CHINA);
        Date date = new Date(86400L);
        Logger.info("time:" + dateFormat.format(date));

        // The five IM registrations here match the five removals in onDestroy.
        IMService im = IMService.getInstance();
        im.addObserver(this);
        im.addPeerObserver(this);
        im.addGroupObserver(this);
        im.addSystemObserver(this);
        im.addRTObserver(this);

    }

    @Override
    protected void onDestroy() {
        // Both timers are cancelled so no countdown or retry fires on a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (retryTimer != null) {
            retryTimer.cancel();
            retryTimer = null;
        }
        super.onDestroy();
        if (!duplicateInstance) {
            activityAlive = false;
        }
        BusProvider.getInstance().unregister(this);
        // Cancels HTTP requests tied to this activity, releases the player and clears the two
        // refresh markers before IM observers are removed.
        new HttpManager().cancel(this);
        releaseMediaPlayer();
        CommonUtils.setRefreshValue("endRefresh", "");
        CommonUtils.setRefreshValue("categoryEndRefresh", "");
        IMService im = IMService.getInstance();
        im.removeObserver(this);
        im.removePeerObserver(this);
        im.removeGroupObserver(this);
        im.removeSystemObserver(this);
        im.removeRTObserver(this);
    }

    @Override
    public void onFail(String msg) {
        // Shows the home tab under a hidden main content, then fades the advert out 1.5 s later;
        // the area label takes the stored city name, or a fixed default when no info is stored.
        setMainContentVisible(false);
        setUp();
        advImage.postDelayed(() -> fadeOutAdv(), 1500);
        if (BaseInfo.getInstance(context).getInfo() != null) {
            if (BaseInfo.getInstance(context).getInfo().getCityName() != null) {
                if (homeFragment != null && homeFragment.areaText != null) {
                    homeFragment.areaText.setText(BaseInfo.getInstance(context).getInfo().getCityName());
                }
            }
        } else {
            if (homeFragment != null && homeFragment.areaText != null) {
                homeFragment.areaText.setText("昆明市区");
            }
        }
    }

    @Override
    public void onGroupMessages(List<IMMessage> messages, boolean self) {
        // Each group message is handled as type 2, passing the callback's self flag through.
        for (IMMessage msg : messages) {
            Logger.debug(IMHelper.IMOA_LOG_TAG, "onGroupMessage forPage:" + msg.content);
            handleIncomingMessage(msg, self, 2);
        }
    }

    @Override
    public void onGroupRTMessage(RTMessage rt) {
        Logger.debug(IMHelper.IMOA_LOG_TAG, "page接受GroupRT消息");
        handleRtMessage(rt, 2);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent evt) {
        // Back on any other tab returns to home and consumes the key; back on home stores the
        // alive key as false and finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && evt.getAction() == KeyEvent.ACTION_DOWN) {
            if (currentTab != 0) {
                switchTab(0);
                FullScreenUtils.setFullScreenDefault(this, null, false);
            } else {
                new CacheManager(context).putBoolean(ALIVE_KEY, false);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, evt);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent reads in onResume and switchTab see the new extras.
        setIntent(intent);
        handleChatIntent();
    }

    /**
     * 暂停时暂停视频播放
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null) mediaPlayer.pause();
    }

    @Override
    public void onPeerMessage(IMMessage imMessage, boolean self) {
        // Messages whose sender is the stored current user id are ignored.
        if (imMessage.sender == ImPreferenceKeys.getLong("currentUid")) {
            return;
        }
        Logger.debug(IMHelper.IMOA_LOG_TAG, "onPeerMessage forPage:" + imMessage.content);
        handleIncomingMessage(imMessage, self, 1);
    }

    @Subscribe
    public void onPostEvent(BusEvent event) {
        // Otto bus subscriber: each code below drives one reaction on this screen, and unknown
        // codes are ignored.
        switch (event.getCode()) {
            case 10013:
                guideLayout.setVisibility(View.GONE);
                advLeadView.setVisibility(View.GONE);
                advScroll.setVisibility(View.GONE);
                break;
            case 10074:
                delaySync();
                break;
            case 10083:
                // The 10083 payload is cast to a list of two string lists without a check;
                // updateTabIcons expects that shape.
                List<List<String>> iconList = (List<List<String>>) event.getData();
                updateTabIcons(iconList);
                break;
            case 10096:
                int tab = (int) event.getData();
                switchTabIfChanged(tab);
                break;
            case 110047:
                if (CommonUtils.isUserLoggedIn(context)) {
                    mainPresenter.fetchWelcomeInfo();
                }
                break;
            case 10052:
                // Adds one to the no-disturb unread counter, then redraws the badge and refreshes
                // the message centre if it exists.
                NoDisturbPrefs.setUnreadCount(NoDisturbPrefs.getUnreadCount() + 1);
                refreshMsgBadge();
                NewMsgCenterFragment msgCenterFragment1 = msgCenterFragment;
                if(msgCenterFragment1 != null){
                    msgCenterFragment1.refreshData();
                }
                break;
            case 10053:
                // Unlike 10096, this switches even when the tab is already shown, rebuilding the
                // transaction.
                switchTab((int) event.getData());
                break;
            case 10029:
                // While the guide pages are not showing, the first-run guide image is hidden,
                // after 2.5 s if an advert is still visible.
                if (!guideLayout.isShown()) {
                    if (PreferenceUtils.getBoolean("isFirst", true)) {
                        if (advImage.isShown() || advImageFirst.isShown()) {
                            advImage.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    guideImage.setVisibility(View.GONE);
                                }
                            }, 2500);
                        } else {
                            guideImage.setVisibility(View.GONE);
                        }
                    } else {
                        guideImage.setVisibility(View.GONE);
                    }
                }
                homeData = (HomeData) event.getData();
                updateSidebarIcons(homeData);
                break;
            case 10030:
                int cartAddCount = (int) event.getData();
                // The cart badge text changes only for a positive count; zero leaves the previous
                // text as it was.
                if (cartAddCount > 0) {
                    if (cartAddCount > 99) cartCountBadge.setText("99+");
                    else cartCountBadge.setText("" + cartAddCount);
                }
                refreshMsgBadge();
                break;
            case 10031:
                refreshMsgBadge();
                break;
            case 110040:
                stopService(new Intent(context, ShowService.class));
                break;
            case 110041:
                mToastDialog = ToastUtils2.show(context, "验证成功，继续操作");
                break;
            case 110042:
                IMManager imManager = IMManager.getInstance();
                imManager.initIM();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRTMessage(RTMessage infomation) {
        Logger.debug(IMHelper.IMOA_LOG_TAG, "page接受RT消息");
        // Real-time messages sent by the current user are ignored; the rest go to handleRtMessage
        // as peer messages.
        if (infomation.sender == ImPreferenceKeys.getLong("currentUid")) {
            return;
        }
        handleRtMessage(infomation, 1);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.info("-------------onRestart");
        Statistics.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isChat_run false lets incoming messages be counted, and isAlertDialog true lets them
        // raise a pop-up, until the message tab or another screen changes these flags.
        CacheUtils.getInstance(context).put("isChat_run", Boolean.FALSE);
        CacheUtils.getInstance(this).put("isAlertDialog", Boolean.TRUE);
        advImage.postDelayed(() -> updateFullScreen(), 500);
        if (!alreadyShowed) {
            // A tab extra has been handled by checkIntentTab, so the rest of the restore block is
            // skipped.
            if (Boolean.TRUE.equals(checkIntentTab())) {
                return;
            }
            Bundle avoidIllegalState = getIntent().getExtras();
            previousTab = currentTab;
            // An index extra overrides the tab to restore and is removed so a later resume does
            // not reapply it.
            if (avoidIllegalState != null && avoidIllegalState.containsKey("index")) {
                previousTab = avoidIllegalState.getInt("index");
                getIntent().removeExtra("index");
            }
            if (previousTab != -1) {
                switchTab(previousTab);
            }
            if (CommonUtils.isUserLoggedIn(context)) {
                refreshUnreadCount();
                advImage.postDelayed(() -> sendUnreadStatus(), 1000);
            }
        }

        // The shortcut extra forces the user-centre tab; switchTab case 4 removes the extra
        // through handleShortcutIntent.
        if (getIntent().hasExtra("shortcut") && getIntent().getStringExtra("shortcut").equals("shortcut")) {
            previousTab = 4;
            switchTab(previousTab);
        }

        if (context == null) return;

        // Cookies and the show service refresh on every resume after the first full start.
        if (alreadyStart) {
            updateCookies();
            startShowService();
        }
        StartupHelper.checkClipboard();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Always saves 0, so a recreated activity comes back on the home tab.
        outState.putInt("fragment", 0);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The player is stopped, not released; releasing happens on skip, advert end or onDestroy.
        if (mediaPlayer != null) mediaPlayer.stop();
        Statistics.getInstance().onStop(this);
    }

    @Override
    public void onSystemMessage(String s) {
        Logger.info(IMHelper.IMOA_LOG_TAG + ":onSystemMessage:" + s);
        // System messages are handed to the IM utility unchanged.
        IMUtils.handleSystemMessage(context, s);
    }

    @Override
    public void onPolicyResult(boolean agree, PolicyBean policy) {
        // With agreement the privacy dialog shows when needed, otherwise startMain runs directly;
        // startMain also ran in onCreate, so this runs it again.
        if (agree) {
            if (!showPrivacyDialog(policy)) {
                startMain();
            }
        } else {
            if (!agree) {
                startMain();
            }
        }
    }

    // Builds three guide pages with one dot per page, hides the status bar and tracks paging to
    // unlock skipping on the last page.
    public void showGuidePages() {
        guidePageFinished = true;
        guidePageIds.add(R.mipmap.guidepage_01);
        guidePageIds.add(R.mipmap.guidepage_02);

        guidePageIds.add(R.mipmap.guidepage_03);
        guideLayout.setVisibility(View.VISIBLE);

        guidePager = (ViewPager) findViewById(R.id.ViewFlipper1);
        guidePoints = (LinearLayout) findViewById(R.id.viewFlipper1_points);
        if (guidePageIds != null && guidePageIds.size() > 0) {
            if (guidePageIds.size() > 0) {
                guideAdapter = new ViewPageAdapter(guidePageIds, context);
                guidePager.setAdapter(guideAdapter);
                setStatusBarVisible(false);

                LinearLayout.LayoutParams layoutParams;
                guidePoints.removeAllViews();
                for (int i = 0; i < guidePageIds.size(); i++) {
                    View view = new View(context);

                    layoutParams = new LinearLayout.LayoutParams(
                            DensityUtils.dp2px(context, 6),
                            DensityUtils.dp2px(context, 6));
                    layoutParams.leftMargin = DensityUtils.dp2px(context, 5);
                    layoutParams.rightMargin = DensityUtils.dp2px(context, 5);
                    if (i == 0) {
                        view.setBackgroundResource(R.drawable.bg_circle_blue);
                    } else {
                        view.setBackgroundResource(R.drawable.bg_circle_gray);
                    }
                    guidePoints.addView(view, layoutParams);
                }

            }
            // An offscreen limit of 5 keeps all three pages alive while paging.
            guidePager.setOffscreenPageLimit(5);
            guidePager.setCurrentItem(0);
            guidePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int arg0) {
                    if (arg0 == ViewPager.SCROLL_STATE_DRAGGING) {//开始拖
                        isDDrage = true;
                    } else {
                        isDDrage = false;
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                    pageIndex = position;
                    // Reaching the last page shows skip and stores the current version code, which
                    // onCreate reads back into savedVersionFlag.
                    if (position == guidePageIds.size() - 1) {
                        skipButton.setVisibility(View.VISIBLE);
                        onLastGuide = true;
                        PreferenceUtils.putInt("VersionFlage", currentVersionCode);
                    } else {
                        onLastGuide = false;
                        skipButton.setVisibility(View.GONE);
                    }
                    // 在最后一页继续向后拖动时进入首页
                    if (isLastPage && isDDrage && positionOffsetPixels == 0 && isFirst) {
                        isFirst = false;
                        alreadyShowed = false;
                        guideLayout.setVisibility(View.GONE);
                        Bundle bundle = new Bundle();
                        bundle.putInt("key", 9);
                        advLeadView.setVisibility(View.GONE);
                        switchTab(0);
                    }
                    // With three pages this is false on page 0 and true on pages 1 and 2.
                    guidePageFinished = position < guidePageIds.size() - 2 ? false : true;
                }

                @Override
                public void onPageSelected(int position) {
                    isLastPage = (position == guidePageIds.size() - 1);
                    // The modulo keeps the index inside the dot count.
                    position = position % guidePoints.getChildCount();

                    for (int i = 0; i < guidePoints.getChildCount(); i++) {
                        if (i == position)
                            guidePoints.getChildAt(i).setBackgroundResource(R.drawable.bg_circle_blue);
                        else
                            guidePoints.getChildAt(i).setBackgroundResource(R.drawable.bg_circle_gray);
                    }
                }
            });

        }
    }

    // Called on skip, timeout, video countdown end and onDestroy; once the field is null, another
    // call does nothing.
    public void releaseMediaPlayer() {
        // A playing player is stopped; any player is released and the field cleared.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    // This and the remaining observer and view callbacks below are empty, so these IM and view
    // events do nothing on this screen.
    @Override
    public void onIdle() {

    }

    @Override
    public void onConnectState(IMService.ConnectState connectState) {

    }

    @Override
    public void onGroupMessageACK(IMMessage imMessage) {

    }

    @Override
    public void onGroupMessageFailure(IMMessage imMessage) {

    }

    @Override
    public void onGroupNotification(String s) {

    }

    @Override
    public void onPeerMessageACK(IMMessage imMessage) {

    }

    @Override
    public void onPeerMessageFailure(IMMessage imMessage) {

    }

    @Override
    public void onPeerSecretMessage(IMMessage imMessage) {

    }

    @Override
    public void onSucc(Object data) {

    }

    @Override
    public void refreshView() {

    }

    // Built in onCreate with the no-argument Handler constructor, so it runs on the main thread's
    // looper; hideMsgWhat shows the main content.
    private class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message paramMessage) {
            super.handleMessage(paramMessage);
            if (paramMessage.what == hideMsgWhat) {
                setMainContentVisible(true);
            }
        }
    }
}
