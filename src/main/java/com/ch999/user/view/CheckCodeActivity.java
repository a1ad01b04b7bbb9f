/*
 * Runs the SMS-code step. onCreate reads the phone extra, builds three LoginPresenter2 instances
 * that each report back through a different callback interface, and sends the first code at once.
 * Typing fills four code boxes, and the fourth digit starts the backend check through
 * presenter.autoLogin. Results come back through the callback methods, most of which forward to
 * one another. A 60-second countdown guards the resend link, and the screen ends in onVerifyResult
 * or onBindResult, both of which finish with RESULT_OK and the code.
 */
package com.ch999.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ch999.commonUI.BottomDialog;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.user.R;
import com.ch999.user.databinding.LayoutVerificationCodeBinding;
import com.ch999.user.presenter.LoginPresenter2;
import com.ch999.user.request.LoginCallbacks;
import com.ch999.user.request.UserCallbacks;
import com.ch999.user.util.PrivacyPolicyUtils;
import com.ch999.util.FullScreenUtils;
import com.ch999.util.NewUserData;

/**
 * 输入验证码 (route "checkcode", extra "phone"): sends an SMS code to the phone, takes the four
 * digits in the code boxes and has the backend check them; a checked code closes the screen with
 * RESULT_OK and the code (extra "code"). 重新获取 asks for the image captcha and sends the code with it.
 * Opened with a new member's "password" (registering), the checked code registers the phone with that
 * password and logs the member in (LoginPresenter2.loginWithWx: register, then the login stored).
 */
