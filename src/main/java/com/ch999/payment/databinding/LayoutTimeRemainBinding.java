/*
 * Holds the views of a remaining-time layout: hour, minute and second RoundButtons plus a text
 * view, under a LinearLayoutCompat root. Callers either inflate the layout or bind a view they
 * already have. bind finds all four children by ID and only then builds the holder, so no field is
 * left null.
 */
package com.ch999.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.view.RoundButton;
import com.ch999.payment.R;

public final class LayoutTimeRemainBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RoundButton hourPayTv;

  @NonNull
  public final RoundButton minutesPayTv;

  @NonNull
  public final AppCompatTextView payTheRemainTv;

  @NonNull
  public final RoundButton secondsPayTv;

  private LayoutTimeRemainBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RoundButton hourPayTv, @NonNull RoundButton minutesPayTv,
      @NonNull AppCompatTextView payTheRemainTv, @NonNull RoundButton secondsPayTv) {
    this.rootView = rootView;
    this.hourPayTv = hourPayTv;
    this.minutesPayTv = minutesPayTv;
    this.payTheRemainTv = payTheRemainTv;
    this.secondsPayTv = secondsPayTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimeRemainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout parameters from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimeRemainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so the returned view is the inflated layout
    // itself, not the parent. When attachToParent is true, it is added to parent in the next step.
    View root = inflater.inflate(R.layout.layout_time_remain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimeRemainBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so a break leaves id naming the first missing child.
    // The lookup order is hour, minutes, remain text, seconds, and only the first gap is reported.
    missingId: {
      id = R.id.hour_pay_tv;
      RoundButton hourPayTv = ViewBindings.findChildViewById(rootView, id);
      if (hourPayTv == null) {
        break missingId;
      }

      id = R.id.minutes_pay_tv;
      RoundButton minutesPayTv = ViewBindings.findChildViewById(rootView, id);
      if (minutesPayTv == null) {
        break missingId;
      }

      id = R.id.pay_the_remain_tv;
      AppCompatTextView payTheRemainTv = ViewBindings.findChildViewById(rootView, id);
      if (payTheRemainTv == null) {
        break missingId;
      }

      id = R.id.seconds_pay_tv;
      RoundButton secondsPayTv = ViewBindings.findChildViewById(rootView, id);
      if (secondsPayTv == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view. The root is cast to LinearLayoutCompat,
      // which throws ClassCastException if the layout root is another type.
      return new LayoutTimeRemainBinding((LinearLayoutCompat) rootView, hourPayTv, minutesPayTv,
          payTheRemainTv, secondsPayTv);
    }
    // getResourceName gives the readable name of the missing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
