/*
 * Wraps one instalment row view and creates its view binding on first access, then reuses it for
 * later reads.
 */
package com.ch999.product.adapter

import android.view.View
import com.ch999.product.databinding.ItemProductCupInstalmentBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class StageDialogHolder(view: View): BaseViewHolder(view) {
    val binding: ItemProductCupInstalmentBinding by lazy {
        ItemProductCupInstalmentBinding.bind(itemView)
    }
}
