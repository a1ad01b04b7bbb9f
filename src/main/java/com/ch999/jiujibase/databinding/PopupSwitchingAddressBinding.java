/*
 * Binds the four child views of the city-switch popup layout, found by their switch_address ids,
 * to single-letter fields. inflate creates the FrameLayout root unattached and hands it to bind,
 * which checks content, text, undo and close in that order. Any absent view stops the checks, and
 * a NullPointerException reports the resource name of that id. Otherwise all four views and the
 * root are stored.
 */
package com.ch999.jiujibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.jiujibase.R;

/**
 * Binding for popup_switching_address: the tip that the city was switched (e) in a rounded box (c), with undo (d) and close (b).
 */
public final class PopupSwitchingAddressBinding implements ViewBinding {
  /**
   * Returned by getRoot; the four child fields all live inside it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout c;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView d;

  @NonNull
  public final ImageView b;

  private PopupSwitchingAddressBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout c, @NonNull TextView e, @NonNull TextView d, @NonNull ImageView b) {
    this.rootView = rootView;
    this.c = c;
    this.e = e;
    this.d = d;
    this.b = b;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSwitchingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSwitchingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_switching_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSwitchingAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names map to ids here: c to switch_address_content, e to switch_address_text, d to
      // switch_address_undo, b to switch_address_close.
      id = R.id.switch_address_content;
      LinearLayout c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.switch_address_text;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.switch_address_undo;
      TextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.switch_address_close;
      ImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new PopupSwitchingAddressBinding((FrameLayout) rootView, c, e, d, b);
    }
    // id still holds the one whose lookup returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
