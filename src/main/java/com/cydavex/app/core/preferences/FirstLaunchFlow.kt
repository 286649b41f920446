/*
 * Turns a Preferences flow into a Boolean flow. Each collect sends the upstream snapshots through
 * a new FirstLaunchCollector, which emits one value per snapshot.
 */
package com.cydavex.app.core.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstLaunchFlow(private val flow: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(
        collector: FlowCollector<Boolean>,
    ) {
        flow.collect(FirstLaunchCollector(collector))
    }
}
