/*
 * Wraps the root of the divider layout, which has no child views to look up, so bind only stores
 * the view it is given. inflate creates the layout unattached, adds it to parent if asked, and
 * binds it. Other bindings call bind directly on an included divider.
 */
package com.ch999.jiujibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ch999.jiujibase.R;

/**
 * Binding for top_line: a one-line divider, its root the only view.
 */
public final class TopLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private TopLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TopLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.top_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopLineBinding bind(@NonNull View rootView) {
    // Explicit check, since there are no child lookups that would fail first on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new TopLineBinding(rootView);
  }
}
