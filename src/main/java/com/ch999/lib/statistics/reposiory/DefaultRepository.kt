/*
 * Stores each event as a JSON row, then sends every cached row not already being uploaded as one
 * batch. A batch goes out when at least batchSize such rows exist or the caller forces it. Ids
 * being uploaded sit in the in-memory set sending, which keeps them out of any other batch until
 * the reporter callback frees them.
 */
package com.ch999.lib.statistics.reposiory

import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.ch999.lib.statistics.Statistics2
import com.ch999.lib.statistics.model.data.StatisticsCacheData
import com.ch999.lib.statistics.model.data.StatisticsData
import com.ch999.lib.statistics.model.data.StatisticsEventData
import com.ch999.lib.statistics.reporter.HttpReporter

/**
 * 事件先进缓存；未在上报中的事件攒够 batchSize 条，或 forceReport 时，一起上报。
 * 上报成功才从缓存（Room 数据库）删除，失败的留到下一次上报。
 */
class DefaultRepository(
    private val reporter: HttpReporter,
    private val reportUrl: String,
    private val extras: Map<String, String>,
    private val batchSize: Int = 10,
    private val cache: StatisticsCacheDao = StatisticsDatabase.open(Utils.getApp()).cacheDao()
) : Repository {

    private val gson = Gson()
    private val sending = mutableSetOf<Long>()

    override fun save(data: StatisticsEventData, forceReport: Boolean) {
        cache.insert(StatisticsCacheData(content = gson.toJson(data)))
        val rows = synchronized(sending) {
            val pending = cache.getOldest(cache.count()).filter { it.id !in sending }
            // This return leaves save entirely, and the new row stays cached. With batchSize 10,
            // nine waiting rows stay, the tenth save sends all ten, and a forced save sends even
            // one.
            if (pending.isEmpty() || (!forceReport && pending.size < batchSize)) return
            pending.forEach { sending.add(it.id) }
            pending
        }
        Statistics2.log("上报 ${rows.size} 条")
        val events = rows.map { gson.fromJson(it.content, StatisticsEventData::class.java) }
        reporter.report(reportUrl, StatisticsData(extras, events)) { error ->
            if (error == null) cache.delete(rows.toTypedArray()) else Statistics2.handleError(error)
            // Ids are freed after both success and failure, so rows that failed join the next
            // batch.
            synchronized(sending) { rows.forEach { sending.remove(it.id) } }
        }
    }
}
