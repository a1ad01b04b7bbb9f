/*
 * Generic holder that keeps a view binding and hands its root view to BaseViewHolder.
 */
package com.ch999.jiujibase.adapter

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class BseViewBindingViewHolder<VB : ViewBinding>(
    val binding: VB
):BaseViewHolder(binding.root)
