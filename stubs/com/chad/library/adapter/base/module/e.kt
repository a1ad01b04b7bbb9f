// Stand-in for BaseRecyclerViewAdapterHelper's load-more interface (obfuscated name, not served): an adapter that makes its module.
package com.chad.library.adapter.base.module

import com.chad.library.adapter.base.BaseQuickAdapter

interface e {
    fun e(baseQuickAdapter: BaseQuickAdapter<*, *>): b
}
