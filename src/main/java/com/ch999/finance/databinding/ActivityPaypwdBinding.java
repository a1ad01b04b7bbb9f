/*
 * Holds typed references to the views of the pay password layout, so screen code can use them
 * without looking each one up. inflate builds the view tree from the layout, optionally attaches
 * it to a parent, then hands the root to bind. bind looks up every required view under that root
 * in a fixed order and calls the private constructor once all are found. The instance keeps the
 * root and the views as final fields and never changes them.
 */
package com.ch999.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.View.MDToolbar;
import com.ch999.finance.R;

/**
 * Binding for activity_paypwd (the pay password screen): the root LinearLayout and each view with
     an
 * id. bind refuses to build an instance if any one of them is absent.
 */
public final class ActivityPaypwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Button btnSave;
  @NonNull
  public final EditText etCode;
  @NonNull
  public final EditText etConfirmPwd;
  @NonNull
  public final EditText etNewPwd;
  @NonNull
  public final EditText etOldPwd;
  @NonNull
  public final View fakeStatusBar;
  @NonNull
  public final ImageView ivConfirmPwdCancle;
  @NonNull
  public final ImageView ivConfirmVisibilityPwd;
  @NonNull
  public final ImageView ivFindpwdVisibilityNewpwd;
  @NonNull
  public final ImageView ivFindpwdVisibilityOldpwd;
  @NonNull
  public final ImageView ivNewpwdCancle;
  @NonNull
  public final ImageView ivOldpwdCancle;
  @NonNull
  public final View lineOldPwd;
  @NonNull
  public final View linePhone;
  @NonNull
  public final View lineVerifyCode;
  @NonNull
  public final LinearLayout llConfirmPwd;
  @NonNull
  public final LinearLayout llOldPwd;
  @NonNull
  public final LinearLayout llVerifyCode;
  @NonNull
  public final MDToolbar toolbar;
  @NonNull
  public final TextView tvCoustomHelp;
  @NonNull
  public final TextView tvForgetPwd;
  @NonNull
  public final TextView tvGetcode;
  @NonNull
  public final TextView tvPhone;
  @NonNull
  public final FrameLayout verifyBaseInfoFrame;
  /**
   * Private, so bind is the only way to get an instance, and bind passes every view only after
   * checking it is not null.
   */
  private ActivityPaypwdBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etCode, @NonNull EditText etConfirmPwd, @NonNull EditText etNewPwd,
      @NonNull EditText etOldPwd, @NonNull View fakeStatusBar,
      @NonNull ImageView ivConfirmPwdCancle, @NonNull ImageView ivConfirmVisibilityPwd,
      @NonNull ImageView ivFindpwdVisibilityNewpwd, @NonNull ImageView ivFindpwdVisibilityOldpwd,
      @NonNull ImageView ivNewpwdCancle, @NonNull ImageView ivOldpwdCancle,
      @NonNull View lineOldPwd, @NonNull View linePhone, @NonNull View lineVerifyCode,
      @NonNull LinearLayout llConfirmPwd, @NonNull LinearLayout llOldPwd,
      @NonNull LinearLayout llVerifyCode, @NonNull MDToolbar toolbar,
      @NonNull TextView tvCoustomHelp, @NonNull TextView tvForgetPwd, @NonNull TextView tvGetcode,
      @NonNull TextView tvPhone, @NonNull FrameLayout verifyBaseInfoFrame) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etCode = etCode;
    this.etConfirmPwd = etConfirmPwd;
    this.etNewPwd = etNewPwd;
    this.etOldPwd = etOldPwd;
    this.fakeStatusBar = fakeStatusBar;
    this.ivConfirmPwdCancle = ivConfirmPwdCancle;
    this.ivConfirmVisibilityPwd = ivConfirmVisibilityPwd;
    this.ivFindpwdVisibilityNewpwd = ivFindpwdVisibilityNewpwd;
    this.ivFindpwdVisibilityOldpwd = ivFindpwdVisibilityOldpwd;
    this.ivNewpwdCancle = ivNewpwdCancle;
    this.ivOldpwdCancle = ivOldpwdCancle;
    this.lineOldPwd = lineOldPwd;
    this.linePhone = linePhone;
    this.lineVerifyCode = lineVerifyCode;
    this.llConfirmPwd = llConfirmPwd;
    this.llOldPwd = llOldPwd;
    this.llVerifyCode = llVerifyCode;
    this.toolbar = toolbar;
    this.tvCoustomHelp = tvCoustomHelp;
    this.tvForgetPwd = tvForgetPwd;
    this.tvGetcode = tvGetcode;
    this.tvPhone = tvPhone;
    this.verifyBaseInfoFrame = verifyBaseInfoFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same object that was passed to bind, now typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityPaypwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToParent false, so the root's layout_ attributes from the
    // XML are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaypwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the root itself below, so bind receives the
    // layout's own root and not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_paypwd, parent, false);
    // When attachToParent is true, parent must not be null; a null parent then throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up 24 views by id under rootView and stops at the first one not found, so only that one
   * is reported even if several are missing. The lookups run in alphabetical order of id, so if
   * both et_code and tv_phone are missing, the error names et_code.
   */
  @NonNull
  public static ActivityPaypwdBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.btn_save;
      // findChildViewById is generic, so this assignment casts the found view to Button. A view
      // with this id but of another type throws ClassCastException rather than breaking to
      // missingId; the same holds for each typed lookup below.
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_confirm_pwd;
      EditText etConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPwd == null) {
        break missingId;
      }

      id = R.id.et_new_pwd;
      EditText etNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (etNewPwd == null) {
        break missingId;
      }

      id = R.id.et_old_pwd;
      EditText etOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (etOldPwd == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      // Any View subclass satisfies this lookup, since the variable is typed as plain View.
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.iv_confirm_pwd_cancle;
      ImageView ivConfirmPwdCancle = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmPwdCancle == null) {
        break missingId;
      }

      id = R.id.iv_confirm_visibility_pwd;
      ImageView ivConfirmVisibilityPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmVisibilityPwd == null) {
        break missingId;
      }

      id = R.id.iv_findpwd_visibility_newpwd;
      ImageView ivFindpwdVisibilityNewpwd = ViewBindings.findChildViewById(rootView, id);
      if (ivFindpwdVisibilityNewpwd == null) {
        break missingId;
      }

      id = R.id.iv_findpwd_visibility_oldpwd;
      ImageView ivFindpwdVisibilityOldpwd = ViewBindings.findChildViewById(rootView, id);
      if (ivFindpwdVisibilityOldpwd == null) {
        break missingId;
      }

      id = R.id.iv_newpwd_cancle;
      ImageView ivNewpwdCancle = ViewBindings.findChildViewById(rootView, id);
      if (ivNewpwdCancle == null) {
        break missingId;
      }

      id = R.id.iv_oldpwd_cancle;
      ImageView ivOldpwdCancle = ViewBindings.findChildViewById(rootView, id);
      if (ivOldpwdCancle == null) {
        break missingId;
      }

      id = R.id.line_old_pwd;
      View lineOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (lineOldPwd == null) {
        break missingId;
      }

      id = R.id.line_phone;
      View linePhone = ViewBindings.findChildViewById(rootView, id);
      if (linePhone == null) {
        break missingId;
      }

      id = R.id.line_verify_code;
      View lineVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (lineVerifyCode == null) {
        break missingId;
      }

      id = R.id.ll_confirm_pwd;
      LinearLayout llConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (llConfirmPwd == null) {
        break missingId;
      }

      id = R.id.ll_old_pwd;
      LinearLayout llOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (llOldPwd == null) {
        break missingId;
      }

      id = R.id.ll_verify_code;
      LinearLayout llVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (llVerifyCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The cast to MDToolbar happens here, so the layout must use that class, or a subclass of
      // it, for this id.
      MDToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_coustom_help;
      TextView tvCoustomHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvCoustomHelp == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_getcode;
      TextView tvGetcode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetcode == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.verifyBaseInfo_frame;
      FrameLayout verifyBaseInfoFrame = ViewBindings.findChildViewById(rootView, id);
      if (verifyBaseInfoFrame == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded. rootView is cast to LinearLayout here, so any
      // other root type throws ClassCastException instead of the missing-view error.
      return new ActivityPaypwdBinding((LinearLayout) rootView, btnSave, etCode, etConfirmPwd,
          etNewPwd, etOldPwd, fakeStatusBar, ivConfirmPwdCancle, ivConfirmVisibilityPwd,
          ivFindpwdVisibilityNewpwd, ivFindpwdVisibilityOldpwd, ivNewpwdCancle, ivOldpwdCancle,
          lineOldPwd, linePhone, lineVerifyCode, llConfirmPwd, llOldPwd, llVerifyCode, toolbar,
          tvCoustomHelp, tvForgetPwd, tvGetcode, tvPhone, verifyBaseInfoFrame);
    }
    // Reached only after a break. getResourceName turns the numeric id into its full name, of the
    // form package:id/et_code, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no try block; a layout that lacks any of
    // these ids fails as soon as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
