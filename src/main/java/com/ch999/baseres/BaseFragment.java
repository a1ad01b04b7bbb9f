package com.ch999.baseres;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ch999.View.LoadingDialog;

/**
 * Base of the app's fragments. context, mContext, baseContext and mActivity are the host activity from
 * onAttach; rootView is for the subclass's inflated view. The set-up hooks are empty here and
 * subclasses call the ones they use. onLazyLoad runs once, the first time the fragment is resumed
 * while not hidden. loadingDialog and screenWidth are ready from onAttach; isLoaded is for the
 * subclass to mark its data as loaded.
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected Context mContext;
    protected Context baseContext;
    protected Activity mActivity;
    protected View rootView;
    protected LoadingDialog loadingDialog;
    protected int screenWidth;
    protected boolean isLoaded;
    private boolean lazyLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        mContext = context;
        baseContext = context;
        mActivity = getActivity();
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        loadingDialog = new LoadingDialog(context);
    }

    /** Added to an activity that is not finishing. */
    public boolean isFragmentActive() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing();
    }

    /** Added and its view exists (between onCreateView and onDestroyView). */
    public boolean isViewAlive() {
        return isAdded() && getView() != null;
    }

    public boolean isViewAvailable() {
        return isViewAlive();
    }

    public boolean isAlive() {
        return isViewAlive();
    }

    public boolean isFragmentAlive() {
        return isViewAlive();
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoadOnce();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) lazyLoadOnce();
    }

    private void lazyLoadOnce() {
        if (!lazyLoaded && !isHidden()) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    public void onLazyLoad() {
    }

    /** The page's views and data are set up. */
    public void onPageReady() {
    }

    protected void initView() {
    }

    public void initViews() {
    }

    /** Sets up the page's title bar. */
    public void initToolbar() {
    }

    public void findViews() {
    }

    public void initData() {
    }

    /** Sets up the page's list. */
    public void setupRecyclerView() {
    }

    public void setUp() {
    }

    public void loadData() {
    }

    public void initPage() {
    }

    public void refreshView() {
    }

    public void onLoading() {
    }

    public void initListeners() {
    }

    public void refreshData() {
    }

    public void onRetry() {
    }

    /** The page's data came back empty. */
    public void onEmpty() {
    }

    public void prepareView() {
    }
}
