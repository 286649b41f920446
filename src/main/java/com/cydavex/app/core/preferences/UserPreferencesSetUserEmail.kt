/*
 * Stores the user email in a preferences edit, or removes the key when the argument is null.
 */
package com.cydavex.app.core.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setUserEmail(email: String?) {
    if (email != null) {
        this[UserPreferences.KEY_USER_EMAIL] = email
    } else {
        this.remove(UserPreferences.KEY_USER_EMAIL)
    }
}
