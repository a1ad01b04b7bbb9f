/*
 * Binds the fragment_find_pwd layout, whose root is a ConstraintLayout, to thirteen typed child
 * fields. inflate always inflates without attaching and then optionally adds the root to the
 * parent. After that it passes the root to bind. bind looks up each id in turn and either calls
 * the private constructor with every view or throws an exception naming the first id it could not
 * find.
 */
package com.ch999.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.user.R;

/**
 * Instances are immutable holders: the fields are final, and only bind can create a binding,
 * through the private constructor.
 */
public final class FragmentFindPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivCancle;

  @NonNull
  public final ImageView ivPasswordHide;

  @NonNull
  public final LinearLayout llCoustomHelp;

  @NonNull
  public final LinearLayout llFindpasswordNewOne;

  @NonNull
  public final TextView tvCoustomHelp;

  @NonNull
  public final TextView tvFindPwdTitle;

  @NonNull
  public final TextView tvGetcode;

  /**
   * The field is typed Button, so bind requires a Button (or a subclass) under tv_reset_pwd, even
   * though the name suggests a TextView.
   */
  @NonNull
  public final Button tvResetPwd;

  @NonNull
  public final TextView tvUsernameLine;

  /**
   * The argument order in bind's new call must match this parameter list. Most parameters are
   * ImageView, EditText or TextView, so a swapped pair would compile and bind the wrong view.
   */
  private FragmentFindPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull EditText etAccount, @NonNull EditText etCode,
      @NonNull EditText etPassword, @NonNull ImageView ivCancle,
      @NonNull ImageView ivPasswordHide, @NonNull LinearLayout llCoustomHelp,
      @NonNull LinearLayout llFindpasswordNewOne, @NonNull TextView tvCoustomHelp,
      @NonNull TextView tvFindPwdTitle, @NonNull TextView tvGetcode, @NonNull Button tvResetPwd,
      @NonNull TextView tvUsernameLine) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.etAccount = etAccount;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.ivCancle = ivCancle;
    this.ivPasswordHide = ivPasswordHide;
    this.llCoustomHelp = llCoustomHelp;
    this.llFindpasswordNewOne = llFindpasswordNewOne;
    this.tvCoustomHelp = tvCoustomHelp;
    this.tvFindPwdTitle = tvFindPwdTitle;
    this.tvGetcode = tvGetcode;
    this.tvResetPwd = tvResetPwd;
    this.tvUsernameLine = tvUsernameLine;
  }

  /**
   * Returns the root passed to bind, typed as ConstraintLayout to satisfy ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout_ attributes have no LayoutParams until a
   * container adds the view.
   */
  @NonNull
  public static FragmentFindPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's ConstraintLayout; the parent, if any, is used only
    // to build LayoutParams.
    View root = inflater.inflate(R.layout.fragment_find_pwd, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindPwdBinding bind(@NonNull View rootView) {
    // Keeps the most recently requested id so the error path can report it.
    int id;
    // Each failed lookup breaks out of this block, skips the return and goes to the throw. The
    // lookups run in the order below, so only the first missing id is reported.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.et_account;
      // The result is assigned to EditText; a view of another class under et_account would raise
      // ClassCastException instead of returning null.
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_cancle;
      ImageView ivCancle = ViewBindings.findChildViewById(rootView, id);
      if (ivCancle == null) {
        break missingId;
      }

      id = R.id.iv_password_hide;
      ImageView ivPasswordHide = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordHide == null) {
        break missingId;
      }

      id = R.id.ll_coustom_help;
      LinearLayout llCoustomHelp = ViewBindings.findChildViewById(rootView, id);
      if (llCoustomHelp == null) {
        break missingId;
      }

      id = R.id.ll_findpassword_new_one;
      LinearLayout llFindpasswordNewOne = ViewBindings.findChildViewById(rootView, id);
      if (llFindpasswordNewOne == null) {
        break missingId;
      }

      id = R.id.tv_coustom_help;
      TextView tvCoustomHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvCoustomHelp == null) {
        break missingId;
      }

      id = R.id.tv_find_pwd_title;
      TextView tvFindPwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFindPwdTitle == null) {
        break missingId;
      }

      id = R.id.tv_getcode;
      TextView tvGetcode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetcode == null) {
        break missingId;
      }

      id = R.id.tv_reset_pwd;
      Button tvResetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPwd == null) {
        break missingId;
      }

      id = R.id.tv_username_line;
      TextView tvUsernameLine = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernameLine == null) {
        break missingId;
      }

      // Casting here means a root that is not a ConstraintLayout fails only after all thirteen
      // children have been found.
      return new FragmentFindPwdBinding((ConstraintLayout) rootView, btnClose, etAccount, etCode,
          etPassword, ivCancle, ivPasswordHide, llCoustomHelp, llFindpasswordNewOne,
          tvCoustomHelp, tvFindPwdTitle, tvGetcode, tvResetPwd, tvUsernameLine);
    }
    // Converts the numeric id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, so an Activity or Fragment using a mismatched layout fails as soon as
    // it binds instead of later through a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
