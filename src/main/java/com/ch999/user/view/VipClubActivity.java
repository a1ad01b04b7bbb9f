package com.ch999.user.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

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

import java.util.List;

/**
 * The VIP club (route "user_vipclub"): VipClubPresenter loads the club page and the iPhone VIP card,
 * VipClubAdapter shows the floors. The title bar's sign-in sends the sign-in; its answer is shown and a
 * signed-in member's page is loaded again.
 */
public class VipClubActivity extends JiujiBaseActivity implements VipContract.VipView {
    private VipClubPresenter presenter;
    private VipClubAdapter adapter;
    private RecyclerView clubList;
    private View emptyView;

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
        findViewById(R.id.tv_vip_club_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_vip_club_sign).setOnClickListener(v -> presenter.signIn(this));
    }

    @Override
    public void setUp() {
        clubList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VipClubAdapter(this);
        clubList.setAdapter(adapter);
        presenter = new VipClubPresenter(this);
    }

    @Override
    public void loadData() {
        showLoading();
        presenter.requestVipClub(this);
        presenter.requestVipStatus(this);
    }

    @Override
    public void showLoading() {
        dialog.show();
    }

    @Override
    public void hideLoading() {
        dialog.dismiss();
    }

    @Override
    public void showVipClub(List<VipShowBean> vipShowList, VipClubBean bean) {
        emptyView.setVisibility(View.GONE);
        clubList.setVisibility(View.VISIBLE);
        adapter.setItems(vipShowList);
    }

    @Override
    public void onIphoneVipLoaded(boolean allTaskDone, IphoneVipBean bean) {
        if (bean != null) {
            adapter.setIphoneVip(bean);
        }
    }

    @Override
    public void onVipStatusLoaded(boolean allTaskDone, IphoneVipStatusBean bean) {
    }

    @Override
    public void onEmpty() {
        clubList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(String msg) {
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

    @Override
    public void onLoadFailed() {
        onEmpty();
    }

    @Override
    protected void onDestroy() {
        // Cancels the page's requests and a floor list still being built; stops the exchange countdown.
        presenter.requestVipTasks(this);
        adapter.releaseTimer();
        super.onDestroy();
    }
}
