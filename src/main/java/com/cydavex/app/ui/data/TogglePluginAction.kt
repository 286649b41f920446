/*
 * Flips this plugin's membership in the selected set: its id is removed if present and added
 * otherwise.
 */
package com.cydavex.app.ui.data

import androidx.compose.runtime.MutableState
import com.cydavex.app.core.plugin.Plugin

internal class TogglePluginAction(
    private val plugin: Plugin,
    private val selectedPlugins: MutableState<Set<String>>
) : () -> Unit {

    override fun invoke() {
        // A new set is assigned instead of mutating the old one, so each toggle reaches the state
        // as a new value.
        selectedPlugins.value = if (plugin.id in selectedPlugins.value) {
            selectedPlugins.value - plugin.id
        } else {
            selectedPlugins.value + plugin.id
        }
    }

}
