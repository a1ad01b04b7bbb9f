package com.ch999.jiujibase.aacBase;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ch999.jiujibase.view.JiujiBaseActivity;

/**
 * A screen with a view model: onCreate gets the view model of getViewModelClass() for this screen
 * (kept across configuration changes) and attaches the screen to it as its view.
 */
public abstract class BaseAACActivity<VM extends BaseViewModel> extends JiujiBaseActivity {
    protected VM viewModel;

    public abstract Class<VM> getViewModelClass();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(getViewModelClass());
        viewModel.attach(this);
    }
}
