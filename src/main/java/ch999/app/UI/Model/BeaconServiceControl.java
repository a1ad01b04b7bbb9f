/*
 * Wraps the two beacon HTTP calls. reportData serializes a ReportData to JSON with fastjson and
 * posts it to a URL the caller supplies, while getBeaconInfoList sends a GET to the fixed list
 * path under HOST. Both tag the request with the context and pass the response to the given
 * JsonCallback, and no state is kept between calls.
 */
package ch999.app.UI.Model;

import android.content.Context;

import ch999.app.UI.Model.Bean.BeaconInfoList;

import com.alibaba.fastjson.JSON;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.HttpManager;

/**
 * Beacon事件上报和Beacon信息获取控制器
 */
public class BeaconServiceControl {
    /**
     * Used only by the list request; reportData takes its url argument as given.
     */
    private static final String HOST = "https://m.shop.example/web/api/";

    /**
     * 信标事件上报
     */
    public static class ReportData {
        public String eventType;   //事件类型
        public String eventName;   //事件名称
        public int pageType;    //页面类型
        public String pageTitle;//页面名称
        public String pageUrl;  //页面URL
        public String userId;
        public String deviceId;
        public String appVersion;
        public String longitude;
        public String latitude;
        public String accuracy;

    }

    /**
     * 上报事件
     *
     * @param context
     * @param url     设置完整事件上传路径
     */
    public static void reportData(Context context, String url, ReportData reportData, JsonCallback<String> callback) {
        new HttpManager()
                .postString()
                .url(url)
                .content(JSON.toJSONString(reportData))
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 请求信标数据
     *
     * @param context
     * @param callback
     */
    public static void getBeaconInfoList(Context context, JsonCallback<BeaconInfoList> callback) {
        new HttpManager()
                .get()
                .url(HOST + "lbs/beaconInfo/list")
                .tag(context)
                .build()
                .execute(callback);
    }

}
