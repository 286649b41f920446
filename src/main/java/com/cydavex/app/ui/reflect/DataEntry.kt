package com.cydavex.app.ui.reflect

import com.cydavex.app.core.plugin.DataField

/**
 * One logged entry as the Reflect screen shows it: the plugin's name and one field per stored value.
 */
data class DataEntry(
    val id: String,
    val pluginId: String,
    val pluginName: String,
    val timestamp: Long,
    val fields: List<DataField>,
)
