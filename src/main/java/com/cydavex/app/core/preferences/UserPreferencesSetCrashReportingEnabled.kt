/*
 * Writes the crash-reporting flag into a mutable preferences edit under its key.
 */
package com.cydavex.app.core.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setCrashReportingEnabled(enabled: Boolean) {
    this[UserPreferences.KEY_CRASH_REPORTING] = enabled
}
