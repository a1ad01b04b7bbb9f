/*
 * Shows the member's instalment plans on the shared records page: the total still to pay in the
 * summary line, then one row per plan. refreshView asks the presenter, which is built in onCreate
 * and stored through setPresenter. showJiujiStage rebuilds the page from the answer, while onFail
 * only shows the message.
 */
package com.ch999.finance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ch999.baseres.BaseActivity;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.finance.R;
import com.ch999.finance.data.JiujiStageEntity;
import com.ch999.finance.presenter.JiujiStagePresenter;

import app.baitiao.JiujiStageRequest;
import finance.contract.JiujiStageContract;

/** The member's instalments (route jiujiStage): the amount still to pay on top, a row per instalment plan. */
public class JiujiStageActivity extends BaseActivity implements JiujiStageContract.View2 {
    private JiujiStageContract.Presenter presenter;
    private LinearLayout list;
    private TextView summary;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_records_page);
        findViewById();
        setUp();
        // Built after the views are bound; refreshView, called right after, needs the field that
        // setPresenter fills.
        new JiujiStagePresenter(this, this, new JiujiStageRequest());
        refreshView();
    }

    @Override
    public void findViewById() {
        list = RecordRows.page(this, R.string.finance_records_jiuji_stage);
        summary = findViewById(R.id.records_summary);
    }

    @Override
    public void setUp() {
    }

    @Override
    public void refreshView() {
        presenter.requestJiujiStage();
    }

    @Override
    public void setPresenter(JiujiStageContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFail(String msg) {
        ToastUtils2.showMessage(this, msg);
    }

    @Override
    public void showJiujiStage(JiujiStageEntity stage) {
        summary.setText("待还总额 ¥" + stage.getTotal());
        // Made visible only here, so the summary line appears once an answer has come.
        summary.setVisibility(View.VISIBLE);
        list.removeAllViews();
        // The summary stays shown even when there are no plans.
        if (stage.getStages() == null) return;
        for (JiujiStageEntity.StageBean plan : stage.getStages()) {
            // For 300 per period with 2 of 6 paid, the row reads "¥300/期  已还 2/6期" followed by the
            // status.
            RecordRows.add(list, plan.getTitle(), "¥" + plan.getAmount() + "/期  已还 " + plan.getPaid() + "/" + plan.getPeriods()
                    + "期  " + plan.getStatus());
        }
    }
}
