package com.ch999.jiujibase.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.h1_2;
import com.blankj.utilcode.util.k1_2;
import com.ch999.commonUI.DensityUtils;
import com.ch999.jiujibase.R;
import com.ch999.jiujibase.RxTools.location.LocationCallback;
import com.ch999.jiujibase.RxTools.location.LocationHelper;
import com.ch999.jiujibase.config.ThirdPartyConfig;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.request.AppApi;
import com.ch999.util.BaseData;
import com.ch999.util.CookieTools;
import com.ch999.util.GlideEngine;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.gardevex.baselib.http.HttpManager;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.Tools.Logger;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.CacheManager;
import com.gardevex.mylib.utils.LocationData;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import config.PreferenceUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.RandomAccessFile;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import okhttp3.Call;

/**
 * 常用工具类
 * Common utility class
 */
public class CommonUtils {

    /** 价格占位数字：待发布
     * Price placeholder number: to be published
     */
    public static final String PRICE_PLACEHOLDER_SHORT = "1234567";
    
    /** 价格占位数字：暂无报价
     * Price placeholder number: no quote
     */
    public static final String PRICE_PLACEHOLDER_LONG = "12345678";
    
    /** 价格占位符：待发布
     * Price placeholder: to be published
     */
    public static final String PRICE_PENDING_TEXT = "待发布";
    
    /** 价格占位符：暂无报价
     * Price placeholder: no quote
     */
    public static final String PRICE_NO_QUOTE_TEXT = "暂无报价";

    /** 结束刷新事件名
     * End refresh event name
     */
    public static final String END_REFRESH_EVENT = "endRefresh";
    
    /** 分类结束刷新事件名
     * Category end refresh event name
     */
    public static final String CATEGORY_END_REFRESH_EVENT = "categoryEndRefresh";
    
    /** 剪切板设置事件名
     * Clipboard set event name
     */
    public static final String CLIPBOARD_SET_EVENT = "clipBoardSet";
    private static final int COLOR_BLACK = 0xFF000000;
    private static final int COLOR_WHITE = 0xFFFFFFFF;
    /**
     * Despite the name createQrCodeBitmap, this format makes that method produce a linear CODE_128
     * barcode.
     */
    private static BarcodeFormat barcodeFormat = BarcodeFormat.CODE_128;

    /**
     * 将10进制转换成16进制
     * Convert decimal to hexadecimal
     * @param intVal 10进制的数字 - decimal number
     * @return 16进制的字符串 - hexadecimal string
     */
    public static String toHexString(int intVal) {

        StringBuffer strBuf = new StringBuffer();
        // 定义一个16进制字符数组，用字符串保存
        // Define a hexadecimal character array, save with string
        final char[] hexStr = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        // Zero never enters the loop and yields an empty string. Only non-negative input is
        // supported, since a negative remainder is not a valid index into hexStr.
        while (intVal != 0) {
            // 获得排列好的16进制数的指定的字符
            // Get the specified character of the sorted hexadecimal number
            strBuf.append(hexStr[intVal % 16]);
            intVal = intVal / 16;
        }
        // Digits come out least significant first, hence the reverse: 26 gives 'A' then '1',
        // returned as "1A".
        return strBuf.reverse().toString();
    }

    /**
     * 判断刷新时间是否过期
     * Check if refresh time has expired
     * @param key 存储刷新时间的SharedPreferences的key - SharedPreferences key for storing refresh time
     * @return 是否过期 - whether expired
     */
    public static boolean isRefreshExpired(String key) {
        String refreshTime = SPUtils.getInstance().getString(key, "");
        long refreshDuration = k1_2.c0(refreshTime, 60 * 1000);
        // An empty stored value always counts as expired.
        return TextUtils.isEmpty(refreshTime) || refreshDuration < 0;
    }
    
    /**
     * 判断是否在30分钟内
     * Check if within 30 minutes
     * @param key 存储时间戳的SharedPreferences的key - SharedPreferences key for storing timestamp
     * @return 是否在30分钟内 - whether within 30 minutes
     */
    public static boolean isWithinHalfHour(String key){
        // A missing key reads as 0, so the gap is huge and the result is false. Thirty minutes is
        // 1,800,000 ms. A stored time in the future gives a negative gap and counts as within.
        long timeStamp = PreferenceUtils.getLong(key, (long) 0);
        long timeStampCurrent = System.currentTimeMillis();
        long ms = timeStampCurrent - timeStamp;
        return ms < 1000 * 60 * 30;
    }

    /**
     * 是否是主平台
     * Check if it is the primary platform
     * @return 是否是主平台 - whether it is the primary platform
     */
    public static boolean isZlfPlatform() {
        // This is true when the platform name is any substring of "zlf", so "zl" or "lf" match as
        // well as "zlf".
        return "zlf".contains(h1_2.d(R.string.platform_name));
    }

