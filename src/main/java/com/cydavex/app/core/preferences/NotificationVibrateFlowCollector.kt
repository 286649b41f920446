/*
 * Forwards the notification vibrate flag from each Preferences snapshot downstream, substituting
 * true when the key is absent from that snapshot.
 */
package com.cydavex.app.core.preferences

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

internal class NotificationVibrateFlowCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[UserPreferences.KEY_NOTIFICATION_VIBRATE] ?: true)
    }
}
