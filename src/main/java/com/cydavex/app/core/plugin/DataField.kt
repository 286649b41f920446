package com.cydavex.app.core.plugin

/**
 * Data field for visualization
 */
data class DataField(
    val label: String,
    val value: String,
    val isImportant: Boolean = false,
    val isLongText: Boolean = false
)
