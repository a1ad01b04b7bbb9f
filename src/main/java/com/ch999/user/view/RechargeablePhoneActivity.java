/*
 * Keeps two requests in step with the number box. Each edit checks the number, and a full, valid
 * one loads its data plans and, if it differs from loadedPhone, its face values. Both callbacks
 * drop answers for a number no longer in the box. Choosing a face value marks one row in the
 * shared amounts list. submit takes that row only if the list belongs to the number being
 * submitted, then sends the order and routes by the answer.
 */
package com.ch999.user.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.config.RouterPaths;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.util.ResponseValidatingCallback;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.user.R;
import com.ch999.user.adapter.RechargePhoneAdapter;
import com.ch999.user.model.CommitOrderRequestEntity;
import com.ch999.user.model.RechargeListEntity;
import com.ch999.topic.model.FrameData;
import com.ch999.user.request.UserApi2;
import com.gardevex.baselib.http.callback.ResponseParser;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Phone recharge (https://m.shop.example/operator/recharge): a mobile number (the member's own to
 * begin with), its face values (recharge/getRechargeList/v1) to choose one from, and "立即充值"
 * submitting the order (recharge/submitRechargeOrder/v1), which then opens the order's page or the
 * payment, as a submitted cart order does. The number's data plans (ZlfApi.n, GetFlowInfo) are listed
 * below; tapping one tops up that data (ZlfApi.i, FlowSubmit) and says the answer.
 */
