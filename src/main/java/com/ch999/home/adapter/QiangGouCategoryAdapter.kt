package com.ch999.home.adapter

import android.content.Context

/**
 * Category filter of the flash-sale floor (inline row and popup grid). The checkbox that opens the
 * popup is shown only while the floor's date bar is pinned.
 */
class QiangGouCategoryAdapter(context: Context, private val onSelect: (Int) -> Unit) : TextTabAdapter<String>(context) {
    var isCheckboxVisible = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun getDataList(): List<String> = items

    override fun label(item: String): CharSequence = item

    override fun onTabClick(item: String, position: Int) = onSelect(position)
}
