/*
 * Wraps a back-arrow icon button in a class that implements the composable function type, so an
 * instance fits any @Composable () -> Unit slot; a click calls the supplied onNavigateBack
 * callback directly.
 */
package com.cydavex.app.ui.settings.sections

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class NavigateBackIconButtonContent(
    private val onNavigateBack: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(onClick = onNavigateBack) {
            Icon(Icons.AutoMirrored.Default.ArrowBack, contentDescription = "Navigate back")
        }
    }
}
