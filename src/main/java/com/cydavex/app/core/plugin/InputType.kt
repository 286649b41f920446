package com.cydavex.app.core.plugin

/**
 * Some constants overlap (DATE and DATE_PICKER, TIME and TIME_PICKER, SLIDER and its vertical and
 * horizontal forms), but each remains a distinct value, so an exhaustive `when` must handle every
 * one.
 */
enum class InputType {
    NUMBER,        // Integer input
    TEXT,          // Free text
    CHOICE,        // Predefined options
    SLIDER,        // Range selection
    DURATION,      // Time amount
    SCALE,         // Rating (1-5, 1-10, etc.)
    TIME_PICKER,   // Time selection
    DATE_PICKER,   // Date selection
    VERTICAL_SLIDER, // Vertical slider for intensity
    HORIZONTAL_SLIDER, // Horizontal slider for continuous values
    BOOLEAN,       // Yes/No toggle
    DATE,          // Date only (simpler than DATE_PICKER)
    TIME,          // Time only (simpler than TIME_PICKER)
    CAROUSEL,      // Horizontal scrolling list of options with visual icons
    TIME_RANGE,    // Start and end time picker
    COLOR_PICKER,  // Color picker for visual data
    LOCATION_PICKER, // Location picker for location data
    IMAGE_PICKER,  // Image picker for visual data
    MULTI_CHOICE,  // Multiple selection from options
    BUTTON         // Single button trigger for one-tap logging (e.g., "Log tooth loss")
}
