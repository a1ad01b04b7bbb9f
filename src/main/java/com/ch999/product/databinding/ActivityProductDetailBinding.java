/*
 * Holds typed references to the views of the activity_product_detail layout, so callers reach each
 * one through a field instead of repeated id lookups. Instances come only from bind, either called
 * directly with a view that is already inflated or through the two inflate methods, which inflate
 * the layout and pass its root to bind. bind resolves every required view in a fixed order and
 * then either builds the object with all of them or throws on the first one it cannot find, so a
 * constructed binding never has a null field. The root FrameLayout is exposed both through getRoot
 * and through the root field.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;
import com.ch999.product.customize.NoScrollViewPager;

/**
 * Every field is final and assigned once in the private constructor, so the references cannot be
 * replaced after bind returns; a newly inflated layout needs a new binding.
 */
public final class ActivityProductDetailBinding implements ViewBinding {
    /**
     * Backing value for getRoot; bind stores the same object in the public root field.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView addToCart;

    @NonNull
    public final ImageView animView;

    @NonNull
    public final View btline;

    @NonNull
    public final TextView buyNow;

    @NonNull
    public final LinearLayout cart;

    @NonNull
    public final View cartBadgeHookView;

    @NonNull
    public final LinearLayout customerFav;

    @NonNull
    public final LinearLayout customerService;

    /**
     * Holds the stub itself. Once a ViewStub is inflated Android removes it from its parent and
     * puts the inflated content in its place, so after that this field points at a detached view,
     * not at the new content.
     */
    @NonNull
    public final ViewStub electronicCigarettesVStub;

    @NonNull
    public final View fakeStatusBar;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final ImageView ivCart;

    @NonNull
    public final ImageView ivCollection;

    @NonNull
    public final ImageView ivCustomerService;

    @NonNull
    public final LinearLayout llCartBadge;