public class RechargeablePhoneActivity extends JiujiBaseActivity {
    private final UserApi2 api = new UserApi2();
    private final d1.ZlfApi zlfApi = new d1.ZlfApi();
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private final List<RechargeListEntity.RechargeListBean> amounts = new ArrayList<>();
    private RechargePhoneAdapter adapter;
    private MDToolbar toolbar;
    private EditText phoneEdit;
    private TextView phoneTip;
    private RecyclerView amountList;
    /**
     * The number whose face values are in amounts. It stays empty until a load succeeds, and
     * submit refuses until then.
     */
    private String loadedPhone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechargeable_phone);
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        toolbar = findViewById(R.id.toolbar);
        phoneEdit = findViewById(R.id.et_phone);
        phoneTip = findViewById(R.id.tv_phone_tip);
        amountList = findViewById(R.id.rv_recharge);
    }

    @Override
    public void setUp() {
        toolbar.setMainTitle("话费充值");
        toolbar.getRightTitleView().setVisibility(View.GONE);
        toolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        adapter = new RechargePhoneAdapter(amounts);
        // Face values are laid out in three columns.
        amountList.setLayoutManager(new GridLayoutManager(this, 3));
        amountList.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            // Single choice: every other row is unselected.
            for (int i = 0; i < amounts.size(); i++) {
                amounts.get(i).setSelect(i == position);
            }
            adapter.notifyDataSetChanged();
        });
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onPhoneChanged(s.toString());
            }
        });
        findViewById(R.id.tv_recharge).setOnClickListener(v -> submit());
        // Pre-filling fires the watcher, so the member's own number loads at once.
        String mobile = BaseInfo.getInstance(this).getInfo().getUserMobile();
        if (!TextUtils.isEmpty(mobile)) {
            phoneEdit.setText(mobile);
        }
    }

    /** A full, valid number loads its face values; anything else says what is wrong. */
    private void onPhoneChanged(String phone) {
        // The plans section hides on every edit and shows again only when a plan answer arrives
        // for the current number.
        findViewById(R.id.ll_flow).setVisibility(View.GONE);
        // Fewer than 11 characters is treated as still typing, so no error shows yet.
        if (phone.length() < 11) {
            phoneTip.setText("");
            return;
        }
        if (!StringUtils.isMobile(phone)) {
            phoneTip.setText("请输入正确的手机号码");
            return;
        }
        phoneTip.setText("");
        // Face values reload only for a new number, but plans are requested on every valid change.
        if (!phone.equals(loadedPhone)) {
            loadAmounts(phone);
        }
        loadFlows(phone);
    }

    private void loadFlows(String phone) {
        zlfApi.n(this, phone, new JsonCallback<FrameData>(this, new ResponseParser()) {
            @Override
            public void onSucc(Object o, String response, String msg, int id) {
                // Skips answers for a number that has since changed in the box.
                if (!phone.equals(phoneEdit.getText().toString())) {
                    return;
                }
                FrameData info = (FrameData) o;
                ((TextView) findViewById(R.id.tv_flow_info)).setText(info.getTitle());
                LinearLayout plans = findViewById(R.id.ll_flow_plans);
                // Plan buttons are rebuilt from scratch on each answer.
                plans.removeAllViews();
                if (info.getFlows() != null) {
                    for (FrameData.FlowBean plan : info.getFlows()) {
                        TextView button = new TextView(context);
                        button.setText(getString(R.string.user_tools_flow_plan, plan.getFlow(), plan.getPrice()));
                        button.setGravity(android.view.Gravity.CENTER);
                        button.setPadding(0, 16, 0, 16);
                        button.setBackgroundResource(R.drawable.bg_upgrade_content);
                        button.setOnClickListener(v -> submitFlow(phone, plan));
                        // Width 0 with weight 1 shares the row equally among the plan buttons; -2
                        // is WRAP_CONTENT for the height.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2, 1);
                        params.setMargins(12, 12, 12, 12);
                        plans.addView(button, params);
                    }
                }
                findViewById(R.id.ll_flow).setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                findViewById(R.id.ll_flow).setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends the plan's price and flow for the number the buttons were built for, even if the box
     * has changed since.
     */
    private void submitFlow(String phone, FrameData.FlowBean plan) {
        zlfApi.i(this, phone, plan.getPrice(), plan.getFlow(), new JsonCallback<String>(this, new ResponseParser()) {
            @Override
            public void onSucc(Object o, String response, String msg, int id) {
                // Shows the message, or the parsed result when the message is empty.
                ToastUtils2.showMessage(context, TextUtils.isEmpty(msg) ? String.valueOf(o) : msg);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils2.showMessage(context, e.getMessage());
            }
        });
    }

    private void loadAmounts(String phone) {
        api.getRechargeList(this, phone, new ResponseValidatingCallback<RechargeListEntity>(this) {
            @Override
            public void onSucc(RechargeListEntity data, String message, String resultType, int code) {
                // Stale answers are ignored, so loadedPhone names the number whose values are
                // listed.
                if (!phone.equals(phoneEdit.getText().toString())) {
                    return;
                }
                loadedPhone = phone;
                amounts.clear();
                if (data.getRechargeList() != null) {
                    amounts.addAll(data.getRechargeList());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The error shows under the number; the earlier values and loadedPhone stay as
                // they were.
                phoneTip.setText(e.getMessage());
            }
        });
    }

    private void submit() {
        String phone = phoneEdit.getText().toString().trim();
        if (!StringUtils.isMobile(phone)) {
            ToastUtils2.showMessage(this, "请输入正确的手机号码");
            return;
        }
        RechargeListEntity.RechargeListBean chosen = null;
        // Values loaded for another number can't be used. If more than one row were selected, the
        // loop would keep the last, but the click handler keeps at most one.
        if (phone.equals(loadedPhone)) {
            for (RechargeListEntity.RechargeListBean amount : amounts) {
                if (amount.getSelect()) {
                    chosen = amount;
                }
            }
        }
        if (chosen == null) {
            ToastUtils2.showMessage(this, "请选择充值面额");
            return;
        }
        // The dialog stays up until one of the callbacks dismisses it.
        dialog.show();
        api.submitRechargeOrder(this, phone, chosen.getValue(), new ResponseValidatingCallback<CommitOrderRequestEntity>(this) {
            @Override
            public void onSucc(CommitOrderRequestEntity order, String message, String resultType, int code) {
                dialog.dismiss();
                // An order page URL wins. Otherwise an online-pay order opens the payment page
                // with its type and id, and with neither the screen just closes.
                if (!TextUtils.isEmpty(order.getOrderDetailUrl())) {
                    new Router.RouterBuilder().setUrl(order.getOrderDetailUrl()).setContext(context).start();
                } else if (order.isOnlinePay() && order.getOrder() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", order.getOrder().getType());
                    bundle.putString("orderNo", order.getOrder().getId());
                    new Router.RouterBuilder().setUrl(RouterPaths.PAYMENT).setBundle(bundle).setContext(context).start();
                }
                // The screen closes after any successful submit, whichever page was opened.
                finish();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.dismiss();
                ToastUtils2.showMessage(context, e.getMessage());
            }
        });
    }
}
