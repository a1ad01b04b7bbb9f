/*
 * Room access to the jiuji_statistics table: an insert with a clashing key replaces that row, and
 * rows can be counted, read in batches and deleted.
 */
package com.ch999.lib.statistics.reposiory

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.ch999.lib.statistics.model.data.StatisticsCacheData

@Dao
interface StatisticsCacheDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(cache: StatisticsCacheData)
    /**
     * Rows with the lowest ids come first, and a limit of 0 returns an empty array.
     */
    @Query("SELECT * FROM jiuji_statistics ORDER BY id ASC LIMIT :limit")
    fun getOldest(limit: Int): Array<StatisticsCacheData>
    @Delete
    fun delete(userList: Array<StatisticsCacheData>)
    @Query("SELECT COUNT(*) FROM jiuji_statistics")
    fun count(): Int
}
