/*
 * Keeps one row per plugin id: upsert replaces any existing row, and getEnabledIds emits the ids
 * whose isEnabled is true each time the table changes.
 */
package com.cydavex.app.core.storage.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.cydavex.app.core.storage.entity.PluginStateEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface PluginStateDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(state: PluginStateEntity)

    @Query("SELECT pluginId FROM plugin_states WHERE isEnabled = 1")
    fun getEnabledIds(): Flow<List<String>>
}
