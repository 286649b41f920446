/*
 * Maps a Preferences flow to a Boolean flow. Every collect runs the upstream through a new
 * DarkModeCollector and emits one flag per snapshot.
 */
package com.cydavex.app.core.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DarkModeFlow(private val flow: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) {
        flow.collect(DarkModeCollector(collector))
    }
}
