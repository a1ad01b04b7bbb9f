/*
 * Binds the item_product_search_list_grid layout: an RCRelativeLayout root with twenty-five
 * required descendants covering image, name, prices, tags, evaluations, stage payment, rank,
 * stock, status and a contrast toggle. The inflate overloads load the layout and pass its root to
 * bind. bind looks up each id in turn, casting each result to its field type. It then either
 * constructs the holder with all twenty-five views or throws naming the first id that returned
 * null. The constructor only stores references, so callers read and change the views directly
 * through the public final fields.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.view.FlowLayout;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.product.R;
import com.gcssloop.widget.RCImageView;
import com.gcssloop.widget.RCRelativeLayout;

public final class ItemProductSearchListGridBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final TextView bargainText;

  /**
   * A CheckedTextView, so it carries its own checked state; this binding neither reads nor sets
   * it.
   */
  @NonNull
  public final CheckedTextView contrastButton;

  /**
   * Declared as plain View, so a widget of any class under btn_contrast_hook satisfies the lookup.
   */
  @NonNull
  public final View contrastHook;

  @NonNull
  public final TextView byStageText;

  @NonNull
  public final TextView consultText;

  @NonNull
  public final TextView ershouText;

  @NonNull
  public final TextView evaluateText;

  @NonNull
  public final HorizontalScrollView tagScroll;

  /**
   * FlowLayout and RoundButton come from com.ch999.jiujibase.view, and RCImageView and
   * RCRelativeLayout come from com.gcssloop.widget. Each must match the class used in the layout,
   * or the cast on lookup fails.
   */
  @NonNull
  public final FlowLayout discountTagList;

  @NonNull
  public final HorizontalScrollView evaluateScroll;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final LinearLayout rankLayout;

  /**
   * memberDiscountButton and productStatusButton are both RoundButton views, bound from
   * member_discount_tv and tv_product_status despite those ids' tv prefix.
   */
  @NonNull
  public final RoundButton memberDiscountButton;

  @NonNull
  public final RCImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final ImageView promotionImage;

  @NonNull
  public final LinearLayout productTagLayout;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final RelativeLayout productLayout;

  @NonNull
  public final TextView stageInfoText;

  @NonNull
  public final LinearLayout stageLayout;

  @NonNull
  public final TextView appPriceText;

  @NonNull
  public final RoundButton productStatusButton;

  @NonNull
  public final TextView stockNameText;

  /**
   * Takes the root plus every child in the same order bind passes them. Adding a view means
   * extending the fields, this parameter list, the assignments and the bind call together.
   */
  private ItemProductSearchListGridBinding(@NonNull RCRelativeLayout rootView,
      @NonNull TextView bargainText, @NonNull CheckedTextView contrastButton,
      @NonNull View contrastHook, @NonNull TextView byStageText, @NonNull TextView consultText,
      @NonNull TextView ershouText, @NonNull TextView evaluateText,
      @NonNull HorizontalScrollView tagScroll, @NonNull FlowLayout discountTagList,
      @NonNull HorizontalScrollView evaluateScroll, @NonNull LinearLayout priceLayout,
      @NonNull LinearLayout rankLayout, @NonNull RoundButton memberDiscountButton,
      @NonNull RCImageView productImage, @NonNull TextView productName,
      @NonNull TextView productPrice, @NonNull ImageView promotionImage,
      @NonNull LinearLayout productTagLayout, @NonNull TextView rankText,
      @NonNull RelativeLayout productLayout, @NonNull TextView stageInfoText,
      @NonNull LinearLayout stageLayout, @NonNull TextView appPriceText,
      @NonNull RoundButton productStatusButton, @NonNull TextView stockNameText) {
    this.rootView = rootView;
    this.bargainText = bargainText;
    this.contrastButton = contrastButton;
    this.contrastHook = contrastHook;
    this.byStageText = byStageText;
    this.consultText = consultText;
    this.ershouText = ershouText;
    this.evaluateText = evaluateText;
    this.tagScroll = tagScroll;
    this.discountTagList = discountTagList;
    this.evaluateScroll = evaluateScroll;
    this.priceLayout = priceLayout;
    this.rankLayout = rankLayout;
    this.memberDiscountButton = memberDiscountButton;
    this.productImage = productImage;
    this.productName = productName;
    this.productPrice = productPrice;
    this.promotionImage = promotionImage;
    this.productTagLayout = productTagLayout;
    this.rankText = rankText;
    this.productLayout = productLayout;
    this.stageInfoText = stageInfoText;
    this.stageLayout = stageLayout;
    this.appPriceText = appPriceText;
    this.productStatusButton = productStatusButton;
    this.stockNameText = stockNameText;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductSearchListGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductSearchListGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the root itself instead of parent, which bind needs for its root
    // cast. parent only supplies layout params unless attachToParent adds the view afterward,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_product_search_list_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductSearchListGridBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported below.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found. Moving an assignment after its lookup would report the previous id instead.
    missingId: {
      id = R.id.bargain;
      TextView bargainText = ViewBindings.findChildViewById(rootView, id);
      if (bargainText == null) {
        break missingId;
      }

      id = R.id.btn_contrast;
      CheckedTextView contrastButton = ViewBindings.findChildViewById(rootView, id);
      if (contrastButton == null) {
        break missingId;
      }

      id = R.id.btn_contrast_hook;
      // Any View suffices here, so this check catches only an absent id, never a type mismatch.
      View contrastHook = ViewBindings.findChildViewById(rootView, id);
      if (contrastHook == null) {
        break missingId;
      }

      id = R.id.by_stage;
      TextView byStageText = ViewBindings.findChildViewById(rootView, id);
      if (byStageText == null) {
        break missingId;
      }

      id = R.id.consult;
      TextView consultText = ViewBindings.findChildViewById(rootView, id);
      if (consultText == null) {
        break missingId;
      }

      id = R.id.ershou;
      TextView ershouText = ViewBindings.findChildViewById(rootView, id);
      if (ershouText == null) {
        break missingId;
      }

      id = R.id.evaluate;
      TextView evaluateText = ViewBindings.findChildViewById(rootView, id);
      if (evaluateText == null) {
        break missingId;
      }

      id = R.id.hsv_tag;
      HorizontalScrollView tagScroll = ViewBindings.findChildViewById(rootView, id);
      if (tagScroll == null) {
        break missingId;
      }

      id = R.id.list_discount_tag;
      // The assignment casts to FlowLayout, so a different class under list_discount_tag throws
      // ClassCastException instead of taking the missing-id path.
      FlowLayout discountTagList = ViewBindings.findChildViewById(rootView, id);
      if (discountTagList == null) {
        break missingId;
      }

      id = R.id.ll_evaluate;
      // Despite its ll prefix, ll_evaluate must resolve to a HorizontalScrollView.
      HorizontalScrollView evaluateScroll = ViewBindings.findChildViewById(rootView, id);
      if (evaluateScroll == null) {
        break missingId;
      }

      id = R.id.llPrice;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.llRank;
      LinearLayout rankLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankLayout == null) {
        break missingId;
      }

      id = R.id.member_discount_tv;
      RoundButton memberDiscountButton = ViewBindings.findChildViewById(rootView, id);
      if (memberDiscountButton == null) {
        break missingId;
      }

      id = R.id.product_image;
      RCImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_price;
      // R.id.product_price is also looked up by ItemProductListPriceAreaBinding. Each binding
      // searches only under its own root, so both find their own view.
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_promotion_image;
      ImageView promotionImage = ViewBindings.findChildViewById(rootView, id);
      if (promotionImage == null) {
        break missingId;
      }

      id = R.id.product_tag;
      LinearLayout productTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (productTagLayout == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.rl_product;
      RelativeLayout productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.stage_info;
      TextView stageInfoText = ViewBindings.findChildViewById(rootView, id);
      if (stageInfoText == null) {
        break missingId;
      }

      id = R.id.stage_layout;
      LinearLayout stageLayout = ViewBindings.findChildViewById(rootView, id);
      if (stageLayout == null) {
        break missingId;
      }

      id = R.id.tv_isAppPrice;
      TextView appPriceText = ViewBindings.findChildViewById(rootView, id);
      if (appPriceText == null) {
        break missingId;
      }

      id = R.id.tv_product_status;
      RoundButton productStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (productStatusButton == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      // Last lookup: reaching the constructor below means all twenty-five ids resolved to non-null
      // views.
      TextView stockNameText = ViewBindings.findChildViewById(rootView, id);
      if (stockNameText == null) {
        break missingId;
      }

      // The root is cast to RCRelativeLayout, so a layout whose root is a plain RelativeLayout
      // would throw ClassCastException here even with every child present.
      return new ItemProductSearchListGridBinding((RCRelativeLayout) rootView, bargainText,
          contrastButton, contrastHook, byStageText, consultText, ershouText, evaluateText,
          tagScroll, discountTagList, evaluateScroll, priceLayout, rankLayout, memberDiscountButton,
          productImage, productName, productPrice, promotionImage, productTagLayout, rankText,
          productLayout, stageInfoText, stageLayout, appPriceText, productStatusButton,
          stockNameText);
    }
    // Worked case: if consult is absent, bargain through by_stage pass, id holds R.id.consult at
    // the break, and the exception names that resource. Ids after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
