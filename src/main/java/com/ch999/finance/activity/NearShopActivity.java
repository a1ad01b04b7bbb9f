/*
 * Shows the shops near the member on the shared records page. The presenter is wired through a
 * handshake: building NearShopPresenter with this view must call back into setPresenter before
 * refreshView uses the field. refreshView then sends two requests. Results come back through
 * showNearShops, which rebuilds the rows, and through showMessage or showError, which both show
 * the text as a toast.
 */
package com.ch999.finance.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ch999.baseres.BaseActivity;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.finance.R;
import com.ch999.finance.data.NearShopData;
import com.ch999.finance.presenter.NearShopPresenter;

import java.util.List;

import app.baitiao.NearShopRequest;
import finance.contract.NearShopContract;

/** The shops near the member (route nearShop): a row per shop, and the backend's note on them as a message. */
public class NearShopActivity extends BaseActivity implements NearShopContract.View2 {
    private NearShopContract.Presenter presenter;
    private LinearLayout list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_records_page);
        findViewById();
        setUp();
        // The result is not kept here. setPresenter is the only place that assigns the field, so
        // the constructor must call it, or refreshView on the next line meets a null presenter.
        new NearShopPresenter(this, new NearShopRequest());
        refreshView();
    }

    @Override
    public void findViewById() {
        list = RecordRows.page(this, R.string.finance_records_near_shop);
    }

    @Override
    public void setUp() {
    }

    @Override
    public void refreshView() {
        presenter.requestNearShops(this);
        presenter.requestShops(this);
    }

    @Override
    public void setPresenter(NearShopContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showError(String msg) {
        ToastUtils2.showMessage(this, msg);
    }

    @Override
    public void showNearShops(List<NearShopData> shops) {
        // Clearing first makes a repeated load replace the rows instead of adding to them.
        list.removeAllViews();
        for (NearShopData shop : shops) {
            // The second line joins address, two spaces, distance, a line break and phone; a null
            // part prints as "null" by Java string concatenation.
            RecordRows.add(list, shop.getName(), shop.getAddress() + "  " + shop.getDistance() + "\n" + shop.getPhone());
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils2.showMessage(this, msg);
    }
}
