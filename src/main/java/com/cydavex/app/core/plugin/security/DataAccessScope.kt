package com.cydavex.app.core.plugin.security

/**
 * Data access scopes requested by a plugin.
 *
 * These scopes define what data a plugin can access and how.
 */
enum class DataAccessScope {
    // Personal data scopes
    OWN_DATA_ONLY,        // Plugin's own data only
    CATEGORY_DATA,        // Specific category data

    // System data scopes
    ALL_DATA_READ,        // Read all data
    ALL_DATA_WRITE,       // Modify all data
    /**
     * Group comments are layout only; all constants form one flat ordinal sequence.
     */
    USER_PROFILE,         // Access user profile info
    DEVICE_INFO,          // Device information
    LOCATION,             // User location

    // Biometric scopes
    BIOMETRIC,            // Biometric authentication

    // Export scopes
    EXPORT_DATA,          // Export user data
    /**
     * Last constant; appending new ones after it keeps existing ordinals unchanged.
     */
    DELETE_DATA           // Delete user data
}
