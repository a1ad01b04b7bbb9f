// Stand-in for the indicator library's tab transition listener (obfuscated name, not served): restyles a tab view
// as the selection moves, percent 1 being fully selected.
package com.shizhefei.view.indicator.a_2;

import android.view.View;

public interface e_2 {
  void a(View itemView, int position, float percent);
}
