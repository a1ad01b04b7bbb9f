package ch999.app.UI;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import ch999.app.UI.View.MainActivity;

import com.blankj.utilcode.util.a1_2;
import com.blankj.utilcode.util.a_2;
import com.blankj.utilcode.util.d_2;
import com.blankj.utilcode.util.i1_2;
import com.blankj.utilcode.util.o1_2;
import com.blankj.utilcode.util.q_2;
import com.blankj.utilcode.util.Utils;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.util.BaseData;
import com.ch999.util.CookieTools;
import com.gardevex.mylib.Routers.Router;

import config.PreferenceUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StartupHelper {

    /**
     * 添加生命周期回调监听器，用于处理应用前台/后台切换
     */
    public static void registerLifecycleCallback() {
        // The listener is registered only if a user is logged in at the moment of this call.
        if (CommonUtils.isUserLoggedIn(Utils.getApp())) {
            d_2.X(new o1_2.d_2() {
                @Override
                public void a(Activity activity) {
                    // 如果前台Activity的Class不是MainActivity，则识别剪切板路由
                    if (!(activity instanceof MainActivity)) {
                        checkClipboard();
                    }
                }

                @Override
                public void b(Activity activity) {
                    // 应用进入后台，无需处理
                }
            });
        }
    }

    /**
     * 读取剪切板中的路由并执行跳转
     *
     * @param view 提供跳转所需Context的视图
     */
    private static void readClipboardRoute(View view) {
        // 检查剪切板读取开关状态（默认开启）
        if (a1_2.i().f("clipBoardSet", true)) {
            String clipboardText = String.valueOf(q_2.f());
            // 检查是否是自定义路由且用户已登录
            if (!TextUtils.isEmpty(clipboardText)
                    && clipboardText.startsWith("shop://")
                    && CommonUtils.isUserLoggedIn(Utils.getApp())) {
                new Router.RouterBuilder()
                        .url(clipboardText)
                        .context(view.getContext())
                        .go();
                // 清空剪切板
                q_2.c("");
            }
        }
    }

    /**
     * 通过视图的消息队列执行剪切板读取
     *
     * @param view 执行任务的载体视图
     */
    private static void postClipboardRead(View view) {
        // Posting through the view runs the read on that view's message queue, and the route's
        // context comes from the same view.
        view.post(() -> readClipboardRoute(view));
    }

    /**
     * 在主线程延迟300ms后执行剪切板读取
     */
    private static void scheduleClipboardRead() {
        // 获取栈顶Activity的根视图
        View rootView = a_2.P()
                .getWindow()
                .getDecorView();

        if (rootView != null) {
            // The 300 ms delay runs first on i1_2.m0(), and the read is then posted again to the
            // root view's queue.
            i1_2.m0().postDelayed(() -> postClipboardRead(rootView), 300);
        }
    }

    /**
     * 在应用回到前台时调用，用于检查并处理剪切板内容
     */
    public static void checkClipboard() {
        scheduleClipboardRead();
    }

    public static void syncWebCookies(Context context, View decorView) {
        CookieTools.getCookie(context, ".shop.example");
        // The cookie writes run 50 ms later on the decor view's queue and use BaseInfo as it is at
        // that moment.
        decorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 更新当前选中城市
                BaseData info = BaseInfo.getInstance(context).getInfo();
                // Builds pid_pname-zid_zname-cityId_cityName-s_flag, for example 1_A-2_B-3_C-s_1
                // when the city has a shop, then URL-encodes it as UTF-8.
                String city = info.getPid() + "_" + info.getPname()
                        + "-" + info.getZid() + "_" + info.getZname()
                        + "-" + info.getCityId() + "_" + info.getCityName()
                        + "-s_" + (info.isHasShop() ? 1 : 0);

                try {
                    CookieTools.setCookie(context, ".shop.example",
                            "city=" + URLEncoder.encode(city, "UTF-8"));
                    CookieTools.setCookie(context, ".shop.example",
                            "cityid=" + info.getCityId());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // Skipped when the token is empty, so no empty Authorization cookie is written.
                if (!TextUtils.isEmpty(info.getAuthorization()))
                    CookieTools.setCookie(context, ".shop.example",
                            "Authorization=" + info.getAuthorization());
                CookieTools.setCookie(context,".shop.example","latitude="+info.getLatStr());
                CookieTools.setCookie(context,".shop.example","longitude="+info.getLngStr());
                CookieTools.setCookie(context,".shop.example","uuid="+info.getUUID());

                // The value is inverted: show_product_detail_living (default true) gives
                // hide_live_product=0, and false gives 1.
                CookieTools.setCookie(context,".shop.example","hide_live_product="+(PreferenceUtils.getBoolean("show_product_detail_living",true) ? 0:1));
            }
        }, 50);
    }
}
