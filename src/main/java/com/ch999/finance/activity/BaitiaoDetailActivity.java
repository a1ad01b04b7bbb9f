/*
 * Builds a static menu of finance rows from ENTRIES and a credit summary that the presenter fills
 * later. setUp adds one tappable row per entry, and open routes to that entry's route, adding a
 * flag only for the pay-password route. refreshView starts loadCredit, and the presenter answers
 * with showCredit or onFail. showCredit rebuilds its area from scratch and formats amounts through
 * money().
 */
package com.ch999.finance.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ch999.baseres.BaseActivity;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.commonUI.DensityUtils;
import com.ch999.finance.R;
import com.ch999.finance.data.CreditData;
import com.ch999.finance.presenter.CreditPresenter;
import com.gardevex.mylib.Routers.Router;

import java.util.Locale;

import finance.contract.CreditView;

/**
 * The white bill's page (https://baitiao.shop.example/m/detail, opened from the user centre's white bill and after
 * the pay password is set): the credit on top (loaded by CreditPresenter), then one row per finance screen, each
 * opening its route.
 */
public class BaitiaoDetailActivity extends BaseActivity implements CreditView {
    /** Each row's title and the route it opens. */
    static final String[][] ENTRIES = {
            {"我的账单", "whiteBill"}, {"全部账单", "allBill"}, {"本期账单", "currentBill"}, {"还款记录", "repayment"},
            {"消费记录", "consumeRecord"}, {"九机分期", "jiujiStage"}, {"资金授权", "capital"}, {"我的银行卡", "bankCard"},
            {"额度特权", "creditPrivilege"}, {"申请提额", "baitiao"}, {"附近门店", "nearShop"}, {"修改支付密码", "payPassword"}};
    /**
     * Container the menu rows are added to, once in setUp.
     */
    private LinearLayout entries;
    /**
     * Container rebuilt by each showCredit call.
     */
    private LinearLayout credit;
    private CreditPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baitiao_detail);
        presenter = new CreditPresenter(this, this);
        findViewById();
        setUp();
        refreshView();
    }

    @Override
    public void findViewById() {
        entries = findViewById(R.id.baitiao_entries);
        credit = findViewById(R.id.baitiao_credit);
    }

    @Override
    public void setUp() {
        // 15 dp in pixels, used on all four sides of each row.
        int padding = DensityUtils.dip2px(this, 15);
        for (String[] entry : ENTRIES) {
            TextView row = new TextView(this);
            row.setText(entry[0]);
            row.setTextSize(15);
            row.setTextColor(ContextCompat.getColor(this, R.color.finance_text));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
            // Each lambda captures its own entry, so the row opens entry[1]: the 全部账单 row opens
            // allBill.
            row.setOnClickListener(v -> open(entry[1]));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // One pixel of bottom margin leaves a 1 px gap between rows.
            params.bottomMargin = 1;
            entries.addView(row, params);
        }
    }

    /** The pay password row opens its change mode (flag 1). */
    private void open(String route) {
        Bundle bundle = new Bundle();
        // Every other route gets an empty bundle.
        if ("payPassword".equals(route)) bundle.putInt("flag", 1);
        new Router.RouterBuilder().setUrl(route).setBundle(bundle).setContext(this).start();
    }

    @Override
    public void refreshView() {
        presenter.loadCredit();
    }

    /** The credit area: what is available (large), the limit and what is used, the bill and repayment days. */
    @Override
    public void showCredit(CreditData data) {
        // The area is cleared first, so a second load replaces the four lines instead of stacking
        // them.
        credit.removeAllViews();
        creditLine("可用额度", 13, R.color.finance_hint);
        creditLine(money(data.getAvailableLimit()), 26, R.color.finance_red);
        creditLine("总额度 " + money(data.getTotalLimit()) + "    已用 " + money(data.getUsedLimit()), 15, R.color.finance_text);
        // For example, bill day 5 and repayment day 15 read 每月5日出账，15日还款.
        creditLine("每月" + data.getBillDay() + "日出账，" + data.getRepaymentDay() + "日还款", 15, R.color.finance_text);
    }

    @Override
    public void onFail(String msg) {
        ToastUtils2.showMessage(this, msg);
    }

    private void creditLine(String text, int sp, int color) {
        int padding = DensityUtils.dip2px(this, 15);
        TextView line = new TextView(this);
        line.setText(text);
        line.setTextSize(sp);
        line.setTextColor(ContextCompat.getColor(this, color));
        // Vertical padding is a third of the horizontal 15 dp padding, about 5 dp after integer
        // division.
        line.setPadding(padding, padding / 3, padding, padding / 3);
        credit.addView(line);
    }

    private static String money(double amount) {
        // Two decimals and no grouping: 1234.5 becomes ¥1234.50. The fixed locale keeps the
        // decimal point a dot.
        return String.format(Locale.CHINA, "¥%.2f", amount);
    }
}
