/*
 * Renders license text inside a column: a bold fixed heading above the supplied license string in
 * a monospace body style, both tinted onSurfaceVariant. The class is itself a composable function
 * of ColumnScope, so callers invoke it as LicenseCardContent(text)(scope), as LicenseListItem does
 * inside its Card.
 */
package com.cydavex.app.ui.settings.sections

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** Inner column rendering the license title and the project license text. */
internal class LicenseCardContent(
  private val projectLicense: String,
) : @Composable (ColumnScope) -> Unit {

  @Composable
  override fun invoke(scope: ColumnScope) {
    // The 16dp padding is applied by this nested Column, not by the caller's scope.
    Column(
      modifier = Modifier.padding(16.dp),
    ) {
      // The heading is fixed whatever projectLicense holds; its 12dp bottom padding separates it
      // from the body.
      Text(
        text = "MIT LICENSE",
        style = MaterialTheme.typography.labelMedium,
        fontWeight = FontWeight.Bold,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        modifier = Modifier.padding(bottom = 12.dp),
      )
      // For a 16sp bodySmall line height, the multiplier below gives 20.8sp.
      Text(
        text = projectLicense,
        style = MaterialTheme.typography.bodySmall.copy(fontFamily = FontFamily.Monospace),
        // Calculate readable line height for the long text
        lineHeight = MaterialTheme.typography.bodySmall.lineHeight * 1.3,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
      )
    }
  }
}
