/*
 * Carries two independent flags, checked and defaultSelected, both false on construction, and no
 * method links one to the other.
 */
package com.ch999.cart.model;

public class CartCheckedStateData {
    private boolean checked;
    private boolean defaultSelected;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isDefaultSelected() {
        return defaultSelected;
    }

    public void setDefaultSelected(boolean defaultSelected) {
        this.defaultSelected = defaultSelected;
    }
}
