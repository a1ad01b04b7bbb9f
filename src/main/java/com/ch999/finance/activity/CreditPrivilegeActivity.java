/*
 * Lists the member's credit privileges, one inflated row each with a name and a description.
 * refreshView starts the load, and the presenter answers through onSucc with a
 * CreditPrivilegesData object or through onFail with a message.
 */
package com.ch999.finance.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ch999.baseres.BaseActivity;
import com.ch999.baseres.BaseView;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.finance.R;
import com.ch999.finance.data.CreditPrivilegesData;
import com.ch999.finance.presenter.CreditPrivilegePresenter;

/** The privileges of the member's white-bill credit (route creditPrivilege, the white bill page's 额度特权): one row each. */
public class CreditPrivilegeActivity extends BaseActivity implements BaseView {
    private CreditPrivilegePresenter presenter;
    private LinearLayout list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_credit_privilege);
        presenter = new CreditPrivilegePresenter(this, this);
        findViewById();
        setUp();
        refreshView();
    }

    @Override
    public void findViewById() {
        list = findViewById(R.id.credit_privilege_list);
    }

    @Override
    public void setUp() {
    }

    @Override
    public void refreshView() {
        presenter.loadCreditPrivileges();
    }

    @Override
    public void onSucc(Object result) {
        // Cast without a check, so the presenter must hand over exactly this type.
        CreditPrivilegesData data = (CreditPrivilegesData) result;
        // Cleared before the null check, so a result with no data leaves the list empty instead of
        // showing the old rows.
        list.removeAllViews();
        if (data.getData() == null) return;
        for (CreditPrivilegesData.PrivilegeBean privilege : data.getData()) {
            // Inflated against the list without attaching, so the row keeps the layout params from
            // its XML and addView below places it.
            View row = LayoutInflater.from(this).inflate(R.layout.item_finance_credit_privilege, list, false);
            ((TextView) row.findViewById(R.id.credit_privilege_name)).setText(privilege.getName());
            ((TextView) row.findViewById(R.id.credit_privilege_description)).setText(privilege.getDescription());
            list.addView(row);
        }
    }

    @Override
    public void onFail(String msg) {
        ToastUtils2.showMessage(this, msg);
    }
}
