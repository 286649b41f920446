package com.cydavex.app.ui.data

object DefaultContentType :
    (Any?) -> Nothing? {

    /**
     * Ignores the item and always returns null, so every item shares one content type.
     */
    override fun invoke(item: Any?) = null

}
