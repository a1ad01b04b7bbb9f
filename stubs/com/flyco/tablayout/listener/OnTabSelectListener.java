// Stand-in for the tab layout library's OnTabSelectListener (not served). Callers implement either the plain
// names (onTabSelect/onTabReselect) or the obfuscated ones (g/a); each pair forwards to the other.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener extends v1.OnTabSelectListener {
  default void onTabSelect(int position) {}

  default void onTabReselect(int position) {}

  @Override
  default void g(int position) {
    onTabSelect(position);
  }

  @Override
  default void a(int position) {
    onTabReselect(position);
  }
}
