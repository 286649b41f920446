/*
 * Stores the font size string, as passed, under its preferences key.
 */
package com.cydavex.app.core.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setFontSize(size: String) {
    this[UserPreferences.KEY_FONT_SIZE] = size
}
