/*
 * An id, a name and a selected flag with plain accessors; whether only one instance is selected is
 * left to the code that sets the flags.
 */
package com.ch999.cart.model;

public class ReservationTypeEntity {
    private int id;
    private String name;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