    /**
     * Not looked up by id: bind fills it with the root view cast to FrameLayout, so it is the same
     * object getRoot returns.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final RelativeLayout rlCart;

    @NonNull
    public final View tbline;

    @NonNull
    public final Toolbar toolbar1;

    @NonNull
    public final Toolbar toolbar2;

    @NonNull
    public final View toolbarview;

    @NonNull
    public final TextView tvBadgeview;

    @NonNull
    public final TextView tvCart;

    @NonNull
    public final TextView tvCollect;

    @NonNull
    public final TextView tvCustomerService;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final NoScrollViewPager vp;

    /**
     * Private, so bind is the only way to create an instance, and bind calls it only after every
     * argument has passed its null check.
     */
    private ActivityProductDetailBinding(@NonNull FrameLayout rootView, @NonNull TextView addToCart,
            @NonNull ImageView animView, @NonNull View btline, @NonNull TextView buyNow,
            @NonNull LinearLayout cart, @NonNull View cartBadgeHookView,
            @NonNull LinearLayout customerFav, @NonNull LinearLayout customerService,
            @NonNull ViewStub electronicCigarettesVStub, @NonNull View fakeStatusBar,
            @NonNull LinearLayout footer, @NonNull ImageView ivCart,
            @NonNull ImageView ivCollection, @NonNull ImageView ivCustomerService,
            @NonNull LinearLayout llCartBadge, @NonNull FrameLayout root,
            @NonNull RelativeLayout rlCart, @NonNull View tbline, @NonNull Toolbar toolbar1,
            @NonNull Toolbar toolbar2, @NonNull View toolbarview, @NonNull TextView tvBadgeview,
            @NonNull TextView tvCart, @NonNull TextView tvCollect,
            @NonNull TextView tvCustomerService, @NonNull TextView tvStatus,
            @NonNull NoScrollViewPager vp) {
        this.rootView = rootView;
        this.addToCart = addToCart;
        this.animView = animView;
        this.btline = btline;
        this.buyNow = buyNow;
        this.cart = cart;
        this.cartBadgeHookView = cartBadgeHookView;
        this.customerFav = customerFav;
        this.customerService = customerService;
        this.electronicCigarettesVStub = electronicCigarettesVStub;
        this.fakeStatusBar = fakeStatusBar;
        this.footer = footer;
        this.ivCart = ivCart;
        this.ivCollection = ivCollection;
        this.ivCustomerService = ivCustomerService;
        this.llCartBadge = llCartBadge;
        this.root = root;
        this.rlCart = rlCart;
        this.tbline = tbline;
        this.toolbar1 = toolbar1;
        this.toolbar2 = toolbar2;
        this.toolbarview = toolbarview;
        this.tvBadgeview = tvBadgeview;
        this.tvCart = tvCart;
        this.tvCollect = tvCollect;
        this.tvCustomerService = tvCustomerService;
        this.tvStatus = tvStatus;
        this.vp = vp;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent leaves the inflated root detached and its XML layout params unresolved
        // against any container; the caller must attach getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is still passed so the inflater can build layout params for the root, but
        // attaching stays false here because an attaching inflate returns the parent rather than
        // the layout's root, and bind needs the root.
        View root = inflater.inflate(R.layout.activity_product_detail, parent, false);
        // When attachToParent is true, parent must be non-null; otherwise addView is called on
        // null and a NullPointerException is thrown before any binding happens.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The view passed in must contain every id below and must itself be a FrameLayout, because it
     * is cast twice; a root of another type fails with ClassCastException rather than the
     * missing-view error.
     */
    @NonNull
    public static ActivityProductDetailBinding bind(@NonNull View rootView) {
        // The first missing required view breaks out with its id.
        int id;
        // id is reassigned before each lookup, so when a break leaves the block it still holds the
        // id that just failed. Lookups run in field order: if both anim_view and buy_now are
        // absent, only anim_view is reported.
        missingId: {
            id = R.id.add_to_cart;
            // findChildViewById searches the descendants of rootView, not rootView itself, which
            // is why the root is later taken by a cast instead of by id. If the view under an id
            // has a different class than the declared local, the assignment fails with
            // ClassCastException.
            TextView addToCart = ViewBindings.findChildViewById(rootView, id);
            if (addToCart == null) {
                break missingId;
            }

            id = R.id.anim_view;
            ImageView animView = ViewBindings.findChildViewById(rootView, id);
            if (animView == null) {
                break missingId;
            }

            id = R.id.btline;
            View btline = ViewBindings.findChildViewById(rootView, id);
            if (btline == null) {
                break missingId;
            }

            id = R.id.buy_now;
            TextView buyNow = ViewBindings.findChildViewById(rootView, id);
            if (buyNow == null) {
                break missingId;
            }

            id = R.id.cart;
            LinearLayout cart = ViewBindings.findChildViewById(rootView, id);
            if (cart == null) {
                break missingId;
            }

            id = R.id.cart_badge_hook_view;
            View cartBadgeHookView = ViewBindings.findChildViewById(rootView, id);
            if (cartBadgeHookView == null) {
                break missingId;
            }

            id = R.id.customer_fav;
            LinearLayout customerFav = ViewBindings.findChildViewById(rootView, id);
            if (customerFav == null) {
                break missingId;
            }

            id = R.id.customer_service;
            LinearLayout customerService = ViewBindings.findChildViewById(rootView, id);
            if (customerService == null) {
                break missingId;
            }

            id = R.id.electronic_cigarettes_vStub;
            // The stub can only be found while it is still in the tree; binding a hierarchy in
            // which it has already been inflated misses this id and throws.
            ViewStub electronicCigarettesVStub = ViewBindings.findChildViewById(rootView, id);
            if (electronicCigarettesVStub == null) {
                break missingId;
            }

            id = R.id.fake_status_bar;
            View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (fakeStatusBar == null) {
                break missingId;
            }

            id = R.id.footer;
            LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.iv_cart;
            ImageView ivCart = ViewBindings.findChildViewById(rootView, id);
            if (ivCart == null) {
                break missingId;
            }

            id = R.id.iv_collection;
            ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
            if (ivCollection == null) {
                break missingId;
            }

            id = R.id.iv_customer_service;
            ImageView ivCustomerService = ViewBindings.findChildViewById(rootView, id);
            if (ivCustomerService == null) {
                break missingId;
            }

            id = R.id.ll_cart_badge;
            LinearLayout llCartBadge = ViewBindings.findChildViewById(rootView, id);
            if (llCartBadge == null) {
                break missingId;
            }

            // This step does no lookup and has no break: the cast cannot yield null, so id is not
            // updated here, and a root that is not a FrameLayout throws at this point.
            FrameLayout root = (FrameLayout) rootView;

            id = R.id.rl_cart;
            RelativeLayout rlCart = ViewBindings.findChildViewById(rootView, id);
            if (rlCart == null) {
                break missingId;
            }

            id = R.id.tbline;
            View tbline = ViewBindings.findChildViewById(rootView, id);
            if (tbline == null) {
                break missingId;
            }

            id = R.id.toolbar1;
            Toolbar toolbar1 = ViewBindings.findChildViewById(rootView, id);
            if (toolbar1 == null) {
                break missingId;
            }

            id = R.id.toolbar2;
            Toolbar toolbar2 = ViewBindings.findChildViewById(rootView, id);
            if (toolbar2 == null) {
                break missingId;
            }

            id = R.id.toolbarview;
            View toolbarview = ViewBindings.findChildViewById(rootView, id);
            if (toolbarview == null) {
                break missingId;
            }

            id = R.id.tv_badgeview;
            TextView tvBadgeview = ViewBindings.findChildViewById(rootView, id);
            if (tvBadgeview == null) {
                break missingId;
            }

            id = R.id.tv_cart;
            TextView tvCart = ViewBindings.findChildViewById(rootView, id);
            if (tvCart == null) {
                break missingId;
            }

            id = R.id.tv_collect;
            TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
            if (tvCollect == null) {
                break missingId;
            }

            id = R.id.tv_customer_service;
            TextView tvCustomerService = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomerService == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.vp;
            // Last of the 26 child lookups; reaching the return below means all of them succeeded.
            NoScrollViewPager vp = ViewBindings.findChildViewById(rootView, id);
            if (vp == null) {
                break missingId;
            }

            return new ActivityProductDetailBinding((FrameLayout) rootView, addToCart, animView,
                    btline, buyNow, cart, cartBadgeHookView, customerFav, customerService,
                    electronicCigarettesVStub, fakeStatusBar, footer, ivCart, ivCollection,
                    ivCustomerService, llCartBadge, root, rlCart, tbline, toolbar1, toolbar2,
                    toolbarview, tvBadgeview, tvCart, tvCollect, tvCustomerService, tvStatus, vp);
        }
        // Reached only through a break. getResourceName turns the stored numeric id into its full
        // name in the form package:id/entry, so a missing buy_now is reported by that name rather
        // than by a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means no caller ever receives a half-bound object,
        // and the crash names the layout problem instead of surfacing later as an unrelated null
        // field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
