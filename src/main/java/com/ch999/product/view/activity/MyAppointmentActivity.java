/*
 * Lists the member's appointments. onCreate binds views, setUp wires the toolbar, adapter and
 * presenter, and loadData shows the loading state and requests the list. onSucc replaces the list
 * and chooses the empty message or the list layer; onFail toasts, and shows the error full screen
 * only when nothing is listed. Row actions index into items by position, and the cart and delete
 * answers arrive through showMessage, which reloads the list.
 */
package com.ch999.product.view.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.product.R;
import com.ch999.product.adapter.MyAppointmentAdapter;
import com.ch999.product.data.MyAppointmentEntity;
import com.ch999.product.presenter.MyAppointmentPresenter;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.gardevex.mylib.Routers.Router;

import java.util.ArrayList;
import java.util.List;

import contract.AppointmentView;
import route.ActivityRoute;

/**
 * The member's product appointments ("我的预约", route https://m.shop.example/member/mybooking): each row's
 * product opens its detail; an arrived one can go to the cart or be bought; a booking can be deleted.
 */
@ActivityRoute("https://m.shop.example/member/mybooking")
public class MyAppointmentActivity extends JiujiBaseActivity implements AppointmentView, MyAppointmentAdapter.AppointmentActionListener {
    private MDToolbar toolbar;
    private LoadingLayout loadingLayout;
    private RecyclerView recyclerView;
    private MyAppointmentAdapter adapter;
    private MyAppointmentPresenter presenter;
    /**
     * Handed to the adapter at construction. onSucc replaces this reference and passes the new
     * list to setItems, so the position lookups below read the last loaded list.
     */
    private List<MyAppointmentEntity> items = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_appointment);
        findViewById();
        setUp();
        // Must follow setUp, because loadData uses the presenter created there.
        loadData();
    }

    @Override
    public void findViewById() {
        toolbar = findViewById(R.id.toolbar);
        loadingLayout = findViewById(R.id.loading_layout);
        recyclerView = findViewById(R.id.rv_appointment);
    }

    @Override
    public void setUp() {
        toolbar.setMainTitle(getString(R.string.product_my_appointment_title));
        toolbar.setRightVisibility(View.GONE);
        toolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        adapter = new MyAppointmentAdapter(this, items);
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        presenter = new MyAppointmentPresenter(this);
    }

    @Override
    public void loadData() {
        loadingLayout.showLoading();
        presenter.loadAppointments(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSucc(Object data) {
        // Unchecked cast of the presenter's result. A null result is treated like an empty list by
        // the check below.
        items = (List<MyAppointmentEntity>) data;
        adapter.setItems(items);
        if (items == null || items.isEmpty()) {
            loadingLayout.showEmpty(0, getString(R.string.product_my_appointment_empty), "", Gravity.CENTER);
        } else {
            loadingLayout.setDisplayViewLayer(4);
        }
    }

    @Override
    public void onFail(String message) {
        ToastUtils2.show(this, message);
        // A failed reload keeps rows already shown and only toasts. The full-screen message
        // appears only when there is nothing to show.
        if (items == null || items.isEmpty()) loadingLayout.showMessage(0, message, "", Gravity.CENTER);
    }

    /** The answer to adding to the cart or deleting a booking; the list is loaded again. */
    @Override
    public void showMessage(String message) {
        ToastUtils2.show(this, message);
        // Reloads without showLoading, so the current rows stay visible until the answer replaces
        // them.
        presenter.loadAppointments(this);
    }

    @Override
    public void onItemClick(int position) {
        // The adapter's position indexes items directly. This holds only while the adapter and
        // this field refer to the same list.
        openProduct(items.get(position));
    }

    @Override
    public void onDeleteBooking(int position) {
        // Deletes by the booking id. The refreshed list arrives through the reload in showMessage.
        presenter.cancelBooking(this, items.get(position).getId());
    }

    @Override
    public void onJoinCart(int position) {
        // Sends the product's ppid together with the booking id.
        presenter.addItem(this, items.get(position).getPpid(), items.get(position).getId());
    }

    @Override
    public void onGoBuy(int position) {
        // Buying opens the same product page as a row tap; the purchase itself happens there.
        openProduct(items.get(position));
    }

    private void openProduct(MyAppointmentEntity item) {
        // The route is the product URL prefix with the ppid appended; for example, ppid 12345 ends
        // the URL in /product/12345.
        new Router.RouterBuilder().setUrl("https://m.shop.example/product/" + item.getPpid()).setContext(this).go();
    }
}
