/*
 * Binds the four required views of the update-password choice layout to typed fields: two option
 * texts, the toolbar and the title. Both inflate overloads create the layout and route it through
 * bind. bind checks every ID under the root in a fixed order and throws on the first one that is
 * absent.
 */
package com.ch999.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.View.MDToolbar;
import com.ch999.user.R;

/**
 * References to the ID'd views of R.layout.activity_select_update_pwd.
 */
public final class ActivitySelectUpdatePwdBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the given root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView optionOne;

  @NonNull
  public final TextView optionTwo;

  @NonNull
  public final MDToolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  private ActivitySelectUpdatePwdBinding(@NonNull LinearLayout rootView, @NonNull TextView optionOne,
      @NonNull TextView optionTwo, @NonNull MDToolbar toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectUpdatePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectUpdatePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the branch below is the only place the root joins the parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_update_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectUpdatePwdBinding bind(@NonNull View rootView) {
    int id;
    // Lookup runs option_one, option_two, toolbar, tv_title. When both option views are missing
    // only option_one is named, because the first break ends the search.
    missingId: {
      id = R.id.option_one;
      TextView optionOne = ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      id = R.id.option_two;
      TextView optionTwo = ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MDToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivitySelectUpdatePwdBinding((LinearLayout) rootView, optionOne, optionTwo, toolbar, tvTitle);
    }
    // Turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
