/*
 * Wraps the views of the fragmen_new_user layout so callers get typed references instead of
 * calling findViewById repeatedly. Construction always goes through bind: inflate loads the layout
 * and then calls bind, or a caller passes an already inflated root straight to bind. bind looks up
 * thirty-six child ids in a fixed order and stops at the first one it cannot find, throwing an
 * exception that names that id. When every lookup succeeds, it passes all the views to the private
 * constructor, which stores them in final fields. The binding keeps no other state after that.
 */
package com.ch999.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.view.ExpandLayout;
import com.ch999.jiujibase.view.TextImageView;
import com.ch999.user.R;
import com.gcssloop.widget.RCImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import me.kaelaela.verticalviewpager.VerticalViewPager;

/**
 * Holds one final reference per id in the layout plus the root. All fields are set once in the
 * constructor and never reassigned, so an instance reflects the view tree as it was when bind ran.
 */
public final class FragmenNewUserBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot so the ViewBinding interface can return the root
   * typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionAreaLayout;

  @NonNull
  public final TextView btnMoreServiceStaffs;

  @NonNull
  public final ExpandLayout codeExpandLayout;

  /**
   * Declared as a plain View, so bind accepts any view class under this id, whereas the typed
   * fields below need their exact class or a subclass.
   */
  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final View fakeStatusBar1;

  @NonNull
  public final LinearLayout head;

  @NonNull
  public final AppCompatImageView imageMemberCrown;

  @NonNull
  public final ImageView ivBgToolbar1;

  @NonNull
  public final RCImageView ivBgUserinfo;

  @NonNull
  public final RCImageView ivIVipBg;

  @NonNull
  public final AppCompatImageView ivIVipIcon;

  @NonNull
  public final AppCompatImageView ivSetting1;

  @NonNull
  public final ImageView ivTopAdvBg;

  @NonNull
  public final CircleImageView ivUserFace1;

  @NonNull
  public final ConstraintLayout layoutIVip;

  @NonNull
  public final ConstraintLayout layoutVipAd;

  @NonNull
  public final ConstraintLayout llServiceStaffs;

  @NonNull
  public final FrameLayout llToolbar1;

  @NonNull
  public final LinearLayout llUserQrcode;

  @NonNull
  public final RecyclerView mlyFunction;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvServiceStaffs;

  @NonNull
  public final LinearLayout tb1;

  @NonNull
  public final AppCompatTextView textMemberLabel;

  @NonNull
  public final AppCompatImageView textMissonCenter;

  @NonNull
  public final TextImageView textRights;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final AppCompatTextView tvIVipBtn;

  @NonNull
  public final AppCompatTextView tvIVipPrompt;

  @NonNull
  public final AppCompatTextView tvIVipTitle;

  @NonNull
  public final TextView tvUserName1;

  @NonNull
  public final ImageView userCode;

  @NonNull
  public final ImageView userCodeIndicator;

  @NonNull
  public final TextView userCondeNum;

  @NonNull
  public final NestedScrollView userScrollView;

  @NonNull
  public final VerticalViewPager vvpTopAdv;

  /**
   * Private, so bind is the only way to create an instance and every argument is known to be
   * non-null. The parameter order must match the argument order of the new call in bind, because
   * many parameters share a type and a swap would still compile.
   */
  private FragmenNewUserBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout actionAreaLayout, @NonNull TextView btnMoreServiceStaffs,
      @NonNull ExpandLayout codeExpandLayout, @NonNull View fakeStatusBar,
      @NonNull View fakeStatusBar1, @NonNull LinearLayout head,
      @NonNull AppCompatImageView imageMemberCrown, @NonNull ImageView ivBgToolbar1,
      @NonNull RCImageView ivBgUserinfo, @NonNull RCImageView ivIVipBg,
      @NonNull AppCompatImageView ivIVipIcon, @NonNull AppCompatImageView ivSetting1,
      @NonNull ImageView ivTopAdvBg, @NonNull CircleImageView ivUserFace1,
      @NonNull ConstraintLayout layoutIVip, @NonNull ConstraintLayout layoutVipAd,
      @NonNull ConstraintLayout llServiceStaffs, @NonNull FrameLayout llToolbar1,
      @NonNull LinearLayout llUserQrcode, @NonNull RecyclerView mlyFunction,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvServiceStaffs,
      @NonNull LinearLayout tb1, @NonNull AppCompatTextView textMemberLabel,
      @NonNull AppCompatImageView textMissonCenter, @NonNull TextImageView textRights,
      @NonNull TextView tvCustom, @NonNull AppCompatTextView tvIVipBtn,
      @NonNull AppCompatTextView tvIVipPrompt, @NonNull AppCompatTextView tvIVipTitle,
      @NonNull TextView tvUserName1, @NonNull ImageView userCode,
      @NonNull ImageView userCodeIndicator, @NonNull TextView userCondeNum,
      @NonNull NestedScrollView userScrollView, @NonNull VerticalViewPager vvpTopAdv) {
    this.rootView = rootView;
    this.actionAreaLayout = actionAreaLayout;
    this.btnMoreServiceStaffs = btnMoreServiceStaffs;
    this.codeExpandLayout = codeExpandLayout;
    this.fakeStatusBar = fakeStatusBar;
    this.fakeStatusBar1 = fakeStatusBar1;
    this.head = head;
    this.imageMemberCrown = imageMemberCrown;
    this.ivBgToolbar1 = ivBgToolbar1;
    this.ivBgUserinfo = ivBgUserinfo;
    this.ivIVipBg = ivIVipBg;
    this.ivIVipIcon = ivIVipIcon;
    this.ivSetting1 = ivSetting1;
    this.ivTopAdvBg = ivTopAdvBg;
    this.ivUserFace1 = ivUserFace1;
    this.layoutIVip = layoutIVip;
    this.layoutVipAd = layoutVipAd;
    this.llServiceStaffs = llServiceStaffs;
    this.llToolbar1 = llToolbar1;
    this.llUserQrcode = llUserQrcode;
    this.mlyFunction = mlyFunction;
    this.refreshLayout = refreshLayout;
    this.rvServiceStaffs = rvServiceStaffs;
    this.tb1 = tb1;
    this.textMemberLabel = textMemberLabel;
    this.textMissonCenter = textMissonCenter;
    this.textRights = textRights;
    this.tvCustom = tvCustom;
    this.tvIVipBtn = tvIVipBtn;
    this.tvIVipPrompt = tvIVipPrompt;
    this.tvIVipTitle = tvIVipTitle;
    this.tvUserName1 = tvUserName1;
    this.userCode = userCode;
    this.userCodeIndicator = userCodeIndicator;
    this.userCondeNum = userCondeNum;
    this.userScrollView = userScrollView;
    this.vvpTopAdv = vvpTopAdv;
  }

  /**
   * Returns the same FrameLayout object that was passed to bind. Fragments usually hand this view
   * back from onCreateView.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent. LayoutInflater then has no parent from which to build LayoutParams, so
   * the layout_ attributes on the XML root are not applied until some container adds the view.
   */
  @NonNull
  public static FragmenNewUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmenNewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, even when attaching is requested. This makes inflate
    // return the layout's own root rather than the parent, which is the view bind needs; parent is
    // still used to generate the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragmen_new_user, parent, false);
    if (attachToParent) {
      // Attaches by hand after inflation so that root stays the layout root. Adding the same root
      // to a second parent would fail, because a view can have only one parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called on a root inflated elsewhere, but the ids below must be descendants of that
   * root and the root itself must be a FrameLayout. The lookups run in the order written, so if
   * several ids are missing, only the first one in this order is reported.
   */
  @NonNull
  public static FragmenNewUserBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that failed and the
    // code after the block can name it.
    int id;
    // A labelled block: each break jumps past the return to the error path below. The return is
    // reached only if all thirty-six lookups succeed.
    missingId: {
      id = R.id.action_area_layout;
      // ViewBindings.findChildViewById searches the descendants of rootView for the id and returns
      // null when there is no match. The result is assigned to the declared type, so a view of a
      // different class under this id fails with a ClassCastException rather than a null.
      LinearLayout actionAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionAreaLayout == null) {
        break missingId;
      }

      id = R.id.btn_more_service_staffs;
      TextView btnMoreServiceStaffs = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreServiceStaffs == null) {
        break missingId;
      }

      id = R.id.code_expand_layout;
      ExpandLayout codeExpandLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeExpandLayout == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.fake_status_bar1;
      View fakeStatusBar1 = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar1 == null) {
        break missingId;
      }

      // Example: if the layout had no view with id head, the first five lookups would succeed,
      // this lookup would return null, id would still equal R.id.head, and the exception message
      // would name head.
      id = R.id.head;
      LinearLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.image_member_crown;
      AppCompatImageView imageMemberCrown = ViewBindings.findChildViewById(rootView, id);
      if (imageMemberCrown == null) {
        break missingId;
      }

      id = R.id.iv_bg_toolbar1;
      ImageView ivBgToolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBgToolbar1 == null) {
        break missingId;
      }

      id = R.id.iv_bg_userinfo;
      RCImageView ivBgUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (ivBgUserinfo == null) {
        break missingId;
      }

      id = R.id.iv_i_vip_bg;
      RCImageView ivIVipBg = ViewBindings.findChildViewById(rootView, id);
      if (ivIVipBg == null) {
        break missingId;
      }

      id = R.id.iv_i_vip_icon;
      AppCompatImageView ivIVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIVipIcon == null) {
        break missingId;
      }

      id = R.id.iv_setting1;
      AppCompatImageView ivSetting1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting1 == null) {
        break missingId;
      }

      id = R.id.iv_top_adv_bg;
      ImageView ivTopAdvBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopAdvBg == null) {
        break missingId;
      }

      id = R.id.iv_user_face1;
      CircleImageView ivUserFace1 = ViewBindings.findChildViewById(rootView, id);
      if (ivUserFace1 == null) {
        break missingId;
      }

      id = R.id.layout_i_vip;
      ConstraintLayout layoutIVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutIVip == null) {
        break missingId;
      }

      id = R.id.layout_vip_ad;
      ConstraintLayout layoutVipAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipAd == null) {
        break missingId;
      }

      id = R.id.ll_service_staffs;
      ConstraintLayout llServiceStaffs = ViewBindings.findChildViewById(rootView, id);
      if (llServiceStaffs == null) {
        break missingId;
      }

      id = R.id.ll_toolbar1;
      FrameLayout llToolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar1 == null) {
        break missingId;
      }

      id = R.id.ll_user_qrcode;
      LinearLayout llUserQrcode = ViewBindings.findChildViewById(rootView, id);
      if (llUserQrcode == null) {
        break missingId;
      }

      id = R.id.mly_function;
      RecyclerView mlyFunction = ViewBindings.findChildViewById(rootView, id);
      if (mlyFunction == null) {
        break missingId;
      }

      // This resource id is camelCase, unlike most ids here, so the R.id name must be kept exactly
      // as written.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_service_staffs;
      RecyclerView rvServiceStaffs = ViewBindings.findChildViewById(rootView, id);
      if (rvServiceStaffs == null) {
        break missingId;
      }

      id = R.id.tb1;
      LinearLayout tb1 = ViewBindings.findChildViewById(rootView, id);
      if (tb1 == null) {
        break missingId;
      }

      id = R.id.text_member_label;
      AppCompatTextView textMemberLabel = ViewBindings.findChildViewById(rootView, id);
      if (textMemberLabel == null) {
        break missingId;
      }

      id = R.id.text_misson_center;
      AppCompatImageView textMissonCenter = ViewBindings.findChildViewById(rootView, id);
      if (textMissonCenter == null) {
        break missingId;
      }

      id = R.id.text_rights;
      TextImageView textRights = ViewBindings.findChildViewById(rootView, id);
      if (textRights == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tv_i_vip_btn;
      AppCompatTextView tvIVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvIVipBtn == null) {
        break missingId;
      }

      id = R.id.tv_i_vip_prompt;
      AppCompatTextView tvIVipPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvIVipPrompt == null) {
        break missingId;
      }

      id = R.id.tv_i_vip_title;
      AppCompatTextView tvIVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIVipTitle == null) {
        break missingId;
      }

      id = R.id.tv_userName1;
      TextView tvUserName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName1 == null) {
        break missingId;
      }

      id = R.id.userCode;
      ImageView userCode = ViewBindings.findChildViewById(rootView, id);
      if (userCode == null) {
        break missingId;
      }

      id = R.id.userCodeIndicator;
      ImageView userCodeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (userCodeIndicator == null) {
        break missingId;
      }

      id = R.id.userCondeNum;
      TextView userCondeNum = ViewBindings.findChildViewById(rootView, id);
      if (userCondeNum == null) {
        break missingId;
      }

      id = R.id.user_scroll_view;
      NestedScrollView userScrollView = ViewBindings.findChildViewById(rootView, id);
      if (userScrollView == null) {
        break missingId;
      }

      id = R.id.vvp_top_adv;
      VerticalViewPager vvpTopAdv = ViewBindings.findChildViewById(rootView, id);
      if (vvpTopAdv == null) {
        break missingId;
      }

      // The cast is unchecked by the lookups above. A root that is not a FrameLayout throws
      // ClassCastException here, after all the children have been found.
      return new FragmenNewUserBinding((FrameLayout) rootView, actionAreaLayout,
          btnMoreServiceStaffs, codeExpandLayout, fakeStatusBar, fakeStatusBar1, head,
          imageMemberCrown, ivBgToolbar1, ivBgUserinfo, ivIVipBg, ivIVipIcon, ivSetting1,
          ivTopAdvBg, ivUserFace1, layoutIVip, layoutVipAd, llServiceStaffs, llToolbar1,
          llUserQrcode, mlyFunction, refreshLayout, rvServiceStaffs, tb1, textMemberLabel,
          textMissonCenter, textRights, tvCustom, tvIVipBtn, tvIVipPrompt, tvIVipTitle, tvUserName1,
          userCode, userCodeIndicator, userCondeNum, userScrollView, vvpTopAdv);
    }
    // getResourceName returns the full package:type/entry form of the id, which makes the message
    // point to the exact layout id. It is reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown when the layout is bound, so a layout out of step with this class
    // fails right away instead of leaving null fields to be discovered later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
