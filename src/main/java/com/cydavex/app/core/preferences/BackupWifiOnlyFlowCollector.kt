/*
 * Forwards the Wi-Fi-only flag from each Preferences snapshot downstream, substituting true, so an
 * unset preference counts as Wi-Fi only.
 */
package com.cydavex.app.core.preferences

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

internal class BackupWifiOnlyFlowCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[UserPreferences.KEY_BACKUP_WIFI_ONLY] ?: true)
    }
}
