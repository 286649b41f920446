package com.cydavex.app.ui.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydavex.app.core.preferences.PreferencesManager
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Chooses which plugins the dashboard shows; the pick is kept by PreferencesManager.
 */
class PluginSelectorViewModel(private val preferencesManager: PreferencesManager) : ViewModel() {
    /** Null until a pick is made, meaning every enabled plugin is shown. */
    val selectedPluginIds: StateFlow<Set<String>?> =
        preferencesManager.dashboardPluginIds.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun togglePlugin(pluginId: String, enabledPluginIds: Set<String>) {
        viewModelScope.launch {
            val current = selectedPluginIds.value ?: enabledPluginIds
            preferencesManager.setDashboardPluginIds(if (pluginId in current) current - pluginId else current + pluginId)
        }
    }
}
