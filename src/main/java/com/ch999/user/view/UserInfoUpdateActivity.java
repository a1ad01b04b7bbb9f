/*
 * Edits one profile field and sends it to the server. `onCreate` reads the extras and prefills the
 * input from the matching profile field via `currentValue`. For code 1 it shows the nickname tip,
 * and for code 3 it shows the email block. `onRightClick` validates the input and takes one of two
 * paths. Email goes through `updateUserInfo` with the typed code. Every other code copies the
 * value into `updateInfo` and sends the whole profile as JSON. Results return through the staff
 * callbacks, and only `REQ_UPDATE` closes the screen.
 */
package com.ch999.user.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.ch999.View.MDToolbar;
import com.ch999.commonUI.DensityUtils;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.user.R;
import com.ch999.user.model.UpdateInfoData;
import com.ch999.user.presenter.UserInfoPresenter;
import com.ch999.user.request.StaffVipCallbacks;
import com.ch999.user.request.UserApi2;
import com.gardevex.baselib.http.callback.CallbackHandler;

import okhttp3.Call;

/**
 * Edits one profile field (route "userInfo/Update"; UserInfoActivity opens it). Extras: "project", the field's
 * name (昵称, 用户名, 邮箱, 姓名), and "update", the profile with updateCode naming the field (1 nickname,
 * 2 user name, 3 email, 5 real name). 保存 writes the typed value into the profile and sends it as
 * UserInfoActivity sends its edits (UserInfoPresenter.updateAccountField); the screen closes once it is saved.
 * A new email is proven first: the login password, a code sent to the address (获取验证码), and the code
 * saved with the address (UserInfoPresenter.updateUserInfo).
 */
public class UserInfoUpdateActivity extends JiujiBaseActivity implements MDToolbar.OnMenuClickListener, StaffVipCallbacks.StaffCallback {
    private UpdateInfoData updateInfo;
    private String project;
    private EditText valueEdit;
    private UserInfoPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_update);
        project = getIntent().getStringExtra("project");
        updateInfo = (UpdateInfoData) getIntent().getSerializableExtra("update");
        // Without the extra, an empty profile stands in so the getters below never run on null.
        if (updateInfo == null) {
            updateInfo = new UpdateInfoData();
        }
        presenter = new UserInfoPresenter(this);
        MDToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackTitle("");
        toolbar.setBackIcon(R.mipmap.icon_back_black);
        toolbar.setMainTitle("修改" + project);
        toolbar.setMainTitleColor(getResources().getColor(R.color.dark));
        toolbar.setRightTitle("保存");
        toolbar.setRightTitleColor(getResources().getColor(R.color.dark));
        toolbar.setOnMenuClickListener(this);
        valueEdit = findViewById(R.id.et_info_value);
        valueEdit.setHint("请输入" + project);
        String value = currentValue();
        valueEdit.setText(value);
        // Puts the cursor after the prefilled text; a null value places it at 0.
        valueEdit.setSelection(value == null ? 0 : value.length());
        if (updateInfo.getUpdateCode() == 1) {
            ((TextView) findViewById(R.id.tv_info_tips)).setText("昵称不得大于20个字符");
        } else if (updateInfo.getUpdateCode() == 3) {
            findViewById(R.id.ll_info_email).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_info_send_code).setOnClickListener(v -> sendEmailCode());
        }
    }

    private void sendEmailCode() {
        String password = ((EditText) findViewById(R.id.et_info_password)).getText().toString();
        // The address is trimmed, but the password is sent as typed. Only a toast reports the
        // outcome, and nothing on screen changes.
        new UserApi2().sendUpdateEmailCode(context, valueEdit.getText().toString().trim(), password, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onSucc(Object o, String extra, String msg, int id) {
                ToastUtils2.showInfoToast(context, "验证码已发送至邮箱");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils2.showErrorToast(context, e.getMessage());
            }
        });
    }

    /**
     * Maps `updateCode` to the profile getter. Codes with no case here, such as 4, prefill an
     * empty string.
     */
    private String currentValue() {
        switch (updateInfo.getUpdateCode()) {
            case 1:
                return updateInfo.getNickName();
            case 2:
                return updateInfo.getUserName();
            case 3:
                return updateInfo.getEmail();
            case 5:
                return updateInfo.getRealName();
            default:
                return "";
        }
    }

    @Override
    public void onRightClick() {
        String value = valueEdit.getText().toString().trim();
        // Empty or blank input is rejected before any field-specific rule runs.
        if (TextUtils.isEmpty(value)) {
            ToastUtils2.showWarningToast(context, "请输入" + project);
            return;
        }
        switch (updateInfo.getUpdateCode()) {
            case 1:
                // The limit uses `getCharWidthCount` rather than `length()`, and the dialog keeps
                // the screen open.
                if (CommonUtils.getCharWidthCount(value) > 20L) {
                    DensityUtils.showAlertDialog(context, "温馨提示", "昵称不得大于20个字符，请重新输入", "我知道了", false, (dialog, which) -> dialog.dismiss());
                    return;
                }
                updateInfo.setNickName(value);
                break;
            case 2:
                updateInfo.setUserName(value);
                break;
            case 3:
                // Returns early, so `updateInfo` is neither changed nor sent for an email change.
                dialog.show();
                presenter.updateUserInfo(context, "email", value, ((EditText) findViewById(R.id.et_info_code)).getText().toString().trim());
                return;
            case 5:
                updateInfo.setRealName(value);
                break;
            default:
                break;
        }
        // Codes not handled above still send the profile, unchanged.
        dialog.show();
        presenter.updateAccountField(context, JSON.toJSONString(updateInfo));
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onListLoaded(int sign, Object data) {
        dialog.dismiss();
        // Other signs only dismiss the dialog and leave the screen open.
        if (sign == UserInfoPresenter.REQ_UPDATE) {
            ToastUtils2.showSuccess(context, project + "已修改");
            finish();
        }
    }

    @Override
    public void onListError(int sign, String message) {
        dialog.dismiss();
        ToastUtils2.showErrorToast(context, message);
    }

    @Override
    public void onDetailLoaded(Object data) {
    }

    @Override
    public void onDetailError(String message) {
    }
}
