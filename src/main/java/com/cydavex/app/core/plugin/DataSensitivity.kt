package com.cydavex.app.core.plugin

/**
 * Data sensitivity classification.
 */
enum class DataSensitivity {
    /** Safe to display publicly (step count, screen time, etc.) */
    PUBLIC,

    /** Normal personal data (class attendance, meals, etc.) */
    NORMAL,

    /** Sensitive personal data (mood, pain, health symptoms) */
    SENSITIVE,

    /** Highly private (medication, reproductive health, mental health) */
    PRIVATE,

    /** Most restricted level */
    REGULATED
}
