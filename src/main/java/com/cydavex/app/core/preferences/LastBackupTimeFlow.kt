/*
 * Turns a preferences flow into a flow of last-backup times; each collect subscribes upstream
 * through LastBackupTimeFlowCollector, which maps every snapshot.
 */
package com.cydavex.app.core.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

internal class LastBackupTimeFlow(private val flow: Flow<Preferences>) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        flow.collect(LastBackupTimeFlowCollector(collector))
    }
}
