// Stand-in for the contrarywind WheelView library, which no registry serves; own code.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
