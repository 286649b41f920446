/*
 * Forwards the backup frequency from each Preferences snapshot downstream, substituting "daily"
 * when the key is absent from that snapshot.
 */
package com.cydavex.app.core.preferences

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

internal class BackupFrequencyFlowCollector(private val collector: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[UserPreferences.KEY_BACKUP_FREQUENCY] ?: "daily")
    }
}
