/*
 * Tab bar of the new-product floor: each tab shows its bean's description, and a click passes the
 * position to the listener after TextTabAdapter has moved the highlight. setSelected only moves
 * the highlight and redraws, so it never calls the listener.
 */
package com.ch999.home.adapter

import android.content.Context
import com.ch999.home.model.bean.CommonProductBean

/** Tabs of the new-product floor; the tabs share the screen width evenly. */
class NewProductTabAdapter(context: Context) : TextTabAdapter<CommonProductBean>(context) {
    fun interface OnTabChangeListener {
        fun onTabChange(position: Int)
    }

    private var listener: OnTabChangeListener? = null

    fun setOnTabChangeListener(listener: OnTabChangeListener?) {
        this.listener = listener
    }

    fun getData(): List<CommonProductBean> = items

    fun setSelected(index: Int) {
        selectedPosition = index
        notifyDataSetChanged()
    }

    fun getItemWidth(): Int = itemWidth()

    /**
     * Splits the screen width evenly, e.g. 1080 px across 4 tabs gives 270 px each; maxOf keeps
     * the divisor at least 1, so an empty list does not divide by zero.
     */
    override fun itemWidth(): Int = context.resources.displayMetrics.widthPixels / maxOf(1, items.size)

    override fun label(item: CommonProductBean): CharSequence = item.description

    override fun onTabClick(item: CommonProductBean, position: Int) {
        listener?.onTabChange(position)
    }
}
