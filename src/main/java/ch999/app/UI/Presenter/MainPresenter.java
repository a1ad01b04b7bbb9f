package ch999.app.UI.Presenter;

import android.content.Context;

import ch999.app.UI.Model.Bean.SplashDataBean;
import ch999.app.UI.Request.AppApi;
import ch999.app.UI.View.MainView;

import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.Tools.Logger;
import com.gardevex.mylib.http.iface.DataResponse;

import okhttp3.Call;

/**
 * P layer of the main screen: the welcome info, update check and policy run through SplashPresenter; the boot
 * advert reloaded with its failure told to the screen, and the demo-machine records.
 */
public class MainPresenter extends SplashPresenter {
    private final Context context;
    private final MainView view;
    private final AppApi appRequest = new AppApi();

    public MainPresenter(Context context, MainView view) {
        super(context, view);
        this.context = context;
        this.view = view;
    }

    /** Loads the boot advert again; a failure reaches the view as onFail. */
    public void reload() {
        appRequest.fetchSplashAd(context, new DataResponse() {
            @Override
            public void onSucc(Object o) {
                SplashDataBean bean = (SplashDataBean) o;
                view.showWelcomeAdv(bean.getImg(), bean.getVideo(), bean.getLink(), bean.getCountDown());
            }

            @Override
            public void onFail(String errorMsg) {
                view.onFail(errorMsg);
            }
        });
    }

    public void checkUpdate(Context context) {
        checkAppUpdate(context);
    }

    public void uploadMachineRecord(String ppid, String imei, String area, String duration, String date) {
        appRequest.reportMachineRecord(context, ppid, imei, area, duration, date, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                Logger.d("演示机统计：" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object o, String s, String error, int i) {
                Logger.d("演示机统计：" + s);
            }
        });
    }
}
