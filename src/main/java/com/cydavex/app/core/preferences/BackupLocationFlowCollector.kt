/*
 * Forwards the backup location from each Preferences snapshot downstream, substituting "Local
 * storage" when the key is absent from that snapshot.
 */
package com.cydavex.app.core.preferences

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

internal class BackupLocationFlowCollector(private val collector: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[UserPreferences.KEY_BACKUP_LOCATION] ?: "Local storage")
    }
}
