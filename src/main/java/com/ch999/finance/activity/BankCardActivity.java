/*
 * Hosts MyBankCardFragment in bankcard_container; setUp adds it only on first creation.
 */
package com.ch999.finance.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ch999.baseres.BaseActivity;
import com.ch999.finance.R;
import com.ch999.finance.view.MyBankCardFragment;

/** A finance screen of the route table RouterMapping_finance ("bankCard"): the member's bank cards (MyBankCardFragment). */
public class BankCardActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_bankcard);
        // After a recreation the fragment manager restores the fragment, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) setUp();
    }

    @Override
    public void findViewById() {
    }

    @Override
    public void setUp() {
        getSupportFragmentManager().beginTransaction().add(R.id.bankcard_container, new MyBankCardFragment()).commit();
    }

    @Override
    public void refreshView() {
    }
}
