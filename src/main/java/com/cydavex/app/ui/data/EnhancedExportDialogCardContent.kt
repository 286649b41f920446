/*
 * Shows one row that sums up the current plugin selection, with an arrow that points up while the
 * selector is shown and down otherwise. It only reads the two shared MutableState values, so the
 * row recomposes whenever another part of the code writes them.
 */
package com.cydavex.app.ui.data

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cydavex.app.core.plugin.Plugin

/**
 * Collapsed selector showing current selection summary and toggle arrow
 */
internal class EnhancedExportDialogCardContent(
    private val availablePlugins: List<Plugin>,
    private val selectedPlugins: MutableState<Set<String>>,
    private val showPluginSelector: MutableState<Boolean>
) {
    @Composable
    fun ColumnScope.Content() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                when {
                    selectedPlugins.value.isEmpty() -> "No trackers selected"
                    // Only the counts are compared. With one available plugin that is selected,
                    // this branch runs before the single-item branch, so the row reads "All
                    // trackers" and not the plugin's name.
                    selectedPlugins.value.size == availablePlugins.size -> "All trackers"
                    // Falls back to "1 tracker" when no available plugin has the selected id or
                    // the name lookup gives null.
                    selectedPlugins.value.size == 1 -> availablePlugins.find { it.id == selectedPlugins.value.first() }?.metadata?.name ?: "1 tracker"
                    else -> "${selectedPlugins.value.size} trackers"
                }
            )
            // The null contentDescription leaves the decorative arrow out of accessibility
            // announcements.
            Icon(
                if (showPluginSelector.value) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                contentDescription = null
            )
        }
    }
}
