/*
 * Runs the pay counter. The call order matters: onCreate reads the intent, binds the views, wires
 * the listeners with pay disabled, then loads the counter. showResult fills the price and method
 * radios, selects a default method and starts a one-second countdown on a main-thread handler.
 * Checking a radio calls choose, which enables paying while time is left. pay() then branches on
 * the method's kind. Alipay and WeChat pay orders come back through showRawData, and the balance
 * pays directly. A successful payment ends in onPaymentResult, which opens the success page.
 * detail, chosen and remainSeconds are the state these steps share.
 */
package com.ch999.payment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alipay.sdk.app.PayTask;
import com.ch999.baseres.BaseActivity;
import com.ch999.cart.CommitOrderSuccessActivity;
import com.ch999.cart.model.CommitOrderRequestEntity;
import com.ch999.commonUI.DensityUtils;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.config.ThirdPartyConfig;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.util.ResponseValidatingCallback;
import com.ch999.payment.databinding.LayoutTimeRemainBinding;
import com.ch999.payment.model.PaymentApi;
import com.ch999.payment.model.bean.PayShowInfoBean;
import com.ch999.payment.model.bean.PaymentDetailData;
import com.ch999.payment.view.PaymentDetailView;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.http.iface.DataResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

/**
 * The pay counter (route "payment" with extras "type" and "orderNo", or trade/counter/:type/:orderNo): the order's
 * amount, the time left to pay (counting down each second; at nought the order can no longer be paid) and its pay
 * methods. Alipay and WeChat hand the backend's pay order to their app, the balance pays with the pay password, the
 * white bill opens its instalment choice (route whiteBillPay). A paid order opens the pay success page. 找人代付 asks
 * for the order's pay-for-me link, which the member copies to a friend.
 */
public class PayMentActivity extends BaseActivity implements PaymentDetailView {
    /**
     * These are compared with PayMethodBean.getKind(); any other kind reaches the "not supported"
     * branch of pay().
     */
    static final String KIND_ALIPAY = "alipay";
    static final String KIND_WECHAT = "wechat";
    static final String KIND_BALANCE = "balance";
    static final String KIND_WHITE_BILL = "whiteBill";

    private final PaymentApi api = new PaymentApi();
    /**
     * Bound to the main looper so tick runs on the UI thread and may update views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int type;
    private String orderNo;
    private PaymentDetailData detail;
    private PaymentDetailData.PayMethodBean chosen;
    /**
     * Set from the backend on each showResult and lowered by tick. At 0 or below, paying is
     * blocked in choose, pay and showRemainTime.
     */
    private long remainSeconds;

    private TextView priceText;
    private TextView orderNoText;
    private LayoutTimeRemainBinding timeRemain;
    private RadioGroup methodGroup;
    private EditText passwordEdit;
    private TextView payButton;

    /**
     * Counts down before redrawing and reposts only while time is positive. From 3 the screen
     * shows 2, 1, then 0; at 0 showRemainTime disables paying and no further tick is posted.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remainSeconds--;
            showRemainTime();
            if (remainSeconds > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // A missing "type" extra becomes 0.
        type = getIntent().getIntExtra("type", 0);
        orderNo = getIntent().getStringExtra("orderNo");
        // The views must be bound before setUp and the refreshView callback touch them.
        findViewById();
        setUp();
        refreshView();
    }

    @Override
    public void findViewById() {
        priceText = findViewById(R.id.pay_price);
        orderNoText = findViewById(R.id.pay_order_no);
        // The time-left row is an included layout, reached through its view binding.
        timeRemain = LayoutTimeRemainBinding.bind(findViewById(R.id.pay_time_remain));
        methodGroup = findViewById(R.id.pay_methods);
        passwordEdit = findViewById(R.id.pay_password);
        payButton = findViewById(R.id.pay_submit);
    }

    @Override
    public void setUp() {
        orderNoText.setText("订单号：" + orderNo);
        payButton.setText(R.string.pay_now);
        // Stays disabled until choose runs for a checked method.
        payButton.setEnabled(false);
        payButton.setOnClickListener(v -> pay());
        findViewById(R.id.pay_help).setOnClickListener(v -> askHelpPay());
        // Each radio's tag holds its PayMethodBean, set in showResult. The null check covers an id
        // with no matching view, such as -1 after the check is cleared.
        methodGroup.setOnCheckedChangeListener((group, checkedId) -> {
            View button = group.findViewById(checkedId);
            if (button != null) choose((PaymentDetailData.PayMethodBean) button.getTag());
        });
    }

    /** Asks for the counter: amount, time left and pay methods. */
    @Override
    public void refreshView() {
        api.getPaymentMethod(this, type, orderNo, 0, 0, 0, new JsonCallback<PaymentDetailData>(this, new CallbackHandler()) {
            @Override
            public void onSucc(Object data, String json, String msg, int code) {
                showResult(data);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showMessage(e.getMessage());
            }
        });
    }

