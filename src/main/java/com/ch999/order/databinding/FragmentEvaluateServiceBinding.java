/*
 * Holds typed references to the views of the fragment_evaluate_service layout, whose root is a
 * LinearLayout, plus a nested FragmentEvaluateStoreBinding for the store_view subtree. Callers
 * either use inflate to create the layout and wrap it in one step, or call bind on a view that was
 * already inflated. bind looks up each required child by ID in a fixed order. It then either
 * returns a fully populated instance or throws NullPointerException naming the first ID it could
 * not find, so every public field is non-null once an instance exists. The instance keeps no state
 * beyond these references.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.order.R;
import com.example.ricky.loadinglayout.LoadingLayout;

/**
 * 评价
 */
public final class FragmentEvaluateServiceBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot, which narrows the ViewBinding return type to
     * LinearLayout so callers need no cast.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final View addEmptyView;

    @NonNull
    public final CheckBox cbNo;

    @NonNull
    public final CheckBox cbYes;

    @NonNull
    public final EditText etRecommendContent;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final LinearLayout recommendLayout;

    @NonNull
    public final LinearLayout layoutTips;

    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final RelativeLayout recRecommendationLayout;

    @NonNull
    public final RecyclerView recommendRecyclerView;

    @NonNull
    public final LinearLayout recommendationLinear;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView serviceRecyclerView;

    /**
     * This is a binding object rather than a view; bindStoreView builds it from the store_view
     * subtree, so that subtree's views are reached through its own fields.
     */
    @NonNull
    public final FragmentEvaluateStoreBinding storeView;

    @NonNull
    public final TextView evaluateTips;

    @NonNull
    public final TextView recommendIntegral;

    @NonNull
    public final TextView recommendTips;

    private FragmentEvaluateServiceBinding(@NonNull LinearLayout root, @NonNull View addEmptyView,
        @NonNull CheckBox cbNo, @NonNull CheckBox cbYes, @NonNull EditText etRecommendContent,
        @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout recommendLayout,
        @NonNull LinearLayout layoutTips, @NonNull LoadingLayout loadingLayout,
        @NonNull RelativeLayout recRecommendationLayout, @NonNull RecyclerView recommendRecyclerView,
        @NonNull LinearLayout recommendationLinear, @NonNull NestedScrollView scrollView,
        @NonNull RecyclerView serviceRecyclerView, @NonNull FragmentEvaluateStoreBinding storeView,
        @NonNull TextView evaluateTips, @NonNull TextView recommendIntegral,
        @NonNull TextView recommendTips) {
        this.root = root;
        this.addEmptyView = addEmptyView;
        this.cbNo = cbNo;
        this.cbYes = cbYes;
        this.etRecommendContent = etRecommendContent;
        this.fragmentContainer = fragmentContainer;
        this.recommendLayout = recommendLayout;
        this.layoutTips = layoutTips;
        this.loadingLayout = loadingLayout;
        this.recRecommendationLayout = recRecommendationLayout;
        this.recommendRecyclerView = recommendRecyclerView;
        this.recommendationLinear = recommendationLinear;
        this.scrollView = scrollView;
        this.serviceRecyclerView = serviceRecyclerView;
        this.storeView = storeView;
        this.evaluateTips = evaluateTips;
        this.recommendIntegral = recommendIntegral;
        this.recommendTips = recommendTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentEvaluateServiceBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // root's layout_ attributes are not applied until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEvaluateServiceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the parent only supplies layout params;
        // inflating with true would return the parent instead of the layout root, which bind
        // needs.
        View root = inflater.inflate(R.layout.fragment_evaluate_service, parent, false);
        // When attachToParent is true a non-null parent is required, otherwise addView is called
        // on null and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEvaluateServiceBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so that after a break the error message can name
        // exactly the view that was missing.
        int id;
        // Any failed lookup breaks out of this labeled block past the return and falls through to
        // the throw; full success returns from inside it.
        missingId: {
            id = R.id.add_empty_view;
            // findChildViewById searches only below rootView, so rootView's own ID is never
            // matched here.
            View addEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (addEmptyView == null) {
                break missingId;
            }

            id = R.id.cb_no;
            CheckBox cbNo = ViewBindings.findChildViewById(rootView, id);
            if (cbNo == null) {
                break missingId;
            }

            id = R.id.cb_yes;
            CheckBox cbYes = ViewBindings.findChildViewById(rootView, id);
            if (cbYes == null) {
                break missingId;
            }

            id = R.id.etRecommendContent;
            EditText etRecommendContent = ViewBindings.findChildViewById(rootView, id);
            if (etRecommendContent == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.l_recommend_layout;
            LinearLayout recommendLayout = ViewBindings.findChildViewById(rootView, id);
            if (recommendLayout == null) {
                break missingId;
            }

            id = R.id.layout_tips;
            LinearLayout layoutTips = ViewBindings.findChildViewById(rootView, id);
            if (layoutTips == null) {
                break missingId;
            }

            id = R.id.loading_layout;
            LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.recRecommendationLayout;
            RelativeLayout recRecommendationLayout = ViewBindings.findChildViewById(rootView, id);
            if (recRecommendationLayout == null) {
                break missingId;
            }

            id = R.id.recommend_recycler_view;
            RecyclerView recommendRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recommendRecyclerView == null) {
                break missingId;
            }

            id = R.id.recommendationLinear;
            LinearLayout recommendationLinear = ViewBindings.findChildViewById(rootView, id);
            if (recommendationLinear == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.service_recycler_view;
            RecyclerView serviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (serviceRecyclerView == null) {
                break missingId;
            }

            id = R.id.store_view;
            // Looked up as a plain View because its typed wrapper comes from bindStoreView; that
            // binding is built before the last three lookups, and if one of them then fails it is
            // simply dropped along with the exception.
            View storeView = ViewBindings.findChildViewById(rootView, id);
            if (storeView == null) {
                break missingId;
            }
            FragmentEvaluateStoreBinding binding_storeView = FragmentEvaluateStoreBinding.bindStoreView(storeView);

            id = R.id.tv_evaluate_tips;
            TextView evaluateTips = ViewBindings.findChildViewById(rootView, id);
            if (evaluateTips == null) {
                break missingId;
            }

            id = R.id.tv_recommend_integral;
            TextView recommendIntegral = ViewBindings.findChildViewById(rootView, id);
            if (recommendIntegral == null) {
                break missingId;
            }

            id = R.id.tv_recommend_tips;
            TextView recommendTips = ViewBindings.findChildViewById(rootView, id);
            if (recommendTips == null) {
                break missingId;
            }

            // The cast assumes rootView is the layout's root LinearLayout; passing any other view
            // type throws ClassCastException here.
            return new FragmentEvaluateServiceBinding((LinearLayout) rootView, addEmptyView, cbNo,
                cbYes, etRecommendContent, fragmentContainer, recommendLayout, layoutTips,
                loadingLayout, recRecommendationLayout, recommendRecyclerView, recommendationLinear,
                scrollView, serviceRecyclerView, binding_storeView, evaluateTips, recommendIntegral,
                recommendTips);
        }
        // getResourceName turns the numeric ID into its package:type/entry name; for example, if
        // cb_yes is absent, id still holds R.id.cb_yes and the message ends with id/cb_yes.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
