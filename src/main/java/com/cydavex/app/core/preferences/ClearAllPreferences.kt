package com.cydavex.app.core.preferences

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

/**
 * DataStore preferences for user settings and app configuration.
 * Tracks: onboarding status, language, analytics consent, backup and security settings.
 *
 * Uses Jetpack DataStore Preferences for type-safe key-value storage.
 */
class UserPreferences(
    private val context: Context
) {

    // ---- Preference Keys ----

    companion object {
        /**
         * These string names are the stored identifiers. Renaming one leaves the existing value
         * unread, and its reader falls back to the default.
         */
        private val KEY_ONBOARDING_COMPLETED = booleanPreferencesKey("onboarding_complete")
        private val KEY_LANGUAGE = stringPreferencesKey("app_language")
        private val KEY_ANALYTICS = booleanPreferencesKey("analytics_enabled")
        private val KEY_FIRST_LAUNCH = booleanPreferencesKey("first_launch")

        // Backup settings keys
        val KEY_BACKUP_FREQUENCY = stringPreferencesKey("backup_frequency")
        val KEY_BACKUP_LOCATION = stringPreferencesKey("backup_location")
        val KEY_BACKUP_WIFI_ONLY = booleanPreferencesKey("backup_wifi_only")
        val KEY_AUTO_BACKUP = booleanPreferencesKey("auto_backup")

        // Security settings keys
        val KEY_BIOMETRIC_AUTH = booleanPreferencesKey("biometric_auth")
        /**
         * Stored as a plain Int in minutes. The writer stores any value unchanged, including zero
         * or negative, and the reader returns 5 while the key is absent.
         */
        val KEY_AUTO_LOCK_TIMEOUT = intPreferencesKey("auto_lock_timeout")
    }

    // ---- Reading Preferences ----

    /**
     * Has the user completed the onboarding flow?
     */
    val isOnboardingComplete: Flow<Boolean> = context.dataStore.data.map { preferences ->
        preferences[KEY_ONBOARDING_COMPLETED] ?: false
    }

    /**
     * Current app language code.
     * Defaults to "el".
     */
    val appLanguage: Flow<String> = context.dataStore.data.map { preferences ->
        preferences[KEY_LANGUAGE] ?: "el"
    }

    /**
     * Has the user opted in to analytics?
     * Defaults to false.
     */
    val isAnalyticsEnabled: Flow<Boolean> = context.dataStore.data.map { preferences ->
        preferences[KEY_ANALYTICS] ?: false
    }

    /**
     * Is this the first time the app has been launched?
     */
    val isFirstLaunch: Flow<Boolean> = context.dataStore.data.map { preferences ->
        preferences[KEY_FIRST_LAUNCH] ?: true
    }

    // ---- Backup Settings ----

    /**
     * Backup frequency.
     */
    val backupFrequency: Flow<String> = context.dataStore.data.map { preferences ->
        preferences[KEY_BACKUP_FREQUENCY] ?: "manual"
    }

    /**
     * Backup location.
     */
    val backupLocation: Flow<String> = context.dataStore.data.map { preferences ->
        preferences[KEY_BACKUP_LOCATION] ?: "google_drive"
    }

    /**
     * Only perform backup on Wi-Fi.
     */
    val backupWifiOnly: Flow<Boolean> = context.dataStore.data.map { preferences ->
        preferences[KEY_BACKUP_WIFI_ONLY] ?: true
    }

    /**
     * Automatic backup enabled.
     */
    val autoBackup: Flow<Boolean> = context.dataStore.data.map { preferences ->
        preferences[KEY_AUTO_BACKUP] ?: false
    }

    // ---- Security Settings ----

    /**
     * Biometric authentication enabled.
     */
    val biometricAuth: Flow<Boolean> = context.dataStore.data.map { preferences ->
        preferences[KEY_BIOMETRIC_AUTH] ?: false
    }

    /**
     * Auto-lock timeout in minutes.
     */
    val autoLockTimeout: Flow<Int> = context.dataStore.data.map { preferences ->
        preferences[KEY_AUTO_LOCK_TIMEOUT] ?: 5
    }

    // ---- Writing Preferences ----

    /**
     * Mark onboarding as complete.
     */
    suspend fun markOnboardingComplete() {
        // Each edit is its own atomic transaction and suspends until the change is persisted, so
        // two setters called in sequence are two separate writes.
        context.dataStore.edit { preferences ->
            preferences[KEY_ONBOARDING_COMPLETED] = true
        }
    }

    /**
     * Mark first launch as complete.
     */
    suspend fun markFirstLaunchComplete() {
        context.dataStore.edit { preferences ->
            preferences[KEY_FIRST_LAUNCH] = true
        }
    }

    /**
     * Set the app language.
     * @param languageCode language code to store
     */
    suspend fun setAppLanguage(languageCode: String) {
        context.dataStore.edit { preferences ->
            preferences[KEY_LANGUAGE] = languageCode
        }
    }

    /**
     * Set analytics enabled/disabled.
     */
    suspend fun setAnalyticsEnabled(enabled: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[KEY_ANALYTICS] = enabled
        }
    }

    // ---- Backup Settings Writers ----

    suspend fun setBackupFrequency(frequency: String) {
        // Any string is stored as given, with no check against known frequencies. The reader
        // returns "manual" only while the key is absent.
        context.dataStore.edit { preferences ->
            preferences[KEY_BACKUP_FREQUENCY] = frequency
        }
    }

    suspend fun setBackupLocation(location: String) {
        context.dataStore.edit { preferences ->
            preferences[KEY_BACKUP_LOCATION] = location
        }
    }

    suspend fun setBackupWifiOnly(wifiOnly: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[KEY_BACKUP_WIFI_ONLY] = wifiOnly
        }
    }

    suspend fun setAutoBackupEnabled(enabled: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[KEY_AUTO_BACKUP] = enabled
        }
    }

    // ---- Security Settings Writers ----

    suspend fun setBiometricAuthEnabled(enabled: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[KEY_BIOMETRIC_AUTH] = enabled
        }
    }

    /**
     * The minutes value reaches the reader exactly as passed.
     */
    suspend fun setAutoLockTimeout(minutes: Int) {
        context.dataStore.edit { preferences ->
            preferences[KEY_AUTO_LOCK_TIMEOUT] = minutes
        }
    }

    // ---- Bulk Operations ----

    /**
     * Remove all stored preferences.
     */
    suspend fun clearAllPreferences() {
        // This clears every key in the DataStore, not only those declared above. Afterwards each
        // reader emits its default, so onboarding reads false, first launch reads true and
        // language reads "el".
        context.dataStore.edit { it.clear() }
    }

    /**
     * Export all preferences as a key-value map.
     */
    suspend fun exportPreferences(): Map<String, Any> {
        // Values keep their stored types (Boolean, String or Int) under the raw key name, so
        // "auto_lock_timeout" maps to 5 only if 5 was written. Keys never written are absent
        // rather than filled with defaults.
        val map = mutableMapOf<String, Any>()
        // DataStore's data flow never completes, so only the current snapshot is read
        context.dataStore.data.take(1).collect { preferences ->
            preferences.asMap().forEach { (key, value) ->
                map[key.name] = value
            }
        }
        // An empty map means nothing has been written yet or the store was cleared.
        return map
    }
}
