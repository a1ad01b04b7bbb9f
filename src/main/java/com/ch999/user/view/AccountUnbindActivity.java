/*
 * Unbinds a third-party account once the member proves identity with either an SMS code or the
 * login password. setUp reads the "type" extra into bySms, which picks the visible input, the tip
 * text, what submit checks and which field carries a value to the server. The get-code button goes
 * down one of two request paths by "kinds", and both end in onPageLoaded or onPageError, where the
 * 60-second resend countdown starts. submit sends the "unbind" request with the same extras that
 * opened the screen. The progress dialog shown before each request is dismissed in every callback.
 */
package com.ch999.user.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.request.AppApi;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.user.R;
import com.ch999.user.model.UserBindManageData;
import com.ch999.user.presenter.UserCenterPresenter;
import com.ch999.user.request.StaffVipCallbacks;
import com.ch999.user.request.UserBindApi;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;

import okhttp3.Call;

/**
 * Route "accountUnbind": unbinds a third-party account ("openid", "unionid", "nickName"; "kinds"
 * 2 WeChat unless given) after the member proves it is them: extra "type" 3 with an SMS code sent
 * to the member's phone (WeChat's by its own unbind code request), 1 with the login password. On
 * success bus action 10091 closes the select screen too.
 */
public class AccountUnbindActivity extends JiujiBaseActivity implements StaffVipCallbacks.PageCallback {
    /**
     * Only the value 3 selects the SMS check; any other "type", including the default 1, means the
     * password check.
     */
    private static final int TYPE_SMS = 3;
    /**
     * Passed as the flag to loadPageData and, by sendWxUnbindCode, to the page callbacks; those
     * callbacks do not read the flag.
     */
    private static final int REQUEST_CODE = 1;

    private EditText passwordInput;
    private EditText codeInput;
    private TextView getCodeView;
    private CountDownTimer countDownTimer;
    private UserCenterPresenter presenter;
    /**
     * Set once in setUp and read by submit, so setUp must run before the submit button can be
     * used, which onCreate ensures.
     */
    private boolean bySms;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_unbind);
        presenter = new UserCenterPresenter(this);
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        MDToolbar toolbar = findViewById(R.id.toolbar);
        // The default 2 here matches the defaults used by the get-code click and by submit, so an
        // intent without "kinds" is treated as WeChat throughout.
        toolbar.setMainTitle(getIntent().getIntExtra("kinds", 2) == 2 ? getString(R.string.weChat_un_bind) : "解除绑定");
        toolbar.setRightVisibility(View.GONE);
        toolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        passwordInput = findViewById(R.id.et_password);
        codeInput = findViewById(R.id.et_code);
        getCodeView = findViewById(R.id.tv_get_code);
        // Whichever request runs, its answer reaches onPageLoaded or onPageError, and both dismiss
        // this dialog.
        getCodeView.setOnClickListener(v -> {
            dialog.show();
            if (getIntent().getIntExtra("kinds", 2) == 2) {
                sendWxUnbindCode();
            } else {
                presenter.loadPageData(REQUEST_CODE, context);
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    @Override
    public void setUp() {
        bySms = getIntent().getIntExtra("type", 1) == TYPE_SMS;
        findViewById(R.id.et_password).setVisibility(bySms ? View.GONE : View.VISIBLE);
        findViewById(R.id.v_password_line).setVisibility(bySms ? View.GONE : View.VISIBLE);
        findViewById(R.id.ll_code).setVisibility(bySms ? View.VISIBLE : View.GONE);
        findViewById(R.id.v_code_line).setVisibility(bySms ? View.VISIBLE : View.GONE);
        String nickName = getIntent().getStringExtra("nickName");
        // The stored user name is shown as the phone number and is masked before display.
        String phone = BaseInfo.getInstance(context).getInfo().getUserName();
        ((TextView) findViewById(R.id.tv_unbind_tips)).setText("将解除与「" + (nickName == null ? "" : nickName) + "」的绑定，"
                + (bySms ? "验证码将发送至 " + UpdatePwdActivity.maskPhone(phone) : "请输入登录密码验证身份"));
    }

    private void submit() {
        String password = passwordInput.getText().toString();
        // Only the code is trimmed; the password is taken exactly as typed.
        String code = codeInput.getText().toString().trim();
        if (bySms && TextUtils.isEmpty(code)) {
            ToastUtils2.showToast(context, "请输入验证码");
            return;
        }
        if (!bySms && TextUtils.isEmpty(password)) {
            ToastUtils2.showToast(context, "请输入登录密码");
            return;
        }
        dialog.show();
        // Only one proof is sent: in SMS mode the password argument is empty, and in password mode
        // the code argument is empty.
        new UserBindApi(context).userBindManage(getIntent().getStringExtra("openid"), getIntent().getIntExtra("kinds", 2),
                "unbind", getIntent().getStringExtra("unionid"), getIntent().getStringExtra("nickName"),
                bySms ? "" : password, false, "", bySms ? code : "",
                new JsonCallback<UserBindManageData>(context, new CallbackHandler()) {
                    @Override
                    public void onSucc(Object o, String extra, String msg, int id) {
                        dialog.dismiss();
                        ToastUtils2.showToast(context, TextUtils.isEmpty(msg) ? "解绑成功" : msg);
                        BusEvent event = new BusEvent();
                        event.setAction(10091);
                        // Posted before finish so other screens listening on the bus still receive
                        // it while this one closes.
                        BusProvider.getInstance().post(event);
                        finish();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        ToastUtils2.showToast(context, e.getMessage());
                    }
                });
    }

    /** WeChat's unbind has its own code request. */
    private void sendWxUnbindCode() {
        new AppApi().sendWxUnbindVerify(context, new JsonResponseCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onSucc(Object o, String extra, String msg, int id) {
                onPageLoaded(REQUEST_CODE, o);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                onPageError(REQUEST_CODE, e.getMessage());
            }
        });
    }

    @Override
    public void onPageLoaded(int flag, Object data) {
        dialog.dismiss();
        ToastUtils2.showToast(context, "验证码已发送");
        // Disabling the button stops a second request, and a second timer, until onFinish
        // re-enables it.
        getCodeView.setClickable(false);
        countDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long left) {
                // Integer division drops the remainder, so 58,400 ms left shows "58s重新获取".
                getCodeView.setText(left / 1000 + "s重新获取");
            }

            @Override
            public void onFinish() {
                getCodeView.setText("重新发送");
                getCodeView.setClickable(true);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onPageError(int flag, String message) {
        dialog.dismiss();
        ToastUtils2.showToast(context, message);
    }

    @Override
    protected void onDestroy() {
        // The timer is null when no code was ever sent; cancelling it stops ticks from updating
        // views after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
