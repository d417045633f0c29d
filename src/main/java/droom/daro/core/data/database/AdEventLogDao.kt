package droom.daro.core.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/**
 * Ad event log rows, oldest first by id.
 */
@Dao
interface AdEventLogDao {
    @Query("SELECT COUNT(*) FROM AdEventLogEntity")
    suspend fun getCount(): Int

    @Insert
    suspend fun insert(entity: AdEventLogEntity)

    @Query("SELECT * FROM AdEventLogEntity ORDER BY id ASC LIMIT :count")
    suspend fun getOldest(count: Int): List<AdEventLogEntity>

    @Query("DELETE FROM AdEventLogEntity WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: List<Long>)

    /** Deletes all but the newest [keepCount] rows and returns how many were deleted. */
    @Query("DELETE FROM AdEventLogEntity WHERE id NOT IN (SELECT id FROM AdEventLogEntity ORDER BY id DESC LIMIT :keepCount)")
    suspend fun deleteOldestKeeping(keepCount: Int): Int

    @Query("DELETE FROM AdEventLogEntity")
    suspend fun deleteAll(): Int
}
