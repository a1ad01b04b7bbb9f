/*
 * Lists capital authorisations on the shared records page. refreshView asks the presenter for the
 * list, and showCapitalList rebuilds the rows each time it is called. Each row's listener captures
 * its own CapitalData, so a tap routes to capitalDetail with that entry's number.
 */
package com.ch999.finance.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ch999.baseres.BaseActivity;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.finance.R;
import com.ch999.finance.data.CapitalData;
import com.ch999.finance.presenter.CapitalPresenter;
import com.gardevex.mylib.Routers.Router;

import java.util.List;

import finance.contract.CapitalListView;

/** The capital authorisations (route capital): a row each, opening its detail (capitalDetail with "no"). */
public class CapitalActivity extends BaseActivity implements CapitalListView {
    private CapitalPresenter presenter;
    private LinearLayout list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_records_page);
        presenter = new CapitalPresenter(this, this);
        findViewById();
        setUp();
        refreshView();
    }

    @Override
    public void findViewById() {
        // RecordRows.page sets the page title and returns the container that the rows go into, so
        // setContentView must have run first.
        list = RecordRows.page(this, R.string.finance_records_capital);
    }

    @Override
    public void setUp() {
    }

    @Override
    public void refreshView() {
        // The list arrives later through showCapitalList, or a message arrives through showError.
        presenter.loadCapitalList();
    }

    @Override
    public void showError(String msg) {
        ToastUtils2.showMessage(this, msg);
    }

    @Override
    public void showCapitalList(List<CapitalData> capitals) {
        // Cleared first, so a repeated load replaces the rows rather than adding to them; an empty
        // list leaves the page blank.
        list.removeAllViews();
        for (CapitalData capital : capitals) {
            // For an amount of 500 and status 有效, the second line reads "¥500  有效  " followed by
            // the time, with two spaces between parts.
            RecordRows.add(list, capital.getTitle(), "¥" + capital.getAmount() + "  " + capital.getStatus() + "  " + capital.getTime())
                    .setOnClickListener(v -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("no", capital.getNo());
                        new Router.RouterBuilder().setUrl("capitalDetail").setBundle(bundle).setContext(this).start();
                    });
        }
    }
}
