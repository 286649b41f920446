/*
 * Turns a preferences flow into a flow of the auto-backup flag; each collect subscribes upstream
 * through AutoBackupFlowCollector, which maps every snapshot.
 */
package com.cydavex.app.core.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

internal class AutoBackupFlow(
    private val flow: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(AutoBackupFlowCollector(collector))
    }
}
