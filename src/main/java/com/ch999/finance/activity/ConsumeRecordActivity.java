/*
 * Switches one shared list between consume records and payment records, with paymentShown as the
 * state that both the tab clicks and the presenter callbacks read. choose sets that flag, marks
 * the tabs, clears the list and starts the matching load. When an answer arrives, its callback
 * draws it only if its tab is still the chosen one, so a late answer for the other tab is dropped.
 * A consume row routes to consumePayment with its platform and storage id, and a payment row
 * routes to paymentDetail with its platform.
 */
package com.ch999.finance.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ch999.baseres.BaseActivity;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.finance.R;
import com.ch999.finance.data.ConsumeRecordEntity;
import com.ch999.finance.data.PaymentRecordEntity;
import com.ch999.finance.presenter.ConsumeRecordPresenter;
import com.gardevex.mylib.Routers.Router;

import java.util.List;

import app.baitiao.PaymentRecordRequest;
import finance.contract.PaymentRecordContract;

/**
 * The white bill's records (route consumeRecord): two tabs, the consume records and the payment records. A consume
 * row opens its payment (consumePayment with "platform" and "storageId"), a payment row its detail (paymentDetail
 * with "platform").
 */
public class ConsumeRecordActivity extends BaseActivity implements PaymentRecordContract.View2 {
    private PaymentRecordContract.Presenter presenter;
    private LinearLayout list;
    private TextView consumeTab;
    private TextView paymentTab;
    /**
     * True while the payment tab is chosen. It starts false, matching the consume tab that
     * refreshView picks on open.
     */
    private boolean paymentShown;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_records_page);
        findViewById();
        setUp();
        // Built after setUp. refreshView, called right after, needs the presenter field that
        // setPresenter fills.
        new ConsumeRecordPresenter(this, this, new PaymentRecordRequest());
        refreshView();
    }

    @Override
    public void findViewById() {
        list = RecordRows.page(this, R.string.finance_records_consume);
        consumeTab = findViewById(R.id.records_tab_consume);
        paymentTab = findViewById(R.id.records_tab_payment);
    }

    @Override
    public void setUp() {
        // The tab strip is made visible here because this screen is the one that uses the page's
        // tabs.
        findViewById(R.id.records_tabs).setVisibility(android.view.View.VISIBLE);
        consumeTab.setOnClickListener(v -> choose(false));
        paymentTab.setOnClickListener(v -> choose(true));
    }

    @Override
    public void refreshView() {
        choose(false);
    }

    /** Marks the chosen tab and loads its records. */
    private void choose(boolean payment) {
        paymentShown = payment;
        mark(consumeTab, !payment);
        mark(paymentTab, payment);
        // Cleared at once, so the old tab's rows do not stay on screen while the new load runs.
        list.removeAllViews();
        if (payment) presenter.loadPaymentRecords();
        else presenter.loadConsumeRecords();
    }

    private void mark(TextView tab, boolean chosen) {
        // The chosen tab gets red text on white; the other gets hint-coloured text on the off
        // colour.
        tab.setTextColor(ContextCompat.getColor(this, chosen ? R.color.finance_red : R.color.finance_hint));
        tab.setBackgroundColor(ContextCompat.getColor(this, chosen ? android.R.color.white : R.color.finance_records_tab_off));
    }

    @Override
    public void setPresenter(PaymentRecordContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showError(String msg) {
        ToastUtils2.showMessage(this, msg);
    }

    @Override
    public void showConsumeRecords(List<ConsumeRecordEntity> records) {
        // Dropped if the payment tab was chosen after this load started, for example after a quick
        // switch from consume to payment.
        if (paymentShown) return;
        list.removeAllViews();
        for (ConsumeRecordEntity record : records) {
            RecordRows.add(list, record.getTitle(), "¥" + record.getAmount() + "  " + record.getTime())
                    .setOnClickListener(v -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("platform", record.getPlatform());
                        bundle.putString("storageId", record.getStorageId());
                        new Router.RouterBuilder().setUrl("consumePayment").setBundle(bundle).setContext(this).start();
                    });
        }
    }

    @Override
    public void showPaymentRecords(List<PaymentRecordEntity> records) {
        // The same guard the other way round: payment records that arrive after the consume tab is
        // back are not drawn.
        if (!paymentShown) return;
        list.removeAllViews();
        // Each listener captures its own record, so a tap routes with that row's platform.
        for (PaymentRecordEntity record : records) {
            RecordRows.add(list, record.getTitle(), "¥" + record.getAmount() + "  " + record.getTime())
                    .setOnClickListener(v -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("platform", record.getPlatform());
                        new Router.RouterBuilder().setUrl("paymentDetail").setBundle(bundle).setContext(this).start();
                    });
        }
    }
}
