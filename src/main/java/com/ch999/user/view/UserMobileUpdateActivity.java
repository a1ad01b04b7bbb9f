/*
 * Changes the bound mobile number from two buttons, each of which calls `UserApi2` directly. Both
 * report the outcome only through toasts, and no loading dialog is shown. The screen closes only
 * after the update request succeeds.
 */
package com.ch999.user.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.user.R;
import com.ch999.user.request.UserApi2;
import com.gardevex.baselib.http.callback.CallbackHandler;

import okhttp3.Call;

/**
 * Changes the bound mobile number (UserInfoActivity opens it with the extras "project" and "update"): a code
 * is sent to the new number (user/sendUpdateMobileVerifyCode/v1), then the number, the code and the pay
 * password go to user/updateMobile/v1.
 */
public class UserMobileUpdateActivity extends JiujiBaseActivity implements MDToolbar.OnMenuClickListener {
    /**
     * Read on every click rather than cached, so whatever is typed at submit time is what gets
     * sent.
     */
    private EditText mobileEdit, codeEdit, payPwdEdit;
    /**
     * One request helper serves both the code and the update calls.
     */
    private final UserApi2 request = new UserApi2();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_mobile_update);
        MDToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackTitle("");
        toolbar.setBackIcon(R.mipmap.icon_back_black);
        toolbar.setMainTitle("修改" + getIntent().getStringExtra("project"));
        toolbar.setMainTitleColor(getResources().getColor(R.color.dark));
        // The right title is blank and `onRightClick` does nothing, so only the back action is
        // live.
        toolbar.setRightTitle("");
        toolbar.setOnMenuClickListener(this);
        mobileEdit = findViewById(R.id.et_new_mobile);
        codeEdit = findViewById(R.id.et_mobile_code);
        payPwdEdit = findViewById(R.id.et_pay_pwd);
        findViewById(R.id.tv_send_code).setOnClickListener(v -> sendCode());
        findViewById(R.id.tv_mobile_submit).setOnClickListener(v -> submit());
    }

    private void sendCode() {
        String mobile = mobileEdit.getText().toString().trim();
        // Only the new number is checked before asking for a code.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils2.showWarningToast(context, "请输入新手机号码");
            return;
        }
        request.sendUpdateMobileCode(context, mobile, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onSucc(Object o, String msg, String code, int id) {
                ToastUtils2.showInfoToast(context, "验证码已发送");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils2.showErrorToast(context, e.getMessage());
            }
        });
    }

    private void submit() {
        // The number and code are trimmed, but the pay password is sent as typed. No local check
        // runs before the request.
        request.updateMobile(context, mobileEdit.getText().toString().trim(), payPwdEdit.getText().toString(),
                codeEdit.getText().toString().trim(), new JsonCallback<String>(context, new CallbackHandler()) {
                    @Override
                    public void onSucc(Object o, String msg, String code, int id) {
                        ToastUtils2.showSuccess(context, "手机号码已修改");
                        // On error the screen stays with its inputs intact, so the member can
                        // correct a field and resubmit.
                        finish();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils2.showErrorToast(context, e.getMessage());
                    }
                });
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRightClick() {
    }
}
