/*
 * Binds fragment_product_detail_more, whose RelativeLayout root contains an AutoHeightViewPager
 * and a CircleIndicator. inflate creates the layout and passes the root to bind. bind resolves the
 * pager first and the indicator second, and the binding exists only when both are present.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;
import com.ch999.product.customize.AutoHeightViewPager;

import me.relex.circleindicator.CircleIndicator;

public final class FragmentProductDetailMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * AutoHeightViewPager comes from this codebase's customize package; the binding only stores the
   * reference.
   */
  @NonNull
  public final AutoHeightViewPager contentPager;

  @NonNull
  public final CircleIndicator indicator;

  private FragmentProductDetailMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoHeightViewPager contentPager, @NonNull CircleIndicator indicator) {
    this.rootView = rootView;
    this.contentPager = contentPager;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductDetailMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductDetailMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so only the explicit addView can attach. That call needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_product_detail_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductDetailMoreBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // If both views are missing, content_pager is reported, since it is checked first.
      id = R.id.content_pager;
      AutoHeightViewPager contentPager = ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new FragmentProductDetailMoreBinding((RelativeLayout) rootView, contentPager,
          indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
