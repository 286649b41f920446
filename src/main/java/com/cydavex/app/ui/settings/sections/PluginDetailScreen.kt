/*
 * Looks up a plugin by id through the shared PluginsViewModel and fills a SectionScaffold list
 * with its description, sensitivity and capability bullets. An id that matches nothing gives a
 * single "Unknown plugin" row under the title "Plugin".
 */
package com.cydavex.app.ui.settings.sections

import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.cydavex.app.appViewModel
import com.cydavex.app.ui.settings.PluginsViewModel

/**
 * One plugin: what it tracks, how sensitive its data is and what it may do.
 */
@Composable
fun PluginDetailScreen(
    pluginId: String,
    onNavigateBack: () -> Unit,
) {
    val vm = appViewModel<PluginsViewModel>()
    val plugin = vm.getPlugin(pluginId)

    SectionScaffold(plugin?.metadata?.name ?: "Plugin", onNavigateBack) {
        if (plugin == null) {
            item { Text("Unknown plugin") }
        } else {
            item { Text(plugin.metadata.description, style = MaterialTheme.typography.bodyLarge) }
            item { Text("Data sensitivity: ${plugin.metadata.sensitivity.name}") }
            item { Text("What it may do", style = MaterialTheme.typography.titleMedium) }
            // The capabilities are copied to a list for items, giving one bullet row each, in the
            // collection's iteration order.
            items(plugin.requiredCapabilities.toList()) { Text("• ${it.description}") }
        }
    }
}
