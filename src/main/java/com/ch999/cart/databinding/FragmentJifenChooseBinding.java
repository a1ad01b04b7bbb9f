/*
 * Binds fragment_jifen_choose, rooted at a LinearLayout, to seven typed views: a SeekBar, an
 * ImageView and five TextViews. inflate creates the tree and delegates to bind. bind finds each
 * child in order and builds the object only when all are present; otherwise it throws, naming the
 * first missing id.
 */
package com.ch999.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.cart.R;

public final class FragmentJifenChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivJifenCancel;

  /**
   * Bound as the platform SeekBar, so the layout may use it or a subclass under seek_bar.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvJifenConfirm;

  @NonNull
  public final TextView tvJifenFinal;

  @NonNull
  public final TextView tvJifenFirst;

  @NonNull
  public final TextView tvJifenRefresh;

  private FragmentJifenChooseBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivJifenCancel,
      @NonNull SeekBar seekBar, @NonNull TextView tvDialogTitle, @NonNull TextView tvJifenConfirm,
      @NonNull TextView tvJifenFinal, @NonNull TextView tvJifenFirst, @NonNull TextView tvJifenRefresh) {
    this.rootView = rootView;
    this.ivJifenCancel = ivJifenCancel;
    this.seekBar = seekBar;
    this.tvDialogTitle = tvDialogTitle;
    this.tvJifenConfirm = tvJifenConfirm;
    this.tvJifenFinal = tvJifenFinal;
    this.tvJifenFirst = tvJifenFirst;
    this.tvJifenRefresh = tvJifenRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJifenChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJifenChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the binding always wraps the inflated root. Attaching,
    // when requested, happens next and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_jifen_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJifenChooseBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Order matters only for reporting: with both tv_jifen_first and tv_jifen_refresh missing, the
    // message names tv_jifen_first.
    missingId: {
      id = R.id.iv_jifen_cancel;
      ImageView ivJifenCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivJifenCancel == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      // The assignment casts to SeekBar, so a different widget with this id throws
      // ClassCastException rather than the missing-view error.
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_jifen_confirm;
      TextView tvJifenConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvJifenConfirm == null) {
        break missingId;
      }

      id = R.id.tv_jifen_final;
      TextView tvJifenFinal = ViewBindings.findChildViewById(rootView, id);
      if (tvJifenFinal == null) {
        break missingId;
      }

      id = R.id.tv_jifen_first;
      TextView tvJifenFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvJifenFirst == null) {
        break missingId;
      }

      id = R.id.tv_jifen_refresh;
      TextView tvJifenRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvJifenRefresh == null) {
        break missingId;
      }

      // The root cast comes last, after all seven children are found.
      return new FragmentJifenChooseBinding((LinearLayout) rootView, ivJifenCancel, seekBar,
          tvDialogTitle, tvJifenConfirm, tvJifenFinal, tvJifenFirst, tvJifenRefresh);
    }
    // id is the resource id whose lookup broke out of the block, and its full resource name is
    // appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
