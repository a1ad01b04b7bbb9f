// Stand-in for BaseRecyclerViewAdapterHelper's load-more interface, second obfuscated name (not served).
package com.chad.library.adapter.base.module

import com.chad.library.adapter.base.BaseQuickAdapter

interface e_2 {
    fun e(baseQuickAdapter: BaseQuickAdapter<*, *>): b_2
}
