/*
 * Shows a one-tap QQ or WeChat login screen with the remembered account masked, a privacy
 * checkbox, and links to the agreement and policy pages. onCreateView builds the views, and
 * onActivityCreated then fills them from the arguments, the intent and the stored preferences.
 * Clicks are handed to the host activity through QuickLoginListener. Login is forwarded only when
 * the host implements that listener and the privacy box is ticked.
 */
package com.ch999.user.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.user.R;
import com.ch999.user.presenter.LoginPresenter;
import com.ch999.user.util.PrivacyPolicyUtils;
import com.ch999.util.FullScreenUtils;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.StringUtils;
import config.PreferenceUtils;

public class QuickLoginFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set in onAttach only when the host implements QuickLoginListener; while it is null, the
     * login and other-way buttons do nothing.
     */
    private QuickLoginListener listener;
    private AppCompatCheckBox privacyCheckBox;

    ImageView closeButton;
    TextView phoneText;
    TextView loginButton;
    TextView otherWayButton;
    TextView agreementText;
    TextView policyText;
    /**
     * Copied from the checkbox on each login attempt and reapplied in initViews, so a recreated
     * view restores the state seen at the last attempt.
     */
    private boolean privacyChecked = false;
    private String account;
    private String loginType;

    @Override
    public void initViews() {
        closeButton = rootView.findViewById(R.id.btn_close);
        phoneText = rootView.findViewById(R.id.tv_phone_number);
        loginButton = rootView.findViewById(R.id.btn_login);
        otherWayButton = rootView.findViewById(R.id.btn_other_login_way);
        agreementText = rootView.findViewById(R.id.tv_login_agreement);
        policyText = rootView.findViewById(R.id.tv_login_policy);
        privacyCheckBox = rootView.findViewById(R.id.privacy_cb);
        agreementText.setText(
                PrivacyPolicyUtils.getPrivacyPolicyTitle(context)
        );
        closeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        otherWayButton.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        policyText.setOnClickListener(this);
        privacyCheckBox.setChecked(privacyChecked);
        otherWayButton.setText(getOtherWayLabel());
    }

    @Override
    public void initData() {
        loginType = getArguments().getString("type");
        // Any type other than QQ_LOGIN_TYPE, including a missing one, gets the WeChat look.
        if (LoginPresenter.QQ_LOGIN_TYPE.equals(loginType)) {
            loginButton.setBackgroundResource(R.drawable.bg_quick_login_btn_qq);
            loginButton.setText("QQ登录");
        } else {
            loginButton.setBackgroundResource(R.drawable.bg_quick_login_btn_wechat);
            loginButton.setText("微信登录");
        }
        // An account extra in the intent wins over the stored tempusername, even when the extra is
        // empty. The user's mobile is used only if the result so far is empty, and a value that is
        // still empty ends as "".
        if (getActivity().getIntent().hasExtra("account")) {
            account = getActivity().getIntent().getExtras().getString("account");
        } else {
            account = PreferenceUtils.getString("tempusername", "");
        }
        if (StringUtils.isEmpty(account)
                && !StringUtils.isEmpty(BaseInfo.getInstance(context).getInfo().getUserMobile())) {
            account = BaseInfo.getInstance(context).getInfo().getUserMobile();
        }
        if (StringUtils.isEmpty(account)) {
            account = "";
        }
        String label = account;
        // Only values accepted as mobile numbers are masked, so 12345678901 shows as 123****8901;
        // any other account is shown in full.
        if (StringUtils.isMobileNumber(account)) {
            label = account.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }
        phoneText.setText(label);
    }

    @Override
    public void onPageReady() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_quick_login, null);
        FullScreenUtils.setFullScreenDefault(getActivity(), rootView.findViewById(R.id.fake_status_bar), true);
        // A clickable root consumes touches, so they do not fall through to views behind this
        // full-screen fragment.
        rootView.setClickable(true);
        initViews();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof QuickLoginListener) {
            listener = (QuickLoginListener) context;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_close) {
            getActivity().finish();
        } else if (id == R.id.btn_other_login_way && listener != null) {
            // false is passed as needGetPhone, and the host decides which other login path to
            // open.
            listener.onSwitchLoginWay(false);
        } else if (id == R.id.btn_login && listener != null) {
            // The checkbox is read at click time. If it is unticked, a warning is shown and the
            // login stops.
            if (checkPrivacyAccepted()) {
                listener.onQuickLogin(loginType);
            }
        } else if (id == R.id.tv_login_agreement) {
            new Router.RouterBuilder()
                    .url(PrivacyPolicyUtils.getPrivacyPolicyLink())
                    .context(context)
                    .open();
        } else if (id == R.id.tv_login_policy) {
            // The policy page address is a fixed host followed by the manualPrivacy string
            // resource.
            new Router.RouterBuilder()
                    .url("https://m.shop.example" + getString(R.string.manualPrivacy))
                    .context(context)
                    .open();
        }
    }

    private boolean checkPrivacyAccepted() {
        privacyChecked = privacyCheckBox.isChecked();
        if (!privacyChecked) {
            ToastUtils2.showWarning(context, "请先同意用户协议", R.mipmap.icon_warnings);
            return false;
        }
        return true;
    }

    private String getOtherWayLabel() {
        // Only the label depends on CommonUtils.isOneClickLoginPlatform; a click on this button
        // still calls onSwitchLoginWay(false).
        return CommonUtils.isOneClickLoginPlatform() ? "本机号码一键登录" : "其他方式登录";
    }

    /**
     * Implemented by the host activity, which receives the chosen third-party type or the request
     * to switch login paths.
     */
    public interface QuickLoginListener {
        /**
         * 第三方登录类型：QQ、微信
         *
         * @param type 第三方登录类型
         */
        void onQuickLogin(String type);

        void onSwitchLoginWay(boolean needGetPhone);
    }
}
