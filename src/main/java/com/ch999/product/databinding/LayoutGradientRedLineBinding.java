/*
 * Binds the layout_gradient_red_line layout as a single root view with no children looked up:
 * inflate builds it, optionally adds it to parent, and bind wraps it.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class LayoutGradientRedLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutGradientRedLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGradientRedLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGradientRedLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets parent supply layout parameters, while the addView below performs
    // the only attach.
    View root = inflater.inflate(R.layout.layout_gradient_red_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGradientRedLineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is made here, unlike the other single-view bindings, so a root of any View type is
    // accepted and only null is rejected above.
    return new LayoutGradientRedLineBinding(rootView);
  }
}
