/*
 * Binds the item_product_comment_reply_list layout, which has a LinearLayout root, to thirteen
 * typed child fields: text views, image views, a circular image and three nested LinearLayouts.
 * inflate creates the view tree and passes it to bind. bind looks up each child by id in a fixed
 * order and throws on the first one that is absent, so a returned holder never has a null field.
 * The holder keeps no state beyond these references; callers fill the views after binding.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * All fields are final and set only by the private constructor, which only bind calls.
 */
public final class ItemProductCommentReplyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView evaluateMine;

  @NonNull
  public final CircleImageView head;

  @NonNull
  public final ImageView ivBoughtTag;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final TextView line;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPraise;

  @NonNull
  public final LinearLayout llReplys;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView praiseImg;

  @NonNull
  public final TextView praiseText;

  @NonNull
  public final TextView time;

  private ItemProductCommentReplyListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content, @NonNull ImageView evaluateMine, @NonNull CircleImageView head,
      @NonNull ImageView ivBoughtTag, @NonNull ImageView ivLevel, @NonNull TextView line,
      @NonNull LinearLayout llName, @NonNull LinearLayout llPraise, @NonNull LinearLayout llReplys,
      @NonNull TextView name, @NonNull ImageView praiseImg, @NonNull TextView praiseText,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.evaluateMine = evaluateMine;
    this.head = head;
    this.ivBoughtTag = ivBoughtTag;
    this.ivLevel = ivLevel;
    this.line = line;
    this.llName = llName;
    this.llPraise = llPraise;
    this.llReplys = llReplys;
    this.name = name;
    this.praiseImg = praiseImg;
    this.praiseText = praiseText;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductCommentReplyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so the root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductCommentReplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, the root is added
    // afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_product_comment_reply_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductCommentReplyListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // This is a labeled block: any break skips the constructor call and lands on the error code
    // after the block.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.evaluate_mine;
      ImageView evaluateMine = ViewBindings.findChildViewById(rootView, id);
      if (evaluateMine == null) {
        break missingId;
      }

      id = R.id.head;
      CircleImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.iv_bought_tag;
      ImageView ivBoughtTag = ViewBindings.findChildViewById(rootView, id);
      if (ivBoughtTag == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.line;
      // findChildViewById casts to the assigned type without a check. If the layout declares line
      // as something other than a TextView, this assignment fails with ClassCastException instead
      // of yielding null.
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.llPraise;
      LinearLayout llPraise = ViewBindings.findChildViewById(rootView, id);
      if (llPraise == null) {
        break missingId;
      }

      id = R.id.llReplys;
      LinearLayout llReplys = ViewBindings.findChildViewById(rootView, id);
      if (llReplys == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.praiseImg;
      ImageView praiseImg = ViewBindings.findChildViewById(rootView, id);
      if (praiseImg == null) {
        break missingId;
      }

      id = R.id.praiseText;
      TextView praiseText = ViewBindings.findChildViewById(rootView, id);
      if (praiseText == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout's root to be one. The arguments must follow
      // the constructor's parameter order: several share a type, so swapping two would still
      // compile but would bind the wrong views.
      return new ItemProductCommentReplyListBinding((LinearLayout) rootView, content, evaluateMine,
          head, ivBoughtTag, ivLevel, line, llName, llPraise, llReplys, name, praiseImg,
          praiseText, time);
    }
    // id is the last value assigned, which is the first missing child. getResourceName turns it
    // into a readable name such as package:id/time for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
