/*
 * Room database with one table of cached event rows, reached through cacheDao.
 */
package com.ch999.lib.statistics.reposiory

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ch999.lib.statistics.model.data.StatisticsCacheData

/** 未上报事件的 Room 数据库（表 jiuji_statistics），应用结束后事件仍在。 */
@Database(entities = [StatisticsCacheData::class], version = 1, exportSchema = false)
abstract class StatisticsDatabase : RoomDatabase() {
    abstract fun cacheDao(): StatisticsCacheDao

    companion object {
        /** 埋点在主线程保存，行很小，允许主线程读写。 */
        fun open(context: Context): StatisticsDatabase =
            Room.databaseBuilder(context.applicationContext, StatisticsDatabase::class.java, "jiuji_statistics.db")
                .allowMainThreadQueries()
                .build()
    }
}
