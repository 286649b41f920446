package com.cydavex.app.social.contracts

// ============================================================================
// TRUST LEVELS - How much the user trusts this person
// ============================================================================

/** Trust levels for contacts */
enum class TrustLevel {
    /**
     * Ordinal and compareTo follow this declaration order, so reordering entries changes level
     * comparisons.
     */
    BLOCKED,
    STRANGER,
    ACQUAINTANCE,
    FRIEND,
    CLOSE_FRIEND,
    FAMILY
}
