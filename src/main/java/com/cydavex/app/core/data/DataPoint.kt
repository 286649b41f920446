package com.cydavex.app.core.data

import java.util.UUID

/**
 * One logged entry of a plugin: its fields (name to value) and when it was logged.
 */
data class DataPoint(
    val pluginId: String,
    val values: Map<String, String>,
    val timestamp: Long = System.currentTimeMillis(),
    val id: String = UUID.randomUUID().toString(),
)
