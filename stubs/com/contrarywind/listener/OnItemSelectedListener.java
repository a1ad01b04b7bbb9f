// Stand-in for the wheel picker library (not served): the wheel settled on an item.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
  void onItemSelected(int index);
}
