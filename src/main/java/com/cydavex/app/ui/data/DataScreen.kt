/*
 * Shows every logged entry grouped under its plugin and opens the export dialog. DataViewModel
 * supplies the grouped entries, the plugin list used for headings and the export state. The screen
 * itself keeps only whether the dialog is open. The plugins and format chosen in the dialog go
 * back through viewModel.export, and closing the dialog clears the shown result.
 */
package com.cydavex.app.ui.data

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cydavex.app.appViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The "data" tab: every logged entry, grouped under its plugin's name, and an export button.
 */
@Composable
fun DataScreen() {
    val viewModel = appViewModel<DataViewModel>()
    val entriesByPlugin = viewModel.entriesByPlugin.collectAsState()
    val exportState = viewModel.exportState.collectAsState()
    val showExportDialog = remember { mutableStateOf(false) }
    // Remembered so the formatter is built once, not on every recomposition. Month names follow
    // the device locale, and Date is rendered in the device's default time zone.
    val timeFormat = remember { SimpleDateFormat("MMM d, yyyy HH:mm", Locale.getDefault()) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("Your Data", style = MaterialTheme.typography.headlineSmall)
            Button(onClick = { showExportDialog.value = true }) { Text("Export") }
        }

        // The placeholder shows for an empty map, which is also the state's starting value before
        // the repository first emits.
        if (entriesByPlugin.value.isEmpty()) {
            Text("No data yet")
        } else {
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Groups come in the order each plugin first occurs in the repository's list,
                // since groupBy keeps that order. Header keys carry a "header_" prefix so they do
                // not collide with entry ids, because every LazyColumn key must be unique.
                entriesByPlugin.value.forEach { (pluginId, entries) ->
                    item(key = "header_$pluginId") {
                        // Falls back to the raw plugin id when no plugin in viewModel.plugins has
                        // that id.
                        Text(
                            viewModel.plugins.find { it.id == pluginId }?.metadata?.name ?: pluginId,
                            style = MaterialTheme.typography.titleMedium,
                            modifier = Modifier.padding(top = 8.dp),
                        )
                    }
                    items(entries, key = { it.id }) { entry ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                        ) {
                            Text(timeFormat.format(Date(entry.timestamp)))
                            // Shows only the "option" field that Plugin.entryValues writes, and
                            // leaves the text blank when an entry has none.
                            Text(entry.values["option"].orEmpty())
                        }
                    }
                }
            }
        }
    }

    // The dialog leaves composition when closed, so its remembered selection and format start over
    // each time it opens. Dismissing also clears the result, so an old outcome is not shown on the
    // next opening.
    if (showExportDialog.value) {
        ExportDialog(
            availablePlugins = viewModel.plugins,
            initialSelection = emptySet(),
            isExporting = exportState.value.isExporting,
            result = exportState.value.result,
            onExport = { pluginIds, format -> viewModel.export(pluginIds, format) },
            onDismiss = {
                showExportDialog.value = false
                viewModel.clearExportResult()
            },
        )
    }
}
