/*
 * Collects the list of entries held in the PluginSecurityViewModel state and shows one card per
 * plugin below the shared pluginSecurityHeader item. A card with no granted capabilities says so.
 * Otherwise it lists them, adds who granted them and when if metadata exists, and offers Revoke,
 * which hands the plugin id to vm.revoke. The screen keeps no state of its own, so a revoked card
 * changes only when the view model emits new entries.
 */
package com.cydavex.app.ui.settings.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cydavex.app.appViewModel
import com.cydavex.app.core.plugin.security.pluginSecurityHeader
import com.cydavex.app.ui.security.PluginSecurityViewModel
import java.text.DateFormat
import java.util.Date

/**
 * The capabilities granted to each plugin, revocable plugin by plugin.
 */
@Composable
fun PluginSecurityScreen(
    onNavigateBack: () -> Unit,
) {
    val vm = appViewModel<PluginSecurityViewModel>()
    val entries by vm.state.collectAsState()

    SectionScaffold("Plugin Security", onNavigateBack) {
        item(content = pluginSecurityHeader)
        // Keys in a lazy list must be unique, so two entries with the same plugin id would make
        // Compose throw. Keying by id also keeps each card's identity when entries change.
        items(entries, key = { it.plugin.id }) { entry ->
            Card(modifier = Modifier.fillMaxWidth()) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Text(entry.plugin.metadata.name, style = MaterialTheme.typography.titleMedium)
                    if (entry.grantedCapabilities.isEmpty()) {
                        Text("No permissions granted")
                    } else {
                        entry.grantedCapabilities.forEach { Text("• ${it.description}") }
                        // Date reads grantedAt as epoch milliseconds, and the text is formatted in
                        // the device's default locale and time zone.
                        entry.metadata?.let {
                            Text(
                                "Granted ${DateFormat.getDateTimeInstance().format(Date(it.grantedAt))} by ${it.grantedBy}",
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                        OutlinedButton(onClick = { vm.revoke(entry.plugin.id) }) { Text("Revoke") }
                    }
                }
            }
        }
    }
}
