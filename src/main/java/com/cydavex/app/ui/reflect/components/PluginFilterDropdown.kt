/*
 * Renders the plugin filter as an outlined button whose label summarises the selection. The button
 * opens a menu with Select all, Clear all and one checkbox row per available plugin. The selection
 * lives with the caller: each item only calls back, and this component tracks nothing but whether
 * the menu is open.
 */
package com.cydavex.app.ui.reflect.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.cydavex.app.core.plugin.Plugin

/**
 * A button naming the plugins shown, opening a menu to pick them. Holds only whether the menu is open.
 */
@Composable
fun PluginFilterDropdown(
    availablePlugins: List<Plugin>,
    selectedPluginIds: Set<String>,
    showAllPlugins: Boolean,
    onTogglePlugin: (String) -> Unit,
    onSelectAll: () -> Unit,
    onClearAll: () -> Unit,
    modifier: Modifier = Modifier,
) {
    var expanded by remember { mutableStateOf(false) }
    // With showAllPlugins or no ids the label is "All plugins", so it also reads that after Select
    // all. With one id it is that plugin's name, or "1 selected" if the id is not among
    // availablePlugins. With three ids it is "3 selected".
    val label = when {
        showAllPlugins || selectedPluginIds.isEmpty() -> "All plugins"
        selectedPluginIds.size == 1 ->
            availablePlugins.find { it.id in selectedPluginIds }?.metadata?.name ?: "1 selected"
        else -> "${selectedPluginIds.size} selected"
    }
    Box(modifier) {
        OutlinedButton(onClick = { expanded = true }, modifier = Modifier.fillMaxWidth()) {
            Text(label)
            Icon(Icons.Default.ArrowDropDown, contentDescription = null)
        }
        // No item sets expanded to false, so the menu stays open for several toggles and closes
        // only on dismiss.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            DropdownMenuItem(text = { Text("Select all") }, onClick = onSelectAll)
            DropdownMenuItem(text = { Text("Clear all") }, onClick = onClearAll)
            HorizontalDivider()
            availablePlugins.forEach { plugin ->
                DropdownMenuItem(
                    text = { Text(plugin.metadata.name) },
                    onClick = { onTogglePlugin(plugin.id) },
                    leadingIcon = { Checkbox(checked = plugin.id in selectedPluginIds, onCheckedChange = null) },
                )
            }
        }
    }
}
