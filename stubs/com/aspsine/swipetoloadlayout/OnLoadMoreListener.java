// Stand-in for the SwipeToLoadLayout library (not served): a load-more was started.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
  void onLoadMore();
}
