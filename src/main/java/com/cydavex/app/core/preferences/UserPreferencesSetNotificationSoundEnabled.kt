/*
 * Writes the notification-sound flag into a mutable preferences edit under its key.
 */
package com.cydavex.app.core.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setNotificationSoundEnabled(enabled: Boolean) {
    this[UserPreferences.KEY_NOTIFICATION_SOUND] = enabled
}
