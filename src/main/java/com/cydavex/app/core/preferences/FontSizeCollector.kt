package com.cydavex.app.core.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each snapshot to the font size, "medium" while unset.
 */
class FontSizeCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<Preferences> {
    override suspend fun emit(
        value: Preferences,
    ) {
        collector.emit(value[UserPreferences.KEY_FONT_SIZE] ?: "medium")
    }
}
