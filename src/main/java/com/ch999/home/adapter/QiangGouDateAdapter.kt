/*
 * Session tabs of the flash-sale floor: each tab shows the session time above its status name and
 * is 48 dp high instead of the base 40 dp. A click reports the bean and its position to the
 * listener set through setOnDateSelectListener.
 */
package com.ch999.home.adapter

import android.content.Context
import com.ch999.home.model.bean.QiangGouBean

/** Session (time) tabs of the flash-sale floor; sticky is the copy pinned above the list. */
class QiangGouDateAdapter(context: Context, val sticky: Boolean) : TextTabAdapter<QiangGouBean>(context) {
    fun interface OnDateSelectListener {
        fun onDateSelect(data: QiangGouBean, position: Int)
    }

    private var listener: OnDateSelectListener? = null

    fun setOnDateSelectListener(listener: OnDateSelectListener?) {
        this.listener = listener
    }

    fun getItemHeight(): Int = itemHeight()

    override fun label(item: QiangGouBean): CharSequence = "${item.time}\n${item.statusName}"

    override fun itemHeight(): Int = dp(48)

    override fun onTabClick(item: QiangGouBean, position: Int) {
        listener?.onDateSelect(item, position)
    }
}
