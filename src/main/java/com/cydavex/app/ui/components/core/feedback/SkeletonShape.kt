package com.cydavex.app.ui.components.core.feedback

/**
 * Shape variants for skeleton loading placeholders.
 *
 * @property RECTANGLE Rectangular shape
 * @property CIRCLE Circular shape
 * @property ROUNDED Rounded rectangle
 */
enum class SkeletonShape {
    /**
     * Rectangular shape.
     */
    RECTANGLE,

    /**
     * Circular shape.
     */
    CIRCLE,

    /**
     * Rounded rectangle.
     */
    ROUNDED,
}
