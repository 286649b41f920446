package com.cydavex.app.core.storage.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored data point; encryptedValue holds the encrypted JSON of the point's fields.
 */
@Entity(tableName = "data_points")
data class DataPointEntity(
    @PrimaryKey val id: String,
    val pluginId: String,
    val timestamp: Long,
    val encryptedValue: String,
)
