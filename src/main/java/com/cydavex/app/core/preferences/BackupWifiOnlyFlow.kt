/*
 * Turns a preferences flow into a flow of the Wi-Fi-only backup flag; each collect subscribes
 * upstream through BackupWifiOnlyFlowCollector, which maps every snapshot.
 */
package com.cydavex.app.core.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

internal class BackupWifiOnlyFlow(
    private val flow: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(BackupWifiOnlyFlowCollector(collector))
    }
}
