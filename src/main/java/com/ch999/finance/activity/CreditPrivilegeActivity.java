package com.ch999.finance.activity;

import androidx.appcompat.app.AppCompatActivity;

/** A finance screen of the route table RouterMapping_finance; its job comes in with its presenter. */
public class CreditPrivilegeActivity extends AppCompatActivity {
}
