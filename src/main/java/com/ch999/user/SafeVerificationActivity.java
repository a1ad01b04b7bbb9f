/*
 * Lets the user confirm their identity with the account password before continuing. Each time the
 * screen resumes it asks LoginPresenter to re-login and fills in the display name and message from
 * the returned ReLoginInfo. Submitting sends the stored user name, password and any image-captcha
 * code through registerByPhone. The result arrives through the UserInfoCallback methods: the first
 * onError switches to a swipe-captcha flow that resends the same password, and onUserInfo stores
 * the login and closes with RESULT_OK.
 */
package com.ch999.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.BottomDialog;
import com.ch999.commonUI.DensityUtils;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.util.IMManager;
import com.ch999.jiujibase.util.PushTagManager;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.jiujibase.view.SwipeCaptchaDialog;
import com.ch999.user.model.ReLoginInfo;
import com.ch999.user.presenter.LoginPresenter;
import com.ch999.user.request.UserCallbacks;
import com.ch999.user.util.PrivacyPolicyUtils;
import com.ch999.util.CookieTools;
import com.ch999.util.FullScreenUtils;
import com.ch999.util.UserData;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayout2;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;

import config.PreferenceUtils;
import route.ActivityRoute;

/**
 * 验证账号安全密码
 */
@ActivityRoute("safeVerify")
public class SafeVerificationActivity extends JiujiBaseActivity implements View.OnClickListener, UserCallbacks.UserInfoCallback {

    ImageView btnBack;
    LoadingLayout loadingLayout2;
    TextView userid, text;
    EditText password;
    ImageView ivPasswordHide;
    AppCompatButton submit;

    LoginPresenter presenter;
    private Context activityContext;

