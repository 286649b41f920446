package com.cydavex.app.ui.security

import androidx.lifecycle.ViewModel
import com.cydavex.app.core.plugin.PluginManager
import com.cydavex.app.core.plugin.security.SecurityEvent
import com.cydavex.app.core.plugin.security.SecurityMonitor
import kotlinx.coroutines.flow.StateFlow

/**
 * The security monitor's events, newest first, with the plugin names to show them by.
 */
class SecurityAuditViewModel(
    securityMonitor: SecurityMonitor,
    private val pluginManager: PluginManager,
) : ViewModel() {
    val events: StateFlow<List<SecurityEvent>> = securityMonitor.events

    fun pluginName(pluginId: String): String = pluginManager.getPlugin(pluginId)?.metadata?.name ?: pluginId
}
