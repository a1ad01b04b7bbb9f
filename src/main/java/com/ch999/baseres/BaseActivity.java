package com.ch999.baseres;

import androidx.appcompat.app.AppCompatActivity;

/** Base of screens that bind their views, set them up and refresh them in three steps. */
public abstract class BaseActivity extends AppCompatActivity {
    public abstract void findViewById();

    public abstract void setUp();

    public abstract void refreshView();
}
