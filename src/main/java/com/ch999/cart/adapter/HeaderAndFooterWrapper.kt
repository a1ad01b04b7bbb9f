/*
 * Puts fixed header and footer views before and after another adapter's rows in one RecyclerView
 * list. Positions fall into three ranges: headers first, then inner rows shifted by the header
 * count, then footers. Each method maps a list position into one of these ranges and passes inner
 * positions on to the inner adapter after subtracting the header count. Header and footer views
 * are stored under view types of their own, so creating a holder can tell them apart from inner
 * types. On a grid, headers and footers take a full row.
 */
package com.ch999.cart.adapter

import android.view.View
import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Header或Footer RecyclerView适配器的包装器，将不同类型的View进行包装后保证是同一布局
 */
class HeaderAndFooterWrapper(
    val innerAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Header views get types 100000, 100001 and so on, in the order they are added. Inner adapter
     * view types must not equal any header or footer key, or onCreateViewHolder returns a header
     * or footer view instead of an inner holder.
     */
    private val BASE_ITEM_TYPE_HEADER = 100000
    private val BASE_ITEM_TYPE_FOOTER = 200000

    private val mHeaderViews =
        SparseArrayCompat<View>()
    private val mFooterViews =
        SparseArrayCompat<View>()

    init {
        // A row the inner adapter redraws (an active price that came in) is redrawn behind the headers.
        innerAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                // headerViewCount is read when the change arrives, so headers added later also
                // shift the forwarded range.
                notifyItemRangeChanged(positionStart + headerViewCount, itemCount)
            }
        })
    }

    /**
     * 包装Adapter的Item持有View类
     */
    class MyViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    /**
     * 提供内嵌适配器各位置所占的列数
     */
    interface SpanSizeProvider {
        fun getOriginSpanSize(position: Int): Int
    }

    /**
     * 当前内嵌适配器的Item总数
     */
    private val innerItemCount: Int
        get() = innerAdapter.getItemCount()

    /**
     * Header的数量
     */
    val headerViewCount: Int
        get() = mHeaderViews.size()

    /**
     * Footer的数量
     */
    val footerViewCount: Int
        get() = mFooterViews.size()

    /**
     * 添加Footer
     *
     * @param view 某XML转化持有的View实例
     */
    fun addFooterView(view: View) {
        mFooterViews.put(footerViewCount + BASE_ITEM_TYPE_FOOTER, view)
    }

    /**
     * 添加Header
     *
     * @param view 某XML转化持有的View实例
     */
    fun addHeaderView(view: View) {
        // The key is the header's index plus the base, so keys grow in insertion order and
        // keyAt(i) in getItemViewType returns the i-th header's type.
        mHeaderViews.put(headerViewCount + BASE_ITEM_TYPE_HEADER, view)
    }

    /**
     * 是否是Footer区域
     *
     * @param position 当前位置
     */
    private fun isFooterPosition(position: Int): Boolean {
        return position >= headerViewCount + innerItemCount
    }

    /**
     * 是否是Header位置
     *
     * @param position 当前位置
     */
    private fun isHeaderPosition(position: Int): Boolean {
        return position < headerViewCount
    }

    override fun getItemCount(): Int {
        return headerViewCount + innerItemCount + footerViewCount
    }

    /**
     * 获取指定位置的Type类型
     *
     * @param position 指定位置
     */
    override fun getItemViewType(position: Int): Int {
        if (isHeaderPosition(position)) return mHeaderViews.keyAt(position)
        // Example: with 2 headers, 5 inner rows and 1 footer, position 7 maps to footer index
        // 7-2-5=0, which is type 200000.
        if (isFooterPosition(position)) return mFooterViews.keyAt(position - headerViewCount - innerItemCount)
        return innerAdapter.getItemViewType(position - headerViewCount)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val layoutManager: RecyclerView.LayoutManager? = recyclerView.getLayoutManager()
        if (layoutManager is GridLayoutManager) {
            // Only a GridLayoutManager gets the wrapping lookup, and only if it is already set
            // when the adapter is attached.
            layoutManager.setSpanSizeLookup(
                WrapperSpanSizeLookup(
                    innerAdapter as? SpanSizeProvider,
                    layoutManager
                )
            )
        }
    }

    /**
     * 包装获取列数的SpanSizeLookup
     */
    inner class WrapperSpanSizeLookup(
        val originSizeLookup: SpanSizeProvider?,
        val gridLayoutManager: GridLayoutManager
    ) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return if ((!isHeaderPosition(position) && !isFooterPosition(position))
            ) {
                // Inner positions are shifted back before asking the provider. For example, with
                // one header, position 3 asks for inner position 2. An inner adapter that does not
                // implement SpanSizeProvider gets full-width rows.
                originSizeLookup?.getOriginSpanSize(position - headerViewCount)
                    ?: gridLayoutManager.spanCount
            } else {
                gridLayoutManager.spanCount
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header and footer views are built in advance and handed in whole, so there is nothing to
        // bind.
        if (isHeaderPosition(position)) return
        if (isFooterPosition(position)) return
        val adjPosition = position - headerViewCount
        innerAdapter.onBindViewHolder(holder, adjPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (mHeaderViews[viewType] != null) {
            // The stored View itself is wrapped rather than a new one, so each header or footer
            // can appear only once in the list.
            return MyViewHolder(mHeaderViews[viewType]!!)
        } else if (mFooterViews[viewType] != null) {
            return MyViewHolder(mFooterViews[viewType]!!)
        }
        return innerAdapter.onCreateViewHolder(parent, viewType)
    }

    /**
     * 监听Header的数量
     */
    interface HeaderCountListener {
        fun onHeaderCountChanged(headerCount: Int)
    }

    val baseItemTypeHeader: Int
        get() = BASE_ITEM_TYPE_HEADER

    /**
     * Together with baseItemTypeHeader, this lets callers check whether a view type belongs to a
     * header or a footer.
     */
    fun getBaseItemTypeFooter(): Int {
        return BASE_ITEM_TYPE_FOOTER
    }
}
