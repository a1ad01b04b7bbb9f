package com.ch999.cart.adapter

import com.ch999.cart.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

/**
 * The places of a map address search: each row shows a place's title and address. [type] says which
 * list it is ("search": the suggestions for a keyword, "map": the places around the map's centre,
 * where the row at the selected position carries the check mark).
 */
class TencentMapAddressAdapter(private var type: String) :
    BaseQuickAdapter<TencentMapAddressAdapter.AddressItem, BaseViewHolder>(R.layout.cart_item_map_address) {

    /** A place: its name, its address and where it lies. */
    class AddressItem(val title: String?, val address: String?, val latLng: LatLng?)

    private var selectedPosition = -1

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    /** Shows [list] as the list of kind [type]. */
    fun setAddressList(list: MutableList<AddressItem>, type: String) {
        this.type = type
        setNewData(ArrayList(list))
    }

    override fun convert(holder: BaseViewHolder, item: AddressItem) {
        holder.setText(R.id.tv_map_address_title, item.title)
        holder.setText(R.id.tv_map_address_detail, item.address)
        holder.setVisible(R.id.img_map_address_select, type == "map" && holder.adapterPosition == selectedPosition)
    }
}
