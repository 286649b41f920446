/*
 * Lists the plugins that PluginsViewModel holds, each with its name, description and a switch that
 * is on when its id is in the enabled set. Turning a switch off disables the plugin straight away.
 * Turning one on only records the plugin as pending, which opens the permission dialog. The plugin
 * is enabled only from the dialog's grant callback, and denying simply clears the pending plugin.
 * A tap elsewhere on the row hands the plugin to onPluginClick.
 */
package com.cydavex.app.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.cydavex.app.appViewModel
import com.cydavex.app.core.plugin.Plugin
import com.cydavex.app.core.plugin.security.PluginPermissionDialog
import com.cydavex.app.ui.settings.sections.SectionScaffold

/**
 * Every plugin with its on/off switch; turning one on first asks for its permissions.
 */
@Composable
fun PluginsScreen(
    onNavigateBack: () -> Unit,
    onPluginClick: (Plugin) -> Unit,
) {
    val vm = appViewModel<PluginsViewModel>()
    val enabledIds by vm.enabledPluginIds.collectAsState()
    // remember keeps the pending plugin only while this screen stays composed. After an activity
    // recreation the open dialog is gone.
    var pendingPlugin by remember { mutableStateOf<Plugin?>(null) }

    SectionScaffold("Plugins", onNavigateBack) {
        // Rows are keyed by plugin id, so each keeps its identity if the list order changes.
        items(vm.plugins, key = { it.id }) { plugin ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable { onPluginClick(plugin) }.padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(plugin.metadata.name, style = MaterialTheme.typography.titleMedium)
                    Text(plugin.metadata.description, style = MaterialTheme.typography.bodyMedium)
                }
                // The switch reflects enabledIds, not local state. After a tap to turn it on, it
                // stays off until the view model's set includes the id, so a denied dialog leaves
                // nothing to undo.
                Switch(
                    checked = plugin.id in enabledIds,
                    onCheckedChange = { checked ->
                        if (checked) pendingPlugin = plugin else vm.disablePlugin(plugin.id)
                    },
                    modifier = Modifier.testTag("switch-${plugin.id}"),
                )
            }
        }
    }

    // pendingPlugin holds a single plugin. Either dialog button sets it back to null, which
    // removes the dialog on the next composition.
    pendingPlugin?.let { plugin ->
        PluginPermissionDialog(
            plugin = plugin,
            onGrant = {
                vm.grantAndEnable(plugin)
                pendingPlugin = null
            },
            onDeny = { pendingPlugin = null },
        )
    }
}
