/*
 * Turns a preferences flow into a flow of backup-location strings; each collect subscribes
 * upstream through BackupLocationFlowCollector, which maps every snapshot.
 */
package com.cydavex.app.core.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

internal class BackupLocationFlow(private val flow: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(BackupLocationFlowCollector(collector))
    }
}