    /**
     * 本机号码一键登录: offered when the app has a one-key login (carrier) app id.
     */
    public static boolean isOneClickLoginPlatform() {
        return !TextUtils.isEmpty(ThirdPartyConfig.shanyanAppId);
    }

    /** Whether the login screen starts one-key login. */
    public static boolean isOneKeyLoginEnabled() {
        return isOneClickLoginPlatform();
    }

    /**
     * 紧凑模式：设备屏幕属于 small 尺寸类别（演示页据此收起图片区域、隐藏关闭按钮）
     */
    public static boolean isCompactMode() {
        int size = android.content.res.Resources.getSystem().getConfiguration().screenLayout
                & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK;
        return size == android.content.res.Configuration.SCREENLAYOUT_SIZE_SMALL;
    }

    /**
     * 是否登录
     * Check if user is logged in
     * @param context Context 上下文 - context
     * @return 是否登录 - whether logged in
     */
    public static boolean isUserLoggedIn(Context context) {
        BaseData baseData = BaseInfo.getInstance(context).getInfo();
        boolean hasUserId = baseData != null && !StringUtils.isEmpty(baseData.getUserId());
        return hasUserId;
    }

    /**
     * 是否是价格占位符
     * Check if it is price placeholder
     * @param price 要判断的价格 - price to check
     * @return 是否是价格占位符 - whether it is price placeholder
     */
    public static boolean isPricePlaceholder(String price) {
        String normalizedPrice = normalizePrice(price);
        // Both sides are compared after normalizePrice, so any form it reduces to a placeholder
        // also matches.
        return normalizedPrice.equals(PRICE_PLACEHOLDER_SHORT) || normalizedPrice.equals(PRICE_PLACEHOLDER_LONG);
    }
    
    /**
     * 验证手机号格式是否正确
     * Validate phone number format
     * @param phone 手机号 - phone number
     * @return 是否是有效手机号 - whether it is a valid phone number
     */
    public static boolean isValidPhoneNumber(String phone) {
        // Only the length and the leading '1' are checked; the other ten characters need not be
        // digits.
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        
        // 简单验证：11位且以1开头
        // Simple validation: 11 characters starting with 1
        return phone.length() == 11 && phone.startsWith("1");
    }

    /**
     * 是否安装QQ(qq或者tim)
     * Check if QQ (QQ or TIM) is installed
     * @param context 上下文 - context
     * @return 是否安装QQ - whether QQ is installed
     */
    public static boolean isQqInstalled(Context context) {
        return isPackageInstalled(context, "com.tencent.mobileqq") || isPackageInstalled(context, "com.tencent.tim");
    }

