/*
 * Builds a fixed list of three plugins once per registry instance and looks them up by id. Each
 * one requires every capability and holds the own-data, export and delete scopes.
 */
package com.cydavex.app.core.plugin

import com.cydavex.app.core.plugin.security.DataAccessScope
import com.cydavex.app.ui.components.core.carousel.CarouselOption

/**
 * The built-in plugins.
 */
class PluginRegistry {
    /**
     * Option values run from 1 to 5 as index + 1; for example, "Run" is 2 and "Very high" is 5.
     */
    private val plugins = listOf(
        builtIn(
            "movement", "Movement", "How you moved today", DataSensitivity.NORMAL,
            listOf("Walk", "Run", "Cycle", "Swim", "Yoga").mapIndexed { i, label -> CarouselOption(label, i + 1) },
        ),
        builtIn(
            "energy", "Energy", "Your energy level", DataSensitivity.SENSITIVE,
            listOf("Very low", "Low", "Medium", "High", "Very high").mapIndexed { i, label -> CarouselOption(label, i + 1) },
        ),
        builtIn(
            "mood", "Mood", "How you feel", DataSensitivity.SENSITIVE,
            listOf("Awful", "Bad", "Okay", "Good", "Great").mapIndexed { i, label -> CarouselOption(label, i + 1) },
        ),
    )

    fun getAllPlugins(): List<Plugin> = plugins

    /**
     * Returns null for an unknown id; PluginManager and ExportManager handle that by using an
     * empty scope set or the raw id.
     */
    fun getPlugin(id: String): Plugin? = plugins.find { it.id == id }

    /**
     * requiredCapabilities is every PluginCapability entry, so the permission dialog lists all
     * four for every built-in plugin.
     */
    private fun builtIn(
        id: String,
        name: String,
        description: String,
        sensitivity: DataSensitivity,
        options: List<CarouselOption>,
    ) = Plugin(
        id = id,
        metadata = PluginMetadata(name, description, sensitivity),
        requiredCapabilities = PluginCapability.entries.toSet(),
        dataAccessScopes = setOf(DataAccessScope.OWN_DATA_ONLY, DataAccessScope.EXPORT_DATA, DataAccessScope.DELETE_DATA),
        options = options,
    )
}
