/*
 * Wraps R.layout.layout_cancelorder, whose LinearLayout root must contain four required children:
 * an ImageView, a MyListView and two TextViews. Both inflate overloads end in bind. bind checks
 * each child in order and throws NullPointerException naming the first one absent. Only when all
 * four are found does it call the private constructor, so every field of a returned binding is
 * non-null.
 */
package com.ch999.user.databinding;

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

import com.ch999.commonUI.MyListView;
import com.ch999.user.R;

public final class LayoutCancelorderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  /**
   * The field is declared as MyListView, so an id bound to another view class makes bind fail with
   * ClassCastException instead of yielding null.
   */
  @NonNull
  public final MyListView mlvCancelWhy;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvWarmPrompt;

  private LayoutCancelorderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCancel,
      @NonNull MyListView mlvCancelWhy, @NonNull TextView tvSubmit,
      @NonNull TextView tvWarmPrompt) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.mlvCancelWhy = mlvCancelWhy;
    this.tvSubmit = tvSubmit;
    this.tvWarmPrompt = tvWarmPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCancelorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCancelorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in this call so that the layout root, not the parent, is returned for
    // bind to cast and search.
    View root = inflater.inflate(R.layout.layout_cancelorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCancelorderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.mlv_cancel_why;
      MyListView mlvCancelWhy = ViewBindings.findChildViewById(rootView, id);
      if (mlvCancelWhy == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_warm_prompt;
      TextView tvWarmPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvWarmPrompt == null) {
        break missingId;
      }

      // Argument order follows the constructor. tvSubmit and tvWarmPrompt are both TextViews, so
      // swapping them would compile yet wire each field to the other view.
      return new LayoutCancelorderBinding((LinearLayout) rootView, ivCancel, mlvCancelWhy,
          tvSubmit, tvWarmPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
