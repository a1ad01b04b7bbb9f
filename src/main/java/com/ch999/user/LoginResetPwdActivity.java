/*
 * Sets a first login password. The new entry is checked with LoginFindPwdActivity.checkPassword,
 * then compared with the confirmation, and only then handed to the presenter while the dialog
 * shows. The presenter is built with this activity, which receives the result through onPageLoaded
 * or onPageError; both dismiss the dialog.
 */
package com.ch999.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.ch999.View.MDToolbar;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.user.presenter.UserCenterPresenter;
import com.ch999.user.request.StaffVipCallbacks;

/**
 * Route "restPassword": sets a login password for a member who has none yet (the change-password
 * screen sends such a member here): the new password twice, sent without an old one.
 */
public class LoginResetPwdActivity extends JiujiBaseActivity implements StaffVipCallbacks.PageCallback {
    /**
     * Flag handed to setPassword with the request; neither callback here branches on it.
     */
    private static final int REQUEST_SET = 3;

    private UserCenterPresenter presenter;
    private EditText newPwdInput;
    private EditText confirmPwdInput;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_reset_pwd);
        presenter = new UserCenterPresenter(this);
        findViewById();
    }

    @Override
    public void findViewById() {
        MDToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setMainTitle(getString(R.string.account_set_pwd));
        // The right menu is hidden and its click does nothing; the left one closes the screen.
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
        newPwdInput = findViewById(R.id.et_new_pwd);
        confirmPwdInput = findViewById(R.id.et_confirm_pwd);
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Neither field is trimmed, so a trailing space in only one of them makes the two differ.
        String newPwd = newPwdInput.getText().toString();
        String confirm = confirmPwdInput.getText().toString();
        // The shared rules run first, so the mismatch message only appears for a valid new
        // password; "abc" against "abd" reports the length rule.
        String error = LoginFindPwdActivity.checkPassword(newPwd);
        if (error == null && !newPwd.equals(confirm)) {
            error = "两次输入的密码不一致";
        }
        if (error != null) {
            ToastUtils2.showToast(context, error);
            return;
        }
        dialog.show();
        presenter.setPassword(REQUEST_SET, context, newPwd, "");
    }

    @Override
    public void onPageLoaded(int flag, Object data) {
        dialog.dismiss();
        // data is read as JSON text; a success answer without msg falls back to the fixed message.
        String msg = JSON.parseObject(data.toString()).getString("msg");
        ToastUtils2.showToast(context, TextUtils.isEmpty(msg) ? "密码设置成功" : msg);
        finish();
    }

    @Override
    public void onPageError(int flag, String message) {
        dialog.dismiss();
        // The screen stays open so the member can correct the entry and resend.
        ToastUtils2.showToast(context, message);
    }
}
