/*
 * Lets the user pick plugins and a format, then shows the outcome of the last export. The
 * selection, the selector's visibility and the format are remembered state owned by the dialog.
 * The caller passes isExporting and result in and receives the choice through onExport. While
 * isExporting is true, the Export button is disabled and a loading dialog covers the screen.
 */
package com.cydavex.app.ui.data

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.cydavex.app.core.export.ExportResult
import com.cydavex.app.core.plugin.ExportFormat
import com.cydavex.app.core.plugin.Plugin
import com.cydavex.app.ui.components.core.feedback.loadingDialogCardContent

/**
 * Export dialog shared by the Data screen and the Data management screen: which trackers, which
 * format, and the outcome of the last export. The selection lives here; the caller only runs the
 * export.
 */
@Composable
fun ExportDialog(
    availablePlugins: List<Plugin>,
    initialSelection: Set<String>,
    isExporting: Boolean,
    result: ExportResult?,
    onExport: (Set<String>, ExportFormat) -> Unit,
    onDismiss: () -> Unit,
) {
    // Seeded from initialSelection only on first composition. A later change to that argument does
    // not reset the choice while the dialog stays shown.
    val selectedPlugins = remember { mutableStateOf(initialSelection) }
    val showPluginSelector = remember { mutableStateOf(false) }
    // CSV is preselected, so the Export button always has a format to send.
    val format = remember { mutableStateOf(ExportFormat.CSV) }

    // Tapping outside or pressing back calls the same onDismiss as Close. Export sends the current
    // selection even when it is empty, because the dialog does not block that case.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Export Data") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // Tapping the card opens or closes the plugin list shown below it.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { showPluginSelector.value = !showPluginSelector.value },
                ) {
                    with(EnhancedExportDialogCardContent(availablePlugins, selectedPlugins, showPluginSelector)) {
                        Content()
                    }
                }

                if (showPluginSelector.value) {
                    TextButton(
                        onClick = {
                            // Same size comparison as the button label.
                            selectedPlugins.value = if (selectedPlugins.value.size == availablePlugins.size) {
                                // Everything selected, e.g. 3 of 3: the selection is cleared.
                                emptySet()
                            } else {
                                // Anything less, e.g. 2 of 3: every available plugin id is
                                // selected.
                                availablePlugins.map { it.id }.toSet()
                            }
                        },
                    ) {
                        with(SelectAllTextButton(availablePlugins, selectedPlugins)) { Content() }
                    }

                    // Capped at 240 dp so a long plugin list scrolls inside the dialog instead of
                    // stretching it.
                    LazyColumn(modifier = Modifier.heightIn(max = 240.dp)) {
                        // With key = null, rows are identified by their position in
                        // availablePlugins.
                        items(
                            count = availablePlugins.size,
                            key = null,
                            contentType = ItemContentTypeAt(DefaultContentType, availablePlugins),
                        ) { index ->
                            val plugin = availablePlugins[index]
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable(onClick = TogglePluginAction(plugin, selectedPlugins)),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // Checked is read from the shared selection, so taps on the row
                                // and on the box show the same state.
                                Checkbox(
                                    checked = plugin.id in selectedPlugins.value,
                                    onCheckedChange = PluginCheckedChangeAction(plugin, selectedPlugins),
                                )
                                Text(plugin.metadata.name)
                            }
                        }
                    }
                }

                Row(
                    modifier = Modifier.horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // One chip per ExportFormat entry. Only the chip equal to format.value is
                    // selected, so the chips act as a single choice.
                    ExportFormat.entries.forEach { entry ->
                        FilterChip(
                            selected = format.value == entry,
                            onClick = { format.value = entry },
                            label = { Text(entry.name) },
                        )
                    }
                }

                // A null result shows nothing, for example before the first export finishes or
                // after the caller clears it.
                when (result) {
                    is ExportResult.Success -> Text("Exported ${result.recordCount} records to ${result.fileName}")
                    is ExportResult.Error -> Text(result.message, color = MaterialTheme.colorScheme.error)
                    null -> Unit
                }
            }
        },
        confirmButton = {
            TextButton(
                onClick = { onExport(selectedPlugins.value, format.value) },
                enabled = !isExporting,
            ) {
                Text("Export")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Close") }
        },
    )

    // The loading dialog ignores dismiss requests, so it stays until the caller sets isExporting
    // back to false.
    if (isExporting) {
        Dialog(onDismissRequest = {}) {
            Card(content = loadingDialogCardContent("Exporting…"))
        }
    }
}
