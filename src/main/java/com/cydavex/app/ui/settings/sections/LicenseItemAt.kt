/*
 * Given a lazy item index, fetches the License from items and renders it through its LicenseItem
 * composable; an out-of-range index throws.
 */
package com.cydavex.app.ui.settings.sections

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class LicenseItemAt(
  private val items: List<License>,
) : @Composable (LazyItemScope, Int) -> Unit {

  @Composable
  override fun invoke(scope: LazyItemScope, index: Int) {
    val license = items[index]
    license.LicenseItem()
  }
}
