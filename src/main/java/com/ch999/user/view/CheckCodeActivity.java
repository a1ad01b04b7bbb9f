package com.ch999.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.user.R;
import com.ch999.user.databinding.LayoutVerificationCodeBinding;
import com.ch999.user.presenter.LoginPresenter2;
import com.ch999.user.request.LoginCallbacks;
import com.ch999.util.FullScreenUtils;

/**
 * 输入验证码 (route "checkcode", extra "phone"): sends an SMS code to the phone, takes the four
 * digits in the code boxes and has the backend check them; a checked code closes the screen with
 * RESULT_OK and the code (extra "code").
 */
public class CheckCodeActivity extends JiujiBaseActivity implements LoginCallbacks.SendCodeCallback {
    private LoginPresenter2 presenter;
    private LayoutVerificationCodeBinding codeBinding;
    private TextView hintView;
    private TextView resendView;
    private CountDownTimer countDownTimer;
    private String phone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_check_code);
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), true);
        phone = getIntent().getStringExtra("phone");
        hintView = findViewById(R.id.tv_check_code_hint);
        resendView = findViewById(R.id.tv_check_code_resend);
        codeBinding = LayoutVerificationCodeBinding.bind(findViewById(R.id.layout_check_code));
        findViewById(R.id.btn_close).setOnClickListener(v -> finish());
        resendView.setOnClickListener(v -> sendCode());
        codeBinding.etCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode(s.toString());
            }
        });
        presenter = new LoginPresenter2(this);
        sendCode();
    }

    private void sendCode() {
        resendView.setEnabled(false);
        presenter.loginWithSms(this, phone, "");
    }

    /** Each typed digit goes into its box; the fourth has the code checked. */
    private void showCode(String code) {
        TextView[] boxes = {codeBinding.tvCode1, codeBinding.tvCode2, codeBinding.tvCode3, codeBinding.tvCode4};
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
        if (code.length() == boxes.length) {
            dialog.show();
            presenter.autoLogin(this, phone, code);
        }
    }

    @Override
    public void onSendStart() {
        hintView.setText("验证码已发送至 " + phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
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
        codeBinding.etCodeEdit.setText("");
        ToastUtils2.showToast(this, message);
    }

    @Override
    public void onSent() {
        dialog.dismiss();
        ToastUtils2.showToast(this, "验证成功");
        Intent data = new Intent();
        data.putExtra("code", codeBinding.etCodeEdit.getText().toString());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
