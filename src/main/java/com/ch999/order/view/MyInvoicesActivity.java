/*
 * Loads the first page of the member's electronic invoices on create and draws them as rows with
 * the shared addRow; each row opens the application detail through openDetail. An empty result
 * shows the empty notice, and a failed request shows an error toast.
 */
package com.ch999.order.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.order.R;
import com.ch999.order.model.bean.InvoiceData;
import com.ch999.order.presenter.InvoicePresenter;

import java.util.List;

import invoice.InvoiceResultView;

/** 我的发票 (route myInvoice): the member's electronic invoices (getElectronicList), each opening its detail. */
public class MyInvoicesActivity extends JiujiBaseActivity implements InvoiceResultView, MDToolbar.OnMenuClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invoices);
        MDToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackTitle("");
        toolbar.setBackIcon(R.mipmap.icon_back_black);
        toolbar.setMainTitle("我的发票");
        toolbar.setRightTitle("");
        toolbar.setOnMenuClickListener(this);
        // The presenter is used only here, for page 1.
        new InvoicePresenter(this).loadInvoiceList(this, 1);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(int code, Object data) {
        // Any other code is ignored.
        if (code != InvoicePresenter.CODE_INVOICE_DATA) return;
        LinearLayout list = findViewById(R.id.ll_invoice_list);
        // Cleared so that a second answer replaces the rows instead of adding to them.
        list.removeAllViews();
        for (InvoiceData invoice : (List<InvoiceData>) data) {
            InvoiceManageActivity.addRow(list, invoice.getTitle(), invoice.getStatusName(), "订单号：" + invoice.getSubId()
                    + "    金额：¥" + invoice.getMoney() + "\n开票日期：" + invoice.getInvoiceDate())
                    .setOnClickListener(v -> InvoiceManageActivity.openDetail(this, invoice.getId()));
        }
        // Driven by the rows actually added, so an empty list shows the notice.
        findViewById(R.id.tv_invoice_empty).setVisibility(list.getChildCount() == 0 ? View.VISIBLE : View.GONE);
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
