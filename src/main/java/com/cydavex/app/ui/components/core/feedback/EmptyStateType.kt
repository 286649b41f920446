package com.cydavex.app.ui.components.core.feedback

/**
 * Predefined empty state types.
 */
enum class EmptyStateType {
    /**
     * Any exhaustive when expression over this enum must handle every constant added here.
     */
    NO_DATA,
    NO_RESULTS,
    ERROR,
    NO_CONNECTION,
    COMING_SOON,
}
