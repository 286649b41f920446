/*
 * Binds three preferences from the settings view model to controls: two SwitchRows and a row of
 * FilterChips for the auto-lock timeout. Every control writes through viewModel.update and shows
 * only what the preference flows emit. A switch or chip therefore moves once the stored value is
 * read back, not on the click itself.
 */
package com.cydavex.app.ui.settings.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.dp
import com.cydavex.app.appViewModel
import com.cydavex.app.ui.settings.SettingsViewModel

/** Auto-lock choices, in minutes. */
private val AUTO_LOCK_MINUTES = listOf(1, 5, 15, 30)

/**
 * Security settings: biometric lock, authentication on start and the auto-lock timeout.
 */
@Composable
fun SecuritySettingsScreen(onNavigateBack: () -> Unit) {
    val viewModel = appViewModel<SettingsViewModel>()
    val preferences = viewModel.userPreferences
    val biometric by preferences.biometricAuth.collectAsState(initial = false)
    val requireAuth by preferences.requireAuthOnStart.collectAsState(initial = false)
    // Until the flow emits, 5 is assumed, so the "5 min" chip starts selected. A stored value
    // outside AUTO_LOCK_MINUTES, such as 10, leaves every chip unselected, because selection is an
    // exact match.
    val autoLock by preferences.autoLockTimeout.collectAsState(initial = 5)

    SectionScaffold(title = "Security", onNavigateBack = onNavigateBack) {
        item { SwitchRow("Biometric lock", biometric) { viewModel.update { setBiometricAuthEnabled(it) } } }
        item { SwitchRow("Require authentication on start", requireAuth) { viewModel.update { setRequireAuthOnStart(it) } } }
        item {
            Column {
                Text("Auto-lock")
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    AUTO_LOCK_MINUTES.forEach { minutes ->
                        FilterChip(
                            selected = autoLock == minutes,
                            onClick = { viewModel.update { setAutoLockTimeout(minutes) } },
                            label = { Text("$minutes min") },
                        )
                    }
                }
            }
        }
    }
}
