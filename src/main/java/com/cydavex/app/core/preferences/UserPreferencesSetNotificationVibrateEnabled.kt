/*
 * Writes the notification-vibrate flag into a mutable preferences edit under its key.
 */
package com.cydavex.app.core.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setNotificationVibrateEnabled(enabled: Boolean) {
    this[UserPreferences.KEY_NOTIFICATION_VIBRATE] = enabled
}
