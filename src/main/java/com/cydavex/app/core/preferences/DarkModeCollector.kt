/*
 * Passes each Preferences snapshot downstream as the dark mode flag. It emits false when the key
 * is missing, so consumers never see null.
 */
package com.cydavex.app.core.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DarkModeCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Preferences> {

    override suspend fun emit(
        value: Preferences
    ) {
        collector.emit(value[UserPreferences.KEY_DARK_MODE] ?: false)
    }
}
