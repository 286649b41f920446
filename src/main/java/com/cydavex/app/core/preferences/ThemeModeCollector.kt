/*
 * Passes each Preferences snapshot downstream as the theme mode string. It substitutes "system"
 * when nothing is stored, so collectors always get a non-null mode.
 */
package com.cydavex.app.core.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ThemeModeCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<Preferences> {

    override suspend fun emit(
        value: Preferences
    ) {
        collector.emit(value[UserPreferences.KEY_THEME_MODE] ?: "system")
    }
}
