/*
 * Adapts a Preferences collector into a String? collector. Each Preferences snapshot it receives
 * is passed downstream as the avatar URI entry, or null when that key is absent.
 */
package com.cydavex.app.core.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class AvatarUriCollector(
    private val collector: FlowCollector<String?>,
) : FlowCollector<Preferences> {
    override suspend fun emit(
        value: Preferences,
    ) {
        collector.emit(value[UserPreferences.KEY_USER_AVATAR_URI])
    }
}