public class CheckCodeActivity extends JiujiBaseActivity implements LoginCallbacks.SendCodeCallback,
        LoginCallbacks.BindCallback, LoginCallbacks.RegisterCallback, UserCallbacks.VerifyResultView {
    private LoginPresenter2 presenter;
    private LoginPresenter2 resendPresenter;
    private LoginPresenter2 registerPresenter;
    private BottomDialog captchaDialog;
    private LayoutVerificationCodeBinding codeBinding;
    private TextView hintView;
    private TextView resendView;
    /**
     * Kept so that a new countdown or onDestroy can cancel the running one. Left running, it would
     * keep updating resendView after the screen closes.
     */
    private CountDownTimer countDownTimer;
    private String phone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_check_code);
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), true);
        // phone is used unchecked in sendCode and in onSendStart's masking, so callers are
        // expected to pass it.
        phone = getIntent().getStringExtra("phone");
        hintView = findViewById(R.id.tv_check_code_hint);
        resendView = findViewById(R.id.tv_check_code_resend);
        codeBinding = LayoutVerificationCodeBinding.bind(findViewById(R.id.layout_check_code));
        findViewById(R.id.btn_close).setOnClickListener(v -> finish());
        // Resending goes through the image captcha dialog, not through sendCode.
        resendView.setOnClickListener(v -> showCaptcha());
        codeBinding.etCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit redraws all four boxes, so a deletion also blanks the box it emptied.
                showCode(s.toString());
            }
        });
        // The casts pick the constructor for each callback interface. This activity implements all
        // of them, so an uncast this would be ambiguous.
        presenter = new LoginPresenter2((LoginCallbacks.SendCodeCallback) this);
        resendPresenter = new LoginPresenter2((LoginCallbacks.BindCallback) this);
        registerPresenter = new LoginPresenter2((LoginCallbacks.RegisterCallback) this);
        sendCode();
    }

    private void showCaptcha() {
        // A fresh dialog view is inflated on each tap, so an earlier captcha entry is never
        // reused.
        View view = View.inflate(this, R.layout.layout_code_image, null);
        EditText codeInput = view.findViewById(R.id.edit_input_code);
        ImageView image = view.findViewById(R.id.img_code_img);
        PrivacyPolicyUtils.loadVerifyImage(this, image);
        // Tapping the image loads a new captcha.
        image.setOnClickListener(v -> PrivacyPolicyUtils.loadVerifyImage(this, image));
        view.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            // The dialog is dismissed and the link disabled before the request, so it can't be
            // sent twice. onSendError re-enables the link after a failure, and the countdown's
            // onFinish does so after a success.
            captchaDialog.dismiss();
            resendView.setEnabled(false);
            resendPresenter.loginWithPassword(this, phone, codeInput.getText().toString().trim());
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> captchaDialog.dismiss());
        captchaDialog = new BottomDialog(this);
        captchaDialog.setCustomView(view);
        captchaDialog.setGravity(Gravity.CENTER);
        captchaDialog.create();
        captchaDialog.showDialog();
    }

    private void sendCode() {
        resendView.setEnabled(false);
        // The first send carries an empty captcha.
        presenter.loginWithSms(this, phone, "");
    }

    /** Each typed digit goes into its box; the fourth has the code checked. */
    private void showCode(String code) {
        TextView[] boxes = {codeBinding.tvCode1, codeBinding.tvCode2, codeBinding.tvCode3, codeBinding.tvCode4};
        for (int i = 0; i < boxes.length; i++) {
            // Digits past the fourth are ignored, e.g. "12" fills boxes one and two and blanks
            // three and four.
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
        // Exactly four characters starts the check. The dialog stays up until a result or error
        // callback dismisses it.
        if (code.length() == boxes.length) {
            dialog.show();
            presenter.autoLogin(this, phone, code);
        }
    }

    @Override
    public void onSendStart() {
        // Masks the middle four digits of an 11-digit number, e.g. 13800001234 becomes
        // 138****1234; other formats show unmasked.
        hintView.setText("验证码已发送至 " + phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        // Cancelling first keeps two timers from ticking over the same link after a resend.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Sixty seconds in one-second ticks; the link stays disabled until onFinish.
        countDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                resendView.setText(millisUntilFinished / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                resendView.setEnabled(true);
                resendView.setText("重新获取");
            }
        }.start();
    }

    @Override
    public void onSendError(String message) {
        dialog.dismiss();
        resendView.setEnabled(true);
        resendView.setText("重新获取");
        // Clearing the input runs showCode with an empty string, which blanks all four boxes.
        codeBinding.etCodeEdit.setText("");
        ToastUtils2.showToast(this, message);
    }

    @Override
    public void onSent() {
        String code = codeBinding.etCodeEdit.getText().toString();
        // A password extra marks registration, so the code is used to register instead of being
        // handed back.
        String password = getIntent().getStringExtra("password");
        if (password == null) {
            onVerifyResult(code);
        } else {
            registerPresenter.loginWithWx(this, phone, password, code);
        }
    }

    /** The code checked: the screen closes with it. */
    @Override
    public void onVerifyResult(Object data) {
        dialog.dismiss();
        ToastUtils2.showToast(this, "验证成功");
        setResult(RESULT_OK, new Intent().putExtra("code", data.toString()));
        finish();
    }

    /** Registered and logged in (the member stored). */
    @Override
    public void onBindResult(Object data) {
        dialog.dismiss();
        ToastUtils2.showToast(this, "注册成功");
        // Registration hands back the typed code rather than the callback data.
        setResult(RESULT_OK, new Intent().putExtra("code", codeBinding.etCodeEdit.getText().toString()));
        finish();
    }

    /** The code sent again with the image captcha. */
    @Override
    public void onSucc(Object result) {
        // A successful captcha resend restarts the countdown, just as the first send does.
        onSendStart();
    }

    @Override
    public void onFail(String msg) {
        onSendError(msg);
    }

    @Override
    public void onBound(Object ynext) {
        // The bind callbacks reuse the send-code handling: success restarts the countdown and
        // errors reset the link.
        onSucc(ynext);
    }

    @Override
    public void onBindError(String message) {
        onFail(message);
    }

    @Override
    public void onBindStart() {
        // Forwards to onSent, which either returns the code or registers with it.
        onSent();
    }

    @Override
    public void onBindMessage(String message) {
        onFail(message);
    }

    @Override
    public void onRegisterData(NewUserData userData) {
        onBindResult(userData);
    }

    @Override
    public void onRegisterError(String err) {
        onFail(err);
    }

    @Override
    public void onRegisterMessage(String msg) {
        // Register messages only show a toast and leave the dialog up.
        ToastUtils2.showToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
