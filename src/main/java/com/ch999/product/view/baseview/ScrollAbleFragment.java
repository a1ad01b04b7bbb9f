package com.ch999.product.view.baseview;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.baseres.BaseFragment;

/**
 * Base of the product detail's tabs (image-text, parameters, service): their content arrives from the
 * detail screen's requests, and a tab takes it only while its view exists.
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

    /** Between onViewCreated and onDestroyView. */
    public boolean isViewCreated() {
        return viewCreated;
    }
}
