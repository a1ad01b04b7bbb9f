/*
 * Connects a BeaconView to BeaconServiceControl. loadBeaconInfoList fetches the beacon list.
 * reportBeaconData fills a ReportData from its arguments plus user, device and location data, then
 * posts it. Each response is passed to one of the view's three callbacks, and the view is held for
 * the presenter's whole lifetime.
 */
package ch999.app.UI.Presenter;

import android.content.Context;

import ch999.app.UI.Model.BeaconServiceControl;
import ch999.app.UI.Model.Bean.BeaconInfoList;

import com.blankj.utilcode.util.y_2;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.Tools.StringUtils;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 信标相关Beacon服务处理的P层
 */
public class BeaconPresenter {
    public interface BeaconView {
        void onBeaconInfoLoaded(BeaconInfoList msg);          //信标信息列表返回

        void onReportResult(boolean success, String msg);     //上报事件结果

        void onLoadFailed(String msg);                        //信标信息列表获取失败
    }

    private BeaconView view;
    private BeaconServiceControl serviceControl;

    public BeaconPresenter(BeaconView view) {
        this.view = view;
        // Both service methods are static, so this instance serves only as the receiver of those
        // calls.
        serviceControl = new BeaconServiceControl();
    }

    /**
     * 信标数据获取
     *
     * @param context
     */
    public void loadBeaconInfoList(Context context) {
        serviceControl.getBeaconInfoList(context, new JsonCallback<BeaconInfoList>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                // The exception message may be null and is passed to the view unchanged.
                view.onLoadFailed(e.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object o, @Nullable String s, @Nullable String error, int i) {
                // The callback is typed for BeaconInfoList, so the payload is cast directly.
                view.onBeaconInfoLoaded((BeaconInfoList) o);
            }
        });
    }

    /**
     * 信标上报
     *
     * @param context
     * @param url       完整的上报路径
     * @param routePath 页面路由
     * @param eventType
     * @param eventName
     * @param pageType
     * @param accuracy
     */
    public void reportBeaconData(Context context, String url, String routePath, String eventType, String eventName, int pageType, double accuracy) {
        BeaconServiceControl.ReportData reportData = new BeaconServiceControl.ReportData();
        // An exception while filling fields is swallowed, and the report is still sent with
        // whatever was set before it. For example, if BaseInfo throws on latitude, then longitude,
        // userId, deviceId and appVersion stay null.
        try {
            reportData.eventType = eventType;
            reportData.eventName = eventName;
            reportData.pageType = pageType;
            reportData.pageUrl = routePath;
            // Accuracy is sent as text, so 12.5 becomes "12.5".
            reportData.accuracy = String.valueOf(accuracy);
            reportData.latitude = BaseInfo.getInstance(context).getInfo().getLatStr();
            reportData.longitude = BaseInfo.getInstance(context).getInfo().getLngStr();
            reportData.userId = BaseInfo.getInstance(context).getInfo().getUserId();
            reportData.deviceId = y_2.o();
            reportData.appVersion = StringUtils.getVersionName(context);
        } catch (Exception e) {
        }

        serviceControl.reportData(context, url, reportData, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                view.onReportResult(false, e.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object o, @Nullable String s, @Nullable String error, int i) {
                // The raw response string s reaches the view, not the parsed object.
                view.onReportResult(true, s);
            }
        });
    }
}
