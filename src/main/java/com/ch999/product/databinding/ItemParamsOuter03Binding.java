/*
 * Binds the item_params_outer03 layout, a LinearLayout root holding three ImageViews (ivCall,
 * ivGo, ivLocation), a nested LinearLayout ll and six TextViews: tvTitle, tvStoreName, tvPosition,
 * tvDistance, tvDistanceText and tvMoreStore. inflate creates the view tree and passes its root to
 * bind, which resolves all ten children one after another. The first child that is absent aborts
 * binding with a NullPointerException naming its id, so a returned binding never holds a null
 * field.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;

public final class ItemParamsOuter03Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceText;

  @NonNull
  public final TextView tvMoreStore;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ItemParamsOuter03Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivCall,
      @NonNull ImageView ivGo, @NonNull ImageView ivLocation, @NonNull LinearLayout ll,
      @NonNull TextView tvDistance, @NonNull TextView tvDistanceText, @NonNull TextView tvMoreStore,
      @NonNull TextView tvPosition, @NonNull TextView tvStoreName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCall = ivCall;
    this.ivGo = ivGo;
    this.ivLocation = ivLocation;
    this.ll = ll;
    this.tvDistance = tvDistance;
    this.tvDistanceText = tvDistanceText;
    this.tvMoreStore = tvMoreStore;
    this.tvPosition = tvPosition;
    this.tvStoreName = tvStoreName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParamsOuter03Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParamsOuter03Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the inflater only reads parent's layout params; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_params_outer03, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParamsOuter03Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    // The lookups run in a fixed order, iv_call first and tv_title last, and the first null
    // decides the error. If only tv_position and tv_title were missing, the message would name
    // tv_position, because the break happens before tv_title is searched.
    missingId: {
      id = R.id.iv_call;
      ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.iv_go;
      ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      // This id is spelled R.id.ivLocation, in camel case unlike its neighbours; the layout's id
      // must match that spelling for the lookup to find the view.
      id = R.id.ivLocation;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_distance_text;
      TextView tvDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceText == null) {
        break missingId;
      }

      id = R.id.tv_more_store;
      TextView tvMoreStore = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreStore == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root is cast to LinearLayout, so the
      // layout's root must be one.
      return new ItemParamsOuter03Binding((LinearLayout) rootView, ivCall, ivGo, ivLocation, ll,
          tvDistance, tvDistanceText, tvMoreStore, tvPosition, tvStoreName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
