/*
 * onCreate runs findViewById, setUp and loadData in that order. The sign-in listener set in
 * findViewById only reaches the presenter when tapped, and by then setUp has created the
 * presenter. loadData shows the loading dialog and sends three requests, whose answers come back
 * through the VipView callbacks. showVipClub and onEmpty switch between the list and the empty
 * view, and the iPhone VIP card and identity update the adapter and the status line separately. A
 * submitted wish or an exchange reported as successful requests only the club page again, not the
 * other two.
 */
package com.ch999.user.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.DensityUtils;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.user.R;
import com.ch999.user.adapter.VipClubAdapter;
import com.ch999.user.model.IphoneVipBean;
import com.ch999.user.model.IphoneVipStatusBean;
import com.ch999.user.model.VipClubBean;
import com.ch999.user.model.VipShowBean;
import com.ch999.user.presenter.VipClubPresenter;
import com.ch999.user.request.VipContract;
import com.gardevex.mylib.Routers.Router;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * The VIP club (route "user_vipclub"): VipClubPresenter loads the club page, the iPhone VIP card and the
 * member's iPhone VIP identity (the line under the title bar), VipClubAdapter shows the floors and tells
 * this screen of a wish submitted, a coupon picked (exchanged for points), a sale tab chosen and a pull
 * to refresh. The title bar's sign-in sends the sign-in; its answer is shown and a signed-in member's
 * page is loaded again.
 */
public class VipClubActivity extends JiujiBaseActivity implements VipContract.VipView, VipClubAdapter.VipClubListener {
    private VipClubPresenter presenter;
    private VipClubAdapter adapter;
    private RecyclerView clubList;
    private View emptyView;
    private SmartRefreshLayout refreshLayout;
    private TextView statusText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_club);
        findViewById();
        setUp();
        loadData();
    }

    @Override
    public void findViewById() {
        clubList = findViewById(R.id.rv_vip_club);
        emptyView = findViewById(R.id.tv_vip_club_empty);
        refreshLayout = findViewById(R.id.srl_vip_club);
        statusText = findViewById(R.id.tv_vip_club_status);
        // Pull to refresh goes through onRefresh to loadData, which also shows the loading dialog.
        refreshLayout.r(layout -> onRefresh());
        findViewById(R.id.tv_vip_club_back).setOnClickListener(v -> finish());
        // presenter is still null when this listener is set; it is only read on a tap, after setUp
        // has run.
        findViewById(R.id.tv_vip_club_sign).setOnClickListener(v -> presenter.signIn(this));
    }

    @Override
    public void setUp() {
        clubList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VipClubAdapter(this);
        adapter.setListener(this);
        clubList.setAdapter(adapter);
        presenter = new VipClubPresenter(this);
    }

    @Override
    public void loadData() {
        showLoading();
        presenter.requestVipClub(this);
        presenter.requestVipStatus(this);
        presenter.requestIphoneVip(this);
    }

    @Override
    public void showLoading() {
        // dialog comes from the base activity.
        dialog.show();
    }

    @Override
    public void hideLoading() {
        dialog.dismiss();
        // Also ends the pull-to-refresh animation, so both loading indicators finish together.
        refreshLayout.p();
    }

    @Override
    public void showVipClub(List<VipShowBean> vipShowList, VipClubBean bean) {
        emptyView.setVisibility(View.GONE);
        clubList.setVisibility(View.VISIBLE);
        adapter.setItems(vipShowList);
    }

    @Override
    public void onIphoneVipLoaded(boolean allTaskDone, IphoneVipBean bean) {
        // A null card leaves whatever card the adapter already holds.
        if (bean != null) {
            adapter.setIphoneVip(bean);
        }
    }

    @Override
    public void onVipStatusLoaded(boolean allTaskDone, IphoneVipStatusBean bean) {
        // The line is shown only when the bean has a non-empty identity, and hidden otherwise,
        // including when the bean is null.
        boolean shown = bean != null && !TextUtils.isEmpty(bean.getIdentity());
        statusText.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (shown) {
            statusText.setText(bean.getIdentity());
            // An empty link sets a null listener, which removes a listener left from an earlier
            // load.
            statusText.setOnClickListener(TextUtils.isEmpty(bean.getLink()) ? null
                    : v -> new Router.RouterBuilder().url(bean.getLink()).context(this).go());
        }
    }

    @Override
    public void onEmpty() {
        clubList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(String msg) {
        // A null or empty message shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            DensityUtils.showToast(this, msg);
        }
    }

    @Override
    public void onSignSuccess() {
    }

    @Override
    public void onWishSuccess() {
        presenter.requestVipClub(this);
    }

    /**
     * The message is shown whether or not the exchange succeeded; the page reloads only on
     * success.
     */
    @Override
    public void onExchangeResult(boolean success, String msg) {
        onError(msg);
        if (success) {
            presenter.requestVipClub(this);
        }
    }

    @Override
    public void onExchangeSuccess() {
        presenter.requestVipClub(this);
    }

    /**
     * A failed load shows the same empty view as an empty result.
     */
    @Override
    public void onLoadFailed() {
        onEmpty();
    }

    @Override
    public void onPrivilegeSelected(VipClubBean.PrivilegeBean item) {
        new Router.RouterBuilder().url(item.getUrl()).context(this).go();
    }

    @Override
    public void onCouponSelected(VipClubBean.CouponBean item) {
        // The coupon's type is what is sent as the exchange code.
        presenter.exchangeVipCode(this, item.getType());
    }

    @Override
    public void onWishSubmitted(String item) {
        presenter.addVipWish(this, item);
    }

    @Override
    public void onSaleTabSelected(int item) {
        // item is the tab index; it selects the sale from the club bean's sales list and is passed
        // on as the selected position.
        adapter.selectSaleTab(adapter.getClubBean().getSales().get(item), item);
    }

    /** Pulled down: the page, the iPhone VIP card and identity load again. */
    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Cancels the page's requests and a floor list still being built; stops the exchange countdown.
        presenter.requestVipTasks(this);
        // The adapter's timer is released before super.onDestroy.
        adapter.releaseTimer();
        super.onDestroy();
    }
}
