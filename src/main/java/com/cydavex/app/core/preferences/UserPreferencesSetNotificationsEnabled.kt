/*
 * Writes the notifications flag into a mutable preferences edit under its key.
 */
package com.cydavex.app.core.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setNotificationsEnabled(enabled: Boolean) {
    this[UserPreferences.KEY_NOTIFICATIONS] = enabled
}
