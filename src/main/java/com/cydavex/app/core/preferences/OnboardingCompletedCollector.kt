/*
 * Passes each Preferences snapshot downstream as the onboarding-completed flag. A missing key
 * gives false, so an empty store reports onboarding as not completed.
 */
package com.cydavex.app.core.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class OnboardingCompletedCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {
    override suspend fun emit(
        value: Preferences,
    ) {
        collector.emit(value[UserPreferences.KEY_ONBOARDING_COMPLETED] ?: false)
    }
}
