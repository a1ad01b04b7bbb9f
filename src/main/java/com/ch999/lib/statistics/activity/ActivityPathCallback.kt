/*
 * Lifecycle callbacks that report each resumed Activity through Statistics2 and mark a page leave
 * on each pause. Activities whose full class name is in fragmentHosts are not reported on resume,
 * but their pause still calls recordLeave.
 */
package com.ch999.lib.statistics.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.ch999.lib.statistics.Statistics2

/**
 * 自动上报 Activity 展示。fragmentHosts（类全名）中的 Activity 由其 Fragment 自己上报，这里跳过；
 * 每个 Activity 暂停时把当前页面记为离开的页面。
 */
class ActivityPathCallback(
    private val recorder: ActivityPathRecorder,
    private val fragmentHosts: List<String>
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {
        // Matches the full class name, such as a.b.HostActivity, not the simple name used in
        // paths.
        if (activity.javaClass.name !in fragmentHosts) {
            Statistics2.reportActivity(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) = recorder.recordLeave()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
