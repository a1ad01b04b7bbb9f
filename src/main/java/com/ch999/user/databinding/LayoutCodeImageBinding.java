/*
 * Binds R.layout.layout_code_image, rooted in a FrameLayout, to two Buttons, a TextView, an
 * EditText and an ImageView. Inflation always goes through bind, which looks up the five children
 * in field order. bind builds the binding only when none is missing; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.ch999.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.user.R;

public final class LayoutCodeImageBinding implements ViewBinding {
  /**
   * getRoot returns this FrameLayout. bind's cast to it throws ClassCastException if the inflated
   * root is another kind of view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView codeTitle;

  @NonNull
  public final EditText editInputCode;

  @NonNull
  public final ImageView imgCodeImg;

  private LayoutCodeImageBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull TextView codeTitle, @NonNull EditText editInputCode,
      @NonNull ImageView imgCodeImg) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.codeTitle = codeTitle;
    this.editInputCode = editInputCode;
    this.imgCodeImg = imgCodeImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCodeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, since parent.addView adds the root after
   * inflation; the inflater itself is never asked to attach.
   */
  @NonNull
  public static LayoutCodeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_code_image, parent, false);
    // The root is added at the end of the parent's children and keeps the layout parameters the
    // inflater built for that parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCodeImageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.code_title;
      TextView codeTitle = ViewBindings.findChildViewById(rootView, id);
      if (codeTitle == null) {
        break missingId;
      }

      id = R.id.edit_input_code;
      EditText editInputCode = ViewBindings.findChildViewById(rootView, id);
      if (editInputCode == null) {
        break missingId;
      }

      id = R.id.img_code_img;
      ImageView imgCodeImg = ViewBindings.findChildViewById(rootView, id);
      if (imgCodeImg == null) {
        break missingId;
      }

      // btnCancel and btnOk are both Buttons, so swapping them here would still compile but wire
      // each field to the other button.
      return new LayoutCodeImageBinding((FrameLayout) rootView, btnCancel, btnOk, codeTitle,
          editInputCode, imgCodeImg);
    }
    // id still holds the value set just before the failed lookup, so the message names that view's
    // resource, for example one ending in id/edit_input_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
