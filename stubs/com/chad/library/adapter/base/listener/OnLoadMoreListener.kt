// Stand-in for BaseRecyclerViewAdapterHelper's load-more listener (not served): the list reached its end, load the next page.
package com.chad.library.adapter.base.listener

fun interface OnLoadMoreListener {
    fun onLoadMore()
}
