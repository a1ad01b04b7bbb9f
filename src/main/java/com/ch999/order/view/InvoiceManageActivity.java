/*
 * Shows the invoice page's tips and the first page of the member's applications, both requested in
 * onCreate; each answer comes back through onSuccess by request code. The static helpers are
 * shared with the other invoice screens: showTips turns tips into one text, addRow inflates and
 * appends a list row, and openDetail routes to an application's detail by id.
 */
package com.ch999.order.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.order.R;
import com.ch999.order.model.bean.InvoiceHistory;
import com.ch999.order.model.bean.InvoiceTipEntity;
import com.ch999.order.presenter.InvoicePresenter;
import com.gardevex.mylib.Routers.Router;

import java.util.List;

import invoice.InvoiceResultView;

/**
 * 发票管理 (routes invoiceManage and member/invoice): the invoice page's tips, the ways to 抬头管理 (invoiceRise) and
 * 我的发票 (myInvoice), and the member's applications (开票记录, getRecord), each opening its detail.
 */
public class InvoiceManageActivity extends JiujiBaseActivity implements InvoiceResultView, MDToolbar.OnMenuClickListener {
    private InvoicePresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_manage);
        MDToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackTitle("");
        toolbar.setBackIcon(R.mipmap.icon_back_black);
        toolbar.setMainTitle("发票管理");
        toolbar.setRightTitle("");
        toolbar.setOnMenuClickListener(this);
        findViewById(R.id.tv_invoice_rise_entry).setOnClickListener(v -> new Router.RouterBuilder().url("invoiceRise").context(this).go());
        findViewById(R.id.tv_my_invoices_entry).setOnClickListener(v -> new Router.RouterBuilder().url("myInvoice").context(this).go());
        presenter = new InvoicePresenter(this);
        presenter.loadInvoiceTips(this);
        // Only page 1 is requested; this screen asks for no further pages.
        presenter.loadInvoiceHistory(this, 1);
    }

    /** Shows the invoice page's tips (title and text of each) in the tips view, hidden when there are none. */
    static void showTips(TextView tipsText, List<InvoiceTipEntity> tips) {
        StringBuilder text = new StringBuilder();
        for (InvoiceTipEntity tip : tips) {
            // A line break goes between tips but not before the first. A tip titled "说明" with text
            // "x", followed by an untitled tip with text "y", gives "说明：x" and then "y" on the
            // next line.
            if (text.length() > 0) text.append('\n');
            if (!TextUtils.isEmpty(tip.getTitle())) text.append(tip.getTitle()).append('：');
            text.append(tip.getContent());
        }
        tipsText.setText(text);
        // No tips at all leaves the text empty, which hides the view.
        tipsText.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
    }

    /** Adds a row (title, a tag at its right, the lines below) to a list and returns it. */
    static View addRow(LinearLayout list, String title, String tag, String sub) {
        // Inflating with the list as parent, without attaching, keeps the row's layout params;
        // addView then attaches the row exactly once.
        View row = LayoutInflater.from(list.getContext()).inflate(R.layout.item_invoice_row, list, false);
        ((TextView) row.findViewById(R.id.tv_row_title)).setText(title);
        ((TextView) row.findViewById(R.id.tv_row_tag)).setText(tag);
        ((TextView) row.findViewById(R.id.tv_row_sub)).setText(sub);
        list.addView(row);
        // The row is returned so that callers can attach their own click listener.
        return row;
    }

    /** Opens an invoice application's detail by its member route. */
    static void openDetail(android.content.Context context, int id) {
        // The id becomes the last path part of the member route.
        new Router.RouterBuilder().url("https://m.shop.example/member/invoice/myInvoice/" + id).context(context).go();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(int code, Object data) {
        if (code == InvoicePresenter.CODE_INVOICE_TIP) {
            showTips(findViewById(R.id.tv_invoice_tips), (List<InvoiceTipEntity>) data);
        } else if (code == InvoicePresenter.CODE_INVOICE_HISTORY) {
            LinearLayout list = findViewById(R.id.ll_invoice_list);
            // Cleared so that a reload replaces the rows instead of adding to them.
            list.removeAllViews();
            List<InvoiceHistory.RecordsBean> records = ((InvoiceHistory) data).getRecords();
            if (records != null) {
                for (InvoiceHistory.RecordsBean record : records) {
                    // Each row takes the title, uses the status as its tag, and puts the order
                    // number, amount and apply time below. Tapping a row opens the detail by the
                    // record's id.
                    addRow(list, record.getTitle(), record.getStatusName(), "订单号：" + record.getSubId() + "    金额：¥" + record.getMoney()
                            + "\n申请时间：" + record.getApplyTime()).setOnClickListener(v -> openDetail(this, record.getId()));
                }
            }
            // The empty notice depends on the rows actually added, so a null record list and an
            // empty one both show it.
            findViewById(R.id.tv_invoice_empty).setVisibility(list.getChildCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onFailure(int code, String error) {
        // Only a failed history load is reported. A failed tips load leaves the tips view as the
        // layout has it.
        if (code == InvoicePresenter.CODE_INVOICE_HISTORY) ToastUtils2.showErrorToast(this, error);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRightClick() {
    }
}
