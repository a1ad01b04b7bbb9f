package com.ch999.product.view.baseview;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.baseres.BaseFragment;

/**
 * A tab page of the product detail's lower pager (image-text, parameters, service). The detail hands it
 * its content once the page's view exists; isViewCreated / isViewPrepared tell whether it does
 * (between onViewCreated and onDestroyView).
 */
public abstract class ScrollAbleFragment extends BaseFragment {
    private boolean viewCreated;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        super.onDestroyView();
    }

    public boolean isViewCreated() {
        return viewCreated;
    }

    public boolean isViewPrepared() {
        return viewCreated;
    }

    /** The detail has no content for this page. */
    public void onEmptyData() {
    }
}
