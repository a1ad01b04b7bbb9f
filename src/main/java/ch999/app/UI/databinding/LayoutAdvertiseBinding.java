/*
 * Binds the views of the layout_advertise layout to typed fields. inflate() inflates the layout
 * and hands its root to bind(), which looks up each required child by id and builds the binding
 * only when all six are found. The root is cast to ConstraintLayout and returned by getRoot(). A
 * missing child makes bind() throw with that view's resource name.
 */
package ch999.app.UI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch999.app.UI.R;

import com.ch999.jiujibase.view.RoundButton;

/** Binding for layout_advertise (the boot advert of AdvLeadView). */
public final class LayoutAdvertiseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final AppCompatImageView advBottomPriceIv;
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final View rippleBg;
  @NonNull
  public final View rippleBt;
  @NonNull
  public final RoundButton skipAdvBt;
  @NonNull
  public final View transparentBlack;

  private LayoutAdvertiseBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView advBottomPriceIv,
      @NonNull ConstraintLayout contentLayout, @NonNull View rippleBg, @NonNull View rippleBt,
      @NonNull RoundButton skipAdvBt, @NonNull View transparentBlack) {
    this.rootView = rootView;
    this.advBottomPriceIv = advBottomPriceIv;
    this.contentLayout = contentLayout;
    this.rippleBg = rippleBg;
    this.rippleBt = rippleBt;
    this.skipAdvBt = skipAdvBt;
    this.transparentBlack = transparentBlack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdvertiseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdvertiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added by hand afterwards, so bind() receives the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.layout_advertise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdvertiseBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break out of the labelled block it names the
    // view that was missing.
    int id;
    // Each lookup breaks out at the first null, so later views are not searched; e.g. if ripple_bg
    // is absent, id stays R.id.ripple_bg and ripple_bt, skip_adv_bt and transparent_black are
    // never looked up.
    missingId: {
      id = R.id.adv_bottom_price_iv;
      AppCompatImageView advBottomPriceIv = ViewBindings.findChildViewById(rootView, id);
      if (advBottomPriceIv == null) {
        break missingId;
      }
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.ripple_bg;
      View rippleBg = ViewBindings.findChildViewById(rootView, id);
      if (rippleBg == null) {
        break missingId;
      }
      id = R.id.ripple_bt;
      View rippleBt = ViewBindings.findChildViewById(rootView, id);
      if (rippleBt == null) {
        break missingId;
      }
      id = R.id.skip_adv_bt;
      RoundButton skipAdvBt = ViewBindings.findChildViewById(rootView, id);
      if (skipAdvBt == null) {
        break missingId;
      }
      id = R.id.transparent_black;
      View transparentBlack = ViewBindings.findChildViewById(rootView, id);
      if (transparentBlack == null) {
        break missingId;
      }
      return new LayoutAdvertiseBinding((ConstraintLayout) rootView, advBottomPriceIv, contentLayout,
          rippleBg, rippleBt, skipAdvBt, transparentBlack);
    }
    // Reached only through a break; the message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
