/*
 * Turns the permission manager's grants map into one row per plugin that the plugin manager lists.
 * state recomputes those rows each time grants emits. It starts from the current grants value, so
 * the first read never waits for a collection. revoke goes straight to the permission manager, and
 * the shorter list comes back through that same grants flow rather than being built here.
 */
package com.cydavex.app.ui.security

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydavex.app.core.plugin.Plugin
import com.cydavex.app.core.plugin.PluginCapability
import com.cydavex.app.core.plugin.PluginManager
import com.cydavex.app.core.plugin.security.PermissionMetadata
import com.cydavex.app.core.plugin.security.PluginPermissionManager
import com.cydavex.app.core.plugin.security.SecurityMonitor
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** A plugin with the capabilities granted to it and who granted them when. */
data class PluginSecurityItem(
    val plugin: Plugin,
    val grantedCapabilities: Set<PluginCapability>,
    val metadata: PermissionMetadata?,
)

/**
 * Each plugin's granted capabilities, and revoking them.
 */
class PluginSecurityViewModel(
    private val pluginManager: PluginManager,
    private val permissionManager: PluginPermissionManager,
    private val securityMonitor: SecurityMonitor,
) : ViewModel() {
    /**
     * Eagerly starts collecting in viewModelScope at once. Because getAllPlugins runs only inside
     * toItems, a plugin added without a grants change appears only at the next grants emission.
     */
    val state: StateFlow<List<PluginSecurityItem>> = permissionManager.grants
        .map { toItems(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, toItems(permissionManager.grants.value))

    /**
     * Nothing is updated locally; the revoked plugin's row changes when grants emits the map
     * without its entry.
     */
    fun revoke(pluginId: String) {
        permissionManager.revokePermissions(pluginId)
    }

    /**
     * A listed plugin with no entry in grants still gets a row, with an empty capability set.
     * Grants for ids that the plugin manager does not list produce no row.
     */
    private fun toItems(grants: Map<String, Set<PluginCapability>>): List<PluginSecurityItem> =
        pluginManager.getAllPlugins().map { plugin ->
            PluginSecurityItem(plugin, grants[plugin.id].orEmpty(), permissionManager.getPermissionMetadata(plugin.id))
        }
}
