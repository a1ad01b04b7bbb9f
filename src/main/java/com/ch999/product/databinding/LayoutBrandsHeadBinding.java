/*
 * Binds the layout_brands_head layout. inflate builds the tree, optionally attaches it to parent,
 * and bind collects two images, three text views and an included header section under a
 * ConstraintLayout root. The included section is found as a plain View and wrapped in its own
 * ItemBrandsPositionBinding, so its children are reached through layoutBrandsHeader rather than
 * through fields here. containerLayout is the root itself and needs no lookup. Any absent ID stops
 * binding with a NullPointerException naming it.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;
import com.gcssloop.widget.RCImageView;

public final class LayoutBrandsHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RCImageView imageBrandsAdvertising;

  /**
   * Refers to the same object as getRoot(), since bind sets both from rootView.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * Nested binding for the included section, built from the view found under layout_brands_header.
   */
  @NonNull
  public final ItemBrandsPositionBinding layoutBrandsHeader;

  @NonNull
  public final RCImageView rcBack;

  @NonNull
  public final AppCompatTextView textFulllengthOne;

  @NonNull
  public final AppCompatTextView textIntroduce;

  @NonNull
  public final AppCompatTextView textNumberFollower;

  private LayoutBrandsHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull RCImageView imageBrandsAdvertising, @NonNull ConstraintLayout containerLayout,
      @NonNull ItemBrandsPositionBinding layoutBrandsHeader, @NonNull RCImageView rcBack,
      @NonNull AppCompatTextView textFulllengthOne, @NonNull AppCompatTextView textIntroduce,
      @NonNull AppCompatTextView textNumberFollower) {
    this.rootView = rootView;
    this.imageBrandsAdvertising = imageBrandsAdvertising;
    this.containerLayout = containerLayout;
    this.layoutBrandsHeader = layoutBrandsHeader;
    this.rcBack = rcBack;
    this.textFulllengthOne = textFulllengthOne;
    this.textIntroduce = textIntroduce;
    this.textNumberFollower = textNumberFollower;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrandsHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrandsHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, so attaching happens only in the
    // addView below and only when asked.
    View root = inflater.inflate(R.layout.layout_brands_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrandsHeadBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before looking it up, so a break leaves the failing ID for the
    // message after this block.
    missingId: {
      id = R.id.image_brands_advertising;
      RCImageView imageBrandsAdvertising = ViewBindings.findChildViewById(rootView, id);
      if (imageBrandsAdvertising == null) {
        break missingId;
      }

      // Taken straight from the root, so it cannot be missing and id stays at
      // image_brands_advertising; a root that is not a ConstraintLayout throws ClassCastException
      // here.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.layout_brands_header;
      View layoutBrandsHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutBrandsHeader == null) {
        break missingId;
      }
      // Runs only after the included view is found; if layout_brands_header were absent, the break
      // above would name it before any nested binding is attempted.
      ItemBrandsPositionBinding binding_layoutBrandsHeader = ItemBrandsPositionBinding.bind(layoutBrandsHeader);

      id = R.id.rc_back;
      RCImageView rcBack = ViewBindings.findChildViewById(rootView, id);
      if (rcBack == null) {
        break missingId;
      }

      id = R.id.text_fulllength_one;
      AppCompatTextView textFulllengthOne = ViewBindings.findChildViewById(rootView, id);
      if (textFulllengthOne == null) {
        break missingId;
      }

      id = R.id.text_introduce;
      AppCompatTextView textIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (textIntroduce == null) {
        break missingId;
      }

      id = R.id.text_number_follower;
      AppCompatTextView textNumberFollower = ViewBindings.findChildViewById(rootView, id);
      if (textNumberFollower == null) {
        break missingId;
      }

      return new LayoutBrandsHeadBinding((ConstraintLayout) rootView, imageBrandsAdvertising,
          containerLayout, binding_layoutBrandsHeader, rcBack, textFulllengthOne, textIntroduce,
          textNumberFollower);
    }
    // For example, with every view present except text_introduce, id was last set to
    // text_introduce, so getResourceName yields that entry's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
