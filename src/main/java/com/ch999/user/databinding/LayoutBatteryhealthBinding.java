/*
 * Holds direct references to the views of R.layout.layout_batteryhealth, so callers read them as
 * fields instead of looking each one up by id. Both inflate overloads build the view tree and hand
 * its root to bind. bind finds all twenty required children, stops at the first one that is
 * absent, and passes the root and the children to the private constructor. Every public field is
 * final and set once there, so after bind returns each field is a non-null view of its declared
 * type.
 */
package com.ch999.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.user.R;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.gelitenight.waveview.library.WaveView;

public final class LayoutBatteryhealthBinding implements ViewBinding {
  /**
   * The root is private and reachable only through getRoot. bind casts the root to LinearLayout,
   * so a root of any other type fails with ClassCastException before the constructor runs.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView capacity;

  @NonNull
  public final TextView chageStats;

  /**
   * The field is found under the id custom_progress4, so searching the layout for the name
   * customProgress4 finds nothing.
   */
  @NonNull
  public final CircleProgressBar customProgress4;

  @NonNull
  public final EditText et;

  @NonNull
  public final TextView gotoStats;

  @NonNull
  public final TextView health;

  @NonNull
  public final TextView healthHint;

  @NonNull
  public final TextView healthPoint;

  @NonNull
  public final LinearLayout llAvgCapatity;

  @NonNull
  public final LinearLayout llValue;

  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final LinearLayout llgoto;

  @NonNull
  public final TextView test;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvAgin;

  @NonNull
  public final TextView tvAvgCapacity;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView voltage;

  /**
   * The field is typed as WaveView. If the layout declares this id on a different view class, the
   * assignment in bind throws ClassCastException rather than yielding null.
   */
  @NonNull
  public final WaveView wave;

  /**
   * The constructor is private, so instances come only from bind, which has already null-checked
   * every argument; the constructor stores the arguments without checking them.
   */
  private LayoutBatteryhealthBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView capacity, @NonNull TextView chageStats,
      @NonNull CircleProgressBar customProgress4, @NonNull EditText et,
      @NonNull TextView gotoStats, @NonNull TextView health, @NonNull TextView healthHint,
      @NonNull TextView healthPoint, @NonNull LinearLayout llAvgCapatity,
      @NonNull LinearLayout llValue, @NonNull LinearLayout llView, @NonNull LinearLayout llgoto,
      @NonNull TextView test, @NonNull TextView text, @NonNull TextView tvAgin,
      @NonNull TextView tvAvgCapacity, @NonNull TextView tvValue, @NonNull TextView voltage,
      @NonNull WaveView wave) {
    this.rootView = rootView;
    this.back = back;
    this.capacity = capacity;
    this.chageStats = chageStats;
    this.customProgress4 = customProgress4;
    this.et = et;
    this.gotoStats = gotoStats;
    this.health = health;
    this.healthHint = healthHint;
    this.healthPoint = healthPoint;
    this.llAvgCapatity = llAvgCapatity;
    this.llValue = llValue;
    this.llView = llView;
    this.llgoto = llgoto;
    this.test = test;
    this.text = text;
    this.tvAgin = tvAgin;
    this.tvAvgCapacity = tvAvgCapacity;
    this.tvValue = tvValue;
    this.voltage = voltage;
    this.wave = wave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * detached for the caller to place.
   */
  @NonNull
  public static LayoutBatteryhealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout parameters suited to it, while attachment
   * follows attachToParent alone. A null parent with attachToParent true throws
   * NullPointerException at addView.
   */
  @NonNull
  public static LayoutBatteryhealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag stays false so that it returns the layout's root rather than
    // the parent; bind needs that root to cast and search it.
    View root = inflater.inflate(R.layout.layout_batteryhealth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws while the root is already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutBatteryhealthBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    // The labelled block ends normally only through its return, so reaching the lines after it
    // means id holds the first required id that was not found. For example, if both healthHint and
    // wave are absent, the break at healthHint fires and wave is never searched.
    missingId: {
      id = R.id.back;
      // findChildViewById returns null rather than throwing when the id is absent, which is what
      // lets each null test choose the break.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.capacity;
      TextView capacity = ViewBindings.findChildViewById(rootView, id);
      if (capacity == null) {
        break missingId;
      }

      id = R.id.chageStats;
      TextView chageStats = ViewBindings.findChildViewById(rootView, id);
      if (chageStats == null) {
        break missingId;
      }

      id = R.id.custom_progress4;
      CircleProgressBar customProgress4 = ViewBindings.findChildViewById(rootView, id);
      if (customProgress4 == null) {
        break missingId;
      }

      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.gotoStats;
      TextView gotoStats = ViewBindings.findChildViewById(rootView, id);
      if (gotoStats == null) {
        break missingId;
      }

      id = R.id.health;
      TextView health = ViewBindings.findChildViewById(rootView, id);
      if (health == null) {
        break missingId;
      }

      id = R.id.healthHint;
      TextView healthHint = ViewBindings.findChildViewById(rootView, id);
      if (healthHint == null) {
        break missingId;
      }

      id = R.id.healthPoint;
      TextView healthPoint = ViewBindings.findChildViewById(rootView, id);
      if (healthPoint == null) {
        break missingId;
      }

      id = R.id.llAvgCapatity;
      LinearLayout llAvgCapatity = ViewBindings.findChildViewById(rootView, id);
      if (llAvgCapatity == null) {
        break missingId;
      }

      id = R.id.llValue;
      LinearLayout llValue = ViewBindings.findChildViewById(rootView, id);
      if (llValue == null) {
        break missingId;
      }

      id = R.id.llView;
      LinearLayout llView = ViewBindings.findChildViewById(rootView, id);
      if (llView == null) {
        break missingId;
      }

      id = R.id.llgoto;
      LinearLayout llgoto = ViewBindings.findChildViewById(rootView, id);
      if (llgoto == null) {
        break missingId;
      }

      id = R.id.test;
      TextView test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tvAgin;
      TextView tvAgin = ViewBindings.findChildViewById(rootView, id);
      if (tvAgin == null) {
        break missingId;
      }

      id = R.id.tvAvgCapacity;
      TextView tvAvgCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgCapacity == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.voltage;
      TextView voltage = ViewBindings.findChildViewById(rootView, id);
      if (voltage == null) {
        break missingId;
      }

      id = R.id.wave;
      WaveView wave = ViewBindings.findChildViewById(rootView, id);
      if (wave == null) {
        break missingId;
      }

      // Argument order must match the constructor. Most parameters share the TextView type, so a
      // swapped pair would still compile but wire the wrong views.
      return new LayoutBatteryhealthBinding((LinearLayout) rootView, back, capacity, chageStats,
          customProgress4, et, gotoStats, health, healthHint, healthPoint, llAvgCapatity, llValue,
          llView, llgoto, test, text, tvAgin, tvAvgCapacity, tvValue, voltage, wave);
    }
    // getResourceName gives the full name in package:type/entry form, for example one ending in
    // id/wave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
