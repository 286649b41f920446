package com.cydavex.app.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydavex.app.core.plugin.Plugin
import com.cydavex.app.core.plugin.PluginManager
import com.cydavex.app.core.plugin.PluginRegistry
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Every plugin and which of them are on.
 */
class PluginsViewModel(
    private val pluginManager: PluginManager,
    pluginRegistry: PluginRegistry,
) : ViewModel() {
    val plugins: List<Plugin> = pluginRegistry.getAllPlugins()

    val enabledPluginIds: StateFlow<Set<String>> =
        pluginManager.enabledPluginIds.stateIn(viewModelScope, SharingStarted.Eagerly, emptySet())

    fun getPlugin(pluginId: String): Plugin? = pluginManager.getPlugin(pluginId)

    /** The user agreed in PluginPermissionDialog: grant what the plugin requires and turn it on. */
    fun grantAndEnable(plugin: Plugin) {
        viewModelScope.launch { pluginManager.enablePlugin(plugin) }
    }

    /** Turns the plugin off; its grants stay. */
    fun disablePlugin(pluginId: String) {
        viewModelScope.launch { pluginManager.setPluginEnabled(pluginId, false) }
    }
}
