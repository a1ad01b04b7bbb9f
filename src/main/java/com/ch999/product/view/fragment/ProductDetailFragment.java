package com.ch999.product.view.fragment;

import com.ch999.baseres.BaseFragment;

/**
 * The product page of the product detail screen (ProductDetailActivity's pager): pictures, price, spec choice,
 * promotions and coupons, instalments, delivery and stores, combos and fittings, and the image-text, parameter and
 * service tabs. The promotion and instalment dialog adapters and the delivery option listener call back into it.
 */
public class ProductDetailFragment extends BaseFragment {

    // ---- product page: pictures, price, spec, cart, collect, combos, fittings, tabs ----

    // ---- promotions and coupons, instalments, delivery and nearby stores ----
}
