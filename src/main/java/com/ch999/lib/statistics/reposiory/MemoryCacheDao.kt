package com.ch999.lib.statistics.reposiory

import com.ch999.lib.statistics.model.data.StatisticsCacheData

/**
 * StatisticsCacheDao 的内存实现（不经 Room），按 id 递增保存未上报的事件。
 */
internal class MemoryCacheDao : StatisticsCacheDao {
    private val rows = java.util.TreeMap<Long, StatisticsCacheData>()
    private var nextId = 1L

    @Synchronized
    override fun insert(cache: StatisticsCacheData) {
        if (cache.id == 0L) cache.id = nextId++ else nextId = maxOf(nextId, cache.id + 1)
        rows[cache.id] = cache
    }

    @Synchronized
    override fun getOldest(limit: Int): Array<StatisticsCacheData> = rows.values.take(limit).toTypedArray()

    @Synchronized
    override fun delete(userList: Array<StatisticsCacheData>) {
        userList.forEach { rows.remove(it.id) }
    }

    @Synchronized
    override fun count(): Int = rows.size
}
