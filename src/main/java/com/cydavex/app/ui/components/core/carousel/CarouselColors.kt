package com.cydavex.app.ui.components.core.carousel

import androidx.compose.ui.graphics.Color

/**
 * Data class representing all color configurations for the Carousel component.
 *
 * This class groups all carousel-related colors into a single, manageable configuration object.
 *
 * @property backgroundColor Background color of the carousel
 * @property selectedTextColor Color of the currently selected option text
 * @property unselectedTextColor Color of non-selected option text
 * @property selectionIndicatorColor Color of the selection indicator pill/highlight
 */
data class CarouselColors(
    val backgroundColor: Color,
    val selectedTextColor: Color,
    val unselectedTextColor: Color,
    val selectionIndicatorColor: Color,
)
