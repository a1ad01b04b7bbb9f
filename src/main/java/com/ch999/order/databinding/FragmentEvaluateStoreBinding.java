/*
 * Declares the typed view fields for the fragment_evaluate_store layout on top of ViewDataBinding,
 * together with static factories that inflate or bind that layout. The factories do not construct
 * instances directly. They delegate to ViewDataBinding.inflateInternal or bind, which resolve the
 * concrete binding for R.layout.fragment_evaluate_store through the data binding mapper using a
 * binding component. When a caller passes none, the factories use DataBindingUtil's default.
 * FragmentEvaluateStoreBindingImpl is a subclass that fills these fields from its mapped view
 * array.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.order.R;
import com.ch999.order.view.CustomRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentEvaluateStoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emoji1;

  @NonNull
  public final ImageView emoji2;

  @NonNull
  public final ImageView emoji3;

  @NonNull
  public final ImageView emoji4;

  @NonNull
  public final ImageView emoji5;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView evaluateFraction;

  @NonNull
  public final CircleImageView evaluateHeadImg;

  @NonNull
  public final TextView evaluateTips2;

  @NonNull
  public final RecyclerView flowRecyclerView;

  @NonNull
  public final LinearLayout evaluateLayout;

  @NonNull
  public final CustomRatingBar rating;

  @NonNull
  public final LinearLayout storeSelfLayout;

  @NonNull
  public final TextView getIntegral;

  @NonNull
  public final TextView headTitle;

  @NonNull
  public final TextView storeName;

  /**
   * Views must arrive in exactly this parameter order, because subclasses pass array slots
   * positionally; _localFieldCount is the number of observable fields the base class tracks.
   */
  protected FragmentEvaluateStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emoji1, ImageView emoji2, ImageView emoji3, ImageView emoji4, ImageView emoji5,
      ConstraintLayout clLayout, ConstraintLayout rootLayout, EditText etContent,
      TextView evaluateFraction, CircleImageView evaluateHeadImg, TextView evaluateTips2,
      RecyclerView flowRecyclerView, LinearLayout evaluateLayout, CustomRatingBar rating,
      LinearLayout storeSelfLayout, TextView getIntegral, TextView headTitle, TextView storeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emoji1 = emoji1;
    this.emoji2 = emoji2;
    this.emoji3 = emoji3;
    this.emoji4 = emoji4;
    this.emoji5 = emoji5;
    this.clLayout = clLayout;
    this.rootLayout = rootLayout;
    this.etContent = etContent;
    this.evaluateFraction = evaluateFraction;
    this.evaluateHeadImg = evaluateHeadImg;
    this.evaluateTips2 = evaluateTips2;
    this.flowRecyclerView = flowRecyclerView;
    this.evaluateLayout = evaluateLayout;
    this.rating = rating;
    this.storeSelfLayout = storeSelfLayout;
    this.getIntegral = getIntegral;
    this.headTitle = headTitle;
    this.storeName = storeName;
  }

  @NonNull
  public static FragmentEvaluateStoreBinding inflateStoreView(@NonNull LayoutInflater inflater) {
    // Uses the default component, with no parent and no attaching, through the two-argument
    // overload.
    return inflateStoreView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEvaluateStoreBinding inflateStoreView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateStoreView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEvaluateStoreBinding inflateStoreView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the store layout into root if attachToRoot is set and returns the
    // binding mapped for that layout ID.
    return ViewDataBinding.<FragmentEvaluateStoreBinding>inflateInternal(inflater, R.layout.fragment_evaluate_store, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentEvaluateStoreBinding inflateStoreView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent, so the layout's root params stay unapplied
    // until it is added to a container.
    return ViewDataBinding.<FragmentEvaluateStoreBinding>inflateInternal(inflater, R.layout.fragment_evaluate_store, null, false, component);
  }

  /**
   * FragmentEvaluateServiceBinding uses this to wrap its store_view child with the default
   * component.
   */
  public static FragmentEvaluateStoreBinding bindStoreView(@NonNull View view) {
    return bindStoreView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEvaluateStoreBinding bindStoreView(@NonNull View view,
      @Nullable Object component) {
    // bind resolves the binding through the mapper by layout ID and returns it as ViewDataBinding,
    // which is why the result is cast to this type.
    return (FragmentEvaluateStoreBinding)bind(component, view, R.layout.fragment_evaluate_store);
  }
}
