/*
 * Turns a preferences flow into a flow of the vibrate flag; each collect subscribes upstream
 * through NotificationVibrateFlowCollector, which maps every snapshot in turn.
 */
package com.cydavex.app.core.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

internal class NotificationVibrateFlow(
    private val flow: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(NotificationVibrateFlowCollector(collector))
    }
}
