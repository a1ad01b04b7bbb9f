/*
 * Shows the launch screen, asks SplashPresenter whether a privacy-policy prompt is needed, and
 * then either shows that prompt or moves straight on. onCreate reads an optional "router" extra
 * and starts the presenter, and onPolicyResult chooses between showing a dialog and calling
 * launchNext. The dialog handlers save acceptance in PreferenceUtils, swap the one shared
 * BottomDialog to the disagree prompt, or finish the activity. launchNext ends in openTarget,
 * which opens the router target or MainActivity and then finishes this screen. The policyPending
 * flag, cleared when a prompt is requested, makes launchNext run the app initialisation once
 * before a delayed openTarget.
 */
package ch999.app.UI.View;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ch999.app.UI.JiujiApplication;
import ch999.app.UI.Model.Bean.PolicyBean;
import ch999.app.UI.Presenter.SplashPresenter;
import ch999.app.UI.R;

import com.blankj.utilcode.util.i1_2;
import com.ch999.commonUI.BottomDialog;
import com.ch999.jiujibase.jpush.receiver.JPushReceiver;
import com.ch999.jiujibase.model.UpdateBean;
import com.ch999.jiujibase.util.UiHelper;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import config.PreferenceUtils;

/**
 * 初始启动页
 */
public class SplashActivity extends AppCompatActivity implements SplashView {
    private SplashPresenter presenter;
    /**
     * Deep-link target from the "router" intent extra; when it is null, openTarget opens
     * MainActivity instead.
     */
    private String routerUrl;
    private Context context;
    /**
     * One dialog instance shared by the policy and disagree prompts; showDisagreeDialog replaces
     * the reference with whatever fillCustomDialog returns.
     */
    BottomDialog dialog;
    /**
     * Starts true; onPolicyResult sets it false when a prompt is requested, and launchNext sets it
     * back to true when it runs the initialisation branch, so that branch runs once per request.
     */
    private boolean policyPending = true;

    /**
     * Continue boot sequence: initialise the app if the policy was just accepted,
     * then open the main page or the deep-linked target
     */
    private void launchNext() {
        // A false flag means a prompt was requested, so app-level initialisation runs before
        // navigation; the flag is reset first so a second call skips the initialisation.
        if (!policyPending) {
            policyPending = true;
            JiujiApplication.initOnAgreed(JiujiApplication.instance, JiujiApplication.instance);
            JiujiApplication.initIfAgreed(context, false);
            // After initialisation, openTarget is handed to postDelayed with a 500 ms delay
            // instead of running at once.
            i1_2.m0().postDelayed(this::openTarget, 500L);
        } else {
            openTarget();
        }
    }

    /**
     * Handle "Agree" in the reused policy dialog
     */
    private void onAgreeWithPolicy(PolicyBean bean, DialogInterface d, int w) {
        dialog.dismiss();
        // Saves the accepted version and flag that showPrivacyPolicy reads back, so a later launch
        // whose policy version is not newer skips the prompt.
        PreferenceUtils.putString("AgreementVersion", bean.getVersion());
        PreferenceUtils.putBoolean("AgreementAcceptance", true);
        launchNext();
    }

    /**
     * Handle "Disagree" in the reused policy dialog
     */
    private void onDisagreeWithPolicy(PolicyBean bean, DialogInterface d, int w) {
        // If the bean has disagree content, showDisagreeDialog refills the shared dialog, returns
        // true and leaves it open; if not, the prompt closes and startup goes on without saving
        // acceptance.
        if (!showDisagreeDialog(bean)) {
            dialog.dismiss();
            launchNext();
        }
    }

    /**
     * Handle "Agree" in the initial privacy policy dialog
     */
    private void onAgreeInitialDialog(PolicyBean bean, DialogInterface d, int w) {
        dialog.dismiss();
        PreferenceUtils.putString("AgreementVersion", bean.getVersion());
        PreferenceUtils.putBoolean("AgreementAcceptance", true);
        launchNext();
    }

    /**
     * Handle "Disagree" in the initial privacy policy dialog
     */
    private void onDisagreeInitialDialog(PolicyBean bean, DialogInterface d, int w) {
        if (!showDisagreeDialog(bean)) {
            dialog.dismiss();
            launchNext();
        }
    }

    /**
     * Handle "View Policy" in the disagree secondary dialog
     */
    private void onDisagreeConfirm(PolicyBean bean, DialogInterface d, int w) {
        // Reopens the policy from the disagree prompt; since the dialog already exists,
        // showPrivacyPolicy refills it with the agree and disagree handlers, unless saved
        // acceptance already covers the version.
        showPrivacyPolicy(bean);
    }

