/*
 * Forwards the user email from each Preferences snapshot downstream with no default, so a snapshot
 * lacking the key emits null.
 */
package com.cydavex.app.core.preferences

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

internal class UserEmailFlowCollector(private val collector: FlowCollector<String?>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[UserPreferences.KEY_USER_EMAIL])
    }
}
