/*
 * Binds the layout_emptydata layout, whose root is a lone TextView: inflate builds it, optionally
 * adds it to parent, and bind wraps it without searching for children.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class LayoutEmptydataBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutEmptydataBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptydataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptydataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so attachToParent alone decides whether addView runs and the
    // root is attached at most once.
    View root = inflater.inflate(R.layout.layout_emptydata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptydataBinding bind(@NonNull View rootView) {
    // No lookup would otherwise touch rootView, so this check is what turns a null root into a
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    return new LayoutEmptydataBinding((TextView) rootView);
  }
}
