/*
 * Binds the product_search_list_filter_menu2 layout, a LinearLayout root, to thirteen public
 * fields. Twelve are children found by id: four RecyclerViews, five TextViews, an ImageView, a
 * RelativeLayout and a plain View. The thirteenth is the root itself, exposed as menu. The inflate
 * overloads produce the view tree and pass it to bind, which checks the ids in order and throws an
 * exception naming the first one it cannot find.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;

public final class ProductSearchListFilterMenu2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backmenu2;

  @NonNull
  public final TextView confirmMenu2;

  /**
   * Declared as a plain View, so bind accepts a view of any class under iv_bg. Callers that need
   * subclass methods must cast it themselves.
   */
  @NonNull
  public final View ivBg;

  /**
   * Same object as rootView, assigned in bind by casting the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout menu;

  @NonNull
  public final TextView resetMenu2;

  @NonNull
  public final RelativeLayout rlCateModelMenu2;

  @NonNull
  public final RecyclerView rvBrandMenu2;

  @NonNull
  public final RecyclerView rvCategoryMenu2;

  @NonNull
  public final RecyclerView rvProductMenu2;

  @NonNull
  public final RecyclerView rvmenu2;

  @NonNull
  public final TextView titleMenu2;

  @NonNull
  public final TextView tvHotModelMenu2;

  @NonNull
  public final TextView tvUnlimitedBrandsMenu2;

  /**
   * Four RecyclerView parameters sit together in this list. Their order must match the call in
   * bind, since swapping two of them still compiles but binds the wrong lists.
   */
  private ProductSearchListFilterMenu2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView backmenu2, @NonNull TextView confirmMenu2, @NonNull View ivBg,
      @NonNull LinearLayout menu, @NonNull TextView resetMenu2,
      @NonNull RelativeLayout rlCateModelMenu2, @NonNull RecyclerView rvBrandMenu2,
      @NonNull RecyclerView rvCategoryMenu2, @NonNull RecyclerView rvProductMenu2,
      @NonNull RecyclerView rvmenu2, @NonNull TextView titleMenu2,
      @NonNull TextView tvHotModelMenu2, @NonNull TextView tvUnlimitedBrandsMenu2) {
    this.rootView = rootView;
    this.backmenu2 = backmenu2;
    this.confirmMenu2 = confirmMenu2;
    this.ivBg = ivBg;
    this.menu = menu;
    this.resetMenu2 = resetMenu2;
    this.rlCateModelMenu2 = rlCateModelMenu2;
    this.rvBrandMenu2 = rvBrandMenu2;
    this.rvCategoryMenu2 = rvCategoryMenu2;
    this.rvProductMenu2 = rvProductMenu2;
    this.rvmenu2 = rvmenu2;
    this.titleMenu2 = titleMenu2;
    this.tvHotModelMenu2 = tvHotModelMenu2;
    this.tvUnlimitedBrandsMenu2 = tvUnlimitedBrandsMenu2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSearchListFilterMenu2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSearchListFilterMenu2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens below. With
    // attachToParent set to true, the parent must not be null.
    View root = inflater.inflate(R.layout.product_search_list_filter_menu2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSearchListFilterMenu2Binding bind(@NonNull View rootView) {
    // Each lookup stores its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.backmenu2;
      ImageView backmenu2 = ViewBindings.findChildViewById(rootView, id);
      if (backmenu2 == null) {
        break missingId;
      }

      id = R.id.confirm_menu2;
      TextView confirmMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (confirmMenu2 == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      View ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here rather than reaching the
      // missing-view exception.
      LinearLayout menu = (LinearLayout) rootView;

      id = R.id.reset_menu2;
      TextView resetMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (resetMenu2 == null) {
        break missingId;
      }

      id = R.id.rl_cate_model_menu2;
      RelativeLayout rlCateModelMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (rlCateModelMenu2 == null) {
        break missingId;
      }

      id = R.id.rv_brand_menu2;
      RecyclerView rvBrandMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (rvBrandMenu2 == null) {
        break missingId;
      }

      id = R.id.rv_category_menu2;
      RecyclerView rvCategoryMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryMenu2 == null) {
        break missingId;
      }

      id = R.id.rv_product_menu2;
      RecyclerView rvProductMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (rvProductMenu2 == null) {
        break missingId;
      }

      id = R.id.rvmenu2;
      RecyclerView rvmenu2 = ViewBindings.findChildViewById(rootView, id);
      if (rvmenu2 == null) {
        break missingId;
      }

      id = R.id.title_menu2;
      TextView titleMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (titleMenu2 == null) {
        break missingId;
      }

      id = R.id.tv_hot_model_menu2;
      TextView tvHotModelMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHotModelMenu2 == null) {
        break missingId;
      }

      // Ids are referenced exactly as spelled in the layout, including the capital letter in
      // tv_Unlimited_brands_menu2 and the missing underscore in backmenu2 and rvmenu2. Renaming an
      // id in the XML requires changing the matching reference here.
      id = R.id.tv_Unlimited_brands_menu2;
      TextView tvUnlimitedBrandsMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlimitedBrandsMenu2 == null) {
        break missingId;
      }

      return new ProductSearchListFilterMenu2Binding((LinearLayout) rootView, backmenu2,
          confirmMenu2, ivBg, menu, resetMenu2, rlCateModelMenu2, rvBrandMenu2, rvCategoryMenu2,
          rvProductMenu2, rvmenu2, titleMenu2, tvHotModelMenu2, tvUnlimitedBrandsMenu2);
    }
    // Example: if rv_brand_menu2 is absent, the break happens at that check with id still set to
    // it. The message then carries its full resource name, and the later lookups are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
