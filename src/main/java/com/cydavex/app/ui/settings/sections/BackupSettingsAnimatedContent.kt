/*
 * Renders the backup options block as the body of an AnimatedVisibility, reading the current
 * values from a shared UI state holder and sending the WiFi-only toggle back to the view model.
 */
package com.cydavex.app.ui.settings.sections

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment

internal class BackupSettingsAnimatedContent(
    private val viewModel: DataManagementViewModel,
    private val uiState: State<DataManagementUiState>,
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            BackupActionItem(
                title = "Backup Frequency",
                value = uiState.value.backupFrequency.capitalize(),
                onClick = {}
            )

            BackupActionItem(
                title = "Backup Time",
                value = uiState.value.backupTime,
                onClick = {}
            )

            BackupSettingItem(
                title = "WiFi Only",
                description = "Only backup when connected to WiFi",
                isEnabled = uiState.value.backupWifiOnly,
                onToggle = { viewModel.setBackupWifiOnly(it) }
            )
        }
    }
}
