package com.cydavex.app.core.preferences

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Matching is exact and case-sensitive, so "Dark" would not update dark mode.
 */
internal fun MutablePreferences.setThemeMode(mode: String) {
    this[UserPreferences.KEY_THEME_MODE] = mode
    // Keep dark mode in sync; other modes leave it unchanged
    when (mode) {
        "dark" -> this[UserPreferences.KEY_DARK_MODE] = true
        "light" -> this[UserPreferences.KEY_DARK_MODE] = false
    }
}
