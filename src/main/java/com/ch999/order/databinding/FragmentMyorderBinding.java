/*
 * Holds typed references to the eight required child views of the fragment_myorder layout, whose
 * root is a LinearLayout. It works like the other view bindings in this package. inflate creates
 * the layout and optionally adds it to a parent, then hands the result to bind. bind looks up each
 * ID in a fixed order and either returns a fully populated instance or throws NullPointerException
 * naming the first missing ID. A constructed instance therefore never holds a null field, and it
 * keeps no state beyond these references.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.commonUI.AutoLoadRecyclerView;
import com.ch999.order.R;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMyorderBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot so ViewBinding callers receive it as a LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final AppCompatCheckBox checkTwoYearsBt;

    @NonNull
    public final RecyclerView floatTabList;

    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final LinearLayoutCompat orderTwoYearsLayout;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final AutoLoadRecyclerView swipeTarget;

    @NonNull
    public final TextView tabHint;

    @NonNull
    public final AppCompatTextView twoYearsText;

    private FragmentMyorderBinding(@NonNull LinearLayout root,
        @NonNull AppCompatCheckBox checkTwoYearsBt, @NonNull RecyclerView floatTabList,
        @NonNull LoadingLayout loadingLayout, @NonNull LinearLayoutCompat orderTwoYearsLayout,
        @NonNull SmartRefreshLayout refreshLayout, @NonNull AutoLoadRecyclerView swipeTarget,
        @NonNull TextView tabHint, @NonNull AppCompatTextView twoYearsText) {
        this.root = root;
        this.checkTwoYearsBt = checkTwoYearsBt;
        this.floatTabList = floatTabList;
        this.loadingLayout = loadingLayout;
        this.orderTwoYearsLayout = orderTwoYearsLayout;
        this.refreshLayout = refreshLayout;
        this.swipeTarget = swipeTarget;
        this.tabHint = tabHint;
        this.twoYearsText = twoYearsText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentMyorderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes stay unapplied until the caller
        // adds the view to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyorderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the layout root itself; attaching
        // happens separately below.
        View root = inflater.inflate(R.layout.fragment_myorder, parent, false);
        // Requires a non-null parent whenever attachToParent is true, since addView is called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyorderBinding bind(@NonNull View rootView) {
        // Tracks the ID currently being looked up, so the error after a break reports the view
        // that failed.
        int id;
        // A failed lookup breaks out to the throw below; only a full set of views reaches the
        // return inside the block.
        missingId: {
            id = R.id.check_two_years_bt;
            AppCompatCheckBox checkTwoYearsBt = ViewBindings.findChildViewById(rootView, id);
            if (checkTwoYearsBt == null) {
                break missingId;
            }

            id = R.id.float_tab_list;
            RecyclerView floatTabList = ViewBindings.findChildViewById(rootView, id);
            if (floatTabList == null) {
                break missingId;
            }

            // loading_layout is also used by the evaluate service layout; lookups are scoped to
            // rootView, so sharing the ID across layouts does not mix them up.
            id = R.id.loading_layout;
            LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.order_two_years_layout;
            LinearLayoutCompat orderTwoYearsLayout = ViewBindings.findChildViewById(rootView, id);
            if (orderTwoYearsLayout == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.swipe_target;
            AutoLoadRecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
            if (swipeTarget == null) {
                break missingId;
            }

            id = R.id.tv_tab_hint;
            TextView tabHint = ViewBindings.findChildViewById(rootView, id);
            if (tabHint == null) {
                break missingId;
            }

            id = R.id.two_years_tv;
            AppCompatTextView twoYearsText = ViewBindings.findChildViewById(rootView, id);
            if (twoYearsText == null) {
                break missingId;
            }

            // Assumes rootView is this layout's root LinearLayout; any other root type would throw
            // ClassCastException.
            return new FragmentMyorderBinding((LinearLayout) rootView, checkTwoYearsBt, floatTabList,
                loadingLayout, orderTwoYearsLayout, refreshLayout, swipeTarget, tabHint,
                twoYearsText);
        }
        // Converts the numeric ID to its resource name; for example, if the first seven lookups
        // succeed but two_years_tv is absent, id still holds R.id.two_years_tv and the message
        // ends with id/two_years_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
