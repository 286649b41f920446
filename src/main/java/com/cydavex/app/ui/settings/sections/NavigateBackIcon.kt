/*
 * Back button showing the auto-mirrored arrow, which flips in right-to-left layouts, and calling
 * onNavigateBack when tapped.
 */
package com.cydavex.app.ui.settings.sections

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class NavigateBackIcon(
  private val onNavigateBack: () -> Unit,
) : @Composable () -> Unit {

  @Composable
  override fun invoke() {
    // The content description labels the icon-only button for screen readers.
    IconButton(
      onClick = onNavigateBack,
      content = { Icon(Icons.AutoMirrored.Default.ArrowBack, contentDescription = "Navigate back") },
    )
  }
}
