package com.ch999.order.adapter

import android.widget.TextView
import com.ch999.order.R
import com.ch999.order.model.bean.EvaluateTagBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The tags of one score level, wrapped in a flex box; while editable a tap selects or clears a tag. */
class FlexBoxAdapter(layoutResId: Int, data: MutableList<EvaluateTagBean.TagBean>) :
    BaseQuickAdapter<EvaluateTagBean.TagBean, BaseViewHolder>(layoutResId, data) {

    private var editable = true

    fun setEditable(editable: Boolean) {
        this.editable = editable
    }

    override fun convert(holder: BaseViewHolder, item: EvaluateTagBean.TagBean) {
        val tag = holder.getView<TextView>(R.id.tv_tag)
        tag.text = item.name
        tag.isSelected = item.select
        tag.setOnClickListener {
            if (editable) {
                item.select = !item.select
                tag.isSelected = item.select
            }
        }
    }
}
