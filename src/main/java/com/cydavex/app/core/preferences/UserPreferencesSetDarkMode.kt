/*
 * Writes the dark-mode flag and sets the theme mode string to "dark" or "light" to match.
 */
package com.cydavex.app.core.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setDarkMode(enabled: Boolean) {
    this[UserPreferences.KEY_DARK_MODE] = enabled
    // Keep theme mode in sync
    this[UserPreferences.KEY_THEME_MODE] = if (enabled) "dark" else "light"
}
