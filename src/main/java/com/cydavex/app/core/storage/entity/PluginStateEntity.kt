package com.cydavex.app.core.storage.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Whether a plugin is turned on.
 */
@Entity(tableName = "plugin_states")
data class PluginStateEntity(
    @PrimaryKey val pluginId: String,
    val isEnabled: Boolean,
)
