/*
 * Boots each app process. onCreate sets the static instance, prepares preferences, Realm, image
 * loading and the shared OkHttp stack, then starts the setup that needs the user's consent. That
 * setup is split in two. initOnAgreed runs inline, and initIfAgreed runs inside initDeferred,
 * which is handed to i1_2.p0().execute. Both return early until AgreementAcceptance is true. a()
 * supplies a SimpleRouterCallback that handles internal, login, news-push and download URLs and
 * sends the rest through openUriFallback to the Extras route. The class also pins font scale to 1,
 * forwards memory pressure to the image loader, and receives beacon region events for
 * RegionBootstrap.
 */
package ch999.app.UI;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import annotation.RouterModules;

import beacon.BeaconHelper;

import ch999.app.UI.Request.HeaderInterceptor;
import ch999.app.UI.View.JiujiUpgradeActivity;
import ch999.app.UI.View.LoadFragment;
import ch999.app.UI.View.MainActivity;
import ch999.app.UI.helper.StatisticsInitializer;

import com.blankj.utilcode.util.i1_2;
import com.blankj.utilcode.util.k0_2;
import com.blankj.utilcode.util.o1_2;
import com.blankj.utilcode.util.t0_2;
import com.ch999.commonUI.DensityUtils;
import com.ch999.imjiuji.realm.IMJIUJIRealmModule;
import com.ch999.im.imui.utils.ImPreferenceKeys;
import com.ch999.jiujibase.JiujiBaseApplication;
import com.ch999.jiujibase.config.ThirdPartyConfig;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.jpush.receiver.CustomPushReceiver;
import com.ch999.jiujibase.model.UpdateBean;
import com.ch999.jiujibase.request.AppApi;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.jiujibase.util.DeviceUtils;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.util.NoDisturbPrefs;
import com.ch999.jiujibase.util.PushTagManager;
import com.ch999.jiujibase.util.ThirdPartyInitHelper;
import com.ch999.jiujibase.util.UrlRouter;
import com.ch999.msgcenter.model.MsgCenterRealModule;
import com.ch999.news.model.NewsModule;
import com.ch999.news.view.NewsDetailOpener;
import com.ch999.product.data.ProductRealmModule;
import com.ch999.statistics.Statistics;
import com.ch999.topic.model.iterface.Topicmodule;
import com.ch999.util.BaseRealmModule;
import com.ch999.util.CookieTools;
import com.ch999.util.ProcessUtil;
import com.ch999.xpush.request.PushReportControl;
import com.ch999.xpush.util.JiujiPush;
import com.example.ricky.loadinglayout.LoadingLayout2;
import com.github.mzule.activityrouter.router.f_2;
import com.github.mzule.activityrouter.router.g_2;
import com.github.mzule.activityrouter.router.SimpleRouterCallback;
import com.gardevex.baselib.http.HttpManager;
import com.gardevex.baselib.http.callback.DefaultResponseParser;
import com.gardevex.mylib.RxTools.cache.LibApplication;
import com.gardevex.mylib.RxTools.cache.LibRealmModule;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.Logger;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.http.MyHttp;
import com.gardevex.mylib.http.cookie.AddCookiesInterceptor;
import com.gardevex.mylib.http.cookie.ReceivedCookiesInterceptor;
import com.gardevex.mylib.utils.ContextUtils;
import com.gardevex.mylib.utils.FlavorUtils;
import com.gardevex.mylib.utils.ImageLoader;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.smtt.sdk.WebView;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.wanjian.cockroach.e_2;

import config.PreferenceUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.startup.BootstrapNotifier;
import org.altbeacon.beacon.startup.RegionBootstrap;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@RouterModules({"app","cart","home","msgcenter","news","order","payment","product","topic","user","finance","detect","live","imjiuji"})
public class JiujiApplication extends JiujiBaseApplication implements g_2, BootstrapNotifier {
    // Assigned at the start of onCreate. initStatistics and initCockroach read it, so both must
    // run after that assignment or they get null.
    public static JiujiApplication instance;
    // Captured in onCreate before initHttp and initDeferred run. Both build interceptors and
    // cookie state from it, and getAppContext returns it.
    private Context appContext;
    // Preference file names handed to PreferenceUtils, NoDisturbPrefs and ImPreferenceKeys in
    // onCreate. PreferenceUtils must be initialized before any AgreementAcceptance check reads it.
    private static final String PRE_PREFS_NAME = "ch999_pre";
    private static final String JCHAT_PREFS_NAME = "JChat_configs";
    private static final String IMJIUJI_PREFS_NAME = "imjiuji_configs";
    // Copied from BuildInfo.DEBUG in onCreate and passed on to the HTTP manager, Bugly and the
    // logger.
    private boolean isDebug;

