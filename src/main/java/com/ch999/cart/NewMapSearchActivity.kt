package com.ch999.cart

import com.ch999.cart.adapter.TencentMapAddressAdapter

/**
 * The map address search whose map side lists the places around the map's centre
 * ([mapAddressAdapter]); moving the map searches there again while [setAutoSearch] is on.
 */
class NewMapSearchActivity : MapSearchActivity() {

    override val searchAdapter: TencentMapAddressAdapter by lazy { NewSearchAdapterFactory() }

    var mapAddressAdapter: TencentMapAddressAdapter? = null

    /** Whether a camera move searches the places around the new centre. */
    private var autoSearch = true

    fun setAutoSearch(autoSearch: Boolean) {
        this.autoSearch = autoSearch
    }
}
