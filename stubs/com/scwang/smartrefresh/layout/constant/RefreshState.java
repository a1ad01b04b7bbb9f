// Stand-in for the SmartRefreshLayout library (not served): the layout's state.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
  None,
  Refreshing,
  RefreshFinish,
  Loading,
  LoadFinish
}
