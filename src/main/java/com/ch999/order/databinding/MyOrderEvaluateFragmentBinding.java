/*
 * Gives typed access to twelve child views of my_order_evaluate_fragment. inflate creates the
 * layout, optionally adds it to a parent, and passes its root to bind; bind looks the views up one
 * by one and throws a NullPointerException naming the first one it cannot find. Only a successful
 * bind calls the private constructor, so every public field of an instance is non-null for its
 * whole life. The fields are final, and the binding stores the views without changing them.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ch999.View.MDToolbar;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.order.R;

/** The views of my_order_evaluate_fragment: the tabs, the pager, the points and the submit button. */
public final class MyOrderEvaluateFragmentBinding implements ViewBinding {
    /**
     * Private; callers reach it through getRoot, which keeps the LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout llTabs;
    /**
     * Typed only as View, so the layout may use any view type for this indicator.
     */
    @NonNull
    public final View productIndicator;
    @NonNull
    public final LinearLayout productTab;
    /**
     * A RoundButton from the shared base library, not a platform Button.
     */
    @NonNull
    public final RoundButton rbSubmit;
    @NonNull
    public final View serviceIndicator;
    @NonNull
    public final LinearLayout serviceTab;
    /**
     * The screen's own MDToolbar type; the layout must declare that class for this ID.
     */
    @NonNull
    public final MDToolbar toolbar;
    @NonNull
    public final TextView tvAddPoints;
    @NonNull
    public final TextView tvPoints;
    @NonNull
    public final TextView tvProductTab;
    @NonNull
    public final TextView tvServiceTab;
    /**
     * A ViewPager2 from AndroidX; the layout must use that class for this ID, since the lookup
     * result is assigned to this type.
     */
    @NonNull
    public final ViewPager2 viewPager;

    private MyOrderEvaluateFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTabs,
            @NonNull View productIndicator, @NonNull LinearLayout productTab, @NonNull RoundButton rbSubmit,
            @NonNull View serviceIndicator, @NonNull LinearLayout serviceTab, @NonNull MDToolbar toolbar,
            @NonNull TextView tvAddPoints, @NonNull TextView tvPoints, @NonNull TextView tvProductTab,
            @NonNull TextView tvServiceTab, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.llTabs = llTabs;
        this.productIndicator = productIndicator;
        this.productTab = productTab;
        this.rbSubmit = rbSubmit;
        this.serviceIndicator = serviceIndicator;
        this.serviceTab = serviceTab;
        this.toolbar = toolbar;
        this.tvAddPoints = tvAddPoints;
        this.tvPoints = tvPoints;
        this.tvProductTab = tvProductTab;
        this.tvServiceTab = tvServiceTab;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyOrderEvaluateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root gets no parent layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyOrderEvaluateFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached and added by hand so bind receives the layout's root, not the
        // parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.my_order_evaluate_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyOrderEvaluateFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in alphabetical order of the IDs, and id is set before each one, so breaking
        // out reports the first absent view; with toolbar and view_pager both missing, the message
        // names toolbar.
        missingId: {
            // findChildViewById searches below rootView, so the root cannot stand in for any of
            // these IDs.
            id = R.id.ll_tabs;
            LinearLayout llTabs = ViewBindings.findChildViewById(rootView, id);
            if (llTabs == null) break missingId;
            id = R.id.product_indicator;
            View productIndicator = ViewBindings.findChildViewById(rootView, id);
            if (productIndicator == null) break missingId;
            id = R.id.product_tab;
            LinearLayout productTab = ViewBindings.findChildViewById(rootView, id);
            if (productTab == null) break missingId;
            id = R.id.rb_submit;
            RoundButton rbSubmit = ViewBindings.findChildViewById(rootView, id);
            if (rbSubmit == null) break missingId;
            id = R.id.service_indicator;
            View serviceIndicator = ViewBindings.findChildViewById(rootView, id);
            if (serviceIndicator == null) break missingId;
            id = R.id.service_tab;
            LinearLayout serviceTab = ViewBindings.findChildViewById(rootView, id);
            if (serviceTab == null) break missingId;
            id = R.id.toolbar;
            MDToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            id = R.id.tv_add_points;
            TextView tvAddPoints = ViewBindings.findChildViewById(rootView, id);
            if (tvAddPoints == null) break missingId;
            id = R.id.tv_points;
            TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
            if (tvPoints == null) break missingId;
            id = R.id.tv_product_tab;
            TextView tvProductTab = ViewBindings.findChildViewById(rootView, id);
            if (tvProductTab == null) break missingId;
            id = R.id.tv_service_tab;
            TextView tvServiceTab = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceTab == null) break missingId;
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) break missingId;
            // Argument order must match the constructor's parameters; the root must be a
            // LinearLayout or the cast throws ClassCastException.
            return new MyOrderEvaluateFragmentBinding((LinearLayout) rootView, llTabs, productIndicator, productTab,
                    rbSubmit, serviceIndicator, serviceTab, toolbar, tvAddPoints, tvPoints, tvProductTab, tvServiceTab,
                    viewPager);
        }
        // Reached only through a break, when id holds the ID of the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
