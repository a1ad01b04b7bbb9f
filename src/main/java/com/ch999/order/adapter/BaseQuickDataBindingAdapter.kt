package com.ch999.order.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * A list adapter whose rows are inflated with their data binding from getLayoutResId() and get their item set as the
 * variable getItemLayoutResId() names (BR.item), bound at once.
 */
abstract class BaseQuickDataBindingAdapter<T>(private val layoutResId: Int, data: MutableList<T>) :
    BaseQuickAdapter<T, BaseDataBindingHolder<ViewDataBinding>>(layoutResId, data) {

    open fun getLayoutResId(): Int = layoutResId

    open fun getItemLayoutResId(): Int = com.ch999.order.BR.item

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseDataBindingHolder<ViewDataBinding> =
        createBaseViewHolder(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), getLayoutResId(), parent, false).root)

    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: T) {
        holder.dataBinding?.let {
            it.setVariable(getItemLayoutResId(), item)
            it.executePendingBindings()
        }
    }
}
