/*
 * Binds R.layout.layout_verification_code, a RelativeLayout holding one EditText and four
 * TextViews numbered 1 to 4, to final fields. bind looks up the five views in that order and
 * returns a binding only when all exist. Otherwise it throws a NullPointerException with the
 * resource name of the first missing id.
 */
package com.ch999.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.user.R;

public final class LayoutVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etCodeEdit;

  /**
   * tvCode1 to tvCode4 map to the ids tv_code_1 to tv_code_4 and are separate fields, not an
   * array, so code that treats them as a sequence must list all four itself.
   */
  @NonNull
  public final TextView tvCode1;

  @NonNull
  public final TextView tvCode2;

  @NonNull
  public final TextView tvCode3;

  @NonNull
  public final TextView tvCode4;

  private LayoutVerificationCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etCodeEdit, @NonNull TextView tvCode1, @NonNull TextView tvCode2,
      @NonNull TextView tvCode3, @NonNull TextView tvCode4) {
    this.rootView = rootView;
    this.etCodeEdit = etCodeEdit;
    this.tvCode1 = tvCode1;
    this.tvCode2 = tvCode2;
    this.tvCode3 = tvCode3;
    this.tvCode4 = tvCode4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the RelativeLayout root that bind casts; with true the
    // inflater would return the parent instead.
    View root = inflater.inflate(R.layout.layout_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerificationCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.et_code_edit;
      EditText etCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (etCodeEdit == null) {
        break missingId;
      }

      id = R.id.tv_code_1;
      TextView tvCode1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode1 == null) {
        break missingId;
      }

      id = R.id.tv_code_2;
      TextView tvCode2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode2 == null) {
        break missingId;
      }

      id = R.id.tv_code_3;
      TextView tvCode3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode3 == null) {
        break missingId;
      }

      id = R.id.tv_code_4;
      TextView tvCode4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode4 == null) {
        break missingId;
      }

      // All four code TextViews share a type, so their order must match the constructor's tvCode1
      // to tvCode4 parameters; a swap compiles but crosses the fields.
      return new LayoutVerificationCodeBinding((RelativeLayout) rootView, etCodeEdit, tvCode1,
          tvCode2, tvCode3, tvCode4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only after a lookup breaks out of the block. For example, with tv_code_3 absent,
    // tv_code_4 is never searched and the message ends in id/tv_code_3.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
