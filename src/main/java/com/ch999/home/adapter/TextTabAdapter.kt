/*
 * Draws each item as a centred TextView tab, red when its position equals selectedPosition and
 * dark gray otherwise. Subclasses give the label and the click action and may change the tab size.
 * A click sets selectedPosition, redraws every tab, then calls onTabClick, so the new highlight is
 * in place before the subclass reacts.
 */
package com.ch999.home.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Row of text tabs with one selected position, base of the flash-sale, category and new-product tab bars. */
abstract class TextTabAdapter<T>(protected val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    protected val items = ArrayList<T>()
    var hasInterval = false
    var selectedPosition = 0

    abstract fun label(item: T): CharSequence

    abstract fun onTabClick(item: T, position: Int)

    open fun itemWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun itemHeight(): Int = dp(40)

    protected fun dp(v: Int) = (v * context.resources.displayMetrics.density).toInt()

    open fun setData(list: List<T>?) {
        items.clear()
        list?.let { items.addAll(it) }
        // Keeps the selection in range when the new list is shorter, e.g. selection 5 with 3 items
        // resets to 0; a null list leaves the items empty.
        if (selectedPosition >= items.size) selectedPosition = 0
        notifyDataSetChanged()
    }

    fun refreshItem(position: Int) = notifyDataSetChanged()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val tv = TextView(context).apply {
            gravity = Gravity.CENTER
            layoutParams = RecyclerView.LayoutParams(itemWidth(), itemHeight())
            setPadding(dp(8), 0, dp(8), 0)
        }
        return object : RecyclerView.ViewHolder(tv) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tv = holder.itemView as TextView
        val item = items[position]
        // Width is set again on every bind because itemWidth may depend on the item count, which
        // can change after the view was created.
        tv.layoutParams = tv.layoutParams.apply { width = itemWidth() }
        tv.text = label(item)
        tv.setTextColor(if (position == selectedPosition) Color.RED else Color.DKGRAY)
        tv.setOnClickListener {
            // The position is read at click time rather than captured at bind; a negative value
            // means the item has no current place in the data, so the click is dropped.
            val pos = holder.adapterPosition
            if (pos < 0) return@setOnClickListener
            selectedPosition = pos
            notifyDataSetChanged()
            onTabClick(items[pos], pos)
        }
    }
}
