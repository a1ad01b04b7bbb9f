// Stand-in for the SmartRefreshLayout library (not served): the refresh layout interface.
package com.scwang.smartrefresh.layout.api;

import k3.j_2;

public interface RefreshLayout extends api.RefreshLayout {
  RefreshLayout finishRefresh();
}
