package com.cydavex.app.ui.components.core.carousel

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Default color configurations for Carousel components.
 *
 * Provides context-specific color schemes for different carousel usage patterns.
 */
object CarouselDefaults {
    /**
     * Default carousel colors using Material 3 color scheme.
     *
     * Background: Surface color
     * Selected text: Primary color
     * Unselected text: Surface variant (medium emphasis)
     * Indicator: Primary color with 12% alpha
     */
    @Composable
    fun colors(
        backgroundColor: Color = MaterialTheme.colorScheme.surface,
        selectedTextColor: Color = MaterialTheme.colorScheme.primary,
        unselectedTextColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
        selectionIndicatorColor: Color = MaterialTheme.colorScheme.primary.copy(alpha = 0.12f),
    ): CarouselColors =
        CarouselColors(
            backgroundColor = backgroundColor,
            selectedTextColor = selectedTextColor,
            unselectedTextColor = unselectedTextColor,
            selectionIndicatorColor = selectionIndicatorColor,
        )

    /**
     * Purple color palette for movement carousels.
     *
     * Background: Default
     * Selected text: Purple (#9C27B0)
     * Unselected text: Default
     * Indicator: Purple with 12% alpha
     */
    @Composable
    fun movementColors(): CarouselColors =
        colors(
            selectedTextColor = Color(0xFF9C27B0),
            selectionIndicatorColor = Color(0xFF9C27B0).copy(alpha = 0.12f),
        )

    /**
     * Orange color palette for energy level carousels.
     *
     * Background: Default
     * Selected text: Orange (#FF6B35)
     * Unselected text: Default
     * Indicator: Orange with 12% alpha
     */
    @Composable
    fun energyColors(): CarouselColors =
        colors(
            selectedTextColor = Color(0xFFFF6B35),
            selectionIndicatorColor = Color(0xFFFF6B35).copy(alpha = 0.12f),
        )

    /**
     * Green color palette for mood/metric carousels.
     *
     * Background: Default
     * Selected text: Green (#4CAF50)
     * Unselected text: Default
     * Indicator: Green with 12% alpha
     */
    @Composable
    fun moodColors(): CarouselColors =
        colors(
            selectedTextColor = Color(0xFF4CAF50),
            selectionIndicatorColor = Color(0xFF4CAF50).copy(alpha = 0.12f),
        )
}
