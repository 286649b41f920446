package com.cydavex.app.core.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Unlike the other collectors here, this one negates the stored flag instead of defaulting it.
 */
class FirstLaunchCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {
    override suspend fun emit(
        value: Preferences,
    ) {
        // Emits true unless the stored flag is exactly true (a missing key counts as not set)
        collector.emit(!(value[UserPreferences.KEY_FIRST_LAUNCH] == true))
    }
}
