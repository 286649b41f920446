/*
 * Writes whether authentication is required on start into a mutable preferences edit.
 */
package com.cydavex.app.core.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setRequireAuthOnStart(required: Boolean) {
    this[UserPreferences.KEY_REQUIRE_AUTH_ON_START] = required
}
