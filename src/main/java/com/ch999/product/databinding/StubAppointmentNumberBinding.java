/*
 * Binds the appointment-number layout, whose only required child is one text view under a
 * LinearLayout root. Inflating here and binding a view inflated elsewhere both pass through the
 * same check in bind.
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

/**
 * Holds the views of R.layout.stub_appointment_number, looked up once in bind; every field is non-null.
 */
public final class StubAppointmentNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAppointmentNumber;

  private StubAppointmentNumberBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAppointmentNumber) {
    this.rootView = rootView;
    this.tvAppointmentNumber = tvAppointmentNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubAppointmentNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubAppointmentNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; it is added below only when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.stub_appointment_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubAppointmentNumberBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_appointment_number;
      // The lookup covers the root's descendants but not the root itself; null sends control to
      // the exception below.
      TextView tvAppointmentNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentNumber == null) {
        break missingId;
      }

      // Reached only when the number view exists; the cast requires a LinearLayout root.
      return new StubAppointmentNumberBinding((LinearLayout) rootView, tvAppointmentNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
