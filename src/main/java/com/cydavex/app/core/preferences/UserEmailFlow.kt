/*
 * Turns a preferences flow into a flow of nullable user emails; each collect subscribes upstream
 * through UserEmailFlowCollector, which maps every snapshot.
 */
package com.cydavex.app.core.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

internal class UserEmailFlow(private val flow: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(UserEmailFlowCollector(collector))
    }
}
