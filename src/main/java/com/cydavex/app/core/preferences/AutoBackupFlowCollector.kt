/*
 * Forwards the auto-backup flag from each Preferences snapshot downstream, substituting false when
 * the key is absent from that snapshot.
 */
package com.cydavex.app.core.preferences

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

internal class AutoBackupFlowCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[UserPreferences.KEY_AUTO_BACKUP] ?: false)
    }
}
