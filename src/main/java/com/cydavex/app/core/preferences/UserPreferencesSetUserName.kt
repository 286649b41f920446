/*
 * Stores the user name in a preferences edit; passing null deletes the stored name key instead.
 */
package com.cydavex.app.core.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setUserName(name: String?) {
    if (name != null) {
        this[UserPreferences.KEY_USER_NAME] = name
    } else {
        this.remove(UserPreferences.KEY_USER_NAME)
    }
}
