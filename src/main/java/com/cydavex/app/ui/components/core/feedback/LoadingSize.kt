package com.cydavex.app.ui.components.core.feedback

/**
 * Size variants for the loading spinner.
 *
 * @property SMALL Compact spinner
 * @property MEDIUM Standard spinner
 * @property LARGE Prominent spinner
 */
enum class LoadingSize {
    /**
     * Declared smallest first, so ordinal and compareTo follow increasing size.
     */
    SMALL,
    MEDIUM,
    LARGE,
}
