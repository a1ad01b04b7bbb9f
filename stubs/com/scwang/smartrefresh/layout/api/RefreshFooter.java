// Stand-in for the SmartRefreshLayout library (not served): a load-more footer view.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {}
