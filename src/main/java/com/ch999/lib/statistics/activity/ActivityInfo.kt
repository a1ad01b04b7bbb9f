package com.ch999.lib.statistics.activity

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * 页面路径来源：把 Activity/Fragment 解析成上报用的路径，并记录当前和上一个页面。
 */
interface ActivityInfo {
    /** 无法解析时返回 null，该页面不上报 */
    fun activityPath(activity: Activity, params: Map<String, String>?): String?

    fun fragmentPath(fragment: Fragment, params: Map<String, String>?): String?

    /** 最近一次离开的页面 */
    fun pageName(): String?

    /** 最近一次上报展示的页面，点击和停留时长事件用它作路径 */
    fun previousPage(): String?

    fun setPreviousPage(path: String)
}
