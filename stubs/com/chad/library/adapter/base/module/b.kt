// Stand-in for BaseRecyclerViewAdapterHelper's load-more module base (obfuscated name, not served): bound to its adapter.
package com.chad.library.adapter.base.module

import com.chad.library.adapter.base.BaseQuickAdapter

open class b(val baseQuickAdapter: BaseQuickAdapter<*, *>)