    @Override
    public void showResult(Object any) {
        // The whole counter is replaced. price, pay and the success page all read amounts from
        // this object.
        detail = (PaymentDetailData) any;
        priceText.setText(price(detail.getTotalPrice()));
        // Cancels any pending tick before the time is reset, so a repeated result never runs two
        // countdowns.
        handler.removeCallbacks(tick);
        remainSeconds = detail.getRemainTime();
        methodGroup.removeAllViews();
        PaymentDetailData.PayMethodBean first = null;
        if (detail.getPayMethods() != null) {
            for (PaymentDetailData.PayMethodBean method : detail.getPayMethods()) {
                RadioButton button = new RadioButton(this);
                // Gives each radio a unique id, which RadioGroup needs to track the checked one.
                button.setId(View.generateViewId());
                button.setTag(method);
                // Shows the name, or the name, four spaces and the description when there is a
                // description.
                button.setText(TextUtils.isEmpty(method.getDescription()) ? method.getName() : method.getName() + "    " + method.getDescription());
                button.setTextSize(15);
                button.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
                methodGroup.addView(button);
                // Keeps the earliest method flagged selected, or else the first in the list. For A
                // (not selected), B (selected), C (selected): A is taken, B replaces it, and C
                // does not replace B.
                if (first == null || method.isSelected() && !first.isSelected()) first = method;
            }
        }
        // Checking the radio fires the group listener, which calls choose for the default method.
        if (first != null) ((RadioButton) methodGroup.findViewWithTag(first)).setChecked(true);
        showRemainTime();
        // Starts the countdown only with time left; showRemainTime has already handled the zero
        // case.
        if (remainSeconds > 0) handler.postDelayed(tick, 1000);
    }

    /**
     * Records the method, turns its row red and the others plain (matching by tag identity), and
     * shows the password field only for the balance. It adds the amount to the button and enables
     * paying only while time remains.
     */
    private void choose(PaymentDetailData.PayMethodBean method) {
        chosen = method;
        for (int i = 0; i < methodGroup.getChildCount(); i++) {
            TextView row = (TextView) methodGroup.getChildAt(i);
            row.setTextColor(getResources().getColor(row.getTag() == method ? R.color.pay_red : R.color.pay_text, null));
        }
        passwordEdit.setVisibility(KIND_BALANCE.equals(method.getKind()) ? View.VISIBLE : View.GONE);
        payButton.setText(getString(R.string.pay_now) + " " + price(detail.getTotalPrice()));
        payButton.setEnabled(remainSeconds > 0);
    }

