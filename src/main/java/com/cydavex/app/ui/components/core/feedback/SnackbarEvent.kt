package com.cydavex.app.ui.components.core.feedback

import androidx.compose.material3.SnackbarDuration

/**
 * Data class containing all configuration for a snackbar notification.
 */
data class SnackbarEvent(
    val message: String,
    val actionLabel: String? = null,
    val duration: SnackbarDuration = SnackbarDuration.Short,
    val onAction: (() -> Unit)? = null,
)
