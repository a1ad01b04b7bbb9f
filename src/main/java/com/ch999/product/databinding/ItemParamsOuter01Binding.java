/*
 * Binds the item_params_outer01 layout: a LinearLayout root containing a nested LinearLayout
 * llArguments and a TextView tvTitle. inflate turns the layout into views and passes the root to
 * bind. bind resolves llArguments and then tvTitle, stopping with a NullPointerException that
 * names the first id not found.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;

public final class ItemParamsOuter01Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llArguments;

  @NonNull
  public final TextView tvTitle;

  private ItemParamsOuter01Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llArguments, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llArguments = llArguments;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParamsOuter01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParamsOuter01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent still provides layout params;
    // addView runs only when attachToParent is true and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_params_outer01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParamsOuter01Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    missingId: {
      id = R.id.ll_arguments;
      LinearLayout llArguments = ViewBindings.findChildViewById(rootView, id);
      if (llArguments == null) {
        break missingId;
      }

      // Reached only after llArguments was found; a missing tvTitle leaves id at R.id.tv_title for
      // the error message.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemParamsOuter01Binding((LinearLayout) rootView, llArguments, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
