package com.cydavex.app.core.preferences

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * What the dashboard keeps: the plugins it shows.
 */
class PreferencesManager(private val context: Context) {
    /** The ids picked for the dashboard; null until a pick is made. */
    val dashboardPluginIds: Flow<Set<String>?> = context.dataStore.data.map { it[KEY_DASHBOARD_PLUGINS] }

    suspend fun setDashboardPluginIds(pluginIds: Set<String>) {
        context.dataStore.edit { it[KEY_DASHBOARD_PLUGINS] = pluginIds }
    }

    private companion object {
        val KEY_DASHBOARD_PLUGINS = stringSetPreferencesKey("dashboard_plugins")
    }
}
