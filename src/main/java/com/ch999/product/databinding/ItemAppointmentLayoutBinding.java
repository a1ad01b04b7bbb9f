/*
 * Gives typed access to the views of the appointment list item: the product image, name, status,
 * message and subscribe time, and the action texts with their container. bind checks all nine ids
 * in order under the given root, treats each as required, and builds the binding only when every
 * lookup returns a view. inflate is a shortcut that inflates the item layout first.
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

/**
 * With a private constructor and final fields, an instance exists only after bind has found every
 * view, and the references never change.
 */
public final class ItemAppointmentLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView productImage;
    /**
     * Container bound from ll_handle_button; the action texts are looked up separately by their
     * own ids, so callers need not walk its children.
     */
    @NonNull
    public final LinearLayout handleButtons;
    @NonNull
    public final TextView deleteBooking;
    @NonNull
    public final TextView goBuy;
    @NonNull
    public final TextView joinCart;
    @NonNull
    public final TextView productMessage;
    @NonNull
    public final TextView productName;
    @NonNull
    public final TextView productStatus;
    @NonNull
    public final TextView subscribeTime;

    /**
     * Only assigns fields; the argument order follows the lookup order in bind.
     */
    private ItemAppointmentLayoutBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView productImage,
            @NonNull LinearLayout handleButtons, @NonNull TextView deleteBooking, @NonNull TextView goBuy,
            @NonNull TextView joinCart, @NonNull TextView productMessage, @NonNull TextView productName,
            @NonNull TextView productStatus, @NonNull TextView subscribeTime) {
        this.rootLayout = rootLayout;
        this.productImage = productImage;
        this.handleButtons = handleButtons;
        this.deleteBooking = deleteBooking;
        this.goBuy = goBuy;
        this.joinCart = joinCart;
        this.productMessage = productMessage;
        this.productName = productName;
        this.productStatus = productStatus;
        this.subscribeTime = subscribeTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Uses no parent, so any layout_* attributes on the item root are not applied; inside a list
     * adapter the three-argument form, with the parent and false, is the usual call.
     */
    @NonNull
    public static ItemAppointmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAppointmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so root is always the item's own LinearLayout;
        // attaching, if requested, happens on the next line and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_appointment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAppointmentLayoutBinding bind(@NonNull View rootView) {
        // Set before each lookup and read after the block only on failure.
        int id;
        missingId: {
            // Lookups run in this order and stop at the first null, so if both iv_product and
            // tv_subscribe_time are absent, only iv_product is reported.
            id = R.id.iv_product;
            ImageView productImage = ViewBindings.findChildViewById(rootView, id);
            if (productImage == null) {
                break missingId;
            }
            id = R.id.ll_handle_button;
            LinearLayout handleButtons = ViewBindings.findChildViewById(rootView, id);
            if (handleButtons == null) {
                break missingId;
            }
            id = R.id.tv_delete_booking;
            TextView deleteBooking = ViewBindings.findChildViewById(rootView, id);
            if (deleteBooking == null) {
                break missingId;
            }
            id = R.id.tv_go_buy;
            TextView goBuy = ViewBindings.findChildViewById(rootView, id);
            if (goBuy == null) {
                break missingId;
            }
            id = R.id.tv_join_cart;
            TextView joinCart = ViewBindings.findChildViewById(rootView, id);
            if (joinCart == null) {
                break missingId;
            }
            id = R.id.tv_product_message;
            TextView productMessage = ViewBindings.findChildViewById(rootView, id);
            if (productMessage == null) {
                break missingId;
            }
            id = R.id.tv_product_name;
            TextView productName = ViewBindings.findChildViewById(rootView, id);
            if (productName == null) {
                break missingId;
            }
            id = R.id.tv_product_status;
            TextView productStatus = ViewBindings.findChildViewById(rootView, id);
            if (productStatus == null) {
                break missingId;
            }
            id = R.id.tv_subscribe_time;
            TextView subscribeTime = ViewBindings.findChildViewById(rootView, id);
            if (subscribeTime == null) {
                break missingId;
            }
            // Reached only when all nine lookups found a view; casting rootView to LinearLayout
            // fails here if the item root has another type.
            return new ItemAppointmentLayoutBinding((LinearLayout) rootView, productImage, handleButtons,
                    deleteBooking, goBuy, joinCart, productMessage, productName, productStatus, subscribeTime);
        }
        // Translates the failing numeric id into its resource name for the exception message; this
        // is the only way bind ends without a result.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
