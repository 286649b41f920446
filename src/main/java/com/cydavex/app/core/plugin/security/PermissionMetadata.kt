package com.cydavex.app.core.plugin.security

/**
 * Metadata about granted permissions.
 */
data class PermissionMetadata(
    val pluginId: String,
    val grantedBy: String,
    val grantedAt: Long
)
