/*
 * Holds the views and spec data of one package button and, on a click, passes them with the
 * clicked view to CartInfoFragment.dispatchPackageSelected, which does the selection work. Every
 * reference is final and fixed at construction, so one listener stays bound to one button's views.
 */
package com.ch999.cart.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ch999.cart.model.CartProductSpecData;

/** Click on a package button of the spec dialog: selects that package in the fragment. */
public class PackageClickListener implements View.OnClickListener {
    private final CartInfoFragment fragment;
    private final RadioButton button;
    private final LinearLayout price;
    private final CartProductSpecData data;
    private final TextView packageName;
    private final ImageView pic;
    private final LinearLayout packageListLine;

    public PackageClickListener(CartInfoFragment fragment, RadioButton button, LinearLayout price, CartProductSpecData data,
                                TextView packageName, ImageView pic, LinearLayout packageListLine) {
        this.fragment = fragment;
        this.button = button;
        this.price = price;
        this.data = data;
        this.packageName = packageName;
        this.pic = pic;
        this.packageListLine = packageListLine;
    }

    @Override
    public void onClick(View v) {
        // The clicked view v is passed along with the stored button.
        CartInfoFragment.dispatchPackageSelected(fragment, button, price, data, packageName, pic, packageListLine, v);
    }
}
