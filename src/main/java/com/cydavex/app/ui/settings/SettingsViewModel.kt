package com.cydavex.app.ui.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydavex.app.core.data.DataRepository
import com.cydavex.app.core.export.ExportManager
import com.cydavex.app.core.plugin.PluginManager
import com.cydavex.app.core.preferences.UserPreferences
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Backs the settings section screens: each user preference as a StateFlow, with a setter that
 * writes it in the background.
 */
class SettingsViewModel(
    context: Context,
    dataRepository: DataRepository,
    pluginManager: PluginManager,
    private val userPreferences: UserPreferences,
    exportManager: ExportManager,
) : ViewModel() {

    /** The installed version name, or "" when the package reports none. */
    val appVersion: String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    // Defaults match the UserPreferences readers, so the first frame shows what is stored
    // when nothing has been written yet.
    val themeMode: StateFlow<String> = userPreferences.themeMode
        .stateIn(viewModelScope, SharingStarted.Eagerly, "system")

    val analyticsEnabled: StateFlow<Boolean> = userPreferences.isAnalyticsEnabled
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val crashReportingEnabled: StateFlow<Boolean> = userPreferences.isCrashReportingEnabled
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val biometricAuth: StateFlow<Boolean> = userPreferences.biometricAuth
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val requireAuthOnStart: StateFlow<Boolean> = userPreferences.requireAuthOnStart
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** Minutes of inactivity before the app locks. */
    val autoLockTimeout: StateFlow<Int> = userPreferences.autoLockTimeout
        .stateIn(viewModelScope, SharingStarted.Eagerly, 5)

    val notificationsEnabled: StateFlow<Boolean> = userPreferences.notificationsEnabled
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    val notificationSoundEnabled: StateFlow<Boolean> = userPreferences.notificationSoundEnabled
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    val notificationVibrateEnabled: StateFlow<Boolean> = userPreferences.notificationVibrateEnabled
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /** @param mode "system", "light" or "dark" */
    fun setThemeMode(mode: String) {
        viewModelScope.launch { userPreferences.setThemeMode(mode) }
    }

    fun setAnalyticsEnabled(enabled: Boolean) {
        viewModelScope.launch { userPreferences.setAnalyticsEnabled(enabled) }
    }

    fun setCrashReportingEnabled(enabled: Boolean) {
        viewModelScope.launch { userPreferences.setCrashReportingEnabled(enabled) }
    }

    fun setBiometricAuth(enabled: Boolean) {
        viewModelScope.launch { userPreferences.setBiometricAuthEnabled(enabled) }
    }

    fun setRequireAuthOnStart(required: Boolean) {
        viewModelScope.launch { userPreferences.setRequireAuthOnStart(required) }
    }

    fun setAutoLockTimeout(minutes: Int) {
        viewModelScope.launch { userPreferences.setAutoLockTimeout(minutes) }
    }

    fun setNotificationsEnabled(enabled: Boolean) {
        viewModelScope.launch { userPreferences.setNotificationsEnabled(enabled) }
    }

    fun setNotificationSoundEnabled(enabled: Boolean) {
        viewModelScope.launch { userPreferences.setNotificationSoundEnabled(enabled) }
    }

    fun setNotificationVibrateEnabled(enabled: Boolean) {
        viewModelScope.launch { userPreferences.setNotificationVibrateEnabled(enabled) }
    }
}
