/*
 * Turns page-resume, click and page-stop calls into StatisticsEventData of type "1", "2" and "3",
 * runs each through the filler and saves it to the repository. pageStartTimes links markPageStart
 * to stopPage by id, so a page must be marked before it is stopped, or no stop event is made.
 * activityInfo links events: each resume stores its path as the previous page, and later click and
 * stop events use that page as their own path. Resume calls with no path, including when
 * activityInfo is null, save nothing.
 */
package app.reporting

import android.app.Activity
import androidx.fragment.app.Fragment
import com.ch999.lib.statistics.Statistics2
import com.ch999.lib.statistics.activity.ActivityInfo
import com.ch999.lib.statistics.filler.Filler
import com.ch999.lib.statistics.model.data.StatisticsData
import com.ch999.lib.statistics.model.data.StatisticsEventData
import com.ch999.lib.statistics.reposiory.Repository

/**
 * 默认埋点管理器实现。
 * 负责把调用方传入的参数封装成 StatisticsEventData 并交给 repository。
 * 同时记录页面开始时间，用于计算页面停留时长。
 */
class DefaultReporter(
    private val filler: Filler,
    private val repository: Repository,
    private val activityInfo: ActivityInfo?
) : StatisticsReporter {

    // 记录页面标识与开始时间，用于计算时长
    private val pageStartTimes = mutableMapOf<String, Long>()

    /**
     * 标记页面开始，记录当前时间戳供后续计算 duration。
     */
    override fun markPageStart(id: String) {
        // Calling this again with the same id overwrites the earlier start time, so the duration
        // counts from the latest mark.
        pageStartTimes[id] = System.currentTimeMillis()
    }

    /**
     * Fragment 展示时触发：解析页面路径，封装 type=1 的事件并上报（不强制上报）。
     */
    override fun trackFragmentResume(
        fragment: Fragment,
        params: Map<String, String>?,
        eventType: String?,
        eventId: String?,
        eventName: String?,
        extra: MutableMap<String, String>?,
        forceReport: Boolean
    ) {
        Statistics2.log("onResumed $fragment")
        val path = activityInfo?.fragmentPath(fragment, params)
        // A null activityInfo also gives a null path, so the resume is logged and dropped.
        if (path.isNullOrEmpty()) {
            Statistics2.log("未获取到 $fragment 的路径，未保存")
            return
        }
        val event = StatisticsEventData(
            type = "1",
            time = StatisticsData.currentTime(),
            path = path,
            previous = activityInfo?.pageName().orEmpty(),
            eventType = eventType.orEmpty(),
            eventId = eventId.orEmpty(),
            eventName = eventName.orEmpty(),
            extra = extra.orDefault()
        )
        fillAndReport(event, forceReport = false)
        // Stored after saving; later click and stop events read this path back through
        // previousPage() as their own path.
        activityInfo?.setPreviousPage(path)
    }

    /**
     * 结束页面记录：计算停留时长，封装 type=3 的事件并上报。
     */
    override fun stopPage(
        id: String,
        eventType: String?,
        eventName: String?,
        extra: MutableMap<String, String>?,
        forceReport: Boolean
    ) {
        Statistics2.log("stopPageRecord id = $id, eventType = $eventType, eventName = $eventName, forceReport = $forceReport")
        // remove consumes the start time, so a second stop for the same id, or an id never marked,
        // produces no event.
        val start = pageStartTimes.remove(id)
        if (start != null) {
            // Milliseconds of wall-clock time, e.g. marked at 1000 and stopped at 4500 gives 3500.
            val duration = System.currentTimeMillis() - start
            // The duration is sent as a string in eventId, so stopPage takes no eventId parameter.
            val event = StatisticsEventData(
                type = "3",
                time = StatisticsData.currentTime(),
                path = activityInfo?.previousPage().orEmpty(),
                eventType = eventType.orEmpty(),
                eventId = duration.toString(),
                eventName = eventName.orEmpty(),
                extra = extra.orDefault()
            )
            fillAndReport(event, forceReport)
        }
    }

    /**
     * 控件点击埋点：封装 type=2 的事件并上报。
     */
    override fun trackClick(
        eventType: String?,
        eventId: String?,
        eventName: String?,
        extra: MutableMap<String, String>?,
        forceReport: Boolean
    ) {
        Statistics2.log("onClick eventType = $eventType, eventId = $eventId, eventName = $eventName, forceReport = $forceReport")
        // Clicks carry the last resumed page as their path and always send an empty previous.
        val event = StatisticsEventData(
            type = "2",
            time = StatisticsData.currentTime(),
            path = activityInfo?.previousPage().orEmpty(),
            previous = "",
            eventType = eventType.orDefault(),
            eventId = eventId.orDefault(),
            eventName = eventName.orDefault(),
            extra = extra.orDefault()
        )
        fillAndReport(event, forceReport)
    }

    /**
     * 填充事件数据后写入 repository。
     */
    override fun fillAndReport(data: StatisticsEventData, forceReport: Boolean) {
        // Filling happens before saving, so the repository and the log line both receive the
        // filled copy rather than the caller's data.
        val filledData = filler.fill(data)
        Statistics2.log("填充数据结果 $filledData")
        repository.save(filledData, forceReport)
    }

    /**
     * Activity 展示时触发：解析 activity 路径，封装 type=1 的事件并按 forceReport 上报。
     */
    override fun trackActivityResume(
        activity: Activity,
        params: Map<String, String>?,
        eventType: String?,
        eventId: String?,
        eventName: String?,
        extra: MutableMap<String, String>?,
        forceReport: Boolean
    ) {
        Statistics2.log("onResumed $activity")
        val path = activityInfo?.activityPath(activity, params)
        if (path.isNullOrEmpty()) {
            Statistics2.log("未获取到 $activity 的路径，未保存")
            return
        }
        val event = StatisticsEventData(
            type = "1",
            time = StatisticsData.currentTime(),
            path = path,
            previous = activityInfo?.pageName().orEmpty(),
            eventType = eventType.orDefault(),
            eventId = eventId.orDefault(),
            eventName = eventName.orDefault(),
            extra = extra.orDefault()
        )
        fillAndReport(event, forceReport)
        activityInfo?.setPreviousPage(path)
    }

    /**
     * Null strings become empty so StatisticsEventData always gets a non-null value.
     */
    private fun String?.orDefault() = this ?: ""

    /**
     * A null map becomes a new empty mutable map, so each event without extras gets its own map.
     */
    private fun MutableMap<String, String>?.orDefault(): MutableMap<String, String> = this ?: mutableMapOf()
}
