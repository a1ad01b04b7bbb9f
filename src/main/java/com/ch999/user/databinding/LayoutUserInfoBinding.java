/*
 * Collects the fourteen required children of R.layout.layout_user_info, whose root is a
 * ConstraintLayout, into final fields. The views mix platform, AppCompat, ConstraintLayout,
 * CircleImageView and module-specific types, and each assignment in bind checks the found view
 * against its declared type. Both inflate overloads end in bind. bind searches the ids in field
 * order and either constructs the binding with every field non-null or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.ch999.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.commonUI.MyGridView;
import com.ch999.jiujibase.view.TextImageView;
import com.ch999.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageMemberIcon;

  @NonNull
  public final AppCompatImageView ivFamilyIcon;

  @NonNull
  public final CircleImageView ivUserFace;

  @NonNull
  public final AppCompatImageView ivWeiChat;

  /**
   * This field is a ConstraintLayout Group. It draws nothing itself, and setting its visibility or
   * elevation applies to the views whose ids it references, so toggling it shows or hides several
   * children at once.
   */
  @NonNull
  public final Group llUserClass;

  @NonNull
  public final Group llWeiChat;

  @NonNull
  public final MyGridView mgvMyAccount;

  @NonNull
  public final FrameLayout rlUserFace;

  @NonNull
  public final TextView tvLoginTips;

  @NonNull
  public final TextView tvRegisterBtn;

  @NonNull
  public final TextImageView tvUserClassDistance;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextImageView tvWeiChat;

  /**
   * Typed only as View, so only View methods are available without a cast, and any view class
   * under this id satisfies bind.
   */
  @NonNull
  public final View weichatBg;

  private LayoutUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageMemberIcon, @NonNull AppCompatImageView ivFamilyIcon,
      @NonNull CircleImageView ivUserFace, @NonNull AppCompatImageView ivWeiChat,
      @NonNull Group llUserClass, @NonNull Group llWeiChat, @NonNull MyGridView mgvMyAccount,
      @NonNull FrameLayout rlUserFace, @NonNull TextView tvLoginTips,
      @NonNull TextView tvRegisterBtn, @NonNull TextImageView tvUserClassDistance,
      @NonNull TextView tvUserName, @NonNull TextImageView tvWeiChat, @NonNull View weichatBg) {
    this.rootView = rootView;
    this.imageMemberIcon = imageMemberIcon;
    this.ivFamilyIcon = ivFamilyIcon;
    this.ivUserFace = ivUserFace;
    this.ivWeiChat = ivWeiChat;
    this.llUserClass = llUserClass;
    this.llWeiChat = llWeiChat;
    this.mgvMyAccount = mgvMyAccount;
    this.rlUserFace = rlUserFace;
    this.tvLoginTips = tvLoginTips;
    this.tvRegisterBtn = tvRegisterBtn;
    this.tvUserClassDistance = tvUserClassDistance;
    this.tvUserName = tvUserName;
    this.tvWeiChat = tvWeiChat;
    this.weichatBg = weichatBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the ConstraintLayout root itself because its attach flag stays false.
    // With a non-null parent it still builds layout parameters for that parent.
    View root = inflater.inflate(R.layout.layout_user_info, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; the one-argument inflate
      // avoids this by passing null with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.image_member_icon;
      AppCompatImageView imageMemberIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageMemberIcon == null) {
        break missingId;
      }

      id = R.id.iv_family_icon;
      AppCompatImageView ivFamilyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyIcon == null) {
        break missingId;
      }

      id = R.id.iv_user_face;
      CircleImageView ivUserFace = ViewBindings.findChildViewById(rootView, id);
      if (ivUserFace == null) {
        break missingId;
      }

      id = R.id.iv_weiChat;
      AppCompatImageView ivWeiChat = ViewBindings.findChildViewById(rootView, id);
      if (ivWeiChat == null) {
        break missingId;
      }

      id = R.id.ll_user_class;
      // Group extends View, so findChildViewById returns it like any other child, even though it
      // has no visible content of its own.
      Group llUserClass = ViewBindings.findChildViewById(rootView, id);
      if (llUserClass == null) {
        break missingId;
      }

      id = R.id.ll_weiChat;
      Group llWeiChat = ViewBindings.findChildViewById(rootView, id);
      if (llWeiChat == null) {
        break missingId;
      }

      id = R.id.mgv_my_account;
      MyGridView mgvMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (mgvMyAccount == null) {
        break missingId;
      }

      id = R.id.rl_user_face;
      FrameLayout rlUserFace = ViewBindings.findChildViewById(rootView, id);
      if (rlUserFace == null) {
        break missingId;
      }

      id = R.id.tv_login_tips;
      TextView tvLoginTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTips == null) {
        break missingId;
      }

      id = R.id.tv_register_btn;
      TextView tvRegisterBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterBtn == null) {
        break missingId;
      }

      id = R.id.tv_user_class_distance;
      TextImageView tvUserClassDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvUserClassDistance == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_weiChat;
      TextImageView tvWeiChat = ViewBindings.findChildViewById(rootView, id);
      if (tvWeiChat == null) {
        break missingId;
      }

      id = R.id.weichat_bg;
      // Any view under weichat_bg passes, since the local is a plain View; only a null result, not
      // a type mismatch, can fail this last step.
      View weichatBg = ViewBindings.findChildViewById(rootView, id);
      if (weichatBg == null) {
        break missingId;
      }

      // The root cast expects a ConstraintLayout. imageMemberIcon, ivFamilyIcon and ivWeiChat
      // share AppCompatImageView, and tvUserClassDistance and tvWeiChat share TextImageView, so
      // order mistakes among them would still compile.
      return new LayoutUserInfoBinding((ConstraintLayout) rootView, imageMemberIcon, ivFamilyIcon,
          ivUserFace, ivWeiChat, llUserClass, llWeiChat, mgvMyAccount, rlUserFace, tvLoginTips,
          tvRegisterBtn, tvUserClassDistance, tvUserName, tvWeiChat, weichatBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
