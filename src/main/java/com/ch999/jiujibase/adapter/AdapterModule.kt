package com.ch999.jiujibase.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.b_2

/**
 * The module the app's list adapters of the second module interface make for themselves
 * (BaseQuickAdapter's module with its default behaviour).
 */
class AdapterModule(baseQuickAdapter: BaseQuickAdapter<*, *>) : b_2(baseQuickAdapter)
