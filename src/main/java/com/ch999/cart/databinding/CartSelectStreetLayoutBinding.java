/*
 * Binds cart_select_street_layout to its LinearLayout root, three WheelView children from the
 * com.contrarywind library, the LinearLayout that holds them, and three TextViews. inflate builds
 * the tree and passes it to bind; bind looks up all seven children and throws if any is absent, so
 * the public fields are never null. Instances come only from bind, because the constructor is
 * private.
 */
package com.ch999.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.cart.R;
import com.contrarywind.view.WheelView;

public final class CartSelectStreetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView wheelOptions1;

  @NonNull
  public final WheelView wheelOptions2;

  @NonNull
  public final WheelView wheelOptions3;

  @NonNull
  public final LinearLayout layoutOptionsPicker;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  private CartSelectStreetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView wheelOptions1, @NonNull WheelView wheelOptions2,
      @NonNull WheelView wheelOptions3, @NonNull LinearLayout layoutOptionsPicker,
      @NonNull TextView tvTitle, @NonNull TextView tvCancel, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.wheelOptions1 = wheelOptions1;
    this.wheelOptions2 = wheelOptions2;
    this.wheelOptions3 = wheelOptions3;
    this.layoutOptionsPicker = layoutOptionsPicker;
    this.tvTitle = tvTitle;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartSelectStreetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartSelectStreetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true the root is added to parent
    // here, so parent must then be non-null.
    View root = inflater.inflate(R.layout.cart_select_street_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartSelectStreetLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      // Field names and resource ids differ here: wheelOptions1 to wheelOptions3 resolve options1
      // to options3, and layoutOptionsPicker resolves optionspicker, so changes to the layout must
      // keep the ids used in these R.id lines.
      id = R.id.options1;
      WheelView wheelOptions1 = ViewBindings.findChildViewById(rootView, id);
      if (wheelOptions1 == null) {
        break missingId;
      }

      id = R.id.options2;
      WheelView wheelOptions2 = ViewBindings.findChildViewById(rootView, id);
      if (wheelOptions2 == null) {
        break missingId;
      }

      id = R.id.options3;
      WheelView wheelOptions3 = ViewBindings.findChildViewById(rootView, id);
      if (wheelOptions3 == null) {
        break missingId;
      }

      // Each lookup searches only the tree under rootView, so this container and the wheels must
      // be descendants of the root, not the root itself.
      id = R.id.optionspicker;
      LinearLayout layoutOptionsPicker = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionsPicker == null) {
        break missingId;
      }

      id = R.id.title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // tvCancel is bound to R.id.tv_cancle, and the layout must declare that exact id or bind
      // stops here and reports it.
      id = R.id.tv_cancle;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type raises
      // ClassCastException here rather than the missing-view exception below.
      return new CartSelectStreetLayoutBinding((LinearLayout) rootView, wheelOptions1, wheelOptions2,
          wheelOptions3, layoutOptionsPicker, tvTitle, tvCancel, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
