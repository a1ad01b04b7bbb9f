/*
 * Binds the item_vip_adlist layout: an RCRelativeLayout root containing a single banner view. The
 * inflate overloads create the tree and then call bind. bind checks that the banner exists and
 * wraps it with the root, exposing the banner as a final field.
 */
package com.ch999.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.ch999.user.R;
import com.gcssloop.widget.RCRelativeLayout;

public final class ItemVipAdlistBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final BGABanner bannerAdList;

  private ItemVipAdlistBinding(@NonNull RCRelativeLayout rootView,
      @NonNull BGABanner bannerAdList) {
    this.rootView = rootView;
    this.bannerAdList = bannerAdList;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipAdlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipAdlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching is a separate step, so
    // a null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.item_vip_adlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipAdlistBinding bind(@NonNull View rootView) {
    int id;
    // If the banner id is absent under the root, control breaks out with id still set to
    // R.id.banner_ad_list.
    missingId: {
      id = R.id.banner_ad_list;
      BGABanner bannerAdList = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdList == null) {
        break missingId;
      }

      // getRoot returns this same cast object, so the root must really be an RCRelativeLayout, or
      // the cast throws ClassCastException.
      return new ItemVipAdlistBinding((RCRelativeLayout) rootView, bannerAdList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
