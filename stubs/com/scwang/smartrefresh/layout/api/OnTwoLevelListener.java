// Stand-in for the SmartRefreshLayout library (not served): the second floor was opened; true lets it open.
package com.scwang.smartrefresh.layout.api;

import k3.j_2;

public interface OnTwoLevelListener {
  boolean onTwoLevel(j_2 refreshLayout);
}
