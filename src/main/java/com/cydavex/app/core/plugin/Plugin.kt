package com.cydavex.app.core.plugin

import com.cydavex.app.core.plugin.security.DataAccessScope
import com.cydavex.app.ui.components.core.carousel.CarouselOption

data class PluginMetadata(
    val name: String,
    val description: String,
    val sensitivity: DataSensitivity,
)

/**
 * A tracker the user logs into: one [CarouselOption] per entry, stored under "option" (its label)
 * and "value".
 */
data class Plugin(
    val id: String,
    val metadata: PluginMetadata,
    val requiredCapabilities: Set<PluginCapability>,
    val dataAccessScopes: Set<DataAccessScope>,
    val options: List<CarouselOption>,
) {
    fun entryValues(option: CarouselOption): Map<String, String> =
        mapOf("option" to option.label, "value" to option.value.toString())
}
