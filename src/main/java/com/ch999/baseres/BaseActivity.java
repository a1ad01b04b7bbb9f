package com.ch999.baseres;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ch999.View.LoadingDialog;

/**
 * Base of screens that bind their views, set them up and refresh them in three steps. dialog is a
 * loading dialog ready from onCreate for the screen to show while it works.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected LoadingDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = new LoadingDialog(this);
    }

    public abstract void findViewById();

    public abstract void setUp();

    public abstract void refreshView();
}
