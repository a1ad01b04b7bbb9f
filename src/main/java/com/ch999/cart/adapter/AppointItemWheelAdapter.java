/*
 * Maps a list of appointment item entries to display labels and back for the parent adapter.
 * getItem returns the label at a position, and indexOf finds the position of a label.
 */
package com.ch999.cart.adapter;

import com.ch999.cart.model.StockStateTimeData;

import java.util.ArrayList;

import q.a_2;

public class AppointItemWheelAdapter extends a_2<StockStateTimeData.AppointToShopTimeBean.ItemBeanX> {
    private final ArrayList<StockStateTimeData.AppointToShopTimeBean.ItemBeanX> items;

    public AppointItemWheelAdapter(ArrayList<StockStateTimeData.AppointToShopTimeBean.ItemBeanX> items, int maxLength) {
        super(items);
        this.items = items;
    }

    @Override
    public Object getItem(int index) {
        // An out-of-range index yields an empty string instead of throwing, so callers probing
        // past either end get a blank entry.
        if (index >= 0 && index < items.size()) {
            return items.get(index).getLabel();
        }
        return "";
    }

    @Override
    public int indexOf(Object o) {
        // The argument must be a String, or the cast throws ClassCastException. The scan returns
        // the first matching index, so with duplicate labels later ones are never found, and it
        // returns -1 when none matches.
        String name = (String) o;
        int size = items.size();
        for (int i=0; i < size; i++){
            if(items.get(i).getLabel().equals(name)){
                return i;
            }
        }
        return -1;
    }

}
