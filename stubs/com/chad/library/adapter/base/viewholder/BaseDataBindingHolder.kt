// Stand-in for BaseRecyclerViewAdapterHelper's BaseDataBindingHolder (not served): a holder that also keeps the data binding
// of its item view (null when the item layout has none).
package com.chad.library.adapter.base.viewholder

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

open class BaseDataBindingHolder<BD : ViewDataBinding>(view: View) : BaseViewHolder(view) {
    val dataBinding: BD? = DataBindingUtil.bind(view)
}
