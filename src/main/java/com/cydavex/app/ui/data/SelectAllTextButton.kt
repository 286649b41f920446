package com.cydavex.app.ui.data

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cydavex.app.core.plugin.Plugin

/**
 * Label of the text button that toggles between Select All and Deselect All
 */
internal class SelectAllTextButton(
    private val availablePlugins: List<Plugin>,
    private val selectedPlugins: MutableState<Set<String>>
) {
    @Composable
    fun RowScope.Content() {
        // Compares sizes only, so it assumes every selected id is in availablePlugins. With no
        // plugins and an empty selection it reads Deselect All.
        val isAllSelected = selectedPlugins.value.size == availablePlugins.size
        Text(if (isAllSelected) "Deselect All" else "Select All")
    }
}
