package com.ch999.user;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.user.presenter.LoginPresenter;
import com.ch999.user.view.NewLoginBangdingFragment;
import com.ch999.user.view.NewLoginFragment;
import com.ch999.user.view.QuickLoginFragment;
import com.gardevex.mylib.utils.SharedPrefsUtils;

/**
 * 登录: the login form (NewLoginFragment); after a QQ or WeChat login, first the quick login page
 * for that way (QuickLoginFragment); opened with a third-party account to bind ("bindType",
 * "openid", "unionId", "nickname", "bindToken", as the login form's onSuccessWithExtras passes
 * them), the phone binding (NewLoginBangdingFragment).
 */
public class LoginActivity extends JiujiBaseActivity implements QuickLoginFragment.QuickLoginListener {
    private NewLoginFragment loginFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.user_login_container);
        setContentView(container);
        if (getIntent().hasExtra("bindType")) {
            show(new NewLoginBangdingFragment());
            return;
        }
        String lastLoginType = SharedPrefsUtils.getString("last_login_type");
        if (LoginPresenter.QQ_LOGIN_TYPE.equals(lastLoginType) || LoginPresenter.WECHAT_LOGIN_TYPE.equals(lastLoginType)) {
            QuickLoginFragment quickLogin = new QuickLoginFragment();
            Bundle args = new Bundle();
            args.putString("type", lastLoginType);
            quickLogin.setArguments(args);
            show(quickLogin);
        } else {
            showLoginForm();
        }
    }

    /** The token of the third-party account being bound. */
    public String getBindToken() {
        return getIntent().getStringExtra("bindToken");
    }

    @Override
    public void onQuickLogin(String type) {
        showLoginForm().selectThirdPartyLogin(type);
    }

    @Override
    public void onSwitchLoginWay(boolean needGetPhone) {
        NewLoginFragment form = showLoginForm();
        if (CommonUtils.isOneClickLoginPlatform()) {
            form.initOneKeyLogin();
        }
    }

    private NewLoginFragment showLoginForm() {
        if (loginFragment == null) {
            loginFragment = new NewLoginFragment();
            show(loginFragment);
        }
        return loginFragment;
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.user_login_container, fragment)
                .commitNow();
    }
}
