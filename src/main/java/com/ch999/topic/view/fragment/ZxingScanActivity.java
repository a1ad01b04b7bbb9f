package com.ch999.topic.view.fragment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Scan screen (routes "ZXingScan", "wexx_scan"; extra "jsScanType"). Decoding needs camera frames,
 * which the JVM host has none of, so the screen ends at once with RESULT_CANCELED (nothing scanned).
 */
public class ZxingScanActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
