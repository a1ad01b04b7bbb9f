package ch999.app.UI.Request;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import ch999.app.UI.Model.Bean.PolicyBean;
import ch999.app.UI.Model.Bean.SplashDataBean;

import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.util.ResponseValidatingCallback;
import com.ch999.user.model.PrivateServiceInfo;
import com.gardevex.baselib.http.HttpManager;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.Tools.Logger;
import com.gardevex.mylib.http.MyHttp;
import com.gardevex.mylib.http.RequestParams;
import com.gardevex.mylib.http.iface.DataResponse;
import com.gardevex.mylib.http.iface.TextHandler;

import java.util.List;

import config.PreferenceUtils;
import okhttp3.Call;

/**
 * App相关的后台接口请求处理
 */
public class AppApi {

    public void fetchPolicy(Context context, JsonCallback<PolicyBean> callback) {
        long time;
        if (PreferenceUtils.getBoolean("AgreementAcceptance", false) == true) {
            time = 300;
        } else {
            time = 15 * 1000;
        }
        new HttpManager()
                .get()
                .url("https://m.shop.example/web/api/agreement/getPolicy")
                .tag(context)
                .build()
                .connTimeOut(time)
                .readTimeOut(time)
                .writeTimeOut(time)
                .execute(callback);
    }


    public void fetchPrivacyServices(Context context, ResponseValidatingCallback<List<PrivateServiceInfo>> callback) {
        new HttpManager()
                .get()
                .url("https://m.shop.example/web/api/pageContent/query/list/v1")
                .addParam("moduleId", "m-account")
                .addParam("pageId", "login-agreement")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 提交样机记录
     *
     * @param ppid     ppid
     * @param imei     imei
     * @param area     area
     * @param duration duration
     * @param date     date
     * @param callback callback
     */
    public void reportMachineRecord(Context context, String ppid, String imei, String area,
                                    String duration, String date,
                                    JsonCallback<String> callback) {
        new HttpManager()
                .get()
                .url("https://m.shop.example/webView/webapi.aspx")
                .addParam("act", "modelMachineRecord")
                .addParam("ppid", ppid)
                .addParam("imei", imei)
                .addParam("area", area)
                .addParam("duration", duration)
                .addParam("date", date)
                .addIntParam("timeUnit", 1)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取启动页广告数据
     *
     * @param context  context
     * @param callback callback
     */
    public void fetchSplashAd(Context context, DataResponse callback) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getRealMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        new HttpManager()
                .get()
                .url("https://m.shop.example/web/api/nc/floors/boot/ad/v1")
                .addParam("screenSize", width + "," + height)
                .build()
                .readTimeOut(300)
                .writeTimeOut(300)
                .connTimeOut(300)
                .execute(new JsonCallback<SplashDataBean>(context, new CallbackHandler()) {

                    @Override
                    public void onSucc(Object splashDataBean, String reason, String errorcode, int reqId) {
                        callback.onSucc(splashDataBean);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onFail(e.getMessage());
                    }
                });
    }


    /**
     * 保存设备的regid
     *
     * @param context  上下文
     * @param regId    push id
     * @param callback callback
     */
    public void saveDeviceRegId(Context context, String regId, final JsonCallback<String> callback) {
        new HttpManager()
                .post()
                .url("https://m.shop.example/web/api/member/saveUserDevice/v1")
                .addParam("regID", regId)
                .tag(context)
                .build()
                .execute(callback);
    }


    public static void saveContactList(String json, final DataResponse callback) {
        RequestParams params = new RequestParams();
        params.setEnCode(false);
        Logger.log("gg==========json==" + json.toString());
        params.put("act", "SaveTXL");
        params.put("content", json);
        MyHttp.post("https://m.shop.example/app/2_0/UserCenter.aspx", params, new TextHandler() {
            @Override
            public void onFailure(Throwable error) {
                Logger.log("======onFailure===" + error.toString());
                callback.onFail(error.toString());
            }

            @Override
            public void onSuccess(int statusCode, String responseBody) {
                Logger.log("====onSuccess=====" + responseBody);
                callback.onSucc(responseBody);
            }
        });
    }
}
