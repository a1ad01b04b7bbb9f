// Stand-in for the SwipeToLoadLayout library (not served): the load-more listener under its obfuscated name; f = a load-more was started.
package com.aspsine.swipetoloadlayout;

public interface b_2 {
  void f();
}
