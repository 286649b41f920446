package com.cydavex.app.ui.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydavex.app.core.data.DataRepository
import com.cydavex.app.core.export.ExportManager
import com.cydavex.app.core.plugin.PluginManager
import com.cydavex.app.core.preferences.UserPreferences
import kotlinx.coroutines.launch

/**
 * Backs the settings section screens: they read the user's preferences and write them through
 * [update].
 */
class SettingsViewModel(
    context: Context,
    dataRepository: DataRepository,
    pluginManager: PluginManager,
    val userPreferences: UserPreferences,
    exportManager: ExportManager,
) : ViewModel() {

    /** The installed version name, or "" when the package reports none. */
    val appVersion: String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /** Writes in the background, e.g. `update { setThemeMode("dark") }`. */
    fun update(write: suspend UserPreferences.() -> Unit) {
        viewModelScope.launch { userPreferences.write() }
    }
}
