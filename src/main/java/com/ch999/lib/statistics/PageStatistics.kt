/*
 * Static entry that forwards a Fragment's page-view report to Statistics2.reportFragment.
 */
package com.ch999.lib.statistics

import androidx.fragment.app.Fragment

/** 页面展示埋点入口，转给 Statistics2。 */
class PageStatistics {
    companion object {
        fun trackPage(fragment: Fragment) = Statistics2.reportFragment(fragment)
    }
}
