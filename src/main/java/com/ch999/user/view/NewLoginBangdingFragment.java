/*
 * Binds a phone number to a QQ or WeChat account after a third-party login, using openid, unionId,
 * bindType and nickname from the host intent. A send-code click first checks the number with the
 * presenter, which may show a rebind dialog or request a verification code. The presenter's
 * callbacks update the hint, start a 60-second resend countdown, or show a slider captcha when the
 * code request fails. Submitting sends the phone and code to quickLogin, and a result closes the
 * host activity. initViews must run before initData, which reads the views and creates the
 * presenter that every click relies on.
 */
package com.ch999.user.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.util.UiHelper;
import com.ch999.jiujibase.view.SwipeCaptchaDialog;
import com.ch999.statistics.Statistics;
import com.ch999.user.LoginActivity;
import com.ch999.user.R;
import com.ch999.user.model.CheckBindPhoneResult;
import com.ch999.user.presenter.LoginPresenter;
import com.ch999.user.request.UserCallbacks;
import com.jakewharton.rxbinding.widget.j0_2;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.KeyboardUtils;

import java.util.concurrent.TimeUnit;

public class NewLoginBangdingFragment extends BaseFragment implements View.OnClickListener, UserCallbacks.BindPhoneCallback {
    private String captchaToken = "";
    // 绑定方式：QQ：1
    // 绑定方式：微信：2
    private String bindType;
    private String openId;
    private String unionId;
    private String nickname = "";
    private String bindToken;
    private final String typeQq = "1";
    private final String typeWechat = "2";
    private LoginPresenter presenter;
    /**
     * Created in initData and rebuilt in onFinish2 if missing; cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;

    private ImageView closeButton;
    private TextView hintView;
    private EditText phoneInput;
    private ImageView clearButton;
    private TextView sendCodeView;
    private EditText codeInput;
    private TextView sendCodeButton;
    private Button submitButton;

    @Override
    public void onPageReady() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters here. The bind token is read from the host first. Then initData fills the
        // views built in onCreateView and creates the presenter that onClick needs.
        loadBindToken();
        initData();
        onPageReady();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_login_bangding, null);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep changing
        // sendCodeButton after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Statistics.getInstance().recordCustomView(getActivity(), "NewLoginBangdingFragment");
    }

    @Override
    public void initViews() {
        closeButton = rootView.findViewById(R.id.btn_close);
        hintView = rootView.findViewById(R.id.tv_bind_hint);
        phoneInput = rootView.findViewById(R.id.input_phone_number);
        clearButton = rootView.findViewById(R.id.iv_clear_input);
        sendCodeView = rootView.findViewById(R.id.btn_send_code);
        codeInput = rootView.findViewById(R.id.et_code);
        // sendCodeView and sendCodeButton are found by the same id, so both names refer to one
        // view; the countdown changes it through sendCodeButton.
        sendCodeButton = rootView.findViewById(R.id.btn_send_code);
        submitButton = rootView.findViewById(R.id.btn_submit);
        // This is a plain placeholder; initData replaces it with an HTML version that names the
        // actual login type.
        hintView.setText("绑定后，您可用微信或手机号登录" + getString(R.string.app_name));
        clearButton.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        presenter = new LoginPresenter(this);
        // The close button gets its listener only here, so it does nothing until onActivityCreated
        // has run.
        closeButton.setOnClickListener(this);
        Bundle extras = getActivity().getIntent().getExtras();
        openId = extras.getString("openid");
        unionId = extras.getString("unionId");
        bindType = extras.getString("bindType");
        // Only "2" is labelled WeChat; any other bindType, including null, is labelled QQ.
        String loginType = "2".equals(bindType) ? "微信" : "QQ";
        nickname = extras.getString("nickname");
        String hint = "绑定后，您可用<font color =\"#000000\">"
                + loginType
                + "</font>或<font color =\"#000000\">手机号</font>登录"
                + getString(R.string.app_name);
        hintView.setText(Html.fromHtml(hint));
        // Focus and the soft keyboard are requested 100 ms later through the input's own message
        // queue rather than during setup.
        phoneInput.postDelayed(this::focusPhoneInput, 100);
        watchPhoneInput(phoneInput);
        createCountDownTimer();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both paths first reject an invalid phone. tv_code clears the old code and requests a new
        // one directly. btn_send_code checks the binding first, and the code request then follows
        // in onBindPhoneChecked.
        if (id == R.id.btn_send_code || id == R.id.tv_code) {
            String phone = phoneInput.getText().toString();
            if (!StringUtils.isValidPhone(phone)) {
                ToastUtils2.showMessage(getContext(), "请输入正确的手机号");
                return;
            }
            if (id == R.id.tv_code) {
                codeInput.setText("");
                presenter.loginByPassword(context, phone, captchaToken, false);
            } else {
                // The check type does not equal bindType: QQ ("1") sends "1", WeChat ("2") sends
                // "0", and any other bindType sends an empty string.
                String type = "";
                if (typeQq.equals(bindType)) {
                    type = "1";
                } else if (typeWechat.equals(bindType)) {
                    type = "0";
                }
                presenter.checkBindPhone(context, phone, type);
            }
        } else if (id == R.id.iv_clear_input) {
            phoneInput.setText("");
        } else if (id == R.id.btn_close) {
            finishHost();
        } else if (id == R.id.btn_submit) {
            String phone = phoneInput.getText().toString();
            String code = codeInput.getText().toString();
            if (StringUtils.isEmpty(phone)) {
                ToastUtils2.showError(context, "手机号为空，请重新输入");
                return;
            }
            if (StringUtils.isEmpty(code)) {
                ToastUtils2.showError(context, "验证码为空，请重新输入");
                return;
            }
            // The loading dialog is dismissed later by onPhoneError, onCodeError, onMessage or
            // onResult.
            loadingDialog.show();
            // The two calls differ only in the last argument. QQ passes null, and every other type
            // passes bindToken, which stays null unless the host is a LoginActivity.
            if (typeQq.equals(bindType)) {
                presenter.quickLogin(
                        getActivity(),
                        bindType,
                        unionId,
                        phone,
                        code,
                        openId,
                        "1",
                        nickname,
                        null
                );
            } else {
                presenter.quickLogin(
                        getActivity(),
                        bindType,
                        unionId,
                        phone,
                        code,
                        openId,
                        "1",
                        nickname,
                        bindToken
                );
            }
        }
    }

    public void closePage() {
        finishHost();
    }

    private static void onWatchError(Throwable throwable) {

    }

    @Override
    public void onBindPhoneChecked(boolean canGet, CheckBindPhoneResult data) {
        // The check is asynchronous, so its answer can arrive after the view is gone. It is
        // dropped then, just as it is when the check failed or returned no data.
        if (!isViewAlive()) {
            return;
        }
        if (!canGet || data == null) {
            return;
        }
        // If the phone is already bound and the server asks for a prompt, the server's dialog is
        // shown: confirming calls confirmRebind, and cancelling clears the input. Otherwise the
        // hint changes and a code is requested at once with the last flag false.
        if (data.isIsBind() && data.isDialogFlag()) {
            UiHelper.showDialogAfterEmit(
                    context,
                    data.getDialog(),
                    this::confirmRebind,
                    this::clearPhoneInput
            );
        } else {
            showSentHint();
            presenter.loginByPassword(context, phoneInput.getText().toString(), captchaToken,
                    false);
        }
    }

    @Override
    public void onPhoneError(String msg) {
        loadingDialog.dismiss();
        codeInput.setText("");
        ToastUtils2.showMessage(context, msg);
    }

    @Override
    public void onCodeError(String msg) {
        loadingDialog.dismiss();
        // A failed code request falls back to the slider captcha; passing it requests the code
        // again through sendVerifyCode, this time with the flag set to true.
        showSwipeCaptcha();
    }

    @Override
    public void onMessage(String msg) {
        loadingDialog.dismiss();
        ToastUtils2.showMessage(context, msg);
    }

    @Override
    public void onResult(Object data) {
        loadingDialog.dismiss();
        getActivity().finish();
    }

    @Override
    public void onFinish2() {
        // 验证码发送成功
        showSentHint();
        // Called once the code was sent. The timer is rebuilt if it is missing and then started,
        // which blocks resending for 60 seconds.
        if (countDownTimer == null) {
            createCountDownTimer();
        }
        countDownTimer.start();
    }

    public void finishHost() {
        getActivity().finish();
    }

    private void loadBindToken() {
        FragmentActivity activity = getActivity();
        // Only a LoginActivity host supplies a bind token; with any other host bindToken stays
        // null.
        if (activity instanceof LoginActivity) {
            LoginActivity bindingActivity = (LoginActivity) activity;
            bindToken = bindingActivity.getBindToken();
        }
    }

    private void confirmRebind(DialogInterface dialogInterface, int which) {
        BusEvent busEvent = new BusEvent();
        // Posts the entered phone number on the app bus under event type 10054, then closes the
        // host, so any further handling is left to bus subscribers.
        busEvent.setType(10054);
        busEvent.setData(phoneInput.getText().toString());
        BusProvider.getInstance().post(busEvent);
        getActivity().finish();
    }

    private void updateSubmitState(CharSequence charSequence) {
        // This depends only on the phone text. Any non-empty text, even one character, shows the
        // clear button and enables submit, while empty text hides and disables them. Whether a
        // code was entered is checked later in onClick.
        if (charSequence.length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
            submitButton.setEnabled(true);
            submitButton.setBackground(
                    context.getResources().getDrawable(R.drawable.bg_quick_login_btn_mobile)
            );
        } else {
            clearButton.setVisibility(View.GONE);
            submitButton.setEnabled(false);
            submitButton.setBackground(
                    context.getResources().getDrawable(R.drawable.bg_quick_login_btn_mobile_unselected)
            );
        }
    }

    private void focusPhoneInput() {
        phoneInput.requestFocus();
        KeyboardUtils.showSoftInput(context, phoneInput);
    }

    private void clearPhoneInput(DialogInterface dialogInterface, int which) {
        phoneInput.setText("");
    }

    private void sendVerifyCode() {
        presenter.loginByPassword(context, phoneInput.getText().toString(), captchaToken, true);
    }

    private void showSentHint() {
        // The regex masks the middle four digits of every 3+4+4 digit run, so 12345678901 becomes
        // 123****8901; text with no such run is shown unchanged.
        String hint = "已发送至<font color =\"#000000\">"
                + phoneInput.getText().toString().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2")
                + "</font>，请在下方输入验证码";
        hintView.setText(Html.fromHtml(hint));
    }

    private void showSwipeCaptcha() {
        SwipeCaptchaDialog captchaDialog = SwipeCaptchaDialog.newInstance();
        captchaDialog.setOnSuccessListener(() -> {
            sendVerifyCode();
        });
        captchaDialog.show(getFragmentManager(), SwipeCaptchaDialog.class.getName());
    }

    private void watchPhoneInput(EditText et) {
        // Values from this chain go to updateSubmitState, and errors go to onWatchError, which
        // discards them.
        j0_2.n(et)
                .j4(1)
                .I0(200, TimeUnit.MILLISECONDS)
                .X2(rx.android.schedulers.a_2.c())
                .J4(this::updateSubmitState,
                        NewLoginBangdingFragment::onWatchError);
    }

    private void createCountDownTimer() {
        // 60000 ms in total with a tick every 1000 ms. onTick receives the remaining milliseconds,
        // and integer division shows 59400 as "59s".
        countDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long l) {
                // Both callbacks skip all UI work once the fragment is no longer attached to an
                // activity.
                if (getActivity() != null) {
                    // 剩余l毫秒
                    sendCodeButton.setText(Html.fromHtml(l / 1000 + "s重新获取"));
                    sendCodeButton.setTextColor(context.getResources().getColor(R.color.es_9c));
                    sendCodeButton.setClickable(false);
                }
            }

            @Override
            public void onFinish() {
                if (getActivity() != null) {
                    sendCodeButton.setText("重新发送");
                    sendCodeButton.setTextColor(getResources().getColor(R.color.es_r));
                    // Making the button clickable again lets the user request another code once
                    // the countdown ends.
                    sendCodeButton.setClickable(true);
                }
            }
        };
    }
}
