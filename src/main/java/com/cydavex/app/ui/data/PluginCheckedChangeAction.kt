/*
 * Checkbox callback that adds or removes this plugin's id, following the checked value.
 */
package com.cydavex.app.ui.data

import androidx.compose.runtime.MutableState
import com.cydavex.app.core.plugin.Plugin

internal class PluginCheckedChangeAction(
    private val plugin: Plugin,
    private val selectedPlugins: MutableState<Set<String>>
) : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        // A new set is assigned, so the state always changes value. Adding an id already present
        // or removing one that is absent changes nothing.
        selectedPlugins.value = if (checked) {
            selectedPlugins.value + plugin.id
        } else {
            selectedPlugins.value - plugin.id
        }
    }

}
