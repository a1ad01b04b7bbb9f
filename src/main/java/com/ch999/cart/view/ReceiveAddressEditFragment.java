package com.ch999.cart.view;

/** The address form that saves without a map point (member/editAddressIgnorePoint). */
public class ReceiveAddressEditFragment extends BaseAddressEditFragment {
    @Override
    protected boolean withPoint() {
        return false;
    }
}
