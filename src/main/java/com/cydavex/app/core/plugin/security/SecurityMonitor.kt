package com.cydavex.app.core.plugin.security

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * One recorded event: a data access (allowed or refused) or a permission grant or revoke.
 */
data class SecurityEvent(
    val pluginId: String,
    val action: String,
    val allowed: Boolean,
    val timestamp: Long = System.currentTimeMillis(),
)

/**
 * Records every access a plugin makes and every permission change, newest first.
 */
class SecurityMonitor {
    private val _events = MutableStateFlow<List<SecurityEvent>>(emptyList())
    val events: StateFlow<List<SecurityEvent>> = _events.asStateFlow()

    fun logAccess(pluginId: String, accessType: AccessType, allowed: Boolean) =
        record(SecurityEvent(pluginId, accessType.name, allowed))

    fun logPermissionChange(pluginId: String, granted: Boolean) =
        record(SecurityEvent(pluginId, if (granted) "GRANT" else "REVOKE", allowed = true))

    private fun record(event: SecurityEvent) = _events.update { listOf(event) + it }
}
