/*
 * Binds a list of order addresses with one checkbox per row and tracks which address is selected
 * through selectedIndex and selectedCount. Both are updated while rows whose bean is marked
 * selected are bound, and again when a row is tapped. slectedAddres is set to true whenever a row
 * becomes selected. getSelectedAddress and getSelectedId read the item at selectedIndex.
 */
package com.ch999.order.adapter

import android.view.View

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.p_2
import com.ch999.order.R
import com.ch999.order.databinding.ItemSelectAddressBinding
import com.ch999.order.model.bean.ChangeOrderAddressEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AddressChangeAdapter : BaseQuickAdapter<ChangeOrderAddressEntity.OrderAddressListBean, BaseViewHolder>(
    R.layout.item_select_address) {
    /**
     * A value of -1 means nothing is selected, so getItemOrNull returns null and both getters
     * yield null.
     */
    private var selectedIndex = -1
    val slectedAddres = MutableLiveData<Boolean>()
    private var selectedCount = 0

    override fun convert(holder: BaseViewHolder, item: ChangeOrderAddressEntity.OrderAddressListBean) {
        val viewBinding = ItemSelectAddressBinding.bind(holder.itemView)
        viewBinding.tvAddress.text = item.detialAddress
        viewBinding.tvContact.text = item.contactPersonInfo
        viewBinding.cbSelect.isChecked = item.selected ?: false
        if (viewBinding.cbSelect.isChecked) {
            // Every bind of a checked row records its position and raises selectedCount, so
            // binding the same row again also raises the count.
            selectedIndex = getItemPosition(item)
            slectedAddres.value = true
            selectedCount++
        }
        // Keeps the row at selectedIndex ticked even when its bean's selected flag is false or
        // null, for example after a tap has moved selectedIndex.
        if (selectedIndex == getItemPosition(item)) {
            viewBinding.cbSelect.isChecked = true
        }
        // Hide the divider under the last item
        viewBinding.divider.visibility = if(holder.adapterPosition == data.size - 1) View.GONE else View.VISIBLE
        p_2.p(viewBinding.root) {
            onCheckClicked(viewBinding, this, item, it)
        }
    }

    private fun onCheckClicked(
        viewBinding: ItemSelectAddressBinding,
        adapter: AddressChangeAdapter,
        item: ChangeOrderAddressEntity.OrderAddressListBean,
        it: View?
    ) {
        // Tapping a row that is already checked changes nothing, so a selection cannot be cleared
        // by tapping it again.
        if (!viewBinding.cbSelect.isChecked) {
            // When more than one selection has been counted, every bean is unflagged and every row
            // is rebound. Otherwise only the previous row at selectedIndex is reset and rebound.
            if (adapter.selectedCount > 1) {
                clearSelection()
            } else {
                adapter.getItemOrNull(selectedIndex)?.apply {
                    setDefault(false)
                    adapter.notifyItemChanged(selectedIndex)
                }
            }
            selectedIndex = adapter.getItemPosition(item)
            slectedAddres.value = true
            item.setDefault(true)
            viewBinding.cbSelect.isChecked = true
        }
    }

    /**
     * Clears the flags without touching selectedIndex or selectedCount.
     */
    private fun clearSelection() {
        data.forEachIndexed { index, orderAddressListBean ->
            orderAddressListBean.selected = false
            notifyItemChanged(index)
        }
    }

    fun getSelectedAddress() = getItemOrNull(selectedIndex)

    fun getSelectedId() = getItemOrNull(selectedIndex)?.id
}
