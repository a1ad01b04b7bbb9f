// Stand-in for the SwipeToLoadLayout library (not served): a refresh was started.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
  void onRefresh();
}
