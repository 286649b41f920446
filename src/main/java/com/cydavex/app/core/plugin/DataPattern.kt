package com.cydavex.app.core.plugin

/**
 * Adding a constant makes every exhaustive `when` over this enum fail to compile.
 */
enum class DataPattern {
    SINGLE_VALUE,      // One per entry
    CUMULATIVE,        // Sum over time
    DURATION,          // Time-based
    OCCURRENCE,        // Binary (did/didn't)
    RATING,            // Scale-based
    TEXT,              // Long-form
    COMPOSITE          // Multiple related values
}
