package com.cydavex.app.core.plugin.security

import com.cydavex.app.core.data.DataPoint
import com.cydavex.app.core.data.DataRepository
import com.cydavex.app.core.plugin.PluginCapability

/**
 * One plugin's way to its data: each access is checked against the capabilities granted to the
 * plugin and the scopes it holds, recorded by the monitor, and refused with a SecurityException
 * when not allowed. A plugin reaches only its own entries.
 */
class SecureDataRepository(
    private val actualRepository: DataRepository,
    private val pluginId: String,
    private val grantedCapabilities: Set<PluginCapability>,
    private val dataAccessScopes: Set<DataAccessScope>,
    private val securityMonitor: SecurityMonitor,
) {
    suspend fun insertDataPoint(values: Map<String, String>) {
        checkAccess(AccessType.WRITE)
        actualRepository.insertDataPoint(DataPoint(pluginId, values))
    }

    private fun checkAccess(accessType: AccessType) {
        val scopeHeld = when (accessType) {
            AccessType.READ -> DataAccessScope.OWN_DATA_ONLY in dataAccessScopes || DataAccessScope.ALL_DATA_READ in dataAccessScopes
            AccessType.WRITE -> DataAccessScope.OWN_DATA_ONLY in dataAccessScopes || DataAccessScope.ALL_DATA_WRITE in dataAccessScopes
            AccessType.DELETE -> DataAccessScope.DELETE_DATA in dataAccessScopes
            AccessType.EXPORT -> DataAccessScope.EXPORT_DATA in dataAccessScopes
        }
        val allowed = scopeHeld && grantedCapabilities.any { it.accessType == accessType }
        securityMonitor.logAccess(pluginId, accessType, allowed)
        if (!allowed) throw SecurityException("$pluginId may not ${accessType.name.lowercase()} data")
    }
}
