/*
 * Gives typed access to the activity_cart_order_pay_success layout. inflate builds the view tree
 * and hands the root to bind. bind looks up all eighteen required children in a fixed order and
 * builds the binding only when every one is found. Otherwise it throws NullPointerException naming
 * the first missing ID. The binding only holds references, so callers read and change the views
 * through the public fields.
 */
package com.ch999.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.cart.R;
import com.example.ricky.loadinglayout.LoadingLayout;

public final class ActivityCartOrderPaySuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the view with ID back.
   */
  @NonNull
  public final ImageView backButton;

  /**
   * Bound from cart_blank_area.
   */
  @NonNull
  public final FrameLayout blankArea;

  /**
   * Bound from fake_status_bar; it is typed as a plain View, so any view type with that ID is
   * accepted.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView orderStateImage;

  /**
   * Bound from iv_recommand_title, spelled that way in the layout.
   */
  @NonNull
  public final ImageView recommendTitleImage;

  /**
   * Bound from loading_layout, a LoadingLayout from the loadinglayout library.
   */
  @NonNull
  public final LoadingLayout loadingLayout;

  /**
   * Bound from the view with ID recyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound from toolbar; it must be an androidx.appcompat Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Bound from tv_left_button; it is a TextView, not a Button.
   */
  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView orderNumText;

  @NonNull
  public final TextView orderPayStateText;

  /**
   * Bound from tv_order_Price, whose ID contains an uppercase P.
   */
  @NonNull
  public final TextView orderPriceText;

  @NonNull
  public final TextView payDeliveryText;

  @NonNull
  public final TextView payTypeText;

  @NonNull
  public final TextView resultHintText;

  /**
   * Bound from tv_right_button; it is a TextView, not a Button.
   */
  @NonNull
  public final TextView rightButton;

  /**
   * Bound from tv_right_string.
   */
  @NonNull
  public final TextView rightStringText;

  @NonNull
  public final TextView topTitleText;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; no field is ever
   * null.
   */
  private ActivityCartOrderPaySuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull FrameLayout blankArea, @NonNull View statusBarView,
      @NonNull ImageView orderStateImage, @NonNull ImageView recommendTitleImage,
      @NonNull LoadingLayout loadingLayout,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull TextView leftButton,
      @NonNull TextView orderNumText, @NonNull TextView orderPayStateText,
      @NonNull TextView orderPriceText, @NonNull TextView payDeliveryText,
      @NonNull TextView payTypeText, @NonNull TextView resultHintText, @NonNull TextView rightButton,
      @NonNull TextView rightStringText, @NonNull TextView topTitleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.blankArea = blankArea;
    this.statusBarView = statusBarView;
    this.orderStateImage = orderStateImage;
    this.recommendTitleImage = recommendTitleImage;
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.leftButton = leftButton;
    this.orderNumText = orderNumText;
    this.orderPayStateText = orderPayStateText;
    this.orderPriceText = orderPriceText;
    this.payDeliveryText = payDeliveryText;
    this.payTypeText = payTypeText;
    this.resultHintText = resultHintText;
    this.rightButton = rightButton;
    this.rightStringText = rightStringText;
    this.topTitleText = topTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartOrderPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartOrderPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below instead, so bind always receives the
    // inflated root. A true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_cart_order_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCartOrderPaySuccessBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step assigns id before searching, and any failed lookup breaks out with
    // id still naming that view, so the code after the block can report it.
    missingId: {
      id = R.id.back;
      // findChildViewById searches the root's descendants for this ID.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cart_blank_area;
      FrameLayout blankArea = ViewBindings.findChildViewById(rootView, id);
      if (blankArea == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.img_order_state;
      ImageView orderStateImage = ViewBindings.findChildViewById(rootView, id);
      if (orderStateImage == null) {
        break missingId;
      }

      id = R.id.iv_recommand_title;
      ImageView recommendTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitleImage == null) {
        break missingId;
      }

      // The search result is assigned to the declared type, so a view with this ID that is not a
      // LoadingLayout causes a ClassCastException.
      id = R.id.loading_layout;
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_left_button;
      TextView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView orderNumText = ViewBindings.findChildViewById(rootView, id);
      if (orderNumText == null) {
        break missingId;
      }

      id = R.id.tv_order_pay_state;
      TextView orderPayStateText = ViewBindings.findChildViewById(rootView, id);
      if (orderPayStateText == null) {
        break missingId;
      }

      id = R.id.tv_order_Price;
      TextView orderPriceText = ViewBindings.findChildViewById(rootView, id);
      if (orderPriceText == null) {
        break missingId;
      }

      id = R.id.tv_pay_delivery;
      TextView payDeliveryText = ViewBindings.findChildViewById(rootView, id);
      if (payDeliveryText == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView payTypeText = ViewBindings.findChildViewById(rootView, id);
      if (payTypeText == null) {
        break missingId;
      }

      id = R.id.tv_result_hint;
      TextView resultHintText = ViewBindings.findChildViewById(rootView, id);
      if (resultHintText == null) {
        break missingId;
      }

      id = R.id.tv_right_button;
      TextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.tv_right_string;
      TextView rightStringText = ViewBindings.findChildViewById(rootView, id);
      if (rightStringText == null) {
        break missingId;
      }

      // The last required view; reaching past this check means all eighteen were found.
      id = R.id.tv_top_title;
      TextView topTitleText = ViewBindings.findChildViewById(rootView, id);
      if (topTitleText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose root is another type throws
      // ClassCastException here.
      return new ActivityCartOrderPaySuccessBinding((RelativeLayout) rootView, backButton, blankArea,
          statusBarView, orderStateImage, recommendTitleImage, loadingLayout, recyclerView,
          toolbar, leftButton, orderNumText, orderPayStateText, orderPriceText, payDeliveryText,
          payTypeText, resultHintText, rightButton, rightStringText, topTitleText);
    }
    // getResourceName turns the failing ID into a name such as the package, type and entry, so the
    // exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
