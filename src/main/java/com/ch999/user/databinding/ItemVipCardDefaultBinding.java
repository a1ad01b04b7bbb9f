/*
 * Binds the item_vip_card_default layout, a ConstraintLayout card showing images, a growth-value
 * row with a SeekBar, several texts and two RoundButtons. The inflate overloads build the tree and
 * always finish in bind, which finds eleven children by id in a fixed order and builds the binding
 * only when all are present. The container field is the root itself rather than a child. Each
 * field is final, so holders of a binding can read all twelve views without null checks; a missing
 * child throws a NullPointerException naming its id instead.
 */
package com.ch999.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.view.RoundButton;
import com.ch999.user.R;
import com.ch999.user.widget.ArcImageView;

public final class ItemVipCardDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled in bind by casting the root, so container and getRoot() are the same ConstraintLayout
   * instance.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView imageHelp;

  @NonNull
  public final AppCompatImageView imageInsignia;

  @NonNull
  public final ArcImageView imageVipBg;

  @NonNull
  public final LinearLayoutCompat layoutGrowthValue;

  /**
   * Typed as a plain SeekBar, so progress values set on it follow SeekBar's own range rules;
   * nothing in this class sets them.
   */
  @NonNull
  public final SeekBar sbVipGrowthValue;

  @NonNull
  public final AppCompatTextView textGrowthValue1;

  @NonNull
  public final AppCompatTextView textGrowthValue2;

  @NonNull
  public final RoundButton textUpLink;

  @NonNull
  public final AppCompatTextView textVipExpire;

  @NonNull
  public final AppCompatTextView textVipNextUserClassText;

  @NonNull
  public final RoundButton textVipType;

  private ItemVipCardDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView imageHelp,
      @NonNull AppCompatImageView imageInsignia, @NonNull ArcImageView imageVipBg,
      @NonNull LinearLayoutCompat layoutGrowthValue, @NonNull SeekBar sbVipGrowthValue,
      @NonNull AppCompatTextView textGrowthValue1, @NonNull AppCompatTextView textGrowthValue2,
      @NonNull RoundButton textUpLink, @NonNull AppCompatTextView textVipExpire,
      @NonNull AppCompatTextView textVipNextUserClassText, @NonNull RoundButton textVipType) {
    this.rootView = rootView;
    this.container = container;
    this.imageHelp = imageHelp;
    this.imageInsignia = imageInsignia;
    this.imageVipBg = imageVipBg;
    this.layoutGrowthValue = layoutGrowthValue;
    this.sbVipGrowthValue = sbVipGrowthValue;
    this.textGrowthValue1 = textGrowthValue1;
    this.textGrowthValue2 = textGrowthValue2;
    this.textUpLink = textUpLink;
    this.textVipExpire = textVipExpire;
    this.textVipNextUserClassText = textVipNextUserClassText;
    this.textVipType = textVipType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipCardDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipCardDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params; addView attaches it afterwards,
    // and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vip_card_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipCardDefaultBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores an id and then looks it up; the first null breaks out with that id still in
    // place, so only the first missing view is ever reported.
    missingId: {
      id = R.id.image_help;
      AppCompatImageView imageHelp = ViewBindings.findChildViewById(rootView, id);
      if (imageHelp == null) {
        break missingId;
      }

      id = R.id.image_insignia;
      AppCompatImageView imageInsignia = ViewBindings.findChildViewById(rootView, id);
      if (imageInsignia == null) {
        break missingId;
      }

      id = R.id.image_vip_bg;
      ArcImageView imageVipBg = ViewBindings.findChildViewById(rootView, id);
      if (imageVipBg == null) {
        break missingId;
      }

      id = R.id.layout_growthValue;
      LinearLayoutCompat layoutGrowthValue = ViewBindings.findChildViewById(rootView, id);
      if (layoutGrowthValue == null) {
        break missingId;
      }

      // The cast comes after the first four lookups, so a missing image_help, image_insignia,
      // image_vip_bg or layout_growthValue is reported before a wrong root type raises
      // ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.sb_vip_growthValue;
      SeekBar sbVipGrowthValue = ViewBindings.findChildViewById(rootView, id);
      if (sbVipGrowthValue == null) {
        break missingId;
      }

      id = R.id.text_growthValue1;
      AppCompatTextView textGrowthValue1 = ViewBindings.findChildViewById(rootView, id);
      if (textGrowthValue1 == null) {
        break missingId;
      }

      id = R.id.text_growthValue2;
      AppCompatTextView textGrowthValue2 = ViewBindings.findChildViewById(rootView, id);
      if (textGrowthValue2 == null) {
        break missingId;
      }

      id = R.id.text_up_link;
      RoundButton textUpLink = ViewBindings.findChildViewById(rootView, id);
      if (textUpLink == null) {
        break missingId;
      }

      id = R.id.text_vip_expire;
      AppCompatTextView textVipExpire = ViewBindings.findChildViewById(rootView, id);
      if (textVipExpire == null) {
        break missingId;
      }

      id = R.id.text_vip_nextUserClassText;
      AppCompatTextView textVipNextUserClassText = ViewBindings.findChildViewById(rootView, id);
      if (textVipNextUserClassText == null) {
        break missingId;
      }

      id = R.id.text_vip_type;
      RoundButton textVipType = ViewBindings.findChildViewById(rootView, id);
      if (textVipType == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed, so every argument passed to the constructor
      // is non-null and matches its @NonNull field.
      return new ItemVipCardDefaultBinding((ConstraintLayout) rootView, container, imageHelp,
          imageInsignia, imageVipBg, layoutGrowthValue, sbVipGrowthValue, textGrowthValue1,
          textGrowthValue2, textUpLink, textVipExpire, textVipNextUserClassText, textVipType);
    }
    // getResourceName gives a readable name, for example package:id/text_vip_expire if that view
    // was the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
