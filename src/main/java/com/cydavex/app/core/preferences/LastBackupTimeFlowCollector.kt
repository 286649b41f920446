/*
 * Forwards the last backup time from each Preferences snapshot downstream, substituting 0L when
 * the key is absent from that snapshot.
 */
package com.cydavex.app.core.preferences

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

internal class LastBackupTimeFlowCollector(private val collector: FlowCollector<Long>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[UserPreferences.KEY_LAST_BACKUP_TIME] ?: 0L)
    }
}
