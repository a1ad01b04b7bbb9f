package com.ch999.jiujibase.aacBase;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * A page with a view model, as BaseAACActivity is a screen with one: onCreate gets the view model of
 * getViewModelClass() for this page and attaches the page to it as its view. context is the host from
 * onAttach; rootView is the view the subclass inflates; findViews and setUp are the subclass's set-up
 * hooks (empty here), which it calls where its views are ready.
 */
public abstract class BaseAACFragment<VM extends BaseViewModel> extends Fragment {
    protected Context context;
    protected View rootView;
    protected VM viewModel;

    public abstract Class<VM> getViewModelClass();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        mContext = context;
        mActivity = getActivity();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(getViewModelClass());
        viewModel.attach(this);
    }

    protected void findViews() {
    }

    protected void setUp() {
    }

    /** The host context and activity from onAttach, under the names the Kotlin pages use. */
    protected Context mContext;
    protected android.app.Activity mActivity;

    /** Whether the page loads its data as soon as it is first shown (a page that does says true). */
    public boolean getFirstLoad() {
        return false;
    }
}
