/*
 * Wraps a card layout rooted at a LinearLayout and exposes eleven child views as non-null fields.
 * inflate builds the layout and hands the root to bind. bind looks up each child by id in a fixed
 * order and builds the object only when all are found; otherwise it throws, naming the first
 * missing id.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;

/**
 * Holds the views of R.layout.item_factory_repair_points, a brand's official repair card: the brand
 * (logo, name), the repair row (picture, name, link) that opens its repair service, the point's
 * phone, hours, address and distance, and the "more points" entry.
 */
public final class ItemFactoryRepairPointsBinding implements ViewBinding {
  /**
   * Private; getRoot is the only way to reach it.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final AppCompatImageView imageBrand;
  @NonNull
  public final AppCompatTextView textBrandName;
  @NonNull
  public final LinearLayout layoutMaintenance;
  @NonNull
  public final AppCompatImageView imageView;
  @NonNull
  public final AppCompatTextView nameView;
  @NonNull
  public final AppCompatTextView linkView;
  @NonNull
  public final AppCompatTextView phoneView;
  @NonNull
  public final AppCompatTextView timeView;
  @NonNull
  public final AppCompatTextView addressView;
  @NonNull
  public final AppCompatTextView distanceView;
  @NonNull
  public final LinearLayout layoutMoreStation;

  private ItemFactoryRepairPointsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageBrand, @NonNull AppCompatTextView textBrandName,
      @NonNull LinearLayout layoutMaintenance, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView nameView, @NonNull AppCompatTextView linkView,
      @NonNull AppCompatTextView phoneView, @NonNull AppCompatTextView timeView,
      @NonNull AppCompatTextView addressView, @NonNull AppCompatTextView distanceView,
      @NonNull LinearLayout layoutMoreStation) {
    this.rootView = rootView;
    this.imageBrand = imageBrand;
    this.textBrandName = textBrandName;
    this.layoutMaintenance = layoutMaintenance;
    this.imageView = imageView;
    this.nameView = nameView;
    this.linkView = linkView;
    this.phoneView = phoneView;
    this.timeView = timeView;
    this.addressView = addressView;
    this.distanceView = distanceView;
    this.layoutMoreStation = layoutMoreStation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here, so callers without a parent pass null and false.
   */
  @NonNull
  public static ItemFactoryRepairPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false lets the parent supply layout params from
    // the root's attributes without adding the view; addView then attaches it only on request.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_factory_repair_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFactoryRepairPointsBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so when a lookup fails and control breaks out of the
    // labelled block, it names exactly the missing view.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first miss. Example: if image_brand and
      // text_brand_name exist but layout_maintenance does not, id is R.id.layout_maintenance at
      // the break, and no later id is checked.
      id = R.id.image_brand;
      AppCompatImageView imageBrand = ViewBindings.findChildViewById(rootView, id);
      if (imageBrand == null) {
        break missingId;
      }
      id = R.id.text_brand_name;
      AppCompatTextView textBrandName = ViewBindings.findChildViewById(rootView, id);
      if (textBrandName == null) {
        break missingId;
      }
      id = R.id.layout_maintenance;
      LinearLayout layoutMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (layoutMaintenance == null) {
        break missingId;
      }
      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.name_view;
      AppCompatTextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }
      id = R.id.link_view;
      AppCompatTextView linkView = ViewBindings.findChildViewById(rootView, id);
      if (linkView == null) {
        break missingId;
      }
      id = R.id.phone_view;
      AppCompatTextView phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }
      id = R.id.time_view;
      AppCompatTextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }
      id = R.id.address_view;
      AppCompatTextView addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }
      id = R.id.distance_view;
      AppCompatTextView distanceView = ViewBindings.findChildViewById(rootView, id);
      if (distanceView == null) {
        break missingId;
      }
      id = R.id.layout_more_station;
      LinearLayout layoutMoreStation = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreStation == null) {
        break missingId;
      }
      // The root is cast to LinearLayout; a view of another type throws ClassCastException before
      // any field is set.
      return new ItemFactoryRepairPointsBinding((LinearLayout) rootView, imageBrand, textBrandName,
          layoutMaintenance, imageView, nameView, linkView, phoneView, timeView, addressView,
          distanceView, layoutMoreStation);
    }
    // getResourceName gives the full resource name, with package, type and entry, for example a
    // name ending in "id/layout_maintenance", so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws NullPointerException rather than returning null, so a returned binding
    // always has every field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
