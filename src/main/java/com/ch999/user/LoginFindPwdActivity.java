/*
 * Lets a member set a new password using the phone and an SMS code. onCreate creates the binding
 * before findViewById wires the five click targets and setUp fills in the phone and, for a
 * weak-password login, the title. The code button checks the phone and asks AppApi to send the
 * SMS; on success it starts a 60-second countdown that locks the button. The reset button checks
 * phone, code and password in that order, sends them through UserApi and closes the screen on
 * success. The countDownTimer field is shared by startCountDown and onDestroy, which cancels it.
 */
package com.ch999.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import androidx.annotation.Nullable;

import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.request.AppApi;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.user.databinding.FragmentFindPwdBinding;
import com.ch999.user.request.UserApi;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.Tools.StringUtils;

import okhttp3.Call;

/**
 * Find password: the account's phone, the SMS code sent to it and a new password. Opened from the
 * login screen's "忘记密码" ({@link #start}), from the safe-verification screen, and with action
 * 10025 when a login was refused because the password is too simple ("str" is the server's
 * reason, shown under the title).
 */
public class LoginFindPwdActivity extends JiujiBaseActivity {
    /** Action of a login refused for a too simple password. */
    private static final int ACTION_WEAK_PASSWORD = 10025;

    /**
     * Set in onCreate before any listener or setUp runs; every later method reaches the views
     * through it.
     */
    private FragmentFindPwdBinding binding;
    /**
     * Null until the first code is sent; each successful send replaces it with a new timer.
     */
    private CountDownTimer countDownTimer;

    /**
     * Only fills the phone field; action and str stay unset, so the title keeps its default.
     */
    public static void start(Context context, String mobile) {
        Intent intent = new Intent(context, LoginFindPwdActivity.class);
        intent.putExtra("mobile", mobile);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before findViewById and setUp, which both read it.
        binding = FragmentFindPwdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        binding.btnClose.setOnClickListener(v -> finish());
        // Clears only the phone field; code and password keep their text.
        binding.ivCancle.setOnClickListener(v -> binding.etAccount.setText(""));
        binding.ivPasswordHide.setOnClickListener(v -> togglePassword());
        binding.tvGetcode.setOnClickListener(v -> sendCode());
        binding.tvResetPwd.setOnClickListener(v -> submit());
    }

    @Override
    public void setUp() {
        // A null or empty extra leaves the field as the layout has it.
        String mobile = getIntent().getStringExtra("mobile");
        if (!TextUtils.isEmpty(mobile)) {
            binding.etAccount.setText(mobile);
        }
        // A missing action reads as 0, so only a caller passing 10025 changes the title.
        if (getIntent().getIntExtra("action", 0) == ACTION_WEAK_PASSWORD) {
            String reason = getIntent().getStringExtra("str");
            // With no reason only the title string shows; otherwise the reason follows it on a new
            // line.
            binding.tvFindPwdTitle.setText(TextUtils.isEmpty(reason) ? getString(R.string.change_login_pwd)
                    : getString(R.string.change_login_pwd) + "\n" + reason);
        }
    }

    private void togglePassword() {
        // Compares identity with the shared singleton: shown text gets masked again, and any other
        // method, including the layout's default, switches to plain text.
        if (binding.etPassword.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Puts the cursor at the end so typing continues after the last character once the display
        // changes.
        binding.etPassword.setSelection(binding.etPassword.getText().length());
    }

    /** The message for a new password that breaks the rules (set, 6 to 20 characters, no spaces), else null;
     *  the password screens share it. */
    public static String checkPassword(String password) {
        // The rules run in the order empty, length, space, and only the first broken rule is
        // reported: "a b" (3 characters) gets the length message, "abc def" (7) the space message,
        // and "abcdef" gets null.
        if (TextUtils.isEmpty(password)) {
            return "请输入新密码";
        }
        // Length counts UTF-16 chars with both bounds inclusive: 6 and 20 pass, 5 and 21 fail.
        if (password.length() < 6 || password.length() > 20) {
            return "密码长度为6-20位";
        }
        if (password.contains(" ")) {
            return "密码不能包含空格";
        }
        return null;
    }

    /** The phone's message when it is not usable, else null. */
    private String checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "手机号不能为空";
        }
        // The format rules are those of StringUtils.isMobile; this method only picks the message.
        if (!StringUtils.isMobile(phone)) {
            return "请输入正确的手机号";
        }
        return null;
    }

    private void sendCode() {
        // Trimmed, so surrounding spaces neither fail the check nor reach the request.
        String phone = binding.etAccount.getText().toString().trim();
        String error = checkPhone(phone);
        if (error != null) {
            ToastUtils2.showToast(context, error);
            return;
        }
        // dialog and context are inherited; each callback branch dismisses the dialog.
        dialog.show();
        new AppApi().sendPwdUpdateSms(context, phone, "", new JsonResponseCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onSucc(Object o, String extra, String msg, int id) {
                dialog.dismiss();
                // The server's message wins; an empty one falls back to the fixed text.
                ToastUtils2.showToast(context, TextUtils.isEmpty(msg) ? "验证码已发送" : msg);
                // The countdown starts only after the send succeeds, so a failed send leaves the
                // button usable.
                startCountDown();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.dismiss();
                // The exception's own message is shown and no countdown starts, so another try is
                // possible.
                ToastUtils2.showToast(context, e.getMessage());
            }
        });
    }

    private void startCountDown() {
        // Locks the button for the countdown; onFinish unlocks it.
        binding.tvGetcode.setClickable(false);
        // 60000 ms in 1000 ms steps gives about 60 ticks.
        countDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long left) {
                // Integer division truncates, so 59400 ms left shows 59.
                binding.tvGetcode.setText(left / 1000 + "s重新获取");
            }

            @Override
            public void onFinish() {
                binding.tvGetcode.setText("重新发送");
                binding.tvGetcode.setClickable(true);
            }
        };
        countDownTimer.start();
    }

    private void submit() {
        String phone = binding.etAccount.getText().toString().trim();
        String code = binding.etCode.getText().toString().trim();
        // The password is not trimmed, so a leading or trailing space fails the space rule.
        String password = binding.etPassword.getText().toString();
        String error = checkPhone(phone);
        if (error == null) {
            // The code is only checked for emptiness. With a valid phone and an empty code, the
            // code message wins even when the password is empty too.
            error = TextUtils.isEmpty(code) ? "请输入验证码" : checkPassword(password);
        }
        if (error != null) {
            ToastUtils2.showToast(context, error);
            return;
        }
        dialog.show();
        // Sends the phone, code and new password in one request.
        new UserApi().updatePassword(context, phone, code, password, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onSucc(Object o, String extra, String msg, int id) {
                dialog.dismiss();
                ToastUtils2.showToast(context, TextUtils.isEmpty(msg) ? "密码修改成功" : msg);
                // Closes the screen after a successful reset; an error keeps it open with the
                // input intact.
                finish();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.dismiss();
                ToastUtils2.showToast(context, e.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Stops ticks that would otherwise keep writing to the views after the activity is
            // gone.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