    // Written only by initBeacon. Because the fields are static, the bootstrap and helper stay
    // referenced after that method returns.
    private static RegionBootstrap regionBootstrap;
    private static BeaconHelper beaconHelper;

    private static final String X5_TAG = "X5Init";


    // Sets the persistent device id on the user strategy before Bugly.init, so crash reports carry
    // it. The debug flag is forwarded unchanged.
    private static void initBugly(Context context, boolean isDebug) {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context.getApplicationContext());
        strategy.setDeviceID(CommonUtils.getOrCreateDeviceId());
        Bugly.init(context.getApplicationContext(), "YOUR_BUGLY_APP_ID", isDebug, strategy);
    }

    private static void initThirdParty(Application application) {
        // The push report base URL is set first. The condition below gates only push registration,
        // while ThirdPartyInitHelper runs in every process.
        PushReportControl.setBaseUrl("https://m.shop.example");
        com.xuexiang.xutil.b_2.h(application);
        // Push is only registered in the main process
        if(BuildInfo.APP_PACKAGE.equals(t0_2.b())){
            JiujiPush.getInstance().initPushClient(application, 1003, CustomPushReceiver.class);
            JiujiPush.getInstance().register();
        }
        ThirdPartyInitHelper.init(application.getApplicationContext());

    }


    private void initLoadingLayout() {
        // Global defaults for every LoadingLayout2. The empty, error and no-network states all
        // share the empty_flag image, error and no-network get a retry label, and jiujigif is the
        // loading animation.
        LoadingLayout2.getConfig()
                .setEmptyImage(R.mipmap.empty_flag)
                .setEmptyText("抱歉，暂无数据")
                .setErrorImage(R.mipmap.empty_flag)
                .setErrorText("出错啦，请稍后再试")
                .setErrorRetryText("点击重试")
                .setNoNetworkImage(R.mipmap.empty_flag)
                .setNoNetworkText("无法连接网络，请检查您的网络设置")
                .setLoadingImage(R.drawable.jiujigif)
                .setNoNetworkRetryText("点击重试");
    }

    private void initHttp() {
        try {
            // Interceptors run in the order added: received-cookie handling, then cookie
            // injection, then headers. Connect, read and write timeouts are each 20 seconds.
            OkHttpClient client = new OkHttpClient().newBuilder()
                    .addInterceptor(new ReceivedCookiesInterceptor(appContext))
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(new AddCookiesInterceptor(appContext))
                    .addInterceptor(new HeaderInterceptor(getAppContext()))
                    .build();

            // The user-facing error texts are set before init. An exception anywhere in this block
            // skips httpManager.init and is only printed.
            HttpManager httpManager = new HttpManager();
            httpManager.setParseErrorMessage("数据解析出错，请稍后再试");
            httpManager.setConnectErrorMessage("网络连接失败，请检查您的网络连接");
            httpManager.setServerErrorMessage("服务器开小差，请稍后再试");
            httpManager.setTimeoutMessage("请求超时，请稍后再试");
            httpManager.setNetworkErrorMessage("网络异常，请稍后再试");
            httpManager.setCancelMessage("请求失败Cancel");
            httpManager.init(client, appContext, isDebug);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static void initOneKeyLogin(Context context) {
        // The login-dependent flag is set at most once. On the first call
        // AgreementFirstOneKeyLogin defaults to true, so a logged-in user gets
        // AgreementOneKeyLogin=true. The first flag is then cleared unconditionally, so later
        // calls never set it, even after a login. Results go to onOneKeyResult.
        if (CommonUtils.isUserLoggedIn(context) && PreferenceUtils.getBoolean("AgreementFirstOneKeyLogin", true)) {
            PreferenceUtils.putBoolean("AgreementOneKeyLogin", true);
        }
        PreferenceUtils.putBoolean("AgreementFirstOneKeyLogin", false);
        com.chuanglan.shanyan_sdk.a_2.f().p(context, ThirdPartyConfig.shanyanAppId, JiujiApplication::onOneKeyResult);
    }
    /**
     * 初始化Realm
     */
    private void initRealm() {
        // Realm.init must already have run (onCreate does it first). The default configuration
        // only lifts the UI-thread limits on queries and writes.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .allowQueriesOnUiThread(true)
                .allowWritesOnUiThread(true).build());
        // Named configuration shared through LibApplication. With deleteRealmIfMigrationNeeded, a
        // schema change discards zlf.realm and its data instead of migrating it. Only classes in
        // the listed modules belong to this schema.
        LibApplication.realmConfiguration = new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .allowWritesOnUiThread(true)
                .allowQueriesOnUiThread(true)
                .name("zlf.realm")
                .modules(new LibRealmModule(), new BaseRealmModule(), new ProductRealmModule(), new Topicmodule(), new MsgCenterRealModule(), new NewsModule(), new IMJIUJIRealmModule())
                .build();
        File realmFile = LibApplication.realmConfiguration.getRealmDirectory();
        // A missing directory that cannot be created is reported to Bugly as a caught exception,
        // and startup continues.
        if (!realmFile.exists()) {
            if (!realmFile.mkdirs()) {
                RuntimeException exception = new RuntimeException("创建Realm 目录失败");
                CrashReport.postCatchedException(exception);
            }
        }
    }

    private static void initStatistics() {
        try {
            // The server URL is assigned before init. Needs the static instance set. Any exception
            // here is printed and the remaining statistics setup is skipped.
            Statistics.STATISTICS_SERVER_URL = "https://m.shop.example/bigdata/api/statistic/json/v1";
            Statistics.getInstance().init(instance);
            Statistics.getInstance().setLoggingEnabled(false);
            Statistics.getInstance().removeAllOrderProcess();
            // City and user id are copied from the stored BaseInfo record into Statistics; the
            // UUID is only logged.
            int cid = BaseInfo.getInstance(instance).getInfo().getCityId();
            String userId = BaseInfo.getInstance(instance).getInfo().getUserId();
            Logger.debug("ukey--------" + BaseInfo.getInstance(instance).getInfo().getUUID());
            Statistics.getInstance().setCityId(cid);
            Statistics.getInstance().setUserId(userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void initUmeng(Context context) {
        if (StringUtils.isEmpty("") || StringUtils.isEmpty("")) {
            return;
        }
        try {
            String appkey = "";
            String message_secret = "";
            String os = "Umeng";
            UMConfigure.preInit(context.getApplicationContext(), appkey, os);
            UMConfigure.init(context.getApplicationContext(), appkey, os, UMConfigure.DEVICE_TYPE_PHONE, message_secret);

            // The registration outcome is only logged: the device token on success, or both
            // failure strings on failure.
            PushAgent.getInstance(context.getApplicationContext()).register(new IUmengRegisterCallback() {
                @Override
                public void onSuccess(String deviceToken) {
                    //注册成功会返回device token
                    Logger.info("注册成功：deviceToken：-------->  " + deviceToken);
                }

                @Override
                public void onFailure(String s, String s1) {
                    Logger.info("注册失败：-------->  " + "s:" + s + ",s1:" + s1);
                }
            });
        } catch (Exception e) {
            // SDK failures are wrapped and sent to Bugly instead of propagating.
            CrashReport.postCatchedException(new Throwable(e));
        }
    }

    private static void initX5(Context context) {
        if (!ProcessUtil.isMainProcess(context)) {
            return;
        }

        // 0: first start, 1: last init did not succeed (reset the core), 2: init succeeded
        if (PreferenceUtils.getInt("x5InitStatus", 0) == 0) {
            PreferenceUtils.putInt("x5InitStatus", 1);
        } else if (PreferenceUtils.getInt("x5InitStatus", 0) == 1) {
            QbSdk.reset(context);
        }

        // These settings, and permission to download without Wi-Fi, are applied before
        // initX5Environment is called below.
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                k0_2.l(X5_TAG, "onCoreInitFinished");
            }

            @Override
            public void onViewInitFinished(boolean b) {
                k0_2.l(X5_TAG, "onViewInitFinished is " + b);
                if (b) {
                    PreferenceUtils.putInt("x5InitStatus", 2);
                } else {
                    PreferenceUtils.putInt("x5InitStatus", 1);
                }
            }
        };
        TbsListener listener = new TbsListener() {

            @Override
            public void onInstallFinish(int i) {
                k0_2.l(X5_TAG, "onInstallFinish code: "+ i);
                // Any install code other than 200 stores status 1, which triggers QbSdk.reset on
                // the next main-process start.
                if(i != 200){
                    PreferenceUtils.putInt("x5InitStatus", 1);
                }
            }

            @Override
            public void onDownloadProgress(int i) {
                k0_2.l(X5_TAG, "onDownloadProgress: " + i);
            }

            @Override
            public void onDownloadFinish(int i) {
                k0_2.l(X5_TAG, "onDownloadFinish code: " + i);
                // Likewise, any download code other than 100 stores status 1.
                if(i != 100){
                    PreferenceUtils.putInt("x5InitStatus", 1);
                }
            }
        };
        // The listener is registered before initX5Environment, so install and download events from
        // this init reach it.
        QbSdk.setTbsListener(listener);
        QbSdk.initX5Environment(context, cb);
    }

    private static void logOneKeyResult(int code, String result) {
        new StringBuilder().append("code:").append(code).append("   result:").append(result);
    }

    private static void onOneKeyResult(int code, String result) {
        // Only result code 1022 triggers the follow-up call with logOneKeyResult; every other code
        // is ignored.
        if (code == 1022) {
            com.chuanglan.shanyan_sdk.a_2.f().k(JiujiApplication::logOneKeyResult);
        }
    }

    /**
     * 跳转失败，备用选项
     */
    private void openUriFallback(Context context, Uri uri) {
        String url = uri.toString();
        Bundle bundle = new Bundle();
        try {
            Set<String> queryParameterNames;
            // Opaque URIs have no query names, so for them only pathUrl (and possibly isFromCart)
            // reaches the bundle. For a repeated name, getQueryParameter yields its first value.
            if (uri.isHierarchical()) {
                queryParameterNames = uri.getQueryParameterNames();
            } else {
                queryParameterNames = new HashSet<>();
            }
            for (String name : queryParameterNames) {
                String value = uri.getQueryParameter(name);
                if (!bundle.containsKey(name)) {
                    bundle.putString(name, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (url.startsWith("zlf://")) {
            url = url.replace("zlf://", "http://");
        }
        // && binds tighter than ||, so each side needs both the context type and that activity's
        // isFromCart result.
        if (context instanceof MainActivity && ((MainActivity) context).isFromCart() ||
                (context instanceof LoadFragment && ((LoadFragment) context).isFromCart())) {
            bundle.putBoolean("isFromCart", true);
        }
        bundle.putString("pathUrl", URLEncoder.encode(url));
        new Router.RouterBuilder()
                .extras(bundle)
                .url("Extras")
                .context(context)
                .goWithCallback(new f_2() {
                    @Override
                    public boolean a(Context context, Uri uri) {
                        return false;
                    }

                    @Override
                    public void b(Context context, Uri uri) {

                    }

                    @Override
                    public void c(Context context, Uri uri) {

                    }

                    @Override
                    public void d(Context context, Uri uri, Throwable e) {

                    }
                });
    }

    // Scheduled from onCreate through i1_2.p0().execute, so initOnAgreed has already finished
    // inline before this starts. The finalizer watchdog is stopped only on devices that
    // DeviceUtils selects.
    private void initDeferred() {
        initIfAgreed(appContext, isDebug);
        Logger.setDebugMode(isDebug);
        MyHttp.init(getApplicationContext(), "https://m.shop.example/app/2_0/ProductSearch.aspx");
        //保存用户唯一Id
        BaseInfo.getInstance(this).saveUUID();
        FlavorUtils.init(appContext, "zlf");
        initLoadingLayout();
        if (DeviceUtils.needDisableFinalizerWatchdog()) {
            disableFinalizerWatchdog();
        }
        PreferenceUtils.putBoolean("show_product_detail_living", true);
    }

    // Only runs once the user has accepted the agreement
    public static void initIfAgreed(Context context, boolean isDebug) {
        // The flag defaults to false, so on a fresh install nothing below runs until it is stored
        // as true.
        if (!PreferenceUtils.getBoolean("AgreementAcceptance", false)) {
            return;
        }
        // initCockroach reads the static instance, so onCreate must have assigned it before this
        // call.
        initCockroach();
        initBugly(context, isDebug);
        initOneKeyLogin(context);
        initX5(context.getApplicationContext());
        int netWorkStatus = StringUtils.getNetworkType(context);
        Logger.debug("cookie_network:" + netWorkStatus);
        // Type 0 sets no networkStatus cookie. Type 1 maps to WIFI, 2 to 2G, 3 to 3G, and every
        // other non-zero value to 4G; for example, 5 gives networkStatus=4G.
        if (netWorkStatus != 0) {
            CookieTools.setCookie(context, ".shop.example", "networkStatus=" + (netWorkStatus == 1 ? "WIFI" : (netWorkStatus == 2 ? "2G" : (netWorkStatus == 3 ? "3G" : "4G"))));
        }
        // contrast_lpids is reset to an empty value on every start that passes the agreement
        // check.
        CookieTools.setCookie(context, ".shop.example", "contrast_lpids=");
    }


    // Only runs once the user has accepted the agreement
    public static void initOnAgreed(Application application, BootstrapNotifier callback) {
        if (!PreferenceUtils.getBoolean("AgreementAcceptance", false)) {
            return;
        }
        // The callback argument receives beacon region events, and onCreate passes the application
        // itself. initStatistics needs the static instance already set.
        StartupHelper.registerLifecycleCallback();
        PushTagManager.init(o1_2.a());
        initThirdParty(application);
        initUmeng(application);
        initBeacon(application.getApplicationContext(), callback);
        initStatistics();
        StatisticsInitializer.INSTANCE.start(application);
    }


    // Stops the FinalizerWatchdogDaemon through reflection
    public static void disableFinalizerWatchdog() {
        try {
            // Resolved by name at runtime. stop is declared on the superclass, and INSTANCE is a
            // static field, which is why get(null) supplies the receiver.
            Class<?> clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");

            Method method = clazz.getSuperclass().getDeclaredMethod("stop");
            method.setAccessible(true);

            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);

            // Any failure, such as the class, method or field being absent on this Android
            // version, is printed and ignored.
            method.invoke(field.get(null));

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    private static void initCockroach() {
        com.wanjian.cockroach.d_2.g(instance, new e_2() {
            @Override
            protected void g(Thread thread, Throwable throwable) {
                //收集线程异常日志
                CrashReport.postCatchedException(throwable);
            }

            @Override
            protected void f(final Throwable throwable) {
                //收集异常信息
                Exception e = new Exception("黑屏 " + throwable.getMessage());
                e.setStackTrace(throwable.getStackTrace());
                CrashReport.postCatchedException(e);
                com.blankj.utilcode.util.a_2.C1();
                i1_2.m0().postDelayed(com.blankj.utilcode.util.d_2::a, 1000);
            }

            @Override
            protected void d(final Throwable throwable) {
                CrashReport.postCatchedException(throwable);
            }

            @Override
            protected void e() {
                k0_2.o("onEnterSafeMode");
            }
        });
    }

    private static void initBeacon(Context context, BootstrapNotifier callback) {
        BeaconManager beaconManager = BeaconManager.getInstanceForApplication(context);
        BeaconManager.l0(false);
        BeaconParser beaconParser = new BeaconParser();
        // The layout string is added to the manager's parser list before the region bootstrap is
        // created.
        beaconManager.s().add(beaconParser.setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));
        try {
            // With all three identifiers null, the region matches any beacon the parser
            // recognises; the package name is its unique id. If construction throws, the bootstrap
            // and helper are not assigned.
            Region region = new Region(context.getPackageName(), null, null, null);
            regionBootstrap = new RegionBootstrap(callback, region);
            regionBootstrap.g();
            beaconHelper = new BeaconHelper(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Gives each non-main process its own WebView data directory
    public void setWebViewDataSuffix(final Context context) {
        try {

            // Uses the X5 WebView class. The main process, whose name equals the package name,
            // keeps the default directory. Any other process uses its full process name as the
            // suffix, so no two processes share one directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                final String myProcessName = getCurrentProcessName(context);
                if (!context.getPackageName().equals(myProcessName)) {
                    Logger.info("webviewSetPath:" + myProcessName);
                    WebView.setDataDirectorySuffix(myProcessName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public f_2 a() {
        return new SimpleRouterCallback() {
            @Override
            public boolean a(Context context, Uri uri) {
                // Checks run in a fixed order and the first match returns true: internal URLs go
                // to openUriFallback, then login redirection, general routing, push news links and
                // the download page. False means no case matched.
                Logger.debug("MDRouter===" + uri.toString());
                String url = uri.toString();
                if (UrlRouter.isInternalUrl(url)) {
                    openUriFallback(context, uri);
                    return true;
                }
                if (UrlRouter.redirectToLoginIfNeeded(context, url)) {
                    return true;
                }
                if (UrlRouter.route(context, url)) {
                    return true;
                }
                if (url.contains("https://m.shop.example/news/") && url.contains(".html?from=app_push")) {
                    // Example: a URL ending in news/123.html?from=app_push leaves
                    // 123.html?from=app_push after the split, and removing the suffix leaves 123.
                    // The remaining text must be an integer for parseInt.
                    int id = Integer.parseInt(url.split("news/")[1].replace(".html?from=app_push", ""));
                    new NewsDetailOpener(id, context);
                    return true;
                }
                if (url.endsWith("https://m.shop.example/download-app")) {
                    // The URI is claimed at once. The update result arrives later through the
                    // callback, which passes the UpdateBean to launchIfNewer; errors are only
                    // printed.
                    new AppApi().checkUpdate(context, false, new JsonCallback<UpdateBean>(context, new DefaultResponseParser()) {
                        @Override
                        public void onSucc(@NotNull Object response, @Nullable String msg, @Nullable String code, int id) {
                            JiujiUpgradeActivity.launchIfNewer(context, (UpdateBean) response);
                        }

                        @Override
                        public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                            e.printStackTrace();
                        }
                    });
                    return true;
                }
                return false;
            }

            @Override
            public void c(Context context, Uri uri) {
                try {
                    Logger.debug("MDRouter not found ====" + uri.toString());
                    String url = uri.toString();
                    // A URI containing neadlogin=1 while the user is logged out goes to the login
                    // page, with the original URL under redirect, and handling ends there. Every
                    // other URI takes openUriFallback, and any exception is printed.
                    if (url.contains("neadlogin=1") && !CommonUtils.isUserLoggedIn(context)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("redirect", url);
                        new Router.RouterBuilder()
                                .extras(bundle)
                                .url("https://m.shop.example/login")
                                .context(context)
                                .go();
                        return;
                    }
                    openUriFallback(context, uri);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void d(Context context, Uri uri, Throwable e) {
                super.d(context, uri, e);

            }
        };
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after super, so classes in secondary dex files can load before onCreate.
        MultiDex.install(base);

    }

    @Override
    public Resources getResources() {
        // 禁用字体缩放功能
        Resources resources = super.getResources();
        // Any scale other than 1, for example 1.3, replaces the configuration with defaults whose
        // fontScale is 1, so text ignores the system font size. setToDefaults also resets the
        // other configuration fields, not only fontScale.
        if (resources.getConfiguration().fontScale != 1) {
            Configuration config = new Configuration();
            config.setToDefaults();
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // 禁用字体缩放功能
        if (newConfig.fontScale != 1) {
            // Calling getResources reapplies the reset before super receives the new
            // configuration.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Order matters. instance and Realm.init come before initRealm and the consent-gated
        // steps, appContext comes before initHttp, and the three preference inits come before
        // initOnAgreed reads AgreementAcceptance.
        instance = this;
        Realm.init(this);
        // Always false here, because BuildInfo.DEBUG is a false constant.
        isDebug = BuildInfo.DEBUG;
        appContext = getApplicationContext();
        setWebViewDataSuffix(this);
        com.ch999.detect.mode.DetectConfig.recycleBaseUrl = "https://huishou.shop.example/";
        com.ch999.detect.mode.DetectConfig.mobileBaseUrl = "https://m.shop.example/";
        Router.setScheme("zlf://");
        CookieTools.setCookieUrl(".shop.example");
        DensityUtils.setCookieDomain(".shop.example");
        imageloader.libin.com.images.loader.ImageLoaderManager.init(appContext);
        PreferenceUtils.init(getApplicationContext(), PRE_PREFS_NAME);
        NoDisturbPrefs.init(getApplicationContext(), JCHAT_PREFS_NAME);
        ImPreferenceKeys.init(getApplicationContext(), IMJIUJI_PREFS_NAME);
        initRealm();
        ContextUtils.init(appContext);
        ImageLoader.init(getApplicationContext());
        ImageLoader.setImageHosts("qr.shop.example", "img.shop.example");
        initHttp();
        // The application serves as both the Application and the BootstrapNotifier argument.
        initOnAgreed(this, this);
        i1_2.p0().execute(this::initDeferred);

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Both memory callbacks call super first and then pass the event to the image loader's
        // memory cache.
        imageloader.libin.com.images.loader.ImageLoaderManager.clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        imageloader.libin.com.images.loader.ImageLoaderManager.trimMemory(level);
    }

    public Context getAppContext() {
        return appContext;
    }


    // Scans the running processes for the entry whose pid equals this process. Returns null for a
    // null context or when no entry matches.
    public String getCurrentProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == android.os.Process.myPid()) {
                return process.processName;
            }
        }
        return null;
    }

    @Override
    public void c(Region region) {

    }

    @Override
    public void e(Region region) {

    }

    @Override
    public void g(int i, Region region) {

    }
}
