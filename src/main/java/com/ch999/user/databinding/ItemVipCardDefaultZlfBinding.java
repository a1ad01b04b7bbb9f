/*
 * Binds the item_vip_card_default_zlf layout, a ConstraintLayout card with images, a growth-value
 * row and SeekBar, title and value texts, and two RoundButtons. inflate creates the tree,
 * optionally attaches it, and passes it to bind. bind resolves ten children by id in a fixed order
 * and then builds the binding. container is the root view cast again. If any child is absent, bind
 * throws a NullPointerException carrying that child's resource name, so callers never get a partly
 * filled binding.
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

public final class ItemVipCardDefaultZlfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, since bind assigns the cast root here rather than looking
   * up a child.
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
   * Exposed as a SeekBar; this class only locates it and sets no progress or range.
   */
  @NonNull
  public final SeekBar sbVipGrowthValue;

  @NonNull
  public final AppCompatTextView textGrowthValue;

  @NonNull
  public final AppCompatTextView textGrowthValueTitle;

  @NonNull
  public final RoundButton textUpLink;

  @NonNull
  public final RoundButton textVipType;

  @NonNull
  public final AppCompatTextView textVipTypeTitle;

  private ItemVipCardDefaultZlfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView imageHelp,
      @NonNull AppCompatImageView imageInsignia, @NonNull ArcImageView imageVipBg,
      @NonNull LinearLayoutCompat layoutGrowthValue, @NonNull SeekBar sbVipGrowthValue,
      @NonNull AppCompatTextView textGrowthValue, @NonNull AppCompatTextView textGrowthValueTitle,
      @NonNull RoundButton textUpLink, @NonNull RoundButton textVipType,
      @NonNull AppCompatTextView textVipTypeTitle) {
    this.rootView = rootView;
    this.container = container;
    this.imageHelp = imageHelp;
    this.imageInsignia = imageInsignia;
    this.imageVipBg = imageVipBg;
    this.layoutGrowthValue = layoutGrowthValue;
    this.sbVipGrowthValue = sbVipGrowthValue;
    this.textGrowthValue = textGrowthValue;
    this.textGrowthValueTitle = textGrowthValueTitle;
    this.textUpLink = textUpLink;
    this.textVipType = textVipType;
    this.textVipTypeTitle = textVipTypeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipCardDefaultZlfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipCardDefaultZlfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent,
    // which bind needs; the addView below then attaches it on request.
    View root = inflater.inflate(R.layout.item_vip_card_default_zlf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipCardDefaultZlfBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run image_help, image_insignia, image_vip_bg, layout_growthValue,
    // sb_vip_growthValue, text_growthValue, text_growthValueTitle, text_up_link, text_vip_type,
    // text_vipTypeTitle; the first null exits with its id kept.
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

      // Done midway through the lookups; if the root is not a ConstraintLayout this throws
      // ClassCastException before the remaining six lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.sb_vip_growthValue;
      SeekBar sbVipGrowthValue = ViewBindings.findChildViewById(rootView, id);
      if (sbVipGrowthValue == null) {
        break missingId;
      }

      id = R.id.text_growthValue;
      AppCompatTextView textGrowthValue = ViewBindings.findChildViewById(rootView, id);
      if (textGrowthValue == null) {
        break missingId;
      }

      id = R.id.text_growthValueTitle;
      AppCompatTextView textGrowthValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (textGrowthValueTitle == null) {
        break missingId;
      }

      id = R.id.text_up_link;
      RoundButton textUpLink = ViewBindings.findChildViewById(rootView, id);
      if (textUpLink == null) {
        break missingId;
      }

      id = R.id.text_vip_type;
      RoundButton textVipType = ViewBindings.findChildViewById(rootView, id);
      if (textVipType == null) {
        break missingId;
      }

      id = R.id.text_vipTypeTitle;
      AppCompatTextView textVipTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textVipTypeTitle == null) {
        break missingId;
      }

      // Only reachable when none of the ten lookups broke out, so each constructor argument is
      // non-null.
      return new ItemVipCardDefaultZlfBinding((ConstraintLayout) rootView, container, imageHelp,
          imageInsignia, imageVipBg, layoutGrowthValue, sbVipGrowthValue, textGrowthValue,
          textGrowthValueTitle, textUpLink, textVipType, textVipTypeTitle);
    }
    // For instance, when text_vipTypeTitle is the first missing child, id still equals
    // R.id.text_vipTypeTitle and its resource name becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
