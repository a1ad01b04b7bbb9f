/*
 * Lets the member change the login password by one of two routes, and closes the screen when the
 * server accepts the change. The activity registers itself with two presenters, one per callback
 * interface. The password-null check and the old-password update come back through the item
 * callbacks. The SMS code and the SMS-verified set come back through the page callbacks. Request
 * ids tell the two calls inside each pair apart. The shared `dialog` is shown before each
 * user-started request and dismissed in whichever callback answers it. `countDownTimer` is held so
 * `onDestroy` can stop it.
 */
package com.ch999.user.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.View.MDToolbar;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.user.LoginFindPwdActivity;
import com.ch999.user.R;
import com.ch999.user.presenter.UserCenterPresenter;
import com.ch999.user.request.StaffVipCallbacks;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;

/**
 * Change the login password of the member. Extra "flag" 3 (the select screen's "通过短信验证码验证")
 * verifies with an SMS code sent to the member's phone; any other flag with the old password.
 * A member who has no password yet is sent to the set-password screen ("restPassword"). On success
 * bus action 10091 closes the select screen too.
 */
public class UpdatePwdActivity extends JiujiBaseActivity implements StaffVipCallbacks.ItemCallback, StaffVipCallbacks.PageCallback {
    /**
     * Only this exact flag value selects SMS verification; `setUp` compares against it.
     */
    private static final int FLAG_SMS = 3;
    private static final int REQUEST_PASSWORD_NULL = 0;
    private static final int REQUEST_CODE = 1;
    private static final int REQUEST_UPDATE = 2;