    private void showRemainTime() {
        // Clamps negative times to 0, so an already expired order shows 00:00:00 and is disabled.
        long left = Math.max(remainSeconds, 0);
        // For 3725 seconds this shows 01:02:05 (3725/3600 = 1, 3725/60 % 60 = 2, 3725 % 60 = 5).
        // Hours are not wrapped at 24, so 90000 seconds shows 25 hours.
        timeRemain.hourPayTv.setText(String.format(Locale.ROOT, "%02d", left / 3600));
        timeRemain.minutesPayTv.setText(String.format(Locale.ROOT, "%02d", left / 60 % 60));
        timeRemain.secondsPayTv.setText(String.format(Locale.ROOT, "%02d", left % 60));
        // At zero, paying is disabled and the button greyed. Nothing in this class turns the
        // button back on.
        if (left == 0) {
            timeRemain.payTheRemainTv.setText("订单已超时，请重新下单");
            payButton.setEnabled(false);
            payButton.setBackgroundResource(R.color.pay_off);
        }
    }

    private void pay() {
        // Ignores taps made before any method is chosen or after the time has run out.
        if (chosen == null || remainSeconds <= 0) return;
        // Records the chosen method with the backend. Both outcomes are ignored, and paying goes
        // ahead without waiting.
        api.recordUserPayment(this, chosen.getId(), new JsonCallback<String>(this, new CallbackHandler()) {
            @Override
            public void onSucc(Object data, String json, String msg, int code) {
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
        double total = detail.getTotalPrice();
        // Shared by the WeChat and Alipay requests: a returned pay order goes to showRawData, and
        // a failure message is shown.
        DataResponse payOrder = new DataResponse() {
            @Override
            public void onSucc(Object response) {
                showRawData(response);
            }

            @Override
            public void onFail(String msg) {
                showMessage(msg);
            }
        };
        // String.valueOf turns a null kind into "null", which falls to default instead of throwing
        // in the switch.
        switch (String.valueOf(chosen.getKind())) {
            case KIND_WECHAT:
                // Checks that WeChat is installed before any pay order is requested, so none is
                // asked for when the app is missing.
                if (!WXAPIFactory.createWXAPI(this, ThirdPartyConfig.wxAppId, true).isWXAppInstalled()) {
                    showPrompt("您还未安装微信客户端");
                    return;
                }
                api.requestAppPayment(this, orderNo, total, chosen.getId(), 0, payOrder);
                break;
            case KIND_ALIPAY:
                api.requestPayment(this, false, orderNo, total, chosen.getId(), "", 0, payOrder);
                break;
            case KIND_BALANCE:
                // The password is trimmed, so input made only of spaces counts as empty.
                String password = passwordEdit.getText().toString().trim();
                if (password.isEmpty()) {
                    showMessage("请输入支付密码");
                    return;
                }
                // The balance is checked locally against the total before anything is sent.
                if (detail.getBalance() < total) {
                    showMessage("余额不足，请选择其他支付方式");
                    return;
                }
                // The answer goes straight to onPaymentResult; a failure carries the exception's
                // message.
                api.payByCoinOrBalance(this, orderNo, 0, total, password, new JsonCallback<String>(this, new CallbackHandler()) {
                    @Override
                    public void onSucc(Object data, String json, String msg, int code) {
                        onPaymentResult(true, msg);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onPaymentResult(false, e.getMessage());
                    }
                });
                break;
            case KIND_WHITE_BILL:
                // The white bill page receives the order, its type, the amount and the method;
                // this counter stays open behind it.
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", orderNo);
                bundle.putInt("type", type);
                bundle.putDouble("price", total);
                bundle.putSerializable("method", chosen);
                new Router.RouterBuilder().setUrl("whiteBillPay").setBundle(bundle).setContext(this).start();
                break;
            default:
                showMessage("暂不支持该支付方式");
        }
    }

    /** The order's pay-for-me link: shown, and copied for the friend who pays. */
    private void askHelpPay() {
        // The link needs the subToken from the loaded counter, so a tap before loading does
        // nothing.
        if (detail == null) return;
        api.getHelpPayInfo(this, detail.getSubToken(), new ResponseValidatingCallback<PayShowInfoBean>(this) {
            @Override
            public void onSucc(PayShowInfoBean info, String msg, String code, int id) {
                // The dialog shows the title, the amount and the link. Its copy button puts the
                // link on the clipboard under the label "helpPay".
                DensityUtils.showAlertDialog(PayMentActivity.this, "找人代付", info.getTitle() + "\n代付金额：" + price(info.getPrice())
                        + "\n" + info.getLink(), "复制链接", "取消", true, (dialog, which) -> {
                    ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("helpPay", info.getLink()));
                    showPrompt("链接已复制，发给好友即可代付");
                }, null);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showMessage(e.getMessage());
            }
        });
    }

    /** The backend's pay order (its top-level fields) handed to the chosen method's app. */
    @Override
    public void showRawData(Object any) {
        @SuppressWarnings("unchecked")
        Map<String, String> order = (Map<String, String>) any;
        // Only the WeChat and Alipay branches request a pay order, so the else branch serves
        // Alipay.
        if (KIND_WECHAT.equals(chosen.getKind())) {
            IWXAPI wxApi = WXAPIFactory.createWXAPI(this, ThirdPartyConfig.wxAppId, true);
            // Registers the app id before sending the pay request.
            wxApi.registerApp(ThirdPartyConfig.wxAppId);
            PayReq req = new PayReq();
            // The PayReq fields are read from the backend map's lower-case top-level keys.
            req.appId = order.get("appid");
            req.partnerId = order.get("partnerid");
            req.prepayId = order.get("prepayid");
            req.nonceStr = order.get("noncestr");
            req.timeStamp = order.get("timestamp");
            req.packageValue = order.get("package");
            req.sign = order.get("sign");
            wxApi.sendReq(req);
        } else {
            String orderInfo = order.get("orderInfo");
            // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and the
            // result is posted back to the UI thread.
            new Thread(() -> {
                Map<String, String> result = new PayTask(this).payV2(orderInfo, true);
                String status = result.get("resultStatus");
                // A resultStatus of "9000" counts as paid. "6001" gets the cancelled message, and
                // any other status gets the generic failure message.
                runOnUiThread(() -> onPaymentResult("9000".equals(status), "6001".equals(status) ? "支付已取消" : "支付失败"));
            }).start();
        }
    }

    @Override
    public void onPaymentResult(boolean isSuc, @Nullable String msg) {
        // A failure only shows the message; showMessage falls back to "支付失败" when it is empty.
        if (!isSuc) {
            showMessage(msg);
            return;
        }
        // On success the counter is finished after the success page opens, so going back does not
        // return to it.
        startActivity(paySuccess(this, orderNo, type, detail.getTotalPrice(), chosen.getName()));
        finish();
    }

    /** The pay success page of a paid order. */
    static Intent paySuccess(android.content.Context context, String orderNo, int type, double price, String payName) {
        // The success page gets an order holding only its id and type, marked as paid online.
        CommitOrderRequestEntity paid = new CommitOrderRequestEntity();
        CommitOrderRequestEntity.OrderBean order = new CommitOrderRequestEntity.OrderBean();
        order.setId(orderNo);
        order.setType(type);
        paid.setOrder(order);
        paid.setOnlinePay(true);
        Intent intent = new Intent(context, CommitOrderSuccessActivity.class);
        intent.putExtra("data", paid);
        intent.putExtra("price", price);
        intent.putExtra("payType", payName);
        return intent;
    }

    @Override
    public void showPrompt(@Nullable String msg) {
        // Shows the text as given, unlike showMessage, which swaps an empty message for "支付失败".
        ToastUtils2.showMessage(this, msg);
    }

    @Override
    public void showMessage(@Nullable String msg) {
        ToastUtils2.showMessage(this, TextUtils.isEmpty(msg) ? "支付失败" : msg);
    }

    static String price(double price) {
        // Locale.ROOT keeps a dot as the decimal mark whatever the device locale, so 12.5 becomes
        // "¥12.50".
        return String.format(Locale.ROOT, "¥%.2f", price);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending tick so the countdown does not touch views after the activity is
        // destroyed.
        handler.removeCallbacks(tick);
        super.onDestroy();
    }
}
