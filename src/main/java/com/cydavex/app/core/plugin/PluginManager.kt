package com.cydavex.app.core.plugin

import android.content.Context
import com.cydavex.app.core.data.DataRepository
import com.cydavex.app.core.plugin.security.PluginPermissionManager
import com.cydavex.app.core.plugin.security.SecureDataRepository
import com.cydavex.app.core.plugin.security.SecureDataRepository_Factory
import com.cydavex.app.core.plugin.security.SecurityMonitor
import com.cydavex.app.core.storage.AppDatabase
import com.cydavex.app.core.storage.entity.PluginStateEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Which plugins are on (kept in the database), and the guarded repository each plugin writes
 * through.
 */
class PluginManager(
    private val context: Context,
    private val database: AppDatabase,
    private val dataRepository: DataRepository,
    private val pluginRegistry: PluginRegistry,
    private val permissionManager: PluginPermissionManager,
    private val securityMonitor: SecurityMonitor,
) {
    val enabledPluginIds: Flow<Set<String>> = database.pluginStateDao().getEnabledIds().map { it.toSet() }

    val enabledPlugins: Flow<List<Plugin>> =
        enabledPluginIds.map { ids -> pluginRegistry.getAllPlugins().filter { it.id in ids } }

    fun getAllPlugins(): List<Plugin> = pluginRegistry.getAllPlugins()

    fun getPlugin(pluginId: String): Plugin? = pluginRegistry.getPlugin(pluginId)

    suspend fun setPluginEnabled(pluginId: String, enabled: Boolean) =
        database.pluginStateDao().upsert(PluginStateEntity(pluginId, enabled))

    /** Grants the plugin what it asks for (the user agreed in PluginPermissionDialog), then turns it on. */
    suspend fun enablePlugin(plugin: Plugin) {
        permissionManager.grantPermissions(plugin.id, plugin.requiredCapabilities)
        setPluginEnabled(plugin.id, true)
    }

    /** Built anew on each call, so it holds the capabilities granted at that moment. */
    fun getSecureRepository(pluginId: String): SecureDataRepository =
        SecureDataRepository_Factory.newInstance(
            dataRepository,
            pluginId,
            permissionManager.getGrantedCapabilities(pluginId),
            pluginRegistry.getPlugin(pluginId)?.dataAccessScopes.orEmpty(),
            securityMonitor,
        )
}
