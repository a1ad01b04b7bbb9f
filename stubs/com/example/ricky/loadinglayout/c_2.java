// Stand-in for the loading-state layout library (not served): an obfuscated listener holder; c_3.V3 = retry tapped, t4 = empty notice tapped.
package com.example.ricky.loadinglayout;

public final class c_2 {
  private c_2() {}

  public interface c_3 {
    void V3();

    void t4();
  }
}
