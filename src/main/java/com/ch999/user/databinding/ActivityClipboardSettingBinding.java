/*
 * Binds the two required views of the clipboard settings layout to typed fields. inflate always
 * inflates without attaching and then adds the root itself when asked. bind looks both views up
 * under the root and either returns a binding holding them or throws, naming the first missing ID.
 */
package com.ch999.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.View.MDToolbar;
import com.ch999.user.R;

/** Holds the views of activity_clipboard_setting: the toolbar and the clipboard switch. */
public final class ActivityClipboardSettingBinding implements ViewBinding {
  /**
   * The inflated root itself, handed out by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat switchClipboard;

  @NonNull
  public final MDToolbar toolbar;

  private ActivityClipboardSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat switchClipboard, @NonNull MDToolbar toolbar) {
    this.rootView = rootView;
    this.switchClipboard = switchClipboard;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClipboardSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClipboardSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the view is added only once, by the branch below; attachToParent
    // true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_clipboard_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClipboardSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id at the missing view: with the switch found
    // and the toolbar missing, the message names the toolbar's resource.
    missingId: {
      id = R.id.switch_clipboard;
      SwitchCompat switchClipboard = ViewBindings.findChildViewById(rootView, id);
      if (switchClipboard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MDToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast fails.
      return new ActivityClipboardSettingBinding((LinearLayout) rootView, switchClipboard, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
