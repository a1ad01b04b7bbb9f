// Stand-in for BaseRecyclerViewAdapterHelper's load-more module base (obfuscated name, not served): bound to its adapter.
package com.chad.library.adapter.base.module

import android.os.Handler
import android.os.Looper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener

/**
 * Load-more state of an adapter. Binding the last item asks the listener for the next page once;
 * loadComplete allows the next request, loadEnd stops them until setHasMore(true).
 */
open class b(val baseQuickAdapter: BaseQuickAdapter<*, *>) {
    private var listener: OnLoadMoreListener? = null
    private var hasMore = true
    var isLoading = false
        private set

    fun setOnLoadMoreListener(listener: OnLoadMoreListener?) {
        this.listener = listener
    }

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    fun loadComplete() {
        isLoading = false
    }

    fun loadEnd() {
        isLoading = false
        hasMore = false
    }

    /** Called as item [position] is bound; the request is posted so that it runs after the layout pass. */
    fun autoLoadMore(position: Int) {
        val l = listener ?: return
        if (!hasMore || isLoading || position < baseQuickAdapter.itemCount - 1) return
        isLoading = true
        Handler(Looper.getMainLooper()).post { l.onLoadMore() }
    }
}
