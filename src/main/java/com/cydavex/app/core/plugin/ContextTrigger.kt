package com.cydavex.app.core.plugin

/**
 * Defines when and where this plugin data point is typically needed.
 */
enum class ContextTrigger {
    /** Surface at specific times of day */
    TIME_OF_DAY,

    /** Surface when user is at specific locations */
    LOCATION,

    /** Surface after calendar events complete */
    AFTER_EVENT,

    /** Surface when engine detects a relevant pattern */
    PATTERN_BASED,

    /** Only surface when manually triggered */
    MANUAL_ONLY
}
