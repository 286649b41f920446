/*
 * Maps a list index to the key computed for that License.
 */
package com.cydavex.app.ui.settings.sections

internal class LicenseKeyAt(
  private val key: (License) -> Any,
  private val items: List<License>,
) : (Int) -> Any {

  override fun invoke(index: Int): Any = key(items[index])
}
