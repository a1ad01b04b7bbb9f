/*
 * Drives the login screen, where a user signs in with a phone number and SMS code, with an account
 * and password, through QQ or WeChat, or through the one-key-login SDK. Taps on the login button
 * and on the QQ and WeChat icons first require privacy agreement, from the checkbox or the
 * agreement dialog. Taps funnel into onClick, which validates input and passes credentials to
 * LoginPresenter. Results come back through the UserCallbacks.UserInfoCallback methods, which hide
 * progress, switch to a swipe captcha after an error, start the resend countdown, or in onUserInfo
 * store the session, route onward and finish the activity. loginMode, verifyCode,
 * swipeCaptchaShown, thirdPartyType and isBinding are shared state that these callbacks read and
 * reset.
 */
package com.ch999.user.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.k0_2;
import com.blankj.utilcode.util.o1_2;
import com.blankj.utilcode.util.u_2;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.commonUI.UITools;
import com.ch999.commonUI.BottomDialog;
import com.ch999.commonUI.DensityUtils;
import com.ch999.im.imui.utils.ImPreferenceKeys;
import com.ch999.jiujibase.config.RouterPaths;
import com.ch999.jiujibase.config.StatusCodes;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.jiujibase.util.NoDisturbPrefs;
import com.ch999.jiujibase.util.ChatRouteHelper;
import com.ch999.jiujibase.util.PushTagManager;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.jiujibase.view.SwipeCaptchaDialog;
import com.ch999.statistics.Statistics;
import com.ch999.user.LoginActivity;
import com.ch999.user.LoginFindPwdActivity;
import com.ch999.user.R;
import com.ch999.user.presenter.LoginPresenter;
import com.ch999.user.request.UserApi;
import com.ch999.user.request.UserCallbacks;
import com.ch999.user.util.OneKeyLoginUiFactory;
import com.ch999.user.util.PrivacyPolicyUtils;
import com.ch999.user.widget.ColorClickableSpan;
import com.ch999.util.AData;
import com.ch999.util.CookieTools;
import com.ch999.util.FullScreenUtils;
import com.ch999.util.UserData;
import com.ch999.util.WXData;
import com.chuanglan.shanyan_sdk.tool.c_2;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.SoftInputUtils;
import com.gardevex.mylib.utils.SharedPrefsUtils;
import com.talraro.fastandroid.safe.SafeDialogUtil;
import com.tencent.tauth.Tencent;
import config.PreferenceUtils;
import okhttp3.Call;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 新登录界面
 */
