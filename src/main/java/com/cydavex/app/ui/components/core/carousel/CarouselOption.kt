package com.cydavex.app.ui.components.core.carousel

/**
 * Data class representing a single option within a Carousel.
 *
 * @property label The text label displayed to the user
 * @property value The actual value associated with this option
 * @property icon Optional emoji or icon to display alongside the label
 */
data class CarouselOption(
    val label: String,
    val value: Any,
    val icon: String? = null,
)
