/*
 * Stores the avatar URI in a preferences edit; a null argument removes the key instead of storing
 * it.
 */
package com.cydavex.app.core.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setUserAvatarUri(uri: String?) {
    if (uri != null) {
        this[UserPreferences.KEY_USER_AVATAR_URI] = uri
    } else {
        this.remove(UserPreferences.KEY_USER_AVATAR_URI)
    }
}
