/*
 * Loads one invoice application by the id extra as soon as the screen opens and lists its
 * non-empty fields as text rows, prefilling the email box from the loaded detail. The send button
 * checks the typed email with the edit screen's shared check and then hands the id and the email
 * to the presenter. Results come back through onSuccess by request code, and every failure is
 * shown as an error toast.
 */
package com.ch999.order.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.order.R;
import com.ch999.order.model.bean.InvoiceDetailBean;
import com.ch999.order.presenter.InvoicePresenter;

import invoice.InvoiceResultView;

/**
 * 发票详情 (routes invoiceDetail, invoice/historyDetail.aspx and member/invoice/myInvoice/:id, extra id): one
 * application's fields (getDetail), and 发送到邮箱 (sendEmail) to the email typed.
 */
public class InvoiceDetailActivity extends JiujiBaseActivity implements InvoiceResultView, MDToolbar.OnMenuClickListener {
    private InvoicePresenter presenter;
    private EditText emailEdit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_detail);
        MDToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackTitle("");
        toolbar.setBackIcon(R.mipmap.icon_back_black);
        toolbar.setMainTitle("发票详情");
        toolbar.setRightTitle("");
        toolbar.setOnMenuClickListener(this);
        emailEdit = findViewById(R.id.et_invoice_email);
        presenter = new InvoicePresenter(this);
        findViewById(R.id.tv_invoice_send_email).setOnClickListener(v -> sendEmail());
        // The presenter answers through onSuccess, where CODE_INVOICE_DETAIL leads to the rows
        // drawn by show.
        presenter.loadInvoiceDetail(this, id());
    }

    private String id() {
        // The extra is read as any type and turned into text, so an int 12 and a string "12" both
        // give "12". No extras, or no id, gives "", and that is still passed to the presenter.
        Object id = getIntent().getExtras() == null ? null : getIntent().getExtras().get("id");
        return id == null ? "" : id.toString();
    }

    private void sendEmail() {
        String email = InvoiceActivity.text(emailEdit);
        // Passing a non-company kind, the non-empty title "-" and an empty optional mobile leaves
        // only the email rule active. So an address with no dot part after the @ fails, and an
        // empty box is stopped one step earlier.
        String error = email.isEmpty() ? "请输入邮箱" : InvoiceEditActivity.check(false, "-", "", "", email, false);
        if (error != null) {
            ToastUtils2.showWarningToast(this, error);
            return;
        }
        presenter.submitInvoiceRise(this, id(), email);
    }

    @Override
    public void onSuccess(int code, Object data) {
        // A null detail is ignored, and the previous rows stay on screen.
        if (code == InvoicePresenter.CODE_INVOICE_DETAIL && data != null) {
            show((InvoiceDetailBean) data);
        } else if (code == InvoicePresenter.CODE_INVOICE_CONTENT) {
            // the answer's message, or the failure's: the presenter sends both here
            ToastUtils2.showToast(this, TextUtils.isEmpty((String) data) ? "已发送" : (String) data);
        }
    }

    private void show(InvoiceDetailBean detail) {
        LinearLayout fields = findViewById(R.id.ll_invoice_detail);
        // Clearing first keeps a repeated load from appending a second copy of every row.
        fields.removeAllViews();
        // An empty money gives a null value, so its row is skipped rather than showing a bare "¥".
        // Other empty getters are skipped the same way in the loop below.
        String[][] rows = {
                {"发票状态", detail.getStatusName()},
                {"订单号", detail.getSubId()},
                {"发票类型", detail.getInvoiceType() == InvoiceActivity.TYPE_PAPER ? "纸质发票" : "电子发票"},
                {"抬头类型", detail.getKind() == InvoiceActivity.KIND_COMPANY ? "单位" : "个人"},
                {"发票抬头", detail.getTitle()},
                {"纳税人识别号", detail.getTaxNumber()},
                {"发票内容", detail.getContent()},
                {"发票金额", TextUtils.isEmpty(detail.getMoney()) ? null : "¥" + detail.getMoney()},
                {"收票人手机", detail.getMobile()},
                {"收票人邮箱", detail.getEmail()},
                {"收货地址", detail.getAddress()},
                {"申请时间", detail.getApplyTime()}};
        for (String[] row : rows) {
            if (TextUtils.isEmpty(row[1])) continue;
            TextView text = new TextView(this);
            text.setText(row[0] + "：" + row[1]);
            text.setTextSize(14);
            text.setTextColor(getResources().getColor(R.color.dark));
            text.setPadding(0, 8, 0, 8);
            fields.addView(text);
        }
        // Only an empty box is filled, so an address the user has already typed is not overwritten
        // by a later load.
        if (emailEdit.length() == 0 && !TextUtils.isEmpty(detail.getEmail())) emailEdit.setText(detail.getEmail());
    }

    @Override
    public void onFailure(int code, String error) {
        ToastUtils2.showErrorToast(this, error);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRightClick() {
    }
}
