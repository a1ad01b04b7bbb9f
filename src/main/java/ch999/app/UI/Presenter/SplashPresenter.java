/*
 * Drives the splash screen's asynchronous requests and reports their results to a SplashView. Most
 * public methods start one independent request and turn its success or failure into a view
 * callback, a log line, saved preferences or a bus event. Loading the privacy policy falls back to
 * the bundled policy.json when the network path fails. The constructor's context serves the
 * methods that take no context argument.
 */
package ch999.app.UI.Presenter;

import android.content.Context;

import ch999.app.UI.Model.Bean.PolicyBean;
import ch999.app.UI.Model.Bean.SplashDataBean;
import ch999.app.UI.Request.AppApi;
import ch999.app.UI.View.SplashView;

import com.alibaba.fastjson.JSON;
import com.ch999.imjiuji.helper.IMHttpApi;
import com.ch999.jiujibase.model.UpdateBean;
import com.ch999.jiujibase.request.UpdateApi;
import com.ch999.jiujibase.util.DemoMachineHelper;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.util.ResponseValidatingCallback;
import com.ch999.user.model.PrivateServiceInfo;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.Tools.Logger;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.http.iface.DataResponse;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;

import config.PreferenceUtils;

import java.util.List;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SplashPresenter {
    /**
     * Package-private so that OldWelcomeCallback can call the view directly.
     */
    SplashView view;
    private AppApi appRequest;
    private Context context;
    private UpdateApi updateRequest;
    private IMHttpApi imHelper;

    public SplashPresenter(Context context, SplashView view) {
        this.context = context;
        this.view = view;
        appRequest = new AppApi();
        updateRequest = new UpdateApi();
        imHelper = new IMHttpApi(context);
    }

    /**
     * app版本号更新
     *
     * @param context
     */
    public void checkAppUpdate(Context context) {
        updateRequest.checkUpdate(context, true, new JsonCallback<UpdateBean>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                e.printStackTrace();
                // A failed check arrives as onUpdate(false, null), so the view must accept a null
                // bean.
                view.onUpdate(false, null);
            }

            @Override
            public void onSucc(@NotNull Object o, String s, String s1, int i) {
                view.onUpdate(true, (UpdateBean) o);
            }
        });
    }

    /**
     * app启动时聊天信息/配置信息
     */
    public void fetchWelcomeInfo() {
        imHelper.getClientConfig(new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                Logger.d("jchat->getWelcomeInfoFail:" + e.getLocalizedMessage());
                view.onLoad(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object o, @Nullable String s, @Nullable String error, int i) {
                Logger.d("jchat->getWelcomeInfoSucc:" + s);
                view.onNotice((String) o);
            }
        });
    }

    /**
     * 加载app隐私协议
     */
    public void loadPolicy(Context context) {
        // A failed request and an exception while starting it both fall back to
        // showPolicyIfNeeded, so the view still gets a decision based on the bundled asset.
        try {
            appRequest.fetchPolicy(context, new JsonCallback<PolicyBean>(context, new CallbackHandler()) {
                @Override
                public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                    showPolicyIfNeeded();
                }

                @Override
                public void onSucc(@NotNull Object o, @Nullable String s, @Nullable String error, int i) {
                    // A successful fetch asks the view to show the fetched policy without checking
                    // the stored acceptance.
                    view.onPolicyResult(true, (PolicyBean) o);
                }
            });
        } catch (Exception e) {
            showPolicyIfNeeded();
        }
    }

    /**
     * 获取隐私条款服务
     */
    public void fetchPrivateServiceInfo(Context context) {
        // appRequest is set in the constructor, so in practice only a null context stops the
        // request here.
        if (context == null || appRequest == null) {
            return;
        }
        appRequest.fetchPrivacyServices(context,
                new ResponseValidatingCallback<List<PrivateServiceInfo>>(context) {
                    @Override
                    public void onSucc(List<PrivateServiceInfo> privateServiceInfos, @Nullable String s, @Nullable String error, int i) {
                        // 只保存第一条
                        for (PrivateServiceInfo info : privateServiceInfos) {
                            PreferenceUtils.putString("private_policy_title", info.getTitle());
                            PreferenceUtils.putString("private_policy_link", info.getLink());
                            break;
                        }
                    }

                    // Failures are ignored, which leaves any previously saved title and link in
                    // place.
                    @Override
                    public void onError(@NotNull Call call, @NotNull Exception e, int id) {

                    }
                });
    }

    /**
     * app隐私协议展示
     */
    public void showPolicyIfNeeded() {
        // The defaults (version 0, not accepted) make a fresh install show the policy.
        int version = PreferenceUtils.getInt("AgreementVersion", 0);
        boolean accepted = PreferenceUtils.getBoolean("AgreementAcceptance", false);
        String policytJson = StringUtils.readAssetsFile(context, "policy.json");
        PolicyBean policyBean = JSON.parseObject(policytJson, PolicyBean.class);
        // Shows the policy when the bundled version is newer or the user has not accepted it.
        // Stored 2, bundled 3, accepted gives 2 < 3, so it is shown. Stored 3, bundled 3, accepted
        // gives onPolicyResult(false, null).
        if (version < policyBean.getVersion() || !accepted) {
            view.onPolicyResult(true, policyBean);
        } else {
            view.onPolicyResult(false, null);
        }
    }

    /**
     * 演示机统计
     *
     * @param code
     * @param idType
     * @param id
     * @param skuSn
     * @param skuId
     */
    public void reportDemoStatistics(String code, String idType, String id, String skuSn, String skuId) {
        appRequest.reportMachineRecord(context, code, idType, id, skuSn, skuId, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                Logger.d("演示机统计：" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object o, @Nullable String s, @Nullable String error, int i) {
                Logger.d("演示机统计：" + s);
                // The record is saved locally only after the server accepts it.
                DemoMachineHelper.getInstance().save(code, skuId);
            }
        });
    }

    /**
     * 加载启动页数据
     */
    public void loadSplashData() {
        appRequest.fetchSplashAd(context, new DataResponse() {
            @Override
            public void onFail(String errorMsg) {
                BusEvent pageName = new BusEvent();
                // On failure no view callback runs; instead a bus event with action 10089 is
                // posted to subscribers.
                pageName.setAction(10089);
                BusProvider.getInstance().post(pageName);
            }

            @Override
            public void onSucc(Object o) {
                SplashDataBean bean = (SplashDataBean) o;
                // The image, video, link and countdown of the SplashDataBean go to the view in one
                // call.
                view.onMessage(bean.getImg(), bean.getVideo(), bean.getLink(), bean.getCountDown());
            }
        });
    }

    /**
     * 上报应用数据
     *
     * @param apiCode
     */
    public void reportAppEvent(Context context, String apiCode) {
        // Both outcomes are only logged, and nothing reaches the view.
        appRequest.saveDeviceRegId(context, apiCode, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.d(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String error, int id) {
                Logger.d(s);
            }
        });
    }

}
