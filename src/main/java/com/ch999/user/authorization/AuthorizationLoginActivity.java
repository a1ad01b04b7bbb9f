/*
 * Shows a full-screen page to confirm or cancel a login started elsewhere, identified by the token
 * extra. Both buttons call answer, which posts the token to a confirm or cancel endpoint while the
 * dialog shows. On success it shows a matching message and closes the screen; on failure it shows
 * the error and keeps the screen open.
 */
package com.ch999.user.authorization;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.user.R;
import com.ch999.util.FullScreenUtils;
import com.gardevex.baselib.http.HttpManager;
import com.gardevex.baselib.http.callback.CallbackHandler;

import okhttp3.Call;

/**
 * 授权登录 (route https://m.shop.example/account/pc-login, from the PC page's QR code; extra
 * "token" names the PC's login): the member confirms that the PC logs in as them, or cancels it.
 */
public class AuthorizationLoginActivity extends JiujiBaseActivity {
    /**
     * Read once in onCreate and sent unchanged with each answer.
     */
    private String token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_authorization_login);
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), true);
        token = getIntent().getStringExtra("token");
        TextView title = findViewById(R.id.tv_authorization_title);
        // The title is the app name followed by a fixed suffix.
        title.setText(getString(R.string.app_name) + " 电脑端登录确认");
        findViewById(R.id.btn_close).setOnClickListener(v -> finish());
        findViewById(R.id.btn_authorization_confirm).setOnClickListener(v -> answer(true));
        findViewById(R.id.btn_authorization_cancel).setOnClickListener(v -> answer(false));
    }

    /** Tells the backend the member's answer for the PC login; a confirmed login closes the screen. */
    private void answer(boolean confirm) {
        dialog.show();
        // Only one path segment differs between the two answers, "confirm" for true and "cancel"
        // for false; the token goes as the single string parameter.
        new HttpManager()
                .post()
                .url("https://m.mall.example/web/api/user/pcLogin/" + (confirm ? "confirm" : "cancel") + "/v1")
                .putString("token", token)
                .tag(this)
                .build()
                .execute(new JsonCallback<String>(this, new CallbackHandler()) {
                    @Override
                    public void onSucc(Object data, String extra, String msg, int id) {
                        dialog.dismiss();
                        ToastUtils2.showToast(context, confirm ? "已确认登录" : "已取消登录");
                        // Reached for either answer, so a successful cancel also closes the
                        // screen.
                        finish();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        // The screen stays open, so the member can press either button again.
                        ToastUtils2.showToast(context, e.getMessage());
                    }
                });
    }
}
