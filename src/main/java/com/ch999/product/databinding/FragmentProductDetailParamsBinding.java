/*
 * Binds fragment_product_detail_params, a layout whose root LinearLayout is also the only view the
 * binding exposes. Unlike bindings that search for child ids, bind performs no id lookup and
 * cannot report a missing view. It only rejects a null root and casts it.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

import java.util.Objects;

public final class FragmentProductDetailParamsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Points to the same LinearLayout as rootView, because the layout's root carries this role.
   */
  @NonNull
  public final LinearLayout paramsLayout;

  private FragmentProductDetailParamsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout paramsLayout) {
    this.rootView = rootView;
    this.paramsLayout = paramsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductDetailParamsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductDetailParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_product_detail_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductDetailParamsBinding bind(@NonNull View rootView) {
    // A null root fails here with NullPointerException carrying the message rootView. A
    // non-LinearLayout root fails on the cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    LinearLayout paramsLayout = (LinearLayout) rootView;

    return new FragmentProductDetailParamsBinding((LinearLayout) rootView, paramsLayout);
  }
}
