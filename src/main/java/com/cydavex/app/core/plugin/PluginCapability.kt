package com.cydavex.app.core.plugin

import com.cydavex.app.core.plugin.security.AccessType

/**
 * What a plugin may do with data; each capability allows one [AccessType].
 */
enum class PluginCapability(val accessType: AccessType, val description: String) {
    READ_OWN_DATA(AccessType.READ, "Read the entries it logged"),
    WRITE_OWN_DATA(AccessType.WRITE, "Log new entries"),
    DELETE_OWN_DATA(AccessType.DELETE, "Delete the entries it logged"),
    EXPORT_DATA(AccessType.EXPORT, "Export its entries"),
}
