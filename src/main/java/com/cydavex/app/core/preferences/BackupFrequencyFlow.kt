/*
 * Turns a preferences flow into a flow of backup-frequency strings; each collect subscribes
 * upstream through BackupFrequencyFlowCollector, which maps every snapshot in turn.
 */
package com.cydavex.app.core.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

internal class BackupFrequencyFlow(
    private val flow: Flow<Preferences>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(BackupFrequencyFlowCollector(collector))
    }
}