    /**
     * Text typed in the image-captcha dialog. It is passed to registerByPhone and reset to ""
     * right after that request, so a later submit does not resend an old code.
     */
    String code;
    BottomDialog codeDialog;
    private ImageView codeImg;
    private ReLoginInfo info;
    /**
     * Becomes true after the first onError and false again only in onUserInfo. While it is true,
     * every submit goes through the swipe captcha before any request is sent.
     */
    private boolean requestByDialog = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), true);
        setContentView(R.layout.activity_safeverify_new);
        // findViewById must run before setUp, because setUp configures loadingLayout2.
        findViewById();
        setUp();

    }

    /**
     * Shows the loading layer and starts the re-login request. Its answer comes back through
     * onSucc or onFail.
     */
    @Override
    public void refreshView() {
        loadingLayout2.setDisplayViewLayer(0);
        presenter.reLogin(context);
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onSucc(Object user) {
        // Hides the loading layout and keeps the ReLoginInfo. The submit and forgot-password paths
        // later read the user name from info.
        loadingLayout2.setVisibility(View.GONE);
        info = (ReLoginInfo) user;
        userid.setText(info.getDisplayName());
        text.setText(info.getMsg());
    }



    @Override
    public void onFinish3() {
    }

    @Override
    public void onFail(String msg) {
        // Layer 2 is the layer whose reload and retry listeners, set in setUp, call refreshView
        // again.
        loadingLayout2.setDisplayViewLayer(2);
        ToastUtils2.showToast(context, msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetching on every resume means the display name and message are reloaded when the
        // user comes back from another screen, such as password recovery.
        refreshView();
    }
    @Override
    public void findViewById() {
        btnBack = findViewById(R.id.back);
        loadingLayout2 = findViewById(R.id.loading_layout);
        MDToolbar toolbar = findViewById(R.id.toolbar);
        userid = findViewById(R.id.userid);
        text = findViewById(R.id.text);
        password = findViewById(R.id.et_password);
        ivPasswordHide = findViewById(R.id.iv_password_hide);
        submit = findViewById(R.id.submit);
        TextView backPassword = (AppCompatTextView) findViewById(R.id.forgot_passwd);

        toolbar.setMainTitle("安全验证");
        toolbar.setRightVisibility(View.GONE);
        // 监听菜单选项
        toolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
            @Override
            public void onRightClick() {
            }
        });

        ivPasswordHide.setOnClickListener(this);

        submit.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        backPassword.setOnClickListener(this);
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is clickable and red only while the field has text. onClick still checks
                // for an empty password as a second guard.
                if(s.length() > 0) {
                    submit.setClickable(true);
                    submit.setBackgroundResource(R.drawable.bg_red_20_btn);
                } else {
                    submit.setClickable(false);
                    submit.setBackgroundResource(R.drawable.bd_gray_stroke_pass);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    String password1;
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.iv_password_hide) {
            // The test is by identity against the plain-text singleton. Any other transformation
            // method, including none, leads to the branch that shows plain text.
            if (password.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                // 当前为明文，切换为密文
                password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                password.selectAll();
                ivPasswordHide.setImageResource(R.mipmap.ic_invisible);
            } else {
                // 否则显示明文
                password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                password.selectAll();
                ivPasswordHide.setImageResource(R.mipmap.ic_visible);
            }
        } else if (id == R.id.submit) {
            // Hides the soft keyboard before the inherited progress dialog is shown.
            InputMethodManager manager = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            // Branches that send no request dismiss this dialog themselves. Branches that do send
            // one leave it to the callbacks, which dismiss it.
            dialog.show();
            // The password is kept in password1 so that retryVerify can resend it after the swipe
            // captcha.
            password1 = password.getText().toString();
            if (StringUtils.isNetworkAvailable(context)) {
                if (StringUtils.isEmpty(password1)) {
                    dialog.dismiss();
                    ToastUtils2.showToast(context, "密码为空，请重新输入");
                } else {
                    // Example: the first submit sends the request at once. If it fails, onError
                    // shows the captcha and sets requestByDialog. A failure after that only shows
                    // a toast, and the next submit opens the captcha before sending.
                    if (requestByDialog) {
                        showSwipeCaptcha();
                    } else {
                        presenter.registerByPhone(this, info.getUserName(), password1, 2, code, "", "");
                    }
                }
            } else {
                // With no network, the user can open the system settings screen. It is started as
                // a new task because it is launched from a dialog callback.
                DensityUtils.showDialog(context, "温馨提示", "当前网络不可用,请先进行网络设置！",
                        "设置", "取消", false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                Intent iStartWlan = new Intent(
                                        android.provider.Settings.ACTION_SETTINGS);
                                iStartWlan.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(iStartWlan);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                            }
                        });
                dialog.dismiss();
            }
        } else if (id == R.id.forgot_passwd) {
            LoginFindPwdActivity.start(this, info.getUserName());
        }
    }

    @Override
    public void onSuccessWithExtras(Object object, Bundle extras) {
    }

    /**
     * On the first error the swipe captcha opens instead of a toast. The flag is set after the
     * check, so the branch taken depends on its earlier value.
     */
    @Override
    public void onError(String msg) {
        dialog.dismiss();
        if (!requestByDialog) {
            showSwipeCaptcha();
        } else {
            ToastUtils2.showToast(context, msg);
        }
        this.requestByDialog = true;
    }

    @Override
    public void onWarning(String msg) {
        dialog.dismiss();
        // The captcha image is reloaded only when the image dialog has been built and the message
        // equals the captcha-error text. In that case the dialog stays open for another try. Any
        // other warning closes the dialog. A toast is shown either way.
        if (codeImg != null && msg.equals("验证码错误")) {
            PrivacyPolicyUtils.loadVerifyImage(activityContext, codeImg);
        } else {
            if (codeDialog != null) {
                codeDialog.dismissDialog();
            }
        }
        ToastUtils2.showToast(context,msg);
    }

    @Override
    public void onStatus(String msg, int devLogin) {
        dialog.dismiss();
        // Confirming opens LoginFindPwdActivity with action 10025. The server message and the
        // devLogin value are passed on as the "str" and "stats" extras.
        DensityUtils.showDialog(context, "温馨提示", "密码过于简单，可能存在风险，需要修改密码后才能登录",
                "确定", "取消", false, (dialog1, which) -> {
                    dialog1.dismiss();
                    Intent intent = new Intent(context, LoginFindPwdActivity.class);
                    intent.putExtra("action", 10025);
                    intent.putExtra("str", msg);
                    intent.putExtra("stats", devLogin);
                    startActivity(intent);
                }, (dialog2, which) -> dialog2.dismiss());
    }

    @Override
    public void onUserInfo(UserData user) {
        // The callback may arrive after the activity has gone, so it does nothing then.
        if (!isAlive()) {
            return;
        }
        dialog.dismiss();
        requestByDialog = false;
        // The user id is stored in preferences, as a cookie and as the push alias. IM is then
        // started and a bus event with action 110047 is posted before the user info is saved.
        PreferenceUtils.put("userid", user.getExtra().getUserInfo().getUserId());
        CookieTools.setCookie(context, ".shop.example", "userid=" + user.getExtra().getUserInfo().getUserId());
        //设置推送别名
        PushTagManager.getInstance().setUserAlias(user.getExtra().getUserInfo().getUserId());
        //初始化IM
        IMManager.getInstance().initIM();
        BusEvent e = new BusEvent();
        e.setAction(110047);
        BusProvider.getInstance().post(e);
        presenter.saveUserInfo(context);
        // RESULT_OK tells the caller that verification succeeded.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void setUp() {
        activityContext = this;
        // The presenter is created here, so refreshView must not run before setUp. onCreate keeps
        // that order, and onResume comes later.
        presenter = new LoginPresenter(this);
        loadingLayout2.prepare();
        // Reload and retry both restart the same re-login request.
        loadingLayout2.setOnLoadingRepeatListener(new LoadingLayout2.LoadingListener(){
            @Override
            public void onReload() {
                refreshView();
            }

            @Override
            public void onRetry() {
                refreshView();
            }
        });
    }

    /**
     * 弹出滑块验证，通过后重新提交验证
     */
    private void showSwipeCaptcha() {
        SwipeCaptchaDialog dialog = SwipeCaptchaDialog.newInstance();
        // Once the slider is passed, retryVerify resends the stored password1. It does not read
        // the field again.
        dialog.setOnVerifiedListener(this::retryVerify);
        dialog.show(getSupportFragmentManager(), SwipeCaptchaDialog.class.getName());
    }

    private void retryVerify() {
        presenter.registerByPhone(this, info.getUserName(), this.password1, 2, code, "", "");
    }

    /**
     * Builds a centred bottom dialog with a captcha image. Tapping the image reloads it, OK
     * submits the typed code, and Cancel clears the code and closes both dialogs.
     */
    public void showCodeDialog() {
        codeDialog = new BottomDialog(context);
        View view = View.inflate(context, R.layout.layout_code_image, null);
        EditText inputCode = view.findViewById(R.id.edit_input_code);
        codeImg = view.findViewById(R.id.img_code_img);
        PrivacyPolicyUtils.loadVerifyImage(activityContext, codeImg);
        codeImg.setOnClickListener(this::reloadCaptcha);
        view.findViewById(R.id.btn_ok).setOnClickListener(v -> submitCaptchaCode(inputCode, v));
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> cancelCaptchaDialog(v));
        codeDialog.setCustomView(view);
        codeDialog.setPadding(0);
        codeDialog.setGravity(Gravity.CENTER);
        codeDialog.create();
        codeDialog.showDialog();
    }

    private void reloadCaptcha(View v) {
        PrivacyPolicyUtils.loadVerifyImage(activityContext, codeImg);
    }

    /**
     * code is set only for the duration of this call. Java passes the string's value into
     * registerByPhone, so clearing it afterwards does not change the request.
     */
    private void submitCaptchaCode(EditText inputCode, View v) {
        dialog.show();
        code = inputCode.getText().toString();
        presenter.registerByPhone(this, info.getUserName(), password1, 2, code, "", "");
        code = "";
    }

    private void cancelCaptchaDialog(View v) {
        code = "";
        dialog.dismiss();
        codeDialog.dismissDialog();
    }
}
