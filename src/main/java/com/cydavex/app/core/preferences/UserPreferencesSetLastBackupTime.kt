/*
 * Records the last backup timestamp, a Long, into a mutable preferences edit.
 */
package com.cydavex.app.core.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setLastBackupTime(timestamp: Long) {
    this[UserPreferences.KEY_LAST_BACKUP_TIME] = timestamp
}
