/*
 * Builds a new TencentMapAddressAdapter with the "search" argument on each invoke call.
 */
package com.ch999.cart

import com.ch999.cart.adapter.TencentMapAddressAdapter

internal object NewSearchAdapterFactory : Function0<TencentMapAddressAdapter> {
    override fun invoke(): TencentMapAddressAdapter {
        return TencentMapAddressAdapter("search")
    }

}
