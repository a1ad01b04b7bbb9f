/*
 * Binds the item_userfunction_listview layout: a LinearLayout root containing an image and three
 * TextViews, plus a container field. Inflation goes through inflate, which always ends in bind.
 * bind resolves the children and then builds the binding. Every field is checked non-null before
 * construction. If one child is missing, a NullPointerException names it and no partial binding is
 * returned.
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

import com.ch999.user.R;

public final class ItemUserfunctionListviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child: bind fills it with the root view itself, so container and getRoot()
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView functionDec;

  @NonNull
  public final TextView functionTitle;

  @NonNull
  public final TextView line;

  private ItemUserfunctionListviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView img, @NonNull TextView functionDec,
      @NonNull TextView functionTitle, @NonNull TextView line) {
    this.rootView = rootView;
    this.container = container;
    this.img = img;
    this.functionDec = functionDec;
    this.functionTitle = functionTitle;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserfunctionListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserfunctionListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached and added only if asked, so the parent serves for layout params
    // even when attachToParent is false.
    View root = inflater.inflate(R.layout.item_userfunction_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserfunctionListviewBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order image, description, title, line; id keeps the last one
    // tried, which becomes the one reported on failure.
    missingId: {
      id = R.id.iv_img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tv_function_dec;
      TextView functionDec = ViewBindings.findChildViewById(rootView, id);
      if (functionDec == null) {
        break missingId;
      }

      id = R.id.tv_function_title;
      TextView functionTitle = ViewBindings.findChildViewById(rootView, id);
      if (functionTitle == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Casting the root again gives container the same object as rootView, and no lookup is
      // needed for it.
      LinearLayout container = (LinearLayout) rootView;

      return new ItemUserfunctionListviewBinding((LinearLayout) rootView, container, img,
          functionDec, functionTitle, line);
    }
    // For example, if tv_function_title is absent, id still equals R.id.tv_function_title here and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
