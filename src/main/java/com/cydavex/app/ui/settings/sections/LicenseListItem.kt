/*
 * Wraps the license content in a full-width Card with 16dp rounded corners and a surfaceVariant
 * container at half opacity, for use as one lazy-list item.
 */
package com.cydavex.app.ui.settings.sections

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class LicenseListItem(
  private val projectLicense: String,
) : @Composable (LazyItemScope) -> Unit {

  @Composable
  override fun invoke(scope: LazyItemScope) {
    // The Card's content lambda has a ColumnScope receiver, passed as this to a LicenseCardContent
    // built anew on each composition.
    Card(
      modifier = Modifier.fillMaxWidth(),
      shape = RoundedCornerShape(16.dp),
      colors = CardDefaults.cardColors(
        containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f),
      ),
      content = { LicenseCardContent(projectLicense)(this) },
    )
  }
}
