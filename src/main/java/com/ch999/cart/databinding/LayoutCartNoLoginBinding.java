/*
 * Links layout_cart_no_login's root LinearLayout and its four named child views to typed fields.
 * inflate builds the view and then passes it to bind. bind looks up each id in turn and either
 * returns the binding or throws on the first id that is missing.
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

/** Binding of layout_cart_no_login: the cart's header with the login tip and the trade-in line. */
public final class LayoutCartNoLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHuishou;

  @NonNull
  public final LinearLayout llLoginTip;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginTip;

  private LayoutCartNoLoginBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llHuishou,
      @NonNull LinearLayout llLoginTip, @NonNull TextView tvLogin, @NonNull TextView tvLoginTip) {
    this.rootView = rootView;
    this.llHuishou = llHuishou;
    this.llLoginTip = llLoginTip;
    this.tvLogin = tvLogin;
    this.tvLoginTip = tvLoginTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartNoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params, but the view is added only when
    // attachToParent is set. In that case parent must not be null.
    View root = inflater.inflate(R.layout.layout_cart_no_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartNoLoginBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left through break on the first failed lookup, with id still holding
    // the missing view's id. The code after the block therefore runs only on failure.
    missingId: {
      id = R.id.ll_huishou;
      LinearLayout llHuishou = ViewBindings.findChildViewById(rootView, id);
      if (llHuishou == null) {
        break missingId;
      }
      id = R.id.ll_login_tip;
      LinearLayout llLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (llLoginTip == null) {
        break missingId;
      }
      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }
      id = R.id.tv_login_tip;
      TextView tvLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTip == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout.
      return new LayoutCartNoLoginBinding((LinearLayout) rootView, llHuishou, llLoginTip, tvLogin, tvLoginTip);
    }
    // Turns the failing id back into its resource name for the exception message, for example the
    // name of R.id.tv_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
