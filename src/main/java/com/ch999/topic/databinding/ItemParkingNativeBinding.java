/*
 * Binds item_parking_native to its two text views. inflate creates the layout and passes the root
 * to bind. bind looks up btn_native_entry, then tv_native_info, and returns a binding only when
 * both exist. A missing one ends in a NullPointerException naming that resource, so a layout edit
 * that drops or renames either ID fails at bind time rather than later at use.
 */
package com.ch999.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.topic.R;

/** Holds the views of item_parking_native: the entry's text and its button. */
public final class ItemParkingNativeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNativeEntry;

  @NonNull
  public final TextView tvNativeInfo;

  private ItemParkingNativeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNativeEntry, @NonNull TextView tvNativeInfo) {
    this.rootView = rootView;
    this.btnNativeEntry = btnNativeEntry;
    this.tvNativeInfo = tvNativeInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParkingNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParkingNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_parking_native, parent, false);
    // A true attachToParent needs a non-null parent, since the root is added here after inflating.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParkingNativeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_native_entry;
      TextView btnNativeEntry = ViewBindings.findChildViewById(rootView, id);
      if (btnNativeEntry == null) {
        break missingId;
      }

      id = R.id.tv_native_info;
      TextView tvNativeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNativeInfo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root is another type fails here.
      return new ItemParkingNativeBinding((LinearLayout) rootView, btnNativeEntry, tvNativeInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
