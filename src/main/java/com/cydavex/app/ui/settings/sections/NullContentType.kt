/*
 * Content-type function returning null for every item, so all items share one type.
 */
package com.cydavex.app.ui.settings.sections

internal object NullContentType : (Any?) -> Nothing? {

  override fun invoke(item: Any?): Nothing? = null
}
