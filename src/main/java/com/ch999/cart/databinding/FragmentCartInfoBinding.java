/*
 * Binds fragment_cart_info, a layout rooted at a LinearLayout, to twenty typed child-view fields.
 * inflate creates the tree and hands it to bind, or a caller calls bind directly on a tree it
 * already has. bind resolves all twenty ids in a fixed order and builds the object only after
 * every one is found, so later code can use any field without a null check.
 */
package com.ch999.cart.databinding;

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

import com.ch999.cart.R;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentCartInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind requires the root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCollection;

  @NonNull
  public final TextView btnDeleteCart;

  /**
   * Typed as the library class CircleImageView, so the layout must use that class or a subclass
   * under btn_up.
   */
  @NonNull
  public final CircleImageView btnUp;

  @NonNull
  public final LinearLayout cartBottomOption;

  @NonNull
  public final TextView cartBuyBtn;

  /**
   * Typed as SmartRefreshLayout, so a plain layout under this id would fail the cast in bind.
   */
  @NonNull
  public final SmartRefreshLayout cartContentPtrFrame;

  @NonNull
  public final ImageView cartSelectAllCheckBox;

  @NonNull
  public final TextView cartTotalCount;

  @NonNull
  public final TextView cartTotalPrice;

  @NonNull
  public final LinearLayout checkAllArea;

  /**
   * Declared as a plain View, so a widget of any class with id fake_status_bar satisfies bind; it
   * is the only field with no narrower type.
   */
  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlTopRight;

  @NonNull
  public final RecyclerView rvCarts;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final ImageView topBackImg;

  /**
   * Despite the tv prefix this is an ImageView, and the layout element under tv_top_right_img must
   * be an image view for bind to succeed.
   */
  @NonNull
  public final ImageView tvTopRightImg;

  @NonNull
  public final TextView tvTopRightText;

  @NonNull
  public final TextView tvTopTittle;

  private FragmentCartInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCollection,
      @NonNull TextView btnDeleteCart, @NonNull CircleImageView btnUp,
      @NonNull LinearLayout cartBottomOption, @NonNull TextView cartBuyBtn,
      @NonNull SmartRefreshLayout cartContentPtrFrame, @NonNull ImageView cartSelectAllCheckBox,
      @NonNull TextView cartTotalCount, @NonNull TextView cartTotalPrice,
      @NonNull LinearLayout checkAllArea, @NonNull View fakeStatusBar,
      @NonNull LoadingLayout loadingLayout, @NonNull RelativeLayout rlTop,
      @NonNull RelativeLayout rlTopRight, @NonNull RecyclerView rvCarts,
      @NonNull TextView selectAll, @NonNull ImageView topBackImg, @NonNull ImageView tvTopRightImg,
      @NonNull TextView tvTopRightText, @NonNull TextView tvTopTittle) {
    this.rootView = rootView;
    this.btnCollection = btnCollection;
    this.btnDeleteCart = btnDeleteCart;
    this.btnUp = btnUp;
    this.cartBottomOption = cartBottomOption;
    this.cartBuyBtn = cartBuyBtn;
    this.cartContentPtrFrame = cartContentPtrFrame;
    this.cartSelectAllCheckBox = cartSelectAllCheckBox;
    this.cartTotalCount = cartTotalCount;
    this.cartTotalPrice = cartTotalPrice;
    this.checkAllArea = checkAllArea;
    this.fakeStatusBar = fakeStatusBar;
    this.loadingLayout = loadingLayout;
    this.rlTop = rlTop;
    this.rlTopRight = rlTopRight;
    this.rvCarts = rvCarts;
    this.selectAll = selectAll;
    this.topBackImg = topBackImg;
    this.tvTopRightImg = tvTopRightImg;
    this.tvTopRightText = tvTopRightText;
    this.tvTopTittle = tvTopTittle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the fragment root itself. A given parent still
    // supplies its layout params. addView below attaches the root only on request, and that needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cart_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // The lookups run in alphabetical order of the field names, and each failure breaks out with
    // id set. If rv_carts and top_back_img were both absent, only rvCarts would be reported.
    missingId: {
      id = R.id.btn_collection;
      TextView btnCollection = ViewBindings.findChildViewById(rootView, id);
      if (btnCollection == null) {
        break missingId;
      }

      id = R.id.btn_delete_cart;
      TextView btnDeleteCart = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteCart == null) {
        break missingId;
      }

      id = R.id.btn_up;
      CircleImageView btnUp = ViewBindings.findChildViewById(rootView, id);
      if (btnUp == null) {
        break missingId;
      }

      id = R.id.cart_bottom_option;
      LinearLayout cartBottomOption = ViewBindings.findChildViewById(rootView, id);
      if (cartBottomOption == null) {
        break missingId;
      }

      id = R.id.cart_buy_btn;
      TextView cartBuyBtn = ViewBindings.findChildViewById(rootView, id);
      if (cartBuyBtn == null) {
        break missingId;
      }

      id = R.id.cart_content_ptr_frame;
      SmartRefreshLayout cartContentPtrFrame = ViewBindings.findChildViewById(rootView, id);
      if (cartContentPtrFrame == null) {
        break missingId;
      }

      id = R.id.cart_select_all_check_box;
      ImageView cartSelectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (cartSelectAllCheckBox == null) {
        break missingId;
      }

      id = R.id.cart_total_count;
      TextView cartTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (cartTotalCount == null) {
        break missingId;
      }

      id = R.id.cart_total_price;
      TextView cartTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (cartTotalPrice == null) {
        break missingId;
      }

      id = R.id.check_all_area;
      LinearLayout checkAllArea = ViewBindings.findChildViewById(rootView, id);
      if (checkAllArea == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      // findChildViewById is generic, so this call needs no cast for View. For the narrower fields
      // the assignment itself casts, and a mismatched widget throws ClassCastException.
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rl_top_right;
      RelativeLayout rlTopRight = ViewBindings.findChildViewById(rootView, id);
      if (rlTopRight == null) {
        break missingId;
      }

      // This id is written in camel case, unlike the snake_case ids around it, so the layout must
      // declare exactly rvCarts.
      id = R.id.rvCarts;
      RecyclerView rvCarts = ViewBindings.findChildViewById(rootView, id);
      if (rvCarts == null) {
        break missingId;
      }

      id = R.id.select_all;
      TextView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.top_back_img;
      ImageView topBackImg = ViewBindings.findChildViewById(rootView, id);
      if (topBackImg == null) {
        break missingId;
      }

      id = R.id.tv_top_right_img;
      ImageView tvTopRightImg = ViewBindings.findChildViewById(rootView, id);
      if (tvTopRightImg == null) {
        break missingId;
      }

      id = R.id.tv_top_right_text;
      TextView tvTopRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvTopRightText == null) {
        break missingId;
      }

      // The id keeps the spelling tittle. Renaming it in the layout without renaming it here stops
      // the build, because the R.id constant would no longer exist.
      id = R.id.tv_top_tittle;
      TextView tvTopTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTittle == null) {
        break missingId;
      }

      // All twenty views are non-null at this point. The root cast runs last, so a wrong root type
      // is detected only after every child lookup succeeds.
      return new FragmentCartInfoBinding((LinearLayout) rootView, btnCollection, btnDeleteCart,
          btnUp, cartBottomOption, cartBuyBtn, cartContentPtrFrame, cartSelectAllCheckBox,
          cartTotalCount, cartTotalPrice, checkAllArea, fakeStatusBar, loadingLayout, rlTop,
          rlTopRight, rvCarts, selectAll, topBackImg, tvTopRightImg, tvTopRightText, tvTopTittle);
    }
    // id still holds the failed lookup's resource id, for example R.id.select_all, and
    // getResourceName turns it into its package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