    /**
     * Handle exit in the disagree secondary dialog
     */
    private void exitApp(DialogInterface d, int w) {
        // Closes the dialog and ends this activity without opening any other screen.
        dialog.dismiss();
        finish();
    }

    private void openTarget() {
        if (routerUrl != null) {
            Routers.h(this, routerUrl);
        } else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            // Set only on the MainActivity path, not when a router target is opened.
            JPushReceiver.appStarted = true;
        }
        // Runs on both paths, so the splash screen never stays in the back stack after navigation.
        finish();
    }

    /**
     * Returns false when the bean or its policy dialog data is null, or when saved acceptance
     * covers the version. For example, saved version 3 with acceptance true and bean version 3
     * gives no prompt, while bean version 4 shows one.
     */
    private boolean showPrivacyPolicy(final PolicyBean bean) {
        if (bean == null || bean.getPrivacyPolicyDialog() == null) return false;
        int savedVersion = PreferenceUtils.getInt("AgreementVersion", 0);
        boolean isAgreed = PreferenceUtils.getBoolean("AgreementAcceptance", false);
        if (savedVersion >= bean.getVersion() && isAgreed) return false;
        // On a repeat visit, such as from the disagree prompt, the existing dialog is refilled in
        // place with the agree and disagree handlers instead of building a new one.
        if (dialog != null) {
            UiHelper.fillCustomDialog(context, dialog, bean.getPrivacyPolicyDialog(),
                    Color.parseColor("#555555"), Color.parseColor("#218EFD"), 3, false,
                    (dialog, which) -> onAgreeWithPolicy(bean, dialog, which),
                    (dialog, which) -> onDisagreeWithPolicy(bean, dialog, which));
            if (dialog != null) return true;
            return false;
        }

        // First visit: the dialog is built and stored in the shared field, so the handlers and
        // showDisagreeDialog can reuse it.
        dialog = UiHelper.buildDialog(context, bean.getPrivacyPolicyDialog(),
                Color.parseColor("#555555"), Color.parseColor("#218EFD"), 3, false,
                (dialog, which) -> onAgreeInitialDialog(bean, dialog, which),
                (dialog, which) -> onDisagreeInitialDialog(bean, dialog, which));

        if (dialog != null) return true;
        return false;
    }

    private boolean showDisagreeDialog(final PolicyBean bean) {
        if (bean == null || bean.getDisagreeDialog() == null) return false;

        // Refills the shared dialog with the disagree content; the first listener reopens the
        // policy and the second exits the app.
        dialog = UiHelper.fillCustomDialog(context, dialog, bean.getDisagreeDialog(),
                Color.parseColor("#555555"), Color.parseColor("#218EFD"), 3, false,
                (dialog, which) -> onDisagreeConfirm(bean, dialog, which),
                (dialog, which) -> exitApp(dialog, which));
        if (dialog != null) return true;
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).g1(R.color.es_w).s1(true).hideBar(BarHide.FLAG_HIDE_BAR).P0();
        routerUrl = getIntent().getStringExtra("router");
        // When MainActivity is already alive and no deep link was passed, the splash simply
        // closes; with a deep link it still runs the policy check and then opens the target.
        if (MainActivity.activityAlive) {
            if (routerUrl == null) {
                finish();
                return;
            }
        }
        context = this;
        presenter = new SplashPresenter(this, this);
        // The result arrives through onPolicyResult, which drives the rest of startup.
        presenter.showPolicyIfNeeded();
    }

    /**
     * Left empty, like the other view callbacks below; only onPolicyResult does anything on this
     * screen.
     */
    @Override
    public void onIdle() {

    }

    @Override
    public void onUpdate(boolean isMustUpdate, UpdateBean updateBean) {

    }

    @Override
    public void onLoad(String type) {

    }

    @Override
    public void onSucc(Object obj) {

    }

    @Override
    public void onFail(String msg) {

    }

    @Override
    public void onNotice(String content) {
    }

    @Override
    public void onMessage(String msg, String imgUrl, String retmsg, int style) {
    }

    @Override
    public void onPolicyResult(boolean showPrivacyPolicy, PolicyBean policyBean) {
        if (showPrivacyPolicy) {
            policyPending = false;
            // The parameter is overwritten with whether a dialog was actually set up. If the data
            // is missing or already accepted, control falls through to launchNext with
            // policyPending still false, so initialisation still runs.
            showPrivacyPolicy = showPrivacyPolicy(policyBean);
        }

        if (!showPrivacyPolicy) {
            launchNext();
        }
    }

}
