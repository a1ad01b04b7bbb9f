package com.ch999.cart

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.ch999.cart.adapter.TencentMapAddressAdapter
import com.tencent.lbssearch.`object`.result.SuggestionResultObject
import com.tencent.tencentmap.mapsdk.maps.TencentMap

/**
 * A map with an address search: the keyword's suggestions are listed over the map (SearchResultListener
 * fills the list), and choosing one moves the map to it.
 */
open class MapSearchActivity : AppCompatActivity() {

    val context: Context
        get() = this

    open val searchAdapter: TencentMapAddressAdapter by lazy { SearchAdapterFactory() }

    var searchRecyclerView: RecyclerView? = null

    var searchEditText: EditText? = null

    var tencentMap: TencentMap? = null

    /** Shown in the suggestion list when no place matches. */
    val emptyView: View by lazy { TextView(this).apply { text = "没有找到相关地址" } }

    /** Shows the suggestion list over the map, or hides it. */
    fun showSearchView(show: Boolean) {
        searchRecyclerView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The suggestions as rows of the address list; those without a position are left out unless
     * [keepUnplaced] (choosing a row moves the map to its position).
     */
    fun convertSuggestions(
        suggestions: List<SuggestionResultObject.SuggestionData>,
        keepUnplaced: Boolean
    ): MutableList<TencentMapAddressAdapter.AddressItem> =
        suggestions.filter { keepUnplaced || it.latLng != null }
            .mapTo(ArrayList()) { TencentMapAddressAdapter.AddressItem(it.title, it.address, it.latLng) }
}
