/*
 * Presents a Preferences flow as a String flow. Each collect runs the upstream through a new
 * ThemeModeCollector, which maps every snapshot to a theme mode.
 */
package com.cydavex.app.core.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ThemeModeFlow(private val flow: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(
        collector: FlowCollector<String>
    ) {
        flow.collect(ThemeModeCollector(collector))
    }
}
