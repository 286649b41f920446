package com.cydavex.app.ui.settings.sections

internal object NullItemKey : (Any?) -> Void? {

  /**
   * Every input, null included, maps to null; the argument is ignored.
   */
  override fun invoke(item: Any?): Nothing? = null
}
