/*
 * Each collect of this String flow collects the wrapped Preferences flow through a new
 * LanguageCollector. It emits one language value per upstream snapshot.
 */
package com.cydavex.app.core.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LanguageFlow(private val flow: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(
        collector: FlowCollector<String>
    ) {
        flow.collect(LanguageCollector(collector))
    }
}
