package com.cydavex.app.core.plugin.security

/**
 * Data retention policy for plugin data.
 */
enum class DataRetentionPolicy {
    /**
     * DEFAULT is declared first, so its ordinal is zero.
     */
    DEFAULT,           // Standard retention
    TEMPORARY,         // Kept temporarily
    USER_CONTROLLED,   // User decides
    PERMANENT          // Kept permanently
}
