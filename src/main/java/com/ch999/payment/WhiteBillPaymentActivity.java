package com.ch999.payment;

import androidx.appcompat.app.AppCompatActivity;

/** Screen named by the route table; its content comes with its job. */
public class WhiteBillPaymentActivity extends AppCompatActivity {
}
