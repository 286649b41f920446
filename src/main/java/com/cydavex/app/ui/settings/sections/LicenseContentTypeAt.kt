/*
 * Maps a list index to the content type of the License at that index.
 */
package com.cydavex.app.ui.settings.sections

internal class LicenseContentTypeAt(
  private val contentType: (Any?) -> Any?,
  private val items: List<License>,
) : (Int) -> Any? {

  override fun invoke(index: Int): Any? = contentType(items[index])
}
