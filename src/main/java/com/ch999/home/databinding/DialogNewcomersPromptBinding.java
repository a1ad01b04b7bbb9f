/*
 * View binding for the newcomer prompt dialog: inflate builds the dialog_newcomers_prompt layout,
 * and bind looks up its ten child views by id and keeps them as public final fields. Both inflate
 * overloads end in bind. The private constructor is reached only after every lookup has succeeded,
 * so a binding never holds a null view. Lookups run in field order and stop at the first id not
 * found, and that id's resource name goes into the NullPointerException thrown after the block.
 */
package com.ch999.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.home.R;

/**
 * Binding for dialog_newcomers_prompt. The root must be a FrameLayout and all child ids must exist,
 * or bind throws.
 */
public final class DialogNewcomersPromptBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvTopPrompt;

  @NonNull
  public final LinearLayout layoutNotReceived;

  @NonNull
  public final TextView tvGiftPrice;

  @NonNull
  public final TextView tvGiftPriceUnit;

  @NonNull
  public final TextView tvCenterTopPrompt;

  @NonNull
  public final TextView tvCenterFloorPrompt;

  @NonNull
  public final TextView tvButtonPrompt;

  @NonNull
  public final TextView tvFloorPrompt;

  @NonNull
  public final ImageView btnClose;

  private DialogNewcomersPromptBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBackground, @NonNull TextView tvTopPrompt, @NonNull LinearLayout layoutNotReceived, @NonNull TextView tvGiftPrice, @NonNull TextView tvGiftPriceUnit, @NonNull TextView tvCenterTopPrompt, @NonNull TextView tvCenterFloorPrompt, @NonNull TextView tvButtonPrompt, @NonNull TextView tvFloorPrompt, @NonNull ImageView btnClose) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.tvTopPrompt = tvTopPrompt;
    this.layoutNotReceived = layoutNotReceived;
    this.tvGiftPrice = tvGiftPrice;
    this.tvGiftPriceUnit = tvGiftPriceUnit;
    this.tvCenterTopPrompt = tvCenterTopPrompt;
    this.tvCenterFloorPrompt = tvCenterFloorPrompt;
    this.tvButtonPrompt = tvButtonPrompt;
    this.tvFloorPrompt = tvFloorPrompt;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewcomersPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewcomersPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view afterwards, because an attaching inflate
    // would return the parent, not the layout root that bind needs.
    View root = inflater.inflate(R.layout.dialog_newcomers_prompt, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewcomersPromptBinding bind(@NonNull View rootView) {
    // Holds the id being tried, so the code after the labelled block can name the view that was
    // missing.
    int id;
    // A break out of this block skips the return and lands on the throw below.
    missingId: {
      id = R.id.iv_background;
      // findChildViewById searches only the views below rootView, so the root's own id is never
      // matched.
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.tv_top_prompt;
      TextView tvTopPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvTopPrompt == null) {
        break missingId;
      }

      id = R.id.layout_not_received;
      LinearLayout layoutNotReceived = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotReceived == null) {
        break missingId;
      }

      id = R.id.tv_gift_price;
      TextView tvGiftPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPrice == null) {
        break missingId;
      }

      id = R.id.tv_gift_price_unit;
      TextView tvGiftPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_center_top_prompt;
      TextView tvCenterTopPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTopPrompt == null) {
        break missingId;
      }

      id = R.id.tv_center_floor_prompt;
      TextView tvCenterFloorPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterFloorPrompt == null) {
        break missingId;
      }

      id = R.id.tv_button_prompt;
      TextView tvButtonPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonPrompt == null) {
        break missingId;
      }

      id = R.id.tv_floor_prompt;
      TextView tvFloorPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvFloorPrompt == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout, even after every
      // lookup has passed.
      return new DialogNewcomersPromptBinding((FrameLayout) rootView, ivBackground, tvTopPrompt, layoutNotReceived, tvGiftPrice, tvGiftPriceUnit, tvCenterTopPrompt, tvCenterFloorPrompt, tvButtonPrompt, tvFloorPrompt, btnClose);
    }
    // getResourceName gives the full package, type and entry name, so the message names the exact
    // id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
