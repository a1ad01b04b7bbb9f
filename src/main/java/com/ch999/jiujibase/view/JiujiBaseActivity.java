package com.ch999.jiujibase.view;

import androidx.appcompat.app.AppCompatActivity;

public class JiujiBaseActivity extends AppCompatActivity {
}
