/*
 * Wraps a Preferences flow as a Boolean flow. Every collect starts an upstream collection through
 * a new OnboardingCompletedCollector and emits one flag per snapshot.
 */
package com.cydavex.app.core.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnboardingCompletedFlow(private val flow: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(
        collector: FlowCollector<Boolean>,
    ) {
        flow.collect(OnboardingCompletedCollector(collector))
    }
}