public class NewLoginFragment extends BaseFragment implements View.OnClickListener, UserCallbacks.UserInfoCallback {
    /**
     * Current mode. It starts at 1, which equals codeMode, so initData first binds the login
     * button to codeEdit. switchLoginMode sets it to codeMode or passwordMode, and submission code
     * compares it with codeMode.
     */
    public int loginMode = 1;
    public int passwordMode = 2;
    public int codeMode = 1;
    /**
     * Image-captcha text. onCaptchaConfirm sets it for one presenter call and then resets it to
     * empty, so other submissions pass whatever is left, normally empty.
     */
    private String verifyCode;
    /**
     * Set on every onClick. After the privacy dialog is accepted, onPrivacyConfirmed clicks it
     * again so the blocked action resumes without a second tap.
     */
    private View lastClickedView;
    /**
     * Created on first use in onFinish3 and reused for later resends; cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * mobile is refreshed from usernameEdit on every click. account and password are captured on
     * the login tap and reused by submitLogin when the swipe captcha later succeeds.
     */
    private String account,password,mobile;
    /**
     * Filled from the "redirect" intent extra in onActivityCreated; onUserInfo opens it only when
     * no "key" extra matched.
     */
    private String redirectUrl = "";
    /**
     * Holds "q" or "w" while a QQ or WeChat login is in progress. onResume continues a WeChat
     * login while it is "w", and onUserInfo maps it to last_login_type and then clears it.
     */
    private String thirdPartyType = "";
    private LoginPresenter presenter;
    private TextView loginTitle,loginTips,loginTypeChange,findPwdLine,findPwdView,countryCodeView,countryCodeLine
            ,privacyTextView;
    private ImageView clearUsernameIcon,hidePasswordIcon,clearPasswordIcon,qqLoginIcon,wechatLoginIcon;
    private EditText usernameEdit,passwordEdit,codeEdit;
    private ImageView captchaImage;
    private Button loginButton;
    private BottomDialog codeDialog;
    private ImageView closeButton;
    private TextView getCodeView;
    private AppCompatCheckBox privacyCheckBox;
    /**
     * Content of the WeChat-login bus event, stored by onPostEvent and handed to loginWithWeChat
     * in onResume.
     */
    private String pendingEventData="";
    public static String wxLoginTag = "NewsLoginFragment_WX_Login";
    /**
     * Mirrors the privacy checkbox. The checkbox listener and the agreement dialog both set it,
     * and checkPrivacyAgreed gates logins on it.
     */
    private boolean privacyAgreed=false;
    /**
     * Becomes true in onError. While it is true, a valid login tap opens the swipe captcha instead
     * of submitting directly. Mode switches, onFinish3 and onUserInfo reset it.
     */
    private boolean swipeCaptchaShown;
    /**
     * Kept so bindLoginButtonState can drop the previous watcher before it watches a different
     * second field; otherwise both the old and the new field would keep driving the button.
     */
    private Subscription loginButtonSubscription;
    private String tempAccount="";
    private boolean autoFillMobile=true;//是否自动填充手机号
    /**
     * Set by onSuccessWithExtras. It makes onUserInfo record an empty last_login_type even when
     * the login started from QQ or WeChat.
     */
    private boolean isBinding=false;//是否绑定手机号
    private Context activity;//上下文
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_login_new,null);
        FullScreenUtils.setFullScreenDefault(getActivity(), rootView.findViewById(R.id.fake_status_bar), true);
        // Cached once here and used as the Context for dialogs, drawables and BaseInfo lookups in
        // the methods below.
        activity = getActivity();
        initViews();
        return rootView;
    }

    //拉取图形验证码
    private void loadCaptcha(View view){
        // Bound to taps on the captcha picture; it loads a fresh image into the same captchaImage.
        PrivacyPolicyUtils.loadVerifyImage(o1_2.a(), captchaImage);
    }

    //验证码确定
    private void onCaptchaConfirm(EditText codeInput, View view){
        // Code mode sends mobile, the typed captcha and true to loginByPasswordForLoginView, like
        // submitLogin. Password mode sends the stored account and password to registerByPhone.
        showProgress();
        this.verifyCode = codeInput.getText().toString();
        if (loginMode == codeMode) {
            //验证码登录
            presenter.loginByPasswordForLoginView(context, mobile, verifyCode, true);
        }else {
            //密码登录
            presenter.registerByPhone(getActivity(), account, password, loginMode, verifyCode, "", "");
        }
        // Cleared after the call so the captcha is not resent with a later submission. The
        // presenter already received the string value.
        this.verifyCode = "";
    }
    //验证码取消
    private void onCaptchaCancel(View view){
        // Cancelling discards the captcha, hides the progress dialog started by the login tap and
        // closes the captcha dialog.
        verifyCode ="";
        hideProgress();
        codeDialog.dismissDialog();
    }

    /**
     * Link target of the first span in the agreement line under the form. It opens the same page
     * as openServiceAgreement.
     */
    private void onServiceAgreementLink(View view){
        new Router.RouterBuilder()
                .setUrl(PrivacyPolicyUtils.getPrivacyPolicyLink())
                .setContext(context)
                .go();
    }

    private void onPrivacyLinkClick(View view){
        new Router.RouterBuilder()
                .setUrl("https://m.shop.example" + getString(R.string.manualPrivacy))
                .setContext(context)
                .go();
    }

    /**
     * Keeps privacyAgreed equal to the checkbox, whether the user ticks it or onPrivacyConfirmed
     * and initData set it.
     */
    private void onPrivacyChecked(CompoundButton buttonView, boolean isChecked){
        privacyAgreed = isChecked;
    }

    private static void dismissDialog(DialogInterface dialog, int which){
        dialog.dismiss();
    }
    private static void logShanyanResult(int code, String result){
        new StringBuilder().append("code:").append(code).append("   result:").append(result);
    }

    private void onShanyanResult(int code, String result){
        new StringBuilder().append("code:").append(code).append("   result:").append(result);
        // Only result code 1000 is acted on. Its JSON result must carry a non-empty token, which
        // goes to cmccLogin while the progress dialog shows; other codes and empty tokens do
        // nothing.
        if (code == 1000){
            JSONObject jsonObject = JSON.parseObject(result);
            String token = jsonObject.getString("token");
            if (!StringUtils.isEmpty(token)) {
                showProgress();
                presenter.cmccLogin(getActivity(), token);
                com.chuanglan.shanyan_sdk.a_2.f().c();
            }
        }
    }

    private static void saveOneKeyAgreement(int code, int which, String other){
        // Only callbacks with code 2 are stored. A which of 1 saves the agreement as checked, and
        // any other value saves it as unchecked.
        if (code == 2) {
            boolean isChecked = which == 1;
            PreferenceUtils.putBoolean("AgreementOneKeyLogin", isChecked);
        }
    }

    private void openFindPassword(String str, int stats, DialogInterface dialog, int which) {
        // Reached from the onStatus alert. It closes the loading dialog and opens
        // LoginFindPwdActivity carrying the str and stats values received by onStatus.
        loadingDialog.dismiss();
        Intent intent = new Intent(context, LoginFindPwdActivity.class);
        intent.putExtra("action", 10025);
        intent.putExtra("str",str);
        intent.putExtra("stats",stats);
        startActivity(intent);
    }
    /**
     * Replays a submission after the swipe captcha passes, using account, password and mobile from
     * the earlier login tap. Code mode goes through loginByPasswordForLoginView with true here,
     * while the direct login tap in onClick uses registerByPhone in both modes.
     */
    private void submitLogin(){
        if (loginMode==codeMode) {
            presenter.loginByPasswordForLoginView(context, mobile, verifyCode, true);
        } else{
            presenter.registerByPhone(getActivity(),account,password,loginMode,verifyCode,"","");
        }
    }
    private void fillAccount(String account) {
        // autoFillMobile is turned off first so the switchLoginMode(true) call below does not fill
        // the stored user mobile into the field in place of the given account.
        autoFillMobile=false;
        tempAccount = account;
        usernameEdit.setText(account);
        passwordEdit.setText("");
        codeEdit.setText("");
        switchLoginMode(true);
    }

    /**
     * Returns true at once once agreed. Otherwise it shows the agreement dialog and returns false,
     * and callers return early; onPrivacyConfirmed then replays lastClickedView.
     */
    private boolean checkPrivacyAgreed() {
        if (!privacyAgreed) {
            // 添加协议文案
            SpannableStringBuilder spannableString = new SpannableStringBuilder("为更好的保障您的合法权益，请您阅读并同意以下协议《用户服务协议》 《隐私政策》");
            // 设置文本颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(u_2.a(R.color.es_gr));
            // Offsets index the 39-character text: 0 to 24 is the grey lead-in, 24 to 32 is
            // 《用户服务协议》, index 32 is the unstyled space, and 33 to 39 is 《隐私政策》.
            spannableString.setSpan(colorSpan, 0, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 点击事件
            ColorClickableSpan serviceClickSpan = new ColorClickableSpan(view -> onServiceAgreementClick(view), "#000000");
            spannableString.setSpan(serviceClickSpan, 24, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ColorClickableSpan privacyClickSpan = new ColorClickableSpan(view -> onPrivacyPolicyClick(view), "#000000");
            spannableString.setSpan(privacyClickSpan, 33, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            DialogInterface.OnClickListener disagreeClicked = (dialog, which) -> onPrivacyCancelled(dialog, which);
            DialogInterface.OnClickListener agreeListener = (dialog, which) -> onPrivacyConfirmed(dialog, which);
            // "同意" runs onPrivacyConfirmed, which records agreement and retries the action. "不同意"
            // only closes the dialog, leaving privacyAgreed false.
            ToastUtils2.showMessageDialog(context, "服务协议及隐私保护", spannableString, "同意", "不同意", Gravity.START, false, false, agreeListener, disagreeClicked);
            return false;
        }
        return true;
    }
    private static Boolean bothNotEmpty(CharSequence str1, CharSequence str2){
        // The button is enabled only when both fields have text. For example "13800000000" with an
        // empty code field gives false.
        return str1.length() > 0 && str2.length() > 0;
    }

    private void createCountDown(){
        // 60 000 ms total with one tick per second. Each tick disables getCodeView and shows the
        // remaining seconds.
        countDownTimer = new CountDownTimer(1000 * 60,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (getActivity() != null) {
                    getCodeView.setSelected(false);
                    getCodeView.setEnabled(false);
                    // Integer division drops the fraction, so 59 400 ms left shows "59s重新获取".
                    getCodeView.setText(Html.fromHtml((millisUntilFinished /1000)+"s重新获取"));
                    getCodeView.setTextColor(ContextCompat.getColor(context,R.color.es_9c));
                }
            }
            @Override
            public void onFinish() {
                // The getActivity() check in both callbacks skips view updates once the fragment
                // is detached, because the timer can outlive the screen until onDestroy cancels
                // it.
                if (getActivity() != null) {
                    getCodeView.setEnabled(true);
                    getCodeView.setSelected(true);
                    getCodeView.setText("重新获取");
                    getCodeView.setTextColor(ContextCompat.getColor(context,R.color.es_r));
                }
            }
        };
    }
    private void setLoginButtonEnabled(Boolean enabled){
        // Boolean.TRUE.equals treats null as false, so a null value leaves the button disabled.
        // Only the background differs between the two states; the text colour is the same.
        if (Boolean.TRUE.equals(enabled)) {
            loginButton.setEnabled(true);
            loginButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_quick_login_btn_mobile));
            loginButton.setTextColor(activity.getResources().getColor(R.color.es_w));
        }else {
            loginButton.setEnabled(false);
            loginButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_quick_login_btn_mobile_unselected));
            loginButton.setTextColor(activity.getResources().getColor(R.color.es_w));
        }
    }
    private static void logLoginError(Throwable throwable){
        k0_2.o(throwable.getMessage());
    }

    private static void toggleClearIcon(ImageView imageView, CharSequence str){
        // The clear icon is removed from layout (GONE) while the field is empty and shown as soon
        // as it has one character.
        if (str.length() > 0) {
            imageView.setVisibility(View.VISIBLE);
        }else {
            imageView.setVisibility(View.GONE);
        }
    }

    private void switchLoginMode(boolean isCodeLogin){
        // Code branch: hides the password widgets, shows the +86 prefix and the get-code link, and
        // switches the username field to phone input. The password branch does the reverse and
        // refills the account from getSavedAccount.
        if (isCodeLogin) {
            /**验证码登录*/
            hidePasswordIcon.setVisibility(View.GONE);
            findPwdView.setVisibility(View.INVISIBLE);
            findPwdLine.setVisibility(View.INVISIBLE);
            clearPasswordIcon.setVisibility(View.INVISIBLE);
            passwordEdit.setVisibility(View.GONE);
            codeEdit.setVisibility(View.VISIBLE);
            codeEdit.setText("");
            usernameEdit.setHint("请输入手机号");
            loginTitle.setText("验证码登录");
            loginTips.setText("若该手机号未注册，我们将自动为您注册");
            countryCodeView.setVisibility(View.VISIBLE);
            countryCodeView.setText("+86");
            countryCodeLine.setVisibility(View.VISIBLE);
            getCodeView.setVisibility(View.VISIBLE);
            getCodeView.setText("获取验证码");
            usernameEdit.setInputType(InputType.TYPE_CLASS_PHONE);
            swipeCaptchaShown = false;
            loginMode = codeMode;
            loginTypeChange.setText("密码登录");
            // mobile holds the username text from the last click. If it is already a valid mobile,
            // the field is left alone. Otherwise the stored user mobile fills it when
            // autoFillMobile is on and a stored mobile exists, and in every other case the field
            // is cleared.
            if (autoFillMobile && !StringUtils.isMobile(mobile) && !StringUtils.isEmpty(BaseInfo.getInstance(getContext()).getInfo().getUserMobile())) {
                usernameEdit.setText(BaseInfo.getInstance(getContext()).getInfo().getUserMobile());
            } else if (!StringUtils.isMobile(mobile)) {
                usernameEdit.setText("");
            }
        }else {
            /**密码登录*/
            loginMode = passwordMode;
            loginTypeChange.setText("验证码登录");
            hidePasswordIcon.setVisibility(View.VISIBLE);
            findPwdView.setVisibility(View.VISIBLE);
            findPwdLine.setVisibility(View.VISIBLE);
            getCodeView.setVisibility(View.GONE);
            getCodeView.setText("");
            usernameEdit.setHint("请输入账号");
            passwordEdit.setVisibility(View.VISIBLE);
            passwordEdit.setText("");
            codeEdit.setVisibility(View.GONE);
            loginTitle.setText("密码登录");
            loginTips.setText("欢迎使用" + getString(R.string.app_name) + "，祝您购物愉快");
            countryCodeView.setVisibility(View.GONE);
            countryCodeLine.setVisibility(View.GONE);
            usernameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
            swipeCaptchaShown = false;
            // Password mode always replaces the username text, so a phone number typed in code
            // mode does not carry over unless it equals the saved account.
            usernameEdit.setText(getSavedAccount());
        }
        // Rebinds the button to the field that is now visible, so password mode enables it from
        // passwordEdit and code mode from codeEdit.
        bindLoginButtonState(usernameEdit,  loginMode==codeMode ? codeEdit : passwordEdit);
    }
    private static void logCodeError(Throwable throwable){
        k0_2.o(throwable.getMessage());
    }

    private void showProgress() {
        SafeDialogUtil.DialogHelper.show(loadingDialog);
    }
    private String getSavedAccount(){
        // Precedence is the "account" intent extra, then the "tempusername" preference written on
        // each login tap, then the stored user mobile.
        if(getActivity().getIntent().hasExtra("account")){
            tempAccount = getActivity().getIntent().getExtras().getString("account");
        }else {
            tempAccount = PreferenceUtils.getString("tempusername", "");
        }
        if (StringUtils.isEmpty(tempAccount)) {
            if (!StringUtils.isEmpty(BaseInfo.getInstance(activity).getInfo().getUserMobile())) {
                tempAccount = BaseInfo.getInstance(activity).getInfo().getUserMobile();
            }
        }
        // Normalises the result so callers always get a string, never null, when all sources are
        // empty.
        tempAccount = StringUtils.isEmpty(tempAccount) ? "" : tempAccount;
        return tempAccount;
    }

    private void showSwipeCaptcha() {
        SwipeCaptchaDialog swipeCaptchaDialog = SwipeCaptchaDialog.newInstance();
        // A passed swipe check resubmits through submitLogin with the values from the earlier
        // login tap; the login button is not clicked again.
        swipeCaptchaDialog.setOnVerifySuccessListener(() -> submitLogin());
        swipeCaptchaDialog.show(getChildFragmentManager(),SwipeCaptchaDialog.class.getName());
    }
    private void openPrivacyPolicy(){
        new Router.RouterBuilder()
                .setUrl("https://m.shop.example" + getString(R.string.manualPrivacy))
                .setContext(context)
                .go();
    }
    private void openServiceAgreement(){
        new Router.RouterBuilder()
                .setUrl(PrivacyPolicyUtils.getPrivacyPolicyLink())
                .setContext(context)
                .go();
    }

    private void hideProgress() {
        SafeDialogUtil.DialogHelper.dismiss(loadingDialog);
    }
    private void bindLoginButtonState( EditText usernameEdit, EditText loginEdit){
        // Both fields' text changes are paired through bothNotEmpty, and every result goes to
        // setLoginButtonEnabled; errors only reach logLoginError.
        Observable<Boolean> buttonObservable = Observable.M(
                RxTextView.textChanges(usernameEdit),
                RxTextView.textChanges(loginEdit),
                (str1, str2) -> bothNotEmpty(str1, str2));
        // Drops the previous subscription before a new one is made. Otherwise a field hidden by
        // the last mode switch would keep changing the button state.
        if (loginButtonSubscription != null) {
            loginButtonSubscription.unsubscribe();
        }
        loginButtonSubscription = buttonObservable.X2(AndroidSchedulers.mainThread())
                .J4(enabled -> setLoginButtonEnabled(enabled),
                        error -> logLoginError(error));
    }

    private void initAgreementText(){
        privacyTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        privacyTextView.setTextColor(Color.parseColor("#BFBFBF"));
        // Link ranges come from the fixed pieces: "查看并同意" is 5 characters and "和《隐私政策》" is 7. With
        // a title of 8 characters the text is 20 long, so the title span is 5 to 13, "和" at 13
        // stays plain, and 14 to 20 is 《隐私政策》.
        String privacyNoticeText = "查看并同意" + PrivacyPolicyUtils.getPrivacyPolicyTitle(context) + "和《隐私政策》";
        Spannable textSpannable = new SpannableString(privacyNoticeText);
        ColorClickableSpan serviceAgreementLinkSpan = new ColorClickableSpan(view -> onServiceAgreementLink(view), "#F21C1C");
        textSpannable.setSpan(serviceAgreementLinkSpan, 5, privacyNoticeText.length() - 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ColorClickableSpan privacyPolicyLinkSpan = new ColorClickableSpan(view -> onPrivacyLinkClick(view), "#F21C1C");
        textSpannable.setSpan(privacyPolicyLinkSpan, privacyNoticeText.length() - 6, privacyNoticeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyTextView.setText(textSpannable);
        // A transparent highlight stops the tapped link from showing a coloured background.
        privacyTextView.setHighlightColor(0x00000000);
        // LinkMovementMethod is needed for the ClickableSpans to receive taps at all.
        privacyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        privacyCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> onPrivacyChecked(compoundButton, isChecked));
    }
    private void bindClearIcon(EditText usernameEdit, ImageView clearImg){
        // Shows or hides the clear icon as the field's text changes. This binding is made once and
        // is never replaced.
        RxTextView.textChanges(usernameEdit).X2(AndroidSchedulers.mainThread())
                .J4(str1 -> toggleClearIcon(clearImg, str1), error -> logCodeError(error));
    }

    @Override
    public void initViews() {
        // Looks up views and wires click listeners only. The close button is wired later in
        // initData, after the presenter exists.
        closeButton = (ImageView) rootView.findViewById(R.id.btn_close);//返回
        usernameEdit = (EditText) rootView.findViewById(R.id.et_username);//用户名
        passwordEdit = (EditText) rootView.findViewById(R.id.et_password);//密码
        codeEdit = (EditText) rootView.findViewById(R.id.et_code);//验证码
        loginTitle = (TextView) rootView.findViewById(R.id.tv_login_type_title);//登录标题
        loginTips = (TextView) rootView.findViewById(R.id.tv_login_tips);//登录提示
        loginTypeChange = (TextView) rootView.findViewById(R.id.tv_login_type_change);//登录方式切换
        loginButton = (Button) rootView.findViewById(R.id.btn_user_login);//登录
        clearUsernameIcon = (ImageView) rootView.findViewById(R.id.iv_username_cancle);//账号清除
        hidePasswordIcon = (ImageView) rootView.findViewById(R.id.iv_password_hide);//密码显示隐藏
        clearPasswordIcon = (ImageView) rootView.findViewById(R.id.iv_pwd_cancle);//密码清除
        findPwdLine =  (TextView) rootView.findViewById(R.id.tv_login_findpwd_line);//找回密码分割线
        getCodeView = (TextView) rootView.findViewById(R.id.tv_code);//获取验证码
        findPwdView =  (TextView) rootView.findViewById(R.id.tv_login_findpwd);//忘记密码
        qqLoginIcon = (ImageView) rootView.findViewById(R.id.iv_qq_login);//qq登录
        wechatLoginIcon = (ImageView) rootView.findViewById(R.id.iv_wechat_login);//微信登录
        countryCodeView = (TextView) rootView.findViewById(R.id.tv_username);//区号
        countryCodeLine = (TextView) rootView.findViewById(R.id.tv_username_line);//区号分割线
        privacyTextView = (TextView) rootView.findViewById(R.id.tv_login);//隐私政策
        privacyCheckBox = (AppCompatCheckBox) rootView.findViewById(R.id.privacy_cb);//隐私政策同意框
        loginTypeChange.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        clearUsernameIcon.setOnClickListener(this);
        clearPasswordIcon.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
        findPwdView.setOnClickListener(this);
        qqLoginIcon.setOnClickListener(this);
        wechatLoginIcon.setOnClickListener(this);
        hidePasswordIcon.setOnClickListener(this);
        // Builds the agreement line and attaches the checkbox listener before initData sets the
        // checkbox from privacyAgreed.
        initAgreementText();
    }

    public void clearInputs() {
        // autoFillMobile is turned off so a later switch to code mode does not refill the stored
        // mobile after the fields were deliberately cleared.
        autoFillMobile=false;
        tempAccount="";
        usernameEdit.setText("");
        passwordEdit.setText("");
        codeEdit.setText("");
    }

    public void showCodeDialog() {
        // A new dialog is built on each call and replaces codeDialog, which onWarning, onFinish3
        // and onCaptchaCancel dismiss.
        codeDialog = new BottomDialog(context);
        View view = View.inflate(getContext(), R.layout.layout_code_image, null);
        EditText codeInput = (EditText) view.findViewById(R.id.edit_input_code);
        captchaImage = (ImageView) view.findViewById(R.id.img_code_img);
        PrivacyPolicyUtils.loadVerifyImage(o1_2.a(), captchaImage);
        // Tapping the picture reloads it; OK submits the typed text through onCaptchaConfirm;
        // Cancel discards it.
        captchaImage.setOnClickListener(v-> loadCaptcha(v));
        view.findViewById(R.id.btn_ok).setOnClickListener(v-> onCaptchaConfirm(codeInput, v));
        view.findViewById(R.id.btn_cancel).setOnClickListener(v-> onCaptchaCancel(v));
        codeDialog.setCustomView(view);
        codeDialog.setAnimationStyle(0);
        codeDialog.setGravity(Gravity.CENTER);
        codeDialog.create();
        codeDialog.showDialog();
    }

    private c_2 authConfig;
    public void initOneKeyLogin() {
        // Nothing is configured while CommonUtils reports one-key login disabled, so authConfig
        // stays null for onDestroy.
        if (!CommonUtils.isOneKeyLoginEnabled()) return;
        authConfig = OneKeyLoginUiFactory.createOneKeyLoginConfig(activity);
        com.chuanglan.shanyan_sdk.a_2.f().v(authConfig);
        // Registers the two result lambdas; only onShanyanResult acts, on a result code of 1000.
        com.chuanglan.shanyan_sdk.a_2.f().q(true, (code, result) -> logShanyanResult(code, result),(code, result) -> onShanyanResult(code, result));
        // Agreement-checkbox changes in the SDK screen are saved through saveOneKeyAgreement.
        com.chuanglan.shanyan_sdk.a_2.f().t((code, which, other) -> saveOneKeyAgreement(code, which, other));
    }
    public void selectThirdPartyLogin(String str) {
        if (LoginPresenter.WECHAT_LOGIN_TYPE.equals(str)) {
            // performClick goes through onClick, so the privacy check and lastClickedView apply as
            // they do for a real tap.
            wechatLoginIcon.performClick();
        } else if (LoginPresenter.QQ_LOGIN_TYPE.equals(str)) {
            qqLoginIcon.performClick();
        }
    }

    @Override
    public void initData() {
        // The close button is wired here rather than in initViews, next to creating the presenter
        // that the other handlers need.
        closeButton.setOnClickListener(this);
        presenter = new LoginPresenter(this);
        privacyCheckBox.setChecked(privacyAgreed);
        // Prefills the username with the stored user mobile when one exists.
        if (!StringUtils.isEmpty(BaseInfo.getInstance(activity).getInfo().getUserMobile())) {
            String currentMobile = BaseInfo.getInstance(activity).getInfo().getUserMobile();
            if (StringUtils.isEmpty(currentMobile)) {
                currentMobile="";
            }
            usernameEdit.setText(currentMobile);
        }
        bindClearIcon(usernameEdit, clearUsernameIcon);
        // loginMode is still 1 here, equal to codeMode, so the button is first bound to codeEdit.
        bindLoginButtonState(usernameEdit, loginMode==codeMode ? codeEdit : passwordEdit);
        wechatLoginIcon.setVisibility(View.VISIBLE);
        String lastLoginType = SharedPrefsUtils.getString("last_login_type");
        // One-key login is offered only when the last login was neither QQ nor WeChat and the
        // feature is enabled, so those users see the form first.
        if (!LoginPresenter.QQ_LOGIN_TYPE.equals(lastLoginType) &&
                !LoginPresenter.WECHAT_LOGIN_TYPE.equals(lastLoginType) &&
                CommonUtils.isOneKeyLoginEnabled()) {
            initOneKeyLogin();
        }

    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers for onPostEvent; onDestroy unregisters.
        BusProvider.getInstance().register(this);
        if (getActivity().getIntent().hasExtra("redirect")) {
            redirectUrl = getActivity().getIntent().getStringExtra("redirect");
        }
        // Logs out through CommonUtils.logout before setUp and initData run. onResume finishes the
        // screen whenever a user id is stored.
        CommonUtils.logout(context);
        setUp();
        initData();
    }
    @Override
    public void onWarning(String message) {
        hideProgress();
        isBinding = false;
        // A "验证码错误" message with a captcha dialog open reloads the image and keeps the dialog for
        // a retry. Any other warning closes the dialog.
        if (captchaImage!=null && message.equals("验证码错误")) {
            PrivacyPolicyUtils.loadVerifyImage(o1_2.a(), captchaImage);
        } else if (codeDialog != null) {
            codeDialog.dismissDialog();
        }
        ToastUtils2.showToast(context, message);
    }

    @Override
    public void refreshView() {
        return;
    }

    @Override
    public void onComplete() {

    }
    public void postFillAccount(String account) {
        // Delays the fill by 100 ms through a view's message queue so it runs on the main thread
        // after pending layout work.
        loginTypeChange.postDelayed(() -> fillAccount(account),100);
    }
    @Override
    public void onFinish3() {
        // Called once the code request has succeeded: it closes loading and captcha dialogs,
        // starts the 60-second resend lock and moves focus to codeEdit.
        loadingDialog.cancel();
        if (codeDialog!=null) {
            codeDialog.dismissDialog();
        }
        swipeCaptchaShown = false;
        // CountDownTimer.start on an existing timer restarts it from the full 60 seconds, so one
        // instance serves every resend.
        CountDownTimer countDownTimer1 = countDownTimer;
        if (countDownTimer1!=null) {
            countDownTimer1.start();
        }else {
            createCountDown();
            countDownTimer.start();
        }
        codeEdit.requestFocus();
        SoftInputUtils.showSoftInput(context,codeEdit);
        // Saves the entered number as the stored mobile, which later prefills code mode.
        BaseInfo.getInstance(context).update("mobile",usernameEdit.getText().toString());
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //qq登录
        Tencent.onActivityResultData(requestCode, resultCode, data, presenter.qqLoginListener);
        super.onPause();
    }


    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Every click refreshes mobile from the username field; the get-code and find-password
        // branches read it through codeMobile.
        String codeMobile = mobile=usernameEdit.getText().toString();
        lastClickedView = view;
        if (i == R.id.btn_user_login){
            KeyboardUtils.hideSoftInput(view);
            // Blocks before progress starts; lastClickedView is already set so agreement replays
            // this tap.
            if (!checkPrivacyAgreed()) {
                return;
            }
            showProgress();
            account = this.usernameEdit.getText().toString();
            password = ((loginMode==codeMode) ? this.codeEdit : this.passwordEdit).getText().toString();
            // The account is saved before validation and the network call, so getSavedAccount
            // offers it again even if login fails.
            PreferenceUtils.putString("tempusername", account);
            // Each early-exit branch dismisses the loading dialog shown above. Only the submitting
            // branches leave it for the result callbacks to hide.
            if (!StringUtils.isNetworkAvailable(context)) {
                DensityUtils.showConfirmDialog(context, "温馨提示", "当前网络不可用,请先进行网络设置！", "设置", "取消", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system settings screen through the "android.settings.SETTINGS"
                        // action.
                        Intent intent = new Intent("android.settings.SETTINGS");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }, (dialog, which) -> dismissDialog(dialog, which));
                loadingDialog.dismiss();
            }else if (StringUtils.isEmpty(account)){
                loadingDialog.dismiss();
                ToastUtils2.showToast(context, "账号为空，请重新输入");
            } else if (StringUtils.isEmpty(password)) {
                loadingDialog.dismiss();
                String codeStr = (loginMode==codeMode) ? "验证码为空，请重新输入" : "密码为空，请重新输入";
                ToastUtils2.showToast(context, codeStr);
            } else if (swipeCaptchaShown) {
                showSwipeCaptcha();
            } else {
                // The direct tap sends both modes to registerByPhone; loginMode tells the
                // presenter which field password holds.
                presenter.registerByPhone(getActivity(), account, password, loginMode, verifyCode, "", "");
            }
        }
        else if (i == R.id.tv_login_type_change) {//切换登录方式
            // Passes true when currently in password mode, so each tap flips between the two
            // modes.
            switchLoginMode(loginMode==passwordMode);
        } else if (i == R.id.tv_code) {//获取验证码
            codeEdit.setHint("请输入验证码");
            codeEdit.setText("");
            // The code request needs a non-empty value that StringUtils.isMobile accepts. It also
            // forces loginMode to codeMode and passes false as the last argument, unlike
            // submitLogin.
            if (!TextUtils.isEmpty(codeMobile)) {
                if (StringUtils.isMobile(codeMobile)) {
                    loginMode = codeMode;
                    presenter.loginByPasswordForLoginView(context, codeMobile, verifyCode, false);
                } else {
                    ToastUtils2.showTipToast(activity, "请输入正确的手机号");
                }
            } else {
                ToastUtils2.showToast(activity, "手机号不能为空");
            }
        } else if (i == R.id.tv_login_findpwd) {// 找回密码
            LoginFindPwdActivity.start(context, codeMobile);
        } else if (i == R.id.iv_username_cancle) {
            usernameEdit.setText("");
        } else if (i == R.id.iv_pwd_cancle) {
            passwordEdit.setText("");
        } else if (i == R.id.iv_password_hide) {
            // The current transformation decides the toggle. Visible text switches to masked with
            // the "invisible" icon, and anything else switches to plain text with the "visible"
            // icon.
            if (passwordEdit.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passwordEdit.selectAll();
                hidePasswordIcon.setImageResource(R.mipmap.ic_invisible_new);
            } else {
                passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                passwordEdit.selectAll();
                hidePasswordIcon.setImageResource(R.mipmap.ic_visible_new);
            }
        } else if (i == R.id.iv_qq_login) {
            if (!checkPrivacyAgreed()) {
                return;
            }
            showProgress();
            // Recorded so onResume can continue a WeChat login and onUserInfo can save the login
            // type.
            thirdPartyType = "q";
            presenter.startThirdPartyLogin(this, LoginPresenter.QQ_LOGIN_TYPE);
        } else if (i == R.id.iv_wechat_login) {
            if (!checkPrivacyAgreed()) {
                return;
            }
            showProgress();
            thirdPartyType = "w";
            presenter.startThirdPartyLogin(this, LoginPresenter.WECHAT_LOGIN_TYPE);
        } else if (i == R.id.btn_close) {//关闭
            // Closing finishes the host activity.
            getActivity().finish();
        }
    }
    private void onPrivacyConfirmed(DialogInterface dialogInterface, int i) {
        // Sets both the flag and the checkbox so they stay in agreement, then replays the click
        // that was blocked.
        privacyAgreed = true;
        privacyCheckBox.setChecked(true);
        if (lastClickedView != null) {
            lastClickedView.performClick();
        }
        dialogInterface.dismiss();
    }

    private static void onPrivacyCancelled(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private  void onServiceAgreementClick(View view) {
        openServiceAgreement();
    }

    private void onPrivacyPolicyClick(View view) {
        openPrivacyPolicy();
    }
    @Override
    public void onResume() {
        super.onResume();
        // A stored user id means login already completed, for example while the screen was in the
        // background, so it saves user info and closes. Otherwise a pending WeChat login resumes
        // with pendingEventData.
        if (!StringUtils.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId())) {
            presenter.saveUserInfo(getContext());
            getActivity().finish();
        } else if (thirdPartyType.equals("w")) {
            presenter.loginWithWeChat(getActivity(),pendingEventData);
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        Statistics.getInstance().recordCustomView(getActivity(), "LoginFragment");
    }
    @Override
    public void onStatus(String str1, int i) {
        // The alert has only a confirm button and is not cancelable per the false argument;
        // confirming goes to openFindPassword with the received values.
        DensityUtils.showAlertDialog(context, "温馨提示", "密码过于简单，可能存在风险，需要修改密码后才能登录", "确定", false, (dialog, which) -> openFindPassword(str1, i, dialog, which));
    }

    @Override
    public void onSucc(Object str1) {
        hideProgress();
        ToastUtils2.showToast(context, str1.toString());
    }

    @Override
    public void onSuccessWithExtras(Object str1, Bundle bundle) {
        hideProgress();
        // Marks a binding flow, so the next onUserInfo saves an empty last_login_type instead of
        // QQ or WeChat.
        isBinding = true;
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtras(bundle);
        if (str1 instanceof WXData) {
            // WXData results are passed to LoginActivity as JSON under "weixinInfo" together with
            // the given extras.
            intent.putExtra("weixinInfo", JSON.toJSONString((WXData) str1));
        }
        activity.startActivity(intent);
    }

    @Override
    public void onUserInfo(UserData userData) {
        // Preferences and flags are written before the isViewAlive check, so they persist even
        // when the view is gone and the rest is skipped.
        PreferenceUtils.putString("tempusername", userData.getUserinfo().getUsername());
        // isBinding wins and gives ""; otherwise "q" maps to QQ_LOGIN_TYPE, "w" to
        // WECHAT_LOGIN_TYPE, and anything else to "".
        String lastLoginType = isBinding ? "" : (thirdPartyType.equals("q") ? LoginPresenter.QQ_LOGIN_TYPE : (thirdPartyType.equals("w") ? LoginPresenter.WECHAT_LOGIN_TYPE : ""));
        NoDisturbPrefs.setNeedRefresh(true);
        ImPreferenceKeys.putBoolean("NeedGetSignature", true);
        ImPreferenceKeys.putBoolean("NeedGetHistoryConversation", true);
        SharedPrefsUtils.putString("last_login_type", lastLoginType);
        isBinding = false;
        if (!isViewAlive()) {
            return;
        }
        thirdPartyType = "";
        hideProgress();
        swipeCaptchaShown = false;
        PreferenceUtils.putString("userid", userData.getExtra().getUserInfo().getUserId());
        CookieTools.setCookie(context,".shop.example", "userid=" + userData.getExtra().getUserInfo().getUserId());
        PushTagManager.getInstance().setUserAlias(userData.getExtra().getUserInfo().getUserId());
        com.ch999.jiujibase.util.ImHelper.getInstance().initIM();
        BusEvent busEvent = new BusEvent();
        busEvent.setAction(110047);
        BusProvider.getInstance().post(busEvent);
        if (getActivity() == null) {
            return;
        }
        // The "key" extra picks the next screen: MSG, CHAT, MAIN (tab 0 with chat true) or
        // TopicRecharge. Only when none matches is redirectUrl opened, if set.
        if (getActivity().getIntent().hasExtra("key") && getActivity().getIntent().getStringExtra("key").equals("MSG")) {
            new Router.RouterBuilder().setUrl(RouterPaths.msgPath).setContext(context).go();
        } else if (getActivity().getIntent().hasExtra("key") && getActivity().getIntent().getStringExtra("key").equals("CHAT")) {
            ChatRouteHelper.openChatUrl(activity, "", null, 0L);
        } else if (getActivity().getIntent().hasExtra("key") && getActivity().getIntent().getStringExtra("key").equals("MAIN")) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", 0);
            bundle.putBoolean("chat", true);
            new Router.RouterBuilder().setBundle(bundle).setUrl(RouterPaths.mainPath).setContext(context).go();
        } else if (getActivity().getIntent().hasExtra("key") && getActivity().getIntent().getStringExtra("key").equals("TopicRecharge")) {
            new Router.RouterBuilder().setUrl("https://m.shop.example/operator/Recharge.aspx").setContext(context).go();
        } else if (!StringUtils.isEmpty(redirectUrl)) {
            new Router.RouterBuilder().setUrl(redirectUrl).setContext(context).go();
        }
        if (getActivity().getIntent().hasExtra("AData")) {
            Intent intent = new Intent();
            intent.putExtra("AData", getActivity().getIntent().getExtras().getString("AData"));
            // -1 is Activity.RESULT_OK; the caller gets the same AData string back.
            getActivity().setResult(-1, intent);
        }
        presenter.saveUserInfo(getContext());
        if (getActivity().getIntent().hasExtra("AData")) {
            // The staff member who brought the member in ("AData", the staff's JSON) gets the install counted.
            Context app = getActivity().getApplicationContext();
            new UserApi().insertAppInstall(getActivity(), JSON.parseObject(getActivity().getIntent().getStringExtra("AData"), AData.class),
                    new JsonResponseCallback<String>(app, new CallbackHandler()) {
                        @Override
                        public void onSucc(Object o, String extra, String msg, int id) {
                            UITools.showToast(app, JSON.parseObject(o.toString()).getString("msg"));
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            UITools.showToast(app, e.getMessage());
                        }
                    });
        }
        // Finishes in all paths that get this far, including after starting the install request,
        // whose toasts use the application context because the activity is closing.
        getActivity().finish();
    }

    @Override
    public void onFail(String str) {

    }

    @Override
    public void onError(String str1) {
        hideProgress();
        // The first error opens the swipe captcha instead of a toast. Later errors toast the
        // message because the flag stays true until a mode switch, a sent code or a login.
        if(!swipeCaptchaShown){
            showSwipeCaptcha();
        } else {
            ToastUtils2.showToast(context, str1);
        }
        swipeCaptchaShown = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the QQ session and stops the countdown, so no tick reaches a destroyed
        // fragment.
        LoginPresenter loginPresenter = presenter;
        if (loginPresenter!=null) {
            loginPresenter.logoutQq(this);
        }
        CountDownTimer countDownTimer1 = countDownTimer;
        if (countDownTimer1!=null) {
            countDownTimer1.cancel();
        }
        BusProvider.getInstance().unregister(this);
        // authConfig is non-null only if initOneKeyLogin ran; it is cleared and dropped here. The
        // SDK calls after it run on every destroy.
        c_2 config = authConfig;
        if (config != null) {
            if (config.x() != null){
                authConfig.x().clear();
                authConfig = null;
            }
        }
        com.chuanglan.shanyan_sdk.a_2.f().r();
        com.chuanglan.shanyan_sdk.a_2.f().F();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the loading dialog so it does not outlive the view.
        hideProgress();
    }
    @com.squareup.otto.Subscribe
    public void onPostEvent(BusEvent busEvent) {
        // The WeChat-login event stores its content for onResume; action 10050 writes its content
        // into the username field.
        if (busEvent.getAction() == StatusCodes.wxLoginCode) {
            pendingEventData = busEvent.getContent();
        }else if (busEvent.getAction() == 10050){
            usernameEdit.setText(busEvent.getContent());
        }
    }
}
