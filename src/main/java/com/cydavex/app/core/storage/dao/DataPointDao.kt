/*
 * Queries on the data_points table, where every list comes back newest first by timestamp. The
 * queries that return a Flow emit again each time the table changes.
 */
package com.cydavex.app.core.storage.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.cydavex.app.core.storage.entity.DataPointEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface DataPointDao {
    /**
     * A point whose id is already stored replaces that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(dataPoint: DataPointEntity)

    @Query("SELECT * FROM data_points ORDER BY timestamp DESC")
    fun getAll(): Flow<List<DataPointEntity>>

    @Query("SELECT * FROM data_points WHERE pluginId = :pluginId ORDER BY timestamp DESC")
    suspend fun getByPlugin(pluginId: String): List<DataPointEntity>

    /**
     * Start is inclusive and end exclusive, so two back-to-back day ranges never share a point.
     */
    @Query("SELECT * FROM data_points WHERE timestamp >= :start AND timestamp < :end ORDER BY timestamp DESC")
    fun getInRange(start: Long, end: Long): Flow<List<DataPointEntity>>

    @Query("DELETE FROM data_points WHERE id = :id")
    suspend fun deleteById(id: String)

    @Query("SELECT COUNT(*) FROM data_points")
    fun count(): Flow<Int>
}
