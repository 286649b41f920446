package com.cydavex.app.ui.data

object DefaultItemKey :
    (Any?) -> Nothing? {

    /**
     * Ignores the item and always returns null, so no item gets its own key.
     */
    override fun invoke(item: Any?) = null

}
