package com.ch999.jiujibase.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.b

/**
 * The load-more module the app's list adapters make for themselves (BaseQuickAdapter's module with
 * its default paging).
 */
class CustomAdapterModule(baseQuickAdapter: BaseQuickAdapter<*, *>) : b(baseQuickAdapter)
