package com.ch999.topic;

import androidx.appcompat.app.AppCompatActivity;

/** A store screen that route table v_2 opens; its content comes with the store screens. */
public class StoreGuideActivity extends AppCompatActivity {
}
