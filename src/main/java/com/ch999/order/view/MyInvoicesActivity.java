package com.ch999.order.view;

import androidx.appcompat.app.AppCompatActivity;

/** Screen named by the route table; its content comes with its job. */
public class MyInvoicesActivity extends AppCompatActivity {
}
