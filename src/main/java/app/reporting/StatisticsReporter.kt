/*
 * Declares the operations for page, fragment, activity and click statistics, and pairs five of
 * them with a report* default method that passes its arguments on unchanged. Implementers supply
 * the six abstract methods, and the report* entry points then work with no override. reportPage
 * and reportPageEvent pass their page string as the id of markPageStart and stopPage. The
 * remaining report* methods forward to trackFragmentResume, trackClick and trackActivityResume.
 */
package app.reporting

import android.app.Activity
import androidx.fragment.app.Fragment
import com.ch999.lib.statistics.model.data.StatisticsEventData

/**
 * 埋点管理器：track* 由实现类完成，report* 是 Statistics2 调用的入口。
 */
interface StatisticsReporter {
    fun markPageStart(id: String)

    fun trackFragmentResume(fragment: Fragment, params: Map<String, String>?, eventType: String?, eventId: String?,
                            eventName: String?, extra: MutableMap<String, String>?, forceReport: Boolean)

    fun stopPage(id: String, eventType: String?, eventName: String?, extra: MutableMap<String, String>?, forceReport: Boolean)

    fun trackClick(eventType: String?, eventId: String?, eventName: String?, extra: MutableMap<String, String>?, forceReport: Boolean)

    /**
     * The one abstract method with no report* counterpart here; it takes an event that is already
     * built.
     */
    fun fillAndReport(data: StatisticsEventData, forceReport: Boolean)

    fun trackActivityResume(activity: Activity, params: Map<String, String>?, eventType: String?, eventId: String?,
                            eventName: String?, extra: MutableMap<String, String>?, forceReport: Boolean)

    fun reportPage(page: String) = markPageStart(page)

    fun reportPageEvent(page: String, eventType: String?, eventName: String?, extra: MutableMap<String, String>?, forceReport: Boolean) =
        stopPage(page, eventType, eventName, extra, forceReport)

    fun reportFragment(fragment: Fragment, params: Map<String, String>?, eventType: String?, eventId: String?,
                       eventName: String?, extra: MutableMap<String, String>?, forceReport: Boolean) =
        trackFragmentResume(fragment, params, eventType, eventId, eventName, extra, forceReport)

    fun reportEvent(eventType: String?, eventId: String?, eventName: String?, extra: MutableMap<String, String>?, forceReport: Boolean) =
        trackClick(eventType, eventId, eventName, extra, forceReport)

    fun reportActivity(activity: Activity, params: Map<String, String>?, eventType: String?, eventId: String?,
                       eventName: String?, extra: MutableMap<String, String>?, forceReport: Boolean) =
        trackActivityResume(activity, params, eventType, eventId, eventName, extra, forceReport)
}
