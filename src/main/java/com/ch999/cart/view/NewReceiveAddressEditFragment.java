package com.ch999.cart.view;

/** The newer address form, chosen by the "key_addr_switch" preference: saves with the map point. */
public class NewReceiveAddressEditFragment extends BaseAddressEditFragment {
    @Override
    protected boolean withPoint() {
        return true;
    }
}