    private UserCenterPresenter itemPresenter;
    private UserCenterPresenter pagePresenter;
    private EditText oldPwdInput;
    private EditText codeInput;
    private EditText newPwdInput;
    private EditText confirmPwdInput;
    private TextView getCodeView;
    private CountDownTimer countDownTimer;
    private boolean bySms;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        // The casts pick the constructor overload, since this activity implements both interfaces.
        // Each presenter then reports to one callback pair only.
        itemPresenter = new UserCenterPresenter((StaffVipCallbacks.ItemCallback) this);
        pagePresenter = new UserCenterPresenter((StaffVipCallbacks.PageCallback) this);
        findViewById();
        setUp();
        // Runs right after the views are built, with no dialog, so the member sees the form while
        // the check is pending.
        itemPresenter.checkPasswordIsNull(REQUEST_PASSWORD_NULL, context);
    }

    @Override
    public void findViewById() {
        MDToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setMainTitle(getString(R.string.change_login_pwd));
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
        oldPwdInput = findViewById(R.id.et_old_pwd);
        codeInput = findViewById(R.id.et_code);
        newPwdInput = findViewById(R.id.et_new_pwd);
        confirmPwdInput = findViewById(R.id.et_confirm_pwd);
        getCodeView = findViewById(R.id.tv_get_code);
        getCodeView.setOnClickListener(v -> {
            // Dismissed in `onPageLoaded` or `onPageError`, both of which the code request reaches
            // through `pagePresenter`.
            dialog.show();
            pagePresenter.loadPageData(REQUEST_CODE, context);
        });
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    @Override
    public void setUp() {
        // A missing extra defaults to 1, so an intent without "flag" gets the old-password form.
        bySms = getIntent().getIntExtra("flag", 1) == FLAG_SMS;
        findViewById(R.id.ll_old_pwd).setVisibility(bySms ? View.GONE : View.VISIBLE);
        findViewById(R.id.ll_code).setVisibility(bySms ? View.VISIBLE : View.GONE);
        findViewById(R.id.v_code_line).setVisibility(bySms ? View.VISIBLE : View.GONE);
        // The login user name is used as the phone number shown in the SMS tip.
        String phone = BaseInfo.getInstance(context).getInfo().getUserName();
        ((TextView) findViewById(R.id.tv_update_tips)).setText(bySms
                ? "验证码将发送至 " + maskPhone(phone) : "请输入原密码，再设置新密码");
    }

    /**
     * Replaces each run of 11 digits with its first three and last four around asterisks. For
     * example, "12345678901" becomes "123****8901". A string without such a run comes back
     * unchanged, and null gives "".
     */
    public static String maskPhone(String phone) {
        return phone == null ? "" : phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * Checks in order: the code or old password, then the `checkPassword` rule on the new password
     * (null means it passed), then that the confirmation matches. Only the first failure is
     * toasted. The code is trimmed, but passwords are taken as typed.
     */
    private void submit() {
        String newPwd = newPwdInput.getText().toString();
        String error = null;
        if (bySms && TextUtils.isEmpty(codeInput.getText().toString().trim())) {
            error = "请输入验证码";
        } else if (!bySms && TextUtils.isEmpty(oldPwdInput.getText().toString())) {
            error = "请输入原密码";
        }
        if (error == null) {
            error = LoginFindPwdActivity.checkPassword(newPwd);
        }
        if (error == null && !newPwd.equals(confirmPwdInput.getText().toString())) {
            error = "两次输入的密码不一致";
        }
        if (error != null) {
            ToastUtils2.showToast(context, error);
            return;
        }
        dialog.show();
        // The SMS route answers in `onPageLoaded` and the old-password route in `onItemLoaded`,
        // both with `REQUEST_UPDATE`.
        if (bySms) {
            pagePresenter.setPassword(REQUEST_UPDATE, context, newPwd, codeInput.getText().toString().trim());
        } else {
            itemPresenter.updateUserInfo(REQUEST_UPDATE, context, oldPwdInput.getText().toString(), newPwd, "");
        }
    }

    /**
     * Both update routes end here. The response text is parsed as JSON and its "msg" is shown, or
     * a default success text when it is empty.
     */
    private void onUpdated(Object data) {
        dialog.dismiss();
        String msg = JSON.parseObject(data.toString()).getString("msg");
        ToastUtils2.showToast(context, TextUtils.isEmpty(msg) ? "密码修改成功" : msg);
        BusEvent event = new BusEvent();
        event.setAction(10091);
        BusProvider.getInstance().post(event);
        finish();
    }

    @Override
    public void onItemLoaded(int requestId, Object data) {
        // Any other id on this callback is treated as the update result.
        if (requestId == REQUEST_PASSWORD_NULL) {
            JSONObject answer = JSON.parseObject(data.toString());
            // `getBooleanValue` gives false when "data" is missing, so only an explicit true
            // redirects.
            if (answer.getBooleanValue("data")) {
                new Router.RouterBuilder().url("restPassword").context(context).go();
                finish();
            }
        } else {
            onUpdated(data);
        }
    }

    @Override
    public void onItemError(int requestId, String message) {
        dialog.dismiss();
        ToastUtils2.showToast(context, message);
    }

    @Override
    public void onPageLoaded(int flag, Object data) {
        if (flag == REQUEST_CODE) {
            dialog.dismiss();
            ToastUtils2.showToast(context, "验证码已发送");
            // Blocks resending until the timer finishes.
            getCodeView.setClickable(false);
            countDownTimer = new CountDownTimer(60000L, 1000L) {
                @Override
                public void onTick(long left) {
                    // Integer division of the remaining milliseconds: 59400 ms left shows 59.
                    getCodeView.setText(left / 1000 + "s重新获取");
                }

                @Override
                public void onFinish() {
                    getCodeView.setText("重新发送");
                    getCodeView.setClickable(true);
                }
            };
            countDownTimer.start();
        } else {
            onUpdated(data);
        }
    }

    @Override
    public void onPageError(int flag, String message) {
        dialog.dismiss();
        ToastUtils2.showToast(context, message);
    }

    @Override
    protected void onDestroy() {
        // Stops ticks from writing to the view after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
