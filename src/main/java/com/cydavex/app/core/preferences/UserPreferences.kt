package com.cydavex.app.core.preferences

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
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
        val KEY_ONBOARDING_COMPLETED = booleanPreferencesKey("onboarding_complete")
        val KEY_LANGUAGE = stringPreferencesKey("app_language")
        private val KEY_ANALYTICS = booleanPreferencesKey("analytics_enabled")
        val KEY_FIRST_LAUNCH = booleanPreferencesKey("first_launch")

        // Appearance and profile keys
        val KEY_THEME_MODE = stringPreferencesKey("theme_mode")
        val KEY_DARK_MODE = booleanPreferencesKey("dark_mode")
        val KEY_FONT_SIZE = stringPreferencesKey("font_size")
        val KEY_USER_NAME = stringPreferencesKey("user_name")
        val KEY_USER_EMAIL = stringPreferencesKey("user_email")
        val KEY_USER_AVATAR_URI = stringPreferencesKey("user_avatar_uri")

        // Notification keys
        val KEY_NOTIFICATIONS = booleanPreferencesKey("notifications_enabled")
        val KEY_NOTIFICATION_SOUND = booleanPreferencesKey("notification_sound")
        val KEY_NOTIFICATION_VIBRATE = booleanPreferencesKey("notification_vibrate")

        // Backup settings keys
        val KEY_BACKUP_FREQUENCY = stringPreferencesKey("backup_frequency")
        val KEY_BACKUP_LOCATION = stringPreferencesKey("backup_location")
        val KEY_BACKUP_WIFI_ONLY = booleanPreferencesKey("backup_wifi_only")
        val KEY_AUTO_BACKUP = booleanPreferencesKey("auto_backup")
        val KEY_LAST_BACKUP_TIME = longPreferencesKey("last_backup_time")

        // Security settings keys
        val KEY_BIOMETRIC_AUTH = booleanPreferencesKey("biometric_auth")
        /**
         * Stored as a plain Int in minutes. The writer stores any value unchanged, including zero
         * or negative, and the reader returns 5 while the key is absent.
         */
        val KEY_AUTO_LOCK_TIMEOUT = intPreferencesKey("auto_lock_timeout")
        val KEY_REQUIRE_AUTH_ON_START = booleanPreferencesKey("require_auth_on_start")

        // Privacy keys
        val KEY_CRASH_REPORTING = booleanPreferencesKey("crash_reporting_enabled")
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
    val isFirstLaunch: Flow<Boolean> = FirstLaunchFlow(context.dataStore.data)

    /**
     * Has the user opted in to crash reporting?
     * Defaults to false.
     */
    val isCrashReportingEnabled: Flow<Boolean> = context.dataStore.data.map { preferences ->
        preferences[KEY_CRASH_REPORTING] ?: false
    }

    // ---- Appearance and Notifications ----

    /**
     * Theme mode: "system", "light" or "dark".
     */
    val themeMode: Flow<String> = ThemeModeFlow(context.dataStore.data)

    val notificationsEnabled: Flow<Boolean> = context.dataStore.data.map { preferences ->
        preferences[KEY_NOTIFICATIONS] ?: true
    }

    val notificationSoundEnabled: Flow<Boolean> = context.dataStore.data.map { preferences ->
        preferences[KEY_NOTIFICATION_SOUND] ?: true
    }

    val notificationVibrateEnabled: Flow<Boolean> = NotificationVibrateFlow(context.dataStore.data)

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

    /**
     * When the last backup was written, in epoch milliseconds; 0 before the first.
     */
    val lastBackupTime: Flow<Long> = LastBackupTimeFlow(context.dataStore.data)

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

    val requireAuthOnStart: Flow<Boolean> = context.dataStore.data.map { preferences ->
        preferences[KEY_REQUIRE_AUTH_ON_START] ?: false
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

    suspend fun setCrashReportingEnabled(enabled: Boolean) {
        context.dataStore.edit { it.setCrashReportingEnabled(enabled) }
    }

    suspend fun setThemeMode(mode: String) {
        context.dataStore.edit { it.setThemeMode(mode) }
    }

    suspend fun setNotificationsEnabled(enabled: Boolean) {
        context.dataStore.edit { it.setNotificationsEnabled(enabled) }
    }

    suspend fun setNotificationSoundEnabled(enabled: Boolean) {
        context.dataStore.edit { it.setNotificationSoundEnabled(enabled) }
    }

    suspend fun setNotificationVibrateEnabled(enabled: Boolean) {
        context.dataStore.edit { it.setNotificationVibrateEnabled(enabled) }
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

    suspend fun setLastBackupTime(timestamp: Long) {
        context.dataStore.edit { it.setLastBackupTime(timestamp) }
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

    suspend fun setRequireAuthOnStart(required: Boolean) {
        context.dataStore.edit { it.setRequireAuthOnStart(required) }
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
