/*
 * Binds fragment_discount_code, a LinearLayout root holding one RecyclerView, so callers get the
 * list as a typed field. inflate builds the tree and passes it to bind, which looks up
 * discount_code_list and throws if it is absent.
 */
package com.ch999.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.cart.R;

public final class FragmentDiscountCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView discountCodeList;

  private FragmentDiscountCodeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView discountCodeList) {
    this.rootView = rootView;
    this.discountCodeList = discountCodeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscountCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscountCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. The root is added to parent only when attachToParent is true,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_discount_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscountCodeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // With a single lookup, any error always names discount_code_list.
    missingId: {
      id = R.id.discount_code_list;
      RecyclerView discountCodeList = ViewBindings.findChildViewById(rootView, id);
      if (discountCodeList == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast even after the list is found.
      return new FragmentDiscountCodeBinding((LinearLayout) rootView, discountCodeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
