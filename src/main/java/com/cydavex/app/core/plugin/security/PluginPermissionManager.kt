/*
 * Each plugin's grant is stored in SharedPreferences as three keys: its capabilities, who granted
 * them and when. After each grant or revoke, the grants flow is rebuilt from the stored
 * preferences, and the change is reported to SecurityMonitor. Readers of grants or
 * getGrantedCapabilities therefore see the new set as soon as the call returns.
 */
package com.cydavex.app.core.plugin.security

import android.content.Context
import com.cydavex.app.core.plugin.PluginCapability
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Grants, revokes and reads the capabilities of each plugin, kept in the app's private
 * preferences with who granted them and when.
 */
class PluginPermissionManager(
    context: Context,
    private val securityMonitor: SecurityMonitor,
) {
    private val prefs = context.getSharedPreferences("plugin_permissions", Context.MODE_PRIVATE)

    /**
     * Loaded from the stored preferences at construction, so grants survive an app restart.
     */
    private val _grants = MutableStateFlow(readGrants())
    /** Plugin id to its granted capabilities; a plugin never granted, or revoked, is absent. */
    val grants: StateFlow<Map<String, Set<PluginCapability>>> = _grants.asStateFlow()

    fun grantPermissions(pluginId: String, capabilities: Set<PluginCapability>, grantedBy: String = "user") {
        // A grant replaces the plugin's previous capability set rather than adding to it. apply()
        // writes to disk in the background but updates the in-memory preferences at once, so
        // readGrants just after it already sees the change.
        prefs.edit()
            .putStringSet(CAPABILITIES + pluginId, capabilities.map { it.name }.toSet())
            .putString(GRANTED_BY + pluginId, grantedBy)
            .putLong(GRANTED_AT + pluginId, System.currentTimeMillis())
            .apply()
        _grants.value = readGrants()
        securityMonitor.logPermissionChange(pluginId, granted = true)
    }

    fun revokePermissions(pluginId: String) {
        prefs.edit()
            .remove(CAPABILITIES + pluginId)
            .remove(GRANTED_BY + pluginId)
            .remove(GRANTED_AT + pluginId)
            .apply()
        _grants.value = readGrants()
        securityMonitor.logPermissionChange(pluginId, granted = false)
    }

    fun getGrantedCapabilities(pluginId: String): Set<PluginCapability> = _grants.value[pluginId].orEmpty()

    fun getPermissionMetadata(pluginId: String): PermissionMetadata? {
        // A missing granted-by key means no grant exists, so the method returns null; a missing
        // time reads as 0.
        val grantedBy = prefs.getString(GRANTED_BY + pluginId, null) ?: return null
        return PermissionMetadata(pluginId, grantedBy, prefs.getLong(GRANTED_AT + pluginId, 0L))
    }

    /**
     * Only keys with the capabilities_ prefix are read; for example, "capabilities_mood" gives
     * plugin id "mood". valueOf throws IllegalArgumentException for a stored name that is not a
     * PluginCapability entry.
     */
    private fun readGrants(): Map<String, Set<PluginCapability>> =
        prefs.all.keys.filter { it.startsWith(CAPABILITIES) }.associate { key ->
            key.removePrefix(CAPABILITIES) to prefs.getStringSet(key, emptySet())!!.map { PluginCapability.valueOf(it) }.toSet()
        }

    /**
     * The three prefixes are joined to the plugin id, so one plugin's keys never clash with
     * another's.
     */
    private companion object {
        const val CAPABILITIES = "capabilities_"
        const val GRANTED_BY = "granted_by_"
        const val GRANTED_AT = "granted_at_"
    }
}
