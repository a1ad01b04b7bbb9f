/*
 * Gives typed access to the item_product_recommand_fittings layout: a CircleIndicator, an
 * AutoHeightViewPager, a title LinearLayout and a see-more TextView, all under a LinearLayout
 * root. inflate loads the layout and passes its root to bind. bind resolves the four children in
 * the order indicator, pager, title, text, and stops at the first absent one. The indicator and
 * pager are stored as separate fields and nothing here links them, so any pairing is up to
 * callers.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;
import com.ch999.product.customize.AutoHeightViewPager;

import me.relex.circleindicator.CircleIndicator;

public final class ItemProductRecommandFittingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A CircleIndicator from the me.relex.circleindicator library. Like every field here, it is
   * non-null once bind returns.
   */
  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final AutoHeightViewPager pager;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView seeMoreText;

  private ItemProductRecommandFittingsBinding(@NonNull LinearLayout rootView,
      @NonNull CircleIndicator indicator, @NonNull AutoHeightViewPager pager,
      @NonNull LinearLayout titleLayout, @NonNull TextView seeMoreText) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.pager = pager;
    this.titleLayout = titleLayout;
    this.seeMoreText = seeMoreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductRecommandFittingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductRecommandFittingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's own root. Attaching happens below
    // only when requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_recommand_fittings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductRecommandFittingsBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.indicator_recommend_fittings;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.list_recommend_fittings;
      // The generic lookup casts to AutoHeightViewPager on assignment. A view of any other class
      // under list_recommend_fittings therefore throws ClassCastException instead of reporting a
      // missing view.
      AutoHeightViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.recommend_fittings_title;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_see_more_recommand;
      TextView seeMoreText = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreText == null) {
        break missingId;
      }

      return new ItemProductRecommandFittingsBinding((LinearLayout) rootView, indicator, pager,
          titleLayout, seeMoreText);
    }
    // Example: if only tv_see_more_recommand is absent, the first three lookups succeed and id
    // holds that last id when the break lands here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
