/*
 * Binds the item_peair_more layout, whose root is a ConstraintLayout rather than a LinearLayout.
 * It exposes the plain Views endLine and titleLine, the TextImageViews textCallPhone and
 * textNaviteAddress, and the AppCompatTextViews textPeairTitle, textPeairName, textPeairAddress
 * and textCheckMorePeair. inflate builds the views and passes the root to bind. bind resolves the
 * eight children in a fixed order and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.view.TextImageView;
import com.ch999.product.R;

public final class ItemPeairMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * endLine and titleLine are typed only as View, so callers get no widget-specific methods on
   * them, and bind accepts any view type under these ids.
   */
  @NonNull
  public final View endLine;

  @NonNull
  public final TextImageView textCallPhone;

  @NonNull
  public final AppCompatTextView textCheckMorePeair;

  @NonNull
  public final TextImageView textNaviteAddress;

  @NonNull
  public final AppCompatTextView textPeairAddress;

  @NonNull
  public final AppCompatTextView textPeairName;

  @NonNull
  public final AppCompatTextView textPeairTitle;

  @NonNull
  public final View titleLine;

  /**
   * Private; bind is the only place that creates an instance, passing nine views it has already
   * checked for null, including the root.
   */
  private ItemPeairMoreBinding(@NonNull ConstraintLayout rootView, @NonNull View endLine,
      @NonNull TextImageView textCallPhone, @NonNull AppCompatTextView textCheckMorePeair,
      @NonNull TextImageView textNaviteAddress, @NonNull AppCompatTextView textPeairAddress,
      @NonNull AppCompatTextView textPeairName, @NonNull AppCompatTextView textPeairTitle,
      @NonNull View titleLine) {
    this.rootView = rootView;
    this.endLine = endLine;
    this.textCallPhone = textCallPhone;
    this.textCheckMorePeair = textCheckMorePeair;
    this.textNaviteAddress = textNaviteAddress;
    this.textPeairAddress = textPeairAddress;
    this.textPeairName = textPeairName;
    this.textPeairTitle = textPeairTitle;
    this.titleLine = titleLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeairMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeairMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only contributes layout params; addView
    // follows when attachToParent is true and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_peair_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeairMoreBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    // Lookups run alphabetically by id, from endLine to titleLine. If both textCallPhone and
    // textPeairName are missing, the message names textCallPhone, because the block exits at the
    // first null.
    missingId: {
      id = R.id.endLine;
      View endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.textCallPhone;
      // TextImageView is a project class, not an Android widget; the view found under this id must
      // be an instance of it.
      TextImageView textCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (textCallPhone == null) {
        break missingId;
      }

      id = R.id.textCheckMorePeair;
      AppCompatTextView textCheckMorePeair = ViewBindings.findChildViewById(rootView, id);
      if (textCheckMorePeair == null) {
        break missingId;
      }

      id = R.id.textNaviteAddress;
      TextImageView textNaviteAddress = ViewBindings.findChildViewById(rootView, id);
      if (textNaviteAddress == null) {
        break missingId;
      }

      id = R.id.textPeairAddress;
      AppCompatTextView textPeairAddress = ViewBindings.findChildViewById(rootView, id);
      if (textPeairAddress == null) {
        break missingId;
      }

      id = R.id.textPeairName;
      AppCompatTextView textPeairName = ViewBindings.findChildViewById(rootView, id);
      if (textPeairName == null) {
        break missingId;
      }

      id = R.id.textPeairTitle;
      AppCompatTextView textPeairTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPeairTitle == null) {
        break missingId;
      }

      id = R.id.titleLine;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, matching the field type; a layout with another root
      // type fails here with a ClassCastException.
      return new ItemPeairMoreBinding((ConstraintLayout) rootView, endLine, textCallPhone,
          textCheckMorePeair, textNaviteAddress, textPeairAddress, textPeairName, textPeairTitle,
          titleLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
