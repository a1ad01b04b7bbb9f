/*
 * Lists the account's third-party bindings from UserBindApi.checkUserBindInfo in a RecyclerView
 * and turns each row's button into an unbind or bind action. The list reloads on every onResume,
 * so coming back from the unbind screens or a platform sign-in shows the new state. Unbinding
 * opens another screen through the Router, passing the row's openid, unionid and nickname. Binding
 * QQ signs in through the Tencent SDK and sends the openid to userBindManage, while binding WeChat
 * only sends WeChat's authorization request from here.
 */
package com.ch999.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ch999.View.MDToolbar;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.config.ThirdPartyConfig;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.user.model.BindUserInfo;
import com.ch999.user.model.UserBindManageData;
import com.ch999.user.request.UserBindApi;
import com.ch999.user.view.UpdatePwdActivity;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.Routers.Router;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The account's third-party bindings (routes accountManager, /user/bindaccount, /wechat/bind and
 * the event page): one row per platform from checkUserBindInfo. A bound WeChat is unbound through
 * the select screen (select 1: by SMS code or password), another bound platform by password on the
 * unbind screen; an unbound platform is bound through its sign-in app, then userBindManage.
 */
public class AccountManagerActivity extends JiujiBaseActivity {
    /**
     * Kind codes as the rows' getKind() returns them.
     */
    private static final int KIND_QQ = 1;
    private static final int KIND_WECHAT = 2;

    private UserBindApi bindApi;
    private TextView mobileView;
    /**
     * Rows of the last successful load, read directly by the adapter and replaced as a whole on
     * each load.
     */
    private final List<BindUserInfo.BindBean> rows = new ArrayList<>();
    private RecyclerView.Adapter<BindHolder> adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manager);
        bindApi = new UserBindApi(this);
        // Only builds the views; the first load comes from onResume, which runs after onCreate.
        findViewById();
    }

    @Override
    public void findViewById() {
        MDToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setMainTitle(getString(R.string.account_manager_title));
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
        mobileView = findViewById(R.id.tv_account_mobile);
        RecyclerView list = findViewById(R.id.rv_bind_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<BindHolder>() {
            @NonNull
            @Override
            public BindHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new BindHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_bind, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull BindHolder holder, int position) {
                holder.show(rows.get(position));
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        };
        list.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list whenever the screen comes back
        // into view.
        loadData();
    }

    /** The bindings again: after an unbind or bind the list shows the new state. */
    @Override
    public void loadData() {
        bindApi.checkUserBindInfo(new JsonCallback<BindUserInfo>(context, new CallbackHandler()) {
            @Override
            public void onSucc(Object o, String extra, String msg, int id) {
                BindUserInfo info = (BindUserInfo) o;
                // The mobile number is shown masked by UpdatePwdActivity.maskPhone.
                mobileView.setText("当前账号：" + UpdatePwdActivity.maskPhone(info.getMobile()));
                // Cleared before adding so that repeated resumes do not stack copies; a null list
                // leaves no rows. On error the old rows stay.
                rows.clear();
                if (info.getList() != null) {
                    rows.addAll(info.getList());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils2.showToast(context, e.getMessage());
            }
        });
    }

    private void onRowAction(BindUserInfo.BindBean row) {
        // A bound row passes its openid, unionid and nickname to the unbind flow. WeChat goes to
        // selectUpdatePwd with select 1; any other kind goes to accountUnbind with type 1 and its
        // kind in kinds.
        if (row.isBind()) {
            Bundle b = new Bundle();
            b.putString("openid", row.getOpenid());
            b.putString("unionid", row.getUnionid());
            b.putString("nickName", row.getNickName());
            if (row.getKind() == KIND_WECHAT) {
                b.putInt("select", 1);
                new Router.RouterBuilder().bundle(b).url("selectUpdatePwd").context(context).go();
            } else {
                b.putInt("type", 1);
                b.putInt("kinds", row.getKind());
                new Router.RouterBuilder().bundle(b).url("accountUnbind").context(context).go();
            }
        } else if (row.getKind() == KIND_WECHAT) {
            // For an unbound row, only WeChat and QQ have a bind action; any other kind does
            // nothing.
            bindWeChat();
        } else if (row.getKind() == KIND_QQ) {
            bindQq();
        }
    }

    private void bindWeChat() {
        // Without WeChat installed, only a toast is shown.
        if (!CommonUtils.isWeChatAvailable(context)) {
            ToastUtils2.showToast(context, "您还未安装微信客户端");
            return;
        }
        // The SDK instance is registered with the app id before the request is sent. The request
        // asks for the snsapi_userinfo scope and carries the state "accountBind".
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, ThirdPartyConfig.wxAppId, true);
        wxApi.registerApp(ThirdPartyConfig.wxAppId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "accountBind";
        wxApi.sendReq(req);
    }

    private void bindQq() {
        if (!CommonUtils.isQqInstalled(context)) {
            ToastUtils2.showToast(context, "您还未安装QQ客户端");
            return;
        }
        // Signs in with scope "all". On completion the response is parsed as JSON, and its openid
        // is bound as a QQ account. An error or a cancel only shows a toast.
        Tencent.createInstance(ThirdPartyConfig.qqAppId, this).login(this, "all", new IUiListener() {
            @Override
            public void onComplete(Object response) {
                String openId = ((JSONObject) com.alibaba.fastjson.JSON.parse(response.toString())).getString("openid");
                bindManage(openId, KIND_QQ);
            }

            @Override
            public void onError(UiError error) {
                ToastUtils2.showToast(context, "QQ授权失败");
            }

            @Override
            public void onCancel() {
                ToastUtils2.showToast(context, "已取消QQ授权");
            }
        });
    }

    /** Binds the signed-in platform account to this account. */
    private void bindManage(String openId, int kind) {
        // On success the server's message is shown, or "绑定成功" when it is empty, and the list
        // reloads to show the row as bound. On error the message is shown as a toast.
        bindApi.userBindManage(openId, kind, "bind", "", "", "", false, "", "", new JsonCallback<UserBindManageData>(context, new CallbackHandler()) {
            @Override
            public void onSucc(Object o, String extra, String msg, int id) {
                ToastUtils2.showToast(context, TextUtils.isEmpty(msg) ? "绑定成功" : msg);
                loadData();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils2.showToast(context, e.getMessage());
            }
        });
    }

    /**
     * Holds one row's views; show rebinds them to whichever row the holder is reused for.
     */
    private class BindHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView nickNameView;
        private final TextView actionView;

        BindHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_bind_name);
            nickNameView = itemView.findViewById(R.id.tv_bind_nickname);
            actionView = itemView.findViewById(R.id.tv_bind_action);
        }

        void show(BindUserInfo.BindBean row) {
            nameView.setText(row.getName());
            nickNameView.setText(row.isBind() ? "已绑定：" + row.getNickName() : "未绑定");
            actionView.setText(row.isBind() ? "解绑" : "绑定");
            // The click listener is set anew on every bind because recycled holders move between
            // rows.
            actionView.setOnClickListener(v -> onRowAction(row));
        }
    }
}
