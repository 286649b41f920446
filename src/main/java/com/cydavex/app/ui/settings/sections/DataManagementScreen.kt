/*
 * Lays out the data management section: data statistics, the automatic backup switch with further
 * backup settings, and export actions. The further settings animate in only while automatic backup
 * is on. Everything the screen shows is read from DataManagementViewModel's uiState, and every
 * change calls back into the view model. The export dialog appears while a local flag is true. It
 * starts with every plugin selected and shows progress and the result from uiState. On dismiss it
 * both lowers the flag and clears the stored result, so the next opening starts without the old
 * result.
 */
package com.cydavex.app.ui.settings.sections

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cydavex.app.appViewModel
import com.cydavex.app.ui.data.ExportDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Settings section for data statistics, automatic backup and export.
 */
@Composable
fun DataManagementScreen(onNavigateBack: () -> Unit) {
    val viewModel = appViewModel<DataManagementViewModel>()
    // uiState is kept as a State object rather than delegated, so it can be handed to the item
    // helpers; reads here go through .value.
    val uiState = viewModel.uiState.collectAsState()
    // Held with remember only, so the dialog flag resets if the screen leaves composition or the
    // activity is recreated.
    val showExportDialog = remember { mutableStateOf(false) }

    SectionScaffold("Data Management", onNavigateBack) {
        item { with(DataStatisticsItemContent(uiState)) { invoke() } }

        item {
            Column {
                BackupSettingItem(
                    title = "Automatic Backup",
                    description = "Back up your data on a schedule",
                    isEnabled = uiState.value.autoBackup,
                    onToggle = { viewModel.setAutoBackup(it) },
                )
                // The extra backup settings are composed only while automatic backup is on. They
                // are animated in and out, and removed once the exit animation ends.
                AnimatedVisibility(visible = uiState.value.autoBackup) {
                    with(BackupSettingsAnimatedContent(viewModel, uiState)) { invoke() }
                }
            }
        }

        item { with(ExportActionsItemContent(showExportDialog)) { invoke() } }
    }

    if (showExportDialog.value) {
        // initialSelection holds every plugin's id, so an export covers all plugins unless the
        // user deselects some.
        ExportDialog(
            availablePlugins = viewModel.plugins,
            initialSelection = viewModel.plugins.map { it.id }.toSet(),
            isExporting = uiState.value.isExporting,
            result = uiState.value.exportResult,
            onExport = { pluginIds, format -> viewModel.export(pluginIds, format) },
            onDismiss = {
                showExportDialog.value = false
                viewModel.clearExportResult()
            },
        )
    }
}

/** A clickable row: the setting's title and its current value. */
@Composable
fun BackupActionItem(title: String, value: String, onClick: () -> Unit) {
    // Title at the start, value at the end. clickable comes before padding, so the vertical
    // padding is inside the tappable area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, style = MaterialTheme.typography.bodyLarge)
        Text(value, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.primary)
    }
}

/** A setting with a title, a description and a switch. */
@Composable
fun BackupSettingItem(title: String, description: String, isEnabled: Boolean, onToggle: (Boolean) -> Unit) {
    // The setting's text and its switch, side by side.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 lets the text take the spare width, so the switch stays at the end however long
        // the text is.
        Column(modifier = Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.bodyLarge)
            Text(description, style = MaterialTheme.typography.bodySmall)
        }
        // The switch is controlled: it shows isEnabled and only reports taps, so it changes only
        // when the caller passes a new value.
        Switch(checked = isEnabled, onCheckedChange = onToggle)
    }
}

/** Counts and storage of the user's data, and when it was last backed up (0 = never). */
@Composable
fun DataStatisticsCard(totalDataPoints: Int, storageUsedMB: Double, lastBackupTime: Long) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Text("Data points: $totalDataPoints")
            // Locale.US fixes the decimal separator and two places are kept, so 1.5 shows as "1.50
            // MB" in every locale.
            Text("Storage used: ${String.format(Locale.US, "%.2f", storageUsedMB)} MB")
            // 0 stands for never backed up. Any other value is treated as epoch milliseconds and
            // shown to the minute on a 24-hour clock, in the device's time zone.
            val lastBackup = if (lastBackupTime == 0L) {
                "Never"
            } else {
                SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(lastBackupTime))
            }
            Text("Last backup: $lastBackup")
        }
    }
}