    /**
     * 判断微信是否可用
     * Check if WeChat is available
     */
    public static boolean isWeChatAvailable(Context context) {
        final String APP_ID = ThirdPartyConfig.wxAppId;
        // The instance is created without an app id; registerApp below supplies it.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        //把app注册到微信
        //Register app to WeChat
        api.registerApp(APP_ID);
        //判断微信是否安装
        //Check if WeChat is installed
        boolean isWXAppInstalled = api.isWXAppInstalled();
        //判断微信支持的API版本
        //Check the API version supported by WeChat
        int wxSdkVersion = api.getWXAppSupportAPI();
        // This is true only when WeChat is installed and reports at least the required API level;
        // an installed but older app counts as unavailable.
        if (isWXAppInstalled && (wxSdkVersion >= 570425345)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否安装微信
     * Check if WeChat is installed
     * @param context 上下文 - context
     * @return 是否安装微信 - whether WeChat is installed
     */
    public static boolean isWeChatInstalled(Context context) {
        return isPackageInstalled(context, "com.tencent.mm");
    }

    /** Whether this platform has the store history service (the store page's history list request). */
    public static boolean isPlatformSupported() {
        return true;
    }

    /**
     * Whether the store page leaves out the history carried in the store detail: where the history
     * service answers (isPlatformSupported), its list takes that place.
     */
    public static boolean isHistoryHidden() {
        return isPlatformSupported();
    }

    /** Whether the activity chip is drawn before product names; shown whenever an item carries one. */
    public static boolean isActiveTagEnabled() {
        return true;
    }

    /** 特性是否开启，始终返回 true
     * Check if feature is enabled (always returns true)
     */
    public static boolean isFeatureEnabled(Context context){
        return true;
    }

    /**
     * 扩展点击区域
     * Expand click area
     */
    public static void expandClickAreaInsets(@NonNull final View view, final int expandSizeTop, final int expandSizeLeft,
                                               final int expandSizeRight, final int expandSizeBottom) {
        // A view without a parent gets no expansion, and nothing retries it later.
        final View parent = (View) view.getParent();
        //父布局未创建时获取不到父布局
        //parent is not available before it is created
        if (parent == null) {
            return;
        }
        // applyTouchDelegate takes top, bottom, left, right, so the arguments are reordered here;
        // keep them in step with its signature. The work is posted so the hit rect is read after
        // layout, since the view's bounds are still zero before it.
        parent.post(() -> applyTouchDelegate(view, expandSizeTop, expandSizeBottom, expandSizeLeft, expandSizeRight, parent));
    }

    /**
     * 打开图片选择器
     * Open picture selector
     * @param fragment Fragment Fragment
     * @param activity Activity Activity
     * @param type 最大选择数量，为1时单选 - max selection count, single selection when 1
     * @param mCallback 回调 - callback
     * @param aBoolean 是否已授权 - whether permission was granted
     */
    private static void openPicturePicker(Fragment fragment, Activity activity, int type, u2.j_2 mCallback,
                                            Boolean aBoolean) {
        if (aBoolean) {
            com.luck.picture.lib.x_2 selector;
            if (fragment != null) {
                selector = com.luck.picture.lib.y_2.b(fragment).l(com.luck.picture.lib.config.b_2.v());
            } else {
                selector = com.luck.picture.lib.y_2.a(activity).l(com.luck.picture.lib.config.b_2.v());
            }
            // API 23 and below get a custom style plus a dark color at alpha 0xCC; newer versions
            // use the stock style.
            if (Build.VERSION.SDK_INT <= 23) {
                selector.k1(R.style.custom_picture_WeChat_style);
                selector.e1(
                        Color.parseColor("#cc222222"));
            } else {
                selector.k1(R.style.picture_WeChat_style);//微信风格
            }
            selector.l0(true)
                    .Z(true)
                    .B(GlideEngine.createGlideEngine())
                    .H(false)
                    .M0(type == 1 ? 1 : 2)
                    .r0(type)
                    .S(true)
                    .o0(true)
                    .j1(true)
                    .y(true)
                    .v0(100)
                    .x(mCallback);
        } else {
            // On refusal the picker is not opened and a permission notice is shown instead.
            DensityUtils.showPermissionDenied(activity, 16789509);
        }
    }


    /**
     * 打开图片选择器
     * Open picture selector
     *
     * @param fragment      Fragment Fragment
     * @param activity      Activity Activity
     * @param type          最大选择数量，为1时单选 - max selection count, single selection when 1
     * @param videoNeedTime 时长（秒） - duration in seconds
     * @param mCallback     回调 - callback
     * @param aBoolean      是否已授权 - whether permission was granted
     */
    private static void openMediaPicker(Fragment fragment, Activity activity, int type, int videoNeedTime, u2.j_2 mCallback, Boolean aBoolean) {
        if (aBoolean){
            com.luck.picture.lib.x_2 selector;
            if (fragment != null) {
                selector = com.luck.picture.lib.y_2.b(fragment).l(com.luck.picture.lib.config.b_2.A());
            } else {
                selector = com.luck.picture.lib.y_2.a(activity).l(com.luck.picture.lib.config.b_2.A());
            }
            if (Build.VERSION.SDK_INT <= 23) {
                selector.k1(R.style.custom_picture_WeChat_style);
                selector.e1(
                        Color.parseColor("#cc222222"));
            } else {
                selector.k1(R.style.picture_WeChat_style);//微信风格
            }
            selector.l0(true)
                    .B(GlideEngine.createGlideEngine())
                    .H(false)
                    .z(160, 160)
                    .M0(type == 1 ? 1 : 2)
                    .B0(true)
                    .S(true)
                    .s(true)
                    .o0(true)
                    .j1(true)
                    .y(true)
                    .v0(100)
                    .j(true)
                    .l1(videoNeedTime)
                    .F0(videoNeedTime)
                    .x(mCallback);
        }else {
            DensityUtils.showPermissionDenied(activity, 16789508);
        }
    }


    /**
     * 退出登录
     * Logout
     * @param context 上下文 - context
     */
    public static void logout(Context context) {
        //关闭IM
        //Close IM
        ImHelper.getInstance().exitIM();

        HttpManager httpManager = new HttpManager();
        // Success or failure of the server call is only logged; the local cleanup below runs
        // regardless.
        httpManager.get()
                .url("https://m.shop.example/web/api/member/outLogin/v1")
                .build()
                .execute(new JsonCallback<String>(context, new CallbackHandler() ) {
                    @Override
                    public void onError(Call call, Exception e,int i) {
                        Logger.log("outLoginFail:" + e.getLocalizedMessage() );
                    }

                    @Override
                    public void onSucc(Object data, String msg, String code, int id) {
                        Logger.log("outLoginSuccess:" + msg );
                    }
                });
        // This device stops getting the member's pushes: its device token is unbound and its JPush record
        // (the member id as alias) deleted. Their answers are only logged, as the logout's; they go with the
        // application, so a screen closing on logout does not cancel them.
        Context app = context.getApplicationContext();
        AppApi appApi = new AppApi();
        appApi.unbindDeviceToken(app, new JsonCallback<Boolean>(app, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                Logger.log("unBindDeviceToken:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String code, int id) {
                Logger.log("unBindDeviceToken:" + data);
            }
        });
        appApi.deleteJiGuangDevice(app, BaseInfo.getInstance(context).getInfo().getUserId(), new JsonCallback<String>(app, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                Logger.log("delJiGuangDevice:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String code, int id) {
                Logger.log("delJiGuangDevice:" + msg);
            }
        });

        CookieTools.removeAllCookie(context);
        // Every cookie was just removed, so isApp=1 is put back for later requests to the domain.
        CookieTools.setCookie(context, ".shop.example", "isApp=1");
        CacheManager.getInstance(context).remove("login");
        CacheManager.getInstance(context).remove("loginWX");
        CacheManager.getInstance(context).remove("login_cache");

        //清空推送标签
        //Clear push tags
        PushTagManager.getInstance().clearPushTags();
        PushTagManager.getInstance().setUserAlias("");
        try {
            Logger.log("jchat->jpush:stop");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("jchat->jpush:stop:" + e.getLocalizedMessage());
        }

        BaseInfo.getInstance(context).clearUserInfo();
        CookieTools.setCookie(context, ".shop.example", "userid="); // 退出登录清除cookie中id
        // Clear cookie userid after logout
        CookieTools.setCookie(context, ".shop.example", "ch999MemberID="); // 退出登录Https清除cookie中id
        // Clear cookie ch999MemberID after logout in Https
        CookieTools.setCookie(context, ".shop.example", "signTicket="); // 退出登录清除加密cookie
        // Clear encrypted cookie signTicket after logout
        CookieTools.setCookie(context, ".shop.example", "Authorization="); // 退出登录清除加密cookie
        // Clear encrypted cookie Authorization after logout

        BusEvent ge = new BusEvent();
        // This is posted last, so subscribers see user info, cookies and caches already cleared.
        ge.setAction(110046);
        BusProvider.getInstance().post(ge);
    }

    static int locationRetryCount = 0;

    /**
     * 请求定位，失败时短暂延时后重试，最多重试3次
     * Request location, retry after a short delay on failure, at most 3 times
     * @param aBoolean 回调 - callback
     */
    public static void requestLocation(Function2<String, Boolean, Unit> aBoolean) {
        LocationHelper.getInstance().startLocation(com.blankj.utilcode.util.a_2.P()).G4(new LocationCallback() {
            @Override
            public void onLocationFailed(Throwable throwable) {
                // locationRetryCount is a static shared by every caller, so overlapping requests
                // count against the same limit. It is reset to 0 on each final outcome. Three
                // retries mean at most four attempts before the callback gets ("", false).
                if (locationRetryCount < 3) {
                    rx.h_2<Long> subscriber = new rx.h_2<Long>() {
                        @Override
                        public void onCompleted() {
                            // The retry starts only when the timer stream completes; its emitted
                            // values are ignored.
                            requestLocation(aBoolean);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            throwable.printStackTrace();
                        }

                        @Override
                        public void onNext(Long aLong) {

                        }
                    };
                    rx.Observable.V1(0L, 1L, TimeUnit.SECONDS).R4(2).r2(new rx.functions.Func1<Long, Long>() {
                        @Override
                        public Long call(Long aLong) {
                            return (1 - aLong);
                        }
                    }).i1(new rx.functions.Action0() {
                        @Override
                        public void call() {

                        }
                    }).X2(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .F4(subscriber);
                    // This is incremented right after the timer is subscribed, so the count
                    // already includes this retry if the next attempt fails.
                    locationRetryCount++;
                } else {
                    locationRetryCount = 0;
                    aBoolean.invoke("",false);
                }
            }

            @Override
            public void onLocationSucceeded(LocationData gps) {
                // Status -1 ends the request at once, with no retry.
                if (gps.getStatus() == -1) {
                    locationRetryCount = 0;
                    aBoolean.invoke("",false);
                    return;
                }
                if (!StringUtils.isEmpty(gps.toString())) {//定位成功
                    //located successfully
                    locationRetryCount = 0;
                    // The pair is "longitude,latitude", with longitude first.
                    aBoolean.invoke(gps.getLongitude() + "," + gps.getLatitude(), true);
                }
            }
        });
    }


    /**
     * 启动小程序
     * Launch mini program
     * @param context 上下文 - context
     * @param params 参数 - parameters
     */
    public static void launchMiniProgram(Context context, String params) {
        // params is appended after '?' without encoding, so it must already be a query string such
        // as "a=1&b=2".
        IWXAPI api = WXAPIFactory.createWXAPI(context, ThirdPartyConfig.wxAppId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID"; // 小程序原始id
        // Mini program original id
        req.path = "/pages/index" + "?"+params; //拉起小程序页面的带参路径
        // Mini program page path with parameters
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        // Optional open development version, experience version and official version
        api.sendReq(req);
    }

    /**
     * 通过RxPermissions检测存储权限并打开图片选择器
     * Check storage permissions through RxPermissions and open picture selector
     * @param context Activity Activity
     * @param fragment 当前Fragment Current Fragment
     * @param type 最大选择数量，为1时单选 - max selection count, single selection when 1
     * @param mCallback 回调 - callback
     */
    public static void checkStoragePermissionAndPick(Activity context, Fragment fragment,
                                                     int type, u2.j_2 mCallback) {
        // The picker opens only after the permission result arrives; a denial reaches
        // openPicturePicker as false.
        new RxPermissions(context).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .I4(aBoolean -> {
                    openPicturePicker(fragment, context, type, mCallback, aBoolean);
                });
    }

    /**
     * 通过RxPermissions检测相机及存储权限并打开图片选择器
     * Check camera and storage permissions through RxPermissions and open picture selector
     * @param context Activity Activity
     * @param fragment 当前Fragment Current Fragment
     * @param videoNeedTime 时长（秒） - duration in seconds
     * @param type 最大选择数量，为1时单选 - max selection count, single selection when 1
     * @param mCallback 回调 - callback
     */
    public static void checkCameraPermissionAndPick(Activity context, Fragment fragment,
                                                    int videoNeedTime, int type, u2.j_2 mCallback) {
        // Camera is requested along with storage because this picker can also record.
        new RxPermissions(context).request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .I4(aBoolean -> {
                    openMediaPicker(fragment, context, type, videoNeedTime, mCallback, aBoolean);
                });
    }

    /**
     * 微信没安装就跳转到远端二维码页面
     */
    public static void launchStaffMiniProgram(Context context, String path, int staffId,int page,String orderId) {
        // The fallback web page receives only staffId; page and orderId are not passed on.
        if(CommonUtils.isWeChatAvailable(context)){
            IWXAPI api = WXAPIFactory.createWXAPI(context, ThirdPartyConfig.wxAppId);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_STAFF_MINI_PROGRAM_ORIGINAL_ID"; // 小程序原始id
            // Values are concatenated without encoding, and a null orderId becomes the text
            // "null".
            req.path = path
                    +"?staffId="+staffId+"&type="+page+"&orderId=" + orderId
                    ; //拉起小程序页面的带参路径
            req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        }else{
            RouteNavigator.INSTANCE.openRoute(context,"https://m.shop.example/staff/qr-code?staffId="+staffId);
        }
    }

    /**
     * Any failure, including null or an unknown color name, returns defaultColor.
     */
    public static int parseColorOrDefault(String colorStr, int defaultColor) {
        try {
            return Color.parseColor(colorStr);
        } catch (Exception e) {
            Logger.log("parseColorString: " + e.getMessage());
            return defaultColor;
        }
    }

    public static double parsePriceAsDouble(String price) {
        double p = 0;
        try {
            p = Double.parseDouble(price);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return p;
    }

    /**
     * Boolean.parseBoolean never throws; only "true", in any letter case, gives true.
     */
    public static boolean parseBooleanSafely(String s) {
        boolean b = false;
        try {
            b = Boolean.parseBoolean(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Null or malformed input gives 0; Double.parseDouble also accepts forms such as "NaN" and
     * "1e3".
     */
    public static double parseDoubleSafely(String s) {
        double d = 0;
        try {
            d = Double.parseDouble(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    public static float parseFloatSafely(String price) {
        float p = 0;
        try {
            p = Float.parseFloat(price);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return p;
    }

    /**
     * Overflow or non-integer text such as "1.5" gives 0.
     */
    public static int parseIntSafely(String price) {
        int p = 0;
        try {
            p = Integer.parseInt(price);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return p;
    }

    public static long parseLongSafely(String price) {
        long p = 0;
        try {
            p = Long.parseLong(price);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return p;
    }

    public static byte[] getLogoPngBytes(Context context) {
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_jiuji);
        ByteArrayOutputStream datas = new ByteArrayOutputStream();
        try {
            // PNG is lossless, so the quality of 100 has no effect. Any failure, including a
            // resource that does not decode, returns null, and the stream is closed in finally
            // either way.
            icon.compress(Bitmap.CompressFormat.PNG, 100, datas);
            return datas.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeQuietly(datas);
        }
        return null;
    }

    public static byte[] readFileBytes(File file){
        RandomAccessFile fileOrg = null;
        byte[] fileOrgBytes = null;
        try {
            fileOrg = new RandomAccessFile(file, "r");
            // The whole file is read into memory; a failure to open or read returns null.
            fileOrgBytes = new byte[(int)fileOrg.length()];
            fileOrg.readFully(fileOrgBytes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally{
            closeQuietly(fileOrg);
        }
        return fileOrgBytes;
    }

    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setDebouncedClickListener(View view, View.OnClickListener listener){
        com.blankj.utilcode.util.p_2.p(view, listener);
    }

    /**
     * 替换HTML转义字符
     * Replace HTML escape sequences
     * @param replaceText 字符串 - string
     * @return 转化后字符 - converted string
     */
    public static String unescapeHtml(String replaceText) {
        // Null and empty input both give an empty string, never null.
        if(TextUtils.isEmpty(replaceText)){
            return "";
        }

        // Order matters: &amp; is replaced first, so "&amp;lt;" becomes "&lt;" and then "<".
        return replaceText.replace("&amp;","&")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&nbsp;", " ")
                .replace("&#39;","'")
                .replace("&quot;","\"")
                .replace("&#39","'")
                .replace("&quot","\"");
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            // Any exception, not only a missing package, counts as not installed.
            context.getPackageManager().getPackageInfo(packageName, 256);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    public static void playNotificationAlert(Context context) {
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone rt = RingtoneManager.getRingtone(context, uri);
        // When no notification tone is available, the sound is skipped but the vibration still
        // runs.
        if(rt != null){
            rt.play();
        }
        // The pattern waits 100 ms and then vibrates for 400 ms; the repeat index of -1 plays it
        // once.
        long[] pattern = {
                100, 400
        };
        Vibrator v = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(pattern, -1);
    }

    public static void setRefreshValue(String refreshTimeKey,String Value){
        // This writes the string that isRefreshExpired reads for the same key.
        SPUtils.getInstance().put(refreshTimeKey, Value);
    }

    /**
     * 生成条码图片（CODE_128）
     * Create a barcode bitmap (CODE_128)
     */
    public static Bitmap createQrCodeBitmap(String content, int width, int height) {
        BitMatrix matrix = null;

        try {
            // Only WriterException is caught and turned into null; other exceptions from encode
            // reach the caller.
            matrix = new MultiFormatWriter().encode(content, barcodeFormat, width, height);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }

        //二维矩阵转为一维像素数组（一直横着排）/ Convert two-dimensional matrix to one-dimensional pixel array (row by row)
        int width1 = matrix.getWidth();
        // The matrix can differ in size from the requested width and height, so the bitmap takes
        // its dimensions from the matrix.
        int height1 = matrix.getHeight();
        int[] pixels = new int[width1 * height1];
        for (int y = 0; y < height1; y++) {
            for (int x = 0; x < width1; x++) {
                if (matrix.get(x, y)) {
                    // The array is row-major: with width1 = 200, pixel (3, 1) lands at 1 * 200 + 3
                    // = 203.
                    pixels[y * width1 + x] = COLOR_BLACK;//黑色色块像素设置 / Set black pixel
                } else {
                    pixels[y * width1 + x] = COLOR_WHITE;// 白色色块像素设置 / Set white pixel
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width1, height1,
                Bitmap.Config.ARGB_8888);
        // The stride equals width1 because the rows are packed with no padding.
        bitmap.setPixels(pixels, 0, width1, 0, 0, width1, height1);
        return bitmap;
    }

    /**
     * 扩展点击区域
     * Expand click area
     */
    public static void expandClickArea(@NonNull final View view, final int expandSize) {
        // The same size is applied on all four sides.
        expandClickAreaInsets(view, expandSize, expandSize, expandSize, expandSize);
    }

    private static void applyTouchDelegate(View view, int expandSizeTop, int expandSizeBottom,
                                            int expandSizeLeft, int expandSizeRight, View parent) {
        //获得按下的View的重点区域（即按钮的点击区域）
        //obtain the click zone (clickable area) of the view pressed
        Rect bounds = new Rect();
        // getHitRect gives the bounds in the parent's coordinates, which is the space the delegate
        // rect must use. Negative expand sizes shrink the area.
        view.getHitRect(bounds);
        //调整bounds区域大小
        //change the size of bounds
        bounds.top -= expandSizeTop;
        bounds.left -= expandSizeLeft;
        bounds.bottom += expandSizeBottom;
        bounds.right += expandSizeRight;
        //添加TouchDelegate，当父元素的touch区域触发时，将点击事件转到为这个view上。
        //Add TouchDelegate, when parent's touch is triggered, send click event to this view.
        //设置到父布局中
        //set to parent
        parent.setTouchDelegate(new TouchDelegate(bounds, view));
    }

    /**
     * 判断文件是否存在
     * Check if file exists
     */
    public static boolean fileExists(String filePath){
        // A null path throws inside the try and gives false.
        try{
            File file = new File(filePath);
            if(!file.exists()){
                return false;
            }
            return true;
        }catch (Exception e){
            return false;
        }
    }

    /**
     * 保留两位小数。有校验，非数字字符不会处理
     * Keep two decimal places. With validation, non-numeric characters won't be processed
     * @param price 字符串 - string
     * @return 保留两位小数的值 - value with two decimal places kept
     */
    public static String formatPrice(String price) {
        try {
            // String.format uses the default locale, so the decimal separator can differ by
            // device; "3" gives "3.00". Unparseable input comes back unchanged.
            double money = Double.parseDouble(price);
            return String.format("%.2f", money);
        } catch (Exception e) {
            e.printStackTrace();
            return price;
        }
    }

    /**
     * 获取用于展示的价格字符串，若为占位数字则转换为中文
     * Get price string for display, convert to Chinese if it's a placeholder number
     * @param price 原始价格 - original price
     * @return 转换后的展示价格 - converted display price
     */
    public static String getDisplayPrice(String price){
        String normalizedPrice = normalizePrice(price);
        if (normalizedPrice.equals(PRICE_PLACEHOLDER_SHORT)) {
            return PRICE_PENDING_TEXT;
        } else if (normalizedPrice.equals(PRICE_PLACEHOLDER_LONG)) {
            return PRICE_NO_QUOTE_TEXT;
        } else {
            return normalizedPrice;
        }
    }
    
    /**
     * 转换价格显示（待发布、暂无报价）
     * Convert price display (to be published, no quote)
     * @param price 原始价格 - original price
     * @return 转换后的展示价格 - converted display price
     */
    public static String toDisplayPrice(String price){
        // This is an exact match on the raw string, unlike getDisplayPrice, so "1234567.00" is not
        // converted here. A null price throws.
        if (price.equals(PRICE_PLACEHOLDER_SHORT)) {
            return PRICE_PENDING_TEXT;
        } else if (price.equals(PRICE_PLACEHOLDER_LONG)) {
            return PRICE_NO_QUOTE_TEXT;
        } else {
            return price;
        }
    }
    
    /**
     * 标准化价格字符串：去掉小数末尾的0；无小数部分或出错时返回原始价格
     * Normalize price string: drop trailing zero of the decimal part; returns the original price if there is no decimal part or on error
     * @param price 原始价格 - original price
     * @return 标准化后的价格 - normalized price
     */
    public static String normalizePrice(String price) {
        try {
            // 先格式化小数
            // First format the decimal
            String result = StringUtils.formatDecimal(price);
            
            // 分割整数和小数部分
            // Split integer and decimal parts
            String[] parts = result.split("\\.");
            // This relies on the formatted string having a '.'. With no fraction part, parts[1]
            // throws and the catch returns the input unformatted. With a two-digit fraction,
            // "12.50" gives "12.5", "12.00" gives "12" and "12.05" stays as it is.
            int decimal = Integer.parseInt(parts[1]);
            if (decimal == 0) {
                // 整数，返回不带小数位的字符串
                // Integer, return string without decimal places
                return parts[0];
            } else if (decimal % 10 == 0) {
                // 末位为0，去掉末位
                // Last digit is zero, drop it
                return parts[0] + "." + decimal / 10;
            } else {
                // 保持原样
                // Keep as is
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure returns the input unchanged, not a formatted value.
            return price;
        }
    }
    
    /**
     * 根据原始价格字符串获取占位显示文本
     * Get placeholder display text based on raw price string
     * @param price 原始价格 - original price
     * @return 展示文本 - display text
     */
    public static String getPriceDisplayFallback(String price){
        String normalizedPrice = normalizePrice(price);

        // Any value other than the short placeholder, including an ordinary price, maps to the
        // no-quote text.
        if (normalizedPrice.equals(PRICE_PLACEHOLDER_SHORT)) {
            return PRICE_PENDING_TEXT;
        } else {
            // 所有其他情况都显示为"暂无报价"
            // All other cases display as "No quote"
            return PRICE_NO_QUOTE_TEXT;
        }
    }

    public static String getOrCreateDeviceId() {
        // The id is generated once and persisted; later calls return the stored value.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("userDevId", ""))) {
            SPUtils.getInstance().put("userDevId", UUID.randomUUID().toString());
        }
        return SPUtils.getInstance().getString("userDevId", "");
    }

    public static String getDeviceModelName() {
        String model = Build.MODEL;
        if (model != null) {
            // "\\s*" strips all whitespace from the model only: "Pixel 7" becomes "Pixel7", giving
            // "<manufacturer> Pixel7". The manufacturer is used untrimmed.
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }
        return Build.MANUFACTURER + " " + model;
    }

    public static boolean isKnownFileType(File f){
        return !StringUtils.isEmpty(getFileExtension(f)) && !"*/*".equals(getMimeType(getFileExtension(f)));
    }

    public static String getFileExtension(File f){
        // The extension is the text after the last '.', lowercased and given a leading dot:
        // "/sdcard/A.PDF" gives ".pdf".
        if (f.getName().lastIndexOf(".") < 0) {
            return "";
        }
        String fileName = f.getName().substring(f.getName().lastIndexOf(".") + 1).toLowerCase();
        if(StringUtils.isEmpty(fileName)){
            return "";
        }
        return "." + fileName;
    }

    public static String extractNumber(String path){
        if(StringUtils.isEmpty(path) || StringUtils.isNumeric(path))
            return path;
        Pattern p = Pattern.compile("[^0-9]+");
        // Only a leading run of digits is kept: "123abc456" gives "123". Pattern.split keeps a
        // leading empty piece, so "abc123" gives "". Pure digit strings and empty input were
        // already returned unchanged above.
        String[] parts = p.split(path);
        if(parts != null && parts.length > 0)
            path = parts[0];
        return path;
    }


    public static String getMimeType(String fileName) {
        String end = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
        String type;
        if (end.equals("pdf")) {
            type = "application/pdf";
        } else if(end.equals("m4a") || end.equals("mp3") || end.equals("mid")|| end.equals("xmf") || end.equals("ogg") || end.equals("wav")) {
            type = "audio/*";
        } else if(end.equals("3gp") || end.equals("mp4")) {
            type = "video/*";
        } else if(end.equals("jpg") || end.equals("gif") || end.equals("png") || end.equals("jpeg") || end.equals("bmp")) {
            type = "image/*";
        } else if (end.equals("apk")) {
            type = "application/vnd.android.package-archive";
        } else if (end.equals("doc")) {
            type = "application/msword";
        } else if (end.equals("docx")) {
            type = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
        } else if (end.equals("xls")) {
            type = "application/vnd.ms-excel";
        } else if (end.equals("xlsx")) {
            type = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
        } else if (end.equals("ppt")) {
            type = "application/vnd.ms-powerpoint";
        } else if (end.equals("pptx")) {
            type = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
        } else if (end.equals("txt")){
            type = "text/plain";
        } else {
            type = "*/*";
        }
        return type;
    }


    /**
     * 获取url参数的值
     * Get URL parameter value
     * @param url URL地址 - URL address
     * @param keyWord 参数名 - parameter name
     * @return 参数值 - parameter value
     */
    public static String getUrlParam(String url, String keyWord) {
        String param = "";
        String urlStr = url;
        try {
            if (urlStr.indexOf('?') != -1) {
                final String contents = urlStr.substring(urlStr.indexOf('?') + 1);
                String[] keyValues = contents.split("&");
                for (int i = 0; i < keyValues.length; i++) {
                    // A pair without '=' makes substring throw; the catch then returns whatever
                    // value was found before it.
                    String key = URLDecoder.decode(keyValues[i].substring(0, keyValues[i].indexOf("=")), "utf-8");
                    String value = URLDecoder.decode(keyValues[i].substring(keyValues[i].indexOf("=") + 1), "utf-8");

                    // Blank values are skipped, and a later match overwrites an earlier one, so
                    // the last non-blank value wins.
                    if (key.equals(keyWord) && !"".equals(value.trim())) {
                        param = value;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return param;
    }

    /**
     * 从给定集合中随意获取count个元素
     * Randomly get count elements from given collection
     */
    public static List<?> pickRandomItems(int count, List<?> collection) {
        List magnetList = new ArrayList();
        // A count of 0 or less, or a null or empty list, gives a new empty list.
        if (count > 0 && collection != null && collection.size() > 0) {
            if (count >= collection.size()) {
                // When count covers the whole list, the caller's list itself is returned, not a
                // copy. The other paths return a new list.
                return collection;

            } else {
                Random random = new Random();
                int limit = Math.min(count, collection.size());
                List dataList = new ArrayList();
                dataList.addAll(collection);
                for (int i = 0; i < limit; i++) {
                    //从0到list.size()-1位数中随机
                    // Randomly from 0 to list.size()-1
                    int index = random.nextInt(dataList.size());
                    // Removing each pick from the working copy keeps the same element from being
                    // chosen twice; the caller's list is not touched.
                    magnetList.add(dataList.remove(index));
                }
                return magnetList;
            }
        } else {
            return magnetList;
        }
    }

    public static String getCustomerServicePhone(Context context) {
        String number = null;
        try {
            number = CacheManager.getInstance(context).getString("servicephone");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The bundled resource is used when the cache has no value or reading it fails.
        if (StringUtils.isEmpty(number)) {
            number = context.getResources().getString(R.string.txt_customer_service_tell);
        }
        return number;
    }

    /**
     * 获取字符宽度
     * Get character width
     */
    public static long getCharWidthCount(String text){
        if(TextUtils.isEmpty(text))return 0L;
        long count = 0;
        for (int i = 0; i < text.length(); i++) {
            // Chars below 128 count 1 and all others count 2, so "ab中" gives 4. A character
            // outside the BMP is two chars and counts 4.
            if((int)text.charAt(i) < 128) count++;
            else count+=2;
        }
        return count;
    }

    /**
     * 获取两个时间之间的差值（分钟数）
     * Get the difference between two times (minutes)
     */
    public static long minutesBetween(long startDate, long endDate) {
        // 计算时间差（毫秒数）
        // Calculate time difference (milliseconds)
        long diffInMillis = endDate - startDate;

        // 将毫秒数转换为分钟
        // Convert milliseconds to minutes
        return TimeUnit.MILLISECONDS.toMinutes(diffInMillis);
    }


}
