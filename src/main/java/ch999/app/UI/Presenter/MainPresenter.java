package ch999.app.UI.Presenter;

import android.content.Context;

import ch999.app.UI.Model.Bean.PolicyBean;
import ch999.app.UI.Model.Bean.SplashDataBean;
import ch999.app.UI.Request.AppApi;
import ch999.app.UI.View.MainView;

import com.alibaba.fastjson.JSON;
import com.ch999.imjiuji.helper.IMHttpApi;
import com.ch999.jiujibase.model.UpdateBean;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.Tools.Logger;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.http.iface.DataResponse;

import config.PreferenceUtils;
import okhttp3.Call;

/** P layer of the main screen: boot advert, welcome info, update check, policy and demo-machine records. */
public class MainPresenter {
    private final Context context;
    private final MainView view;
    private final AppApi appRequest = new AppApi();
    private final com.ch999.jiujibase.request.AppApi updateRequest = new com.ch999.jiujibase.request.AppApi();
    private final IMHttpApi imHelper;

    public MainPresenter(Context context, MainView view) {
        this.context = context;
        this.view = view;
        imHelper = new IMHttpApi(context);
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

    public void fetchWelcomeInfo() {
        imHelper.getClientConfig(new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.onLoad(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object o, String s, String error, int i) {
                view.onNotice((String) o);
            }
        });
    }

    public void checkUpdate(Context context) {
        updateRequest.checkUpdate(context, false, new JsonCallback<UpdateBean>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.onUpdateResult(false, null);
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                view.onUpdateResult(true, (UpdateBean) o);
            }
        });
    }

    /** Remote policy first; on failure the policy.json asset decides as on the splash screen. */
    public void loadPolicy(Context context) {
        appRequest.fetchPolicy(context, new JsonCallback<PolicyBean>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                PolicyBean bean = JSON.parseObject(StringUtils.readAssetsFile(context, "policy.json"), PolicyBean.class);
                boolean show = bean != null && (PreferenceUtils.getInt("AgreementVersion", 0) < bean.getVersion()
                        || !PreferenceUtils.getBoolean("AgreementAcceptance", false));
                view.onPolicyResult(show, show ? bean : null);
            }

            @Override
            public void onSucc(Object o, String s, String error, int i) {
                view.onPolicyResult(true, (PolicyBean) o);
            }
        });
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
