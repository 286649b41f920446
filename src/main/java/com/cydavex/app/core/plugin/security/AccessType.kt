package com.cydavex.app.core.plugin.security

/**
 * Type of data access operation.
 */
enum class AccessType {
    /**
     * Declaration order fixes ordinal and compareTo; reordering changes both.
     */
    READ,
    WRITE,
    DELETE,
    EXPORT
}
