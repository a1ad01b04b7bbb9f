// Stand-in for the SmartRefreshLayout library (not served): a refresh header view.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends api.RefreshHeader {}
