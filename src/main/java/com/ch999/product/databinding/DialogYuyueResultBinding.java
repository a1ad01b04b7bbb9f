/*
 * Holds typed, final references to the views of the dialog_yuyue_result layout: a title and
 * content TextView, two pairs of TextView buttons and a LinearLayout, all under a FrameLayout
 * root. Both inflate overloads end in bind, and a caller with an already inflated view can call
 * bind directly. bind looks up the seven child ids in a fixed order and builds the object only
 * when every one is found, so no public field is null once an instance exists.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;

public final class DialogYuyueResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView yuyueNegativeButton;

  @NonNull
  public final TextView yuyuePositiveButton;

  @NonNull
  public final LinearLayout bothLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  private DialogYuyueResultBinding(@NonNull FrameLayout rootView, @NonNull TextView negativeButton,
      @NonNull TextView positiveButton, @NonNull TextView yuyueNegativeButton,
      @NonNull TextView yuyuePositiveButton, @NonNull LinearLayout bothLayout,
      @NonNull TextView contentText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.yuyueNegativeButton = yuyueNegativeButton;
    this.yuyuePositiveButton = yuyuePositiveButton;
    this.bothLayout = bothLayout;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYuyueResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is attached
    // nowhere; the caller must add it to a hierarchy itself, for example as a dialog's content
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYuyueResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, so the parent only supplies layout
    // params here and attaching happens in the step below. When attachToParent is true the parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_yuyue_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYuyueResultBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Ids are checked in declaration order, from btn_single_negative through
      // tv_yuyue_result_title. If several are absent, only the first one in this order reaches the
      // error message.
      id = R.id.btn_single_negative;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.btn_single_positive;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.btn_yuyue_negative;
      TextView yuyueNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (yuyueNegativeButton == null) {
        break missingId;
      }

      id = R.id.btn_yuyue_positive;
      TextView yuyuePositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (yuyuePositiveButton == null) {
        break missingId;
      }

      id = R.id.ll_both;
      LinearLayout bothLayout = ViewBindings.findChildViewById(rootView, id);
      if (bothLayout == null) {
        break missingId;
      }

      id = R.id.tv_yuyue_result_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_yuyue_result_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned a view. The cast throws ClassCastException
      // if the root handed to bind is not a FrameLayout.
      return new DialogYuyueResultBinding((FrameLayout) rootView, negativeButton, positiveButton,
          yuyueNegativeButton, yuyuePositiveButton, bothLayout, contentText, titleText);
    }
    // getResourceName turns the int id into its resource name. For example, if ll_both was the
    // first lookup to fail, the message ends with the entry name ll_both.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
