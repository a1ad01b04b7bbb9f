/*
 * orderId is read from the intent before super.onCreate. Then findViewById builds the list, setUp
 * wires the LiveData observers, and loadData asks the view model for the address detail. That
 * detail fills the adapter, and the adapter's selection LiveData turns the submit button on or
 * off. Submit sends the adapter's selected id to modifyAddress, and a successful confirmation
 * opens the dialog.
 */
package com.ch999.order.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.aacBase.BaseAACActivity;
import com.ch999.order.R;
import com.ch999.order.adapter.AddressChangeAdapter;
import com.ch999.order.viewmodel.AddressChangeViewModel;
import com.ch999.order.widget.AddressChangeDialog;

/**
 * Changes an order's delivery address (route app/native/changeAddress, extra "orderId", opened by the order detail
 * for a result): the member's addresses with the order's current one checked; another one picked and confirmed,
 * the order is sent there and a dialog shows the new address; closing it ends the screen with RESULT_OK.
 */
public class AddressChangeActivity extends BaseAACActivity<AddressChangeViewModel> {
    /**
     * The adapter is created with the activity so that findViewById can attach it before any data
     * arrives.
     */
    private final AddressChangeAdapter adapter = new AddressChangeAdapter();
    private String orderId;
    private TextView tipsText;
    private TextView submitButton;

    @Override
    public Class<AddressChangeViewModel> getViewModelClass() {
        return AddressChangeViewModel.class;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_address_change);
        orderId = getIntent().getStringExtra("orderId");
        super.onCreate(savedInstanceState);
        findViewById();
        setUp();
        loadData();
    }

    @Override
    public void findViewById() {
        tipsText = findViewById(R.id.address_change_tips);
        submitButton = findViewById(R.id.address_change_submit);
        RecyclerView list = findViewById(R.id.address_change_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    public void setUp() {
        submitButton.setEnabled(false);
        // The button is enabled only when the adapter reports true; null or false keep it
        // disabled.
        adapter.getSlectedAddres().observe(this, chosen -> submitButton.setEnabled(Boolean.TRUE.equals(chosen)));
        submitButton.setOnClickListener(v -> viewModel.modifyAddress(orderId, adapter.getSelectedId()));
        viewModel.getChangeAddressDetailData().observe(this, result -> {
            // A failed result or one without data shows the server message and leaves the list as
            // it was.
            if (!result.isSucc() || result.getData() == null) {
                ToastUtils2.showMessage(this, result.getMsg());
                return;
            }
            // An empty tips string keeps whatever text the layout already shows.
            if (!TextUtils.isEmpty(result.getData().getTips())) tipsText.setText(result.getData().getTips());
            adapter.setList(result.getData().getOrderAddressList());
        });
        viewModel.getModifyAddressConfirmData().observe(this, result -> {
            // A failed modification only shows the message; the screen stays open so another
            // address can be tried.
            if (!result.isSucc()) {
                ToastUtils2.showMessage(this, result.getMsg());
                return;
            }
            AddressChangeDialog dialog = new AddressChangeDialog(this);
            dialog.setOnCloseListener(() -> {
                setResult(RESULT_OK);
                finish();
                return null;
            });
            // The dialog shows the address still selected in the adapter, not an address read back
            // from the server.
            dialog.showAddress(adapter.getSelectedAddress());
        });
    }

    @Override
    public void loadData() {
        viewModel.loadAddressDetail(orderId);
    }
}
