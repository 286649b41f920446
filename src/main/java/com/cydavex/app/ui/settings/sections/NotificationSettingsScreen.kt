/*
 * Shows three switches for notifications, sound and vibration. Each reads its own preference flow
 * and writes back through SettingsViewModel.update. In this code the three are independent:
 * turning notifications off neither disables nor hides the sound and vibration rows.
 */
package com.cydavex.app.ui.settings.sections

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.cydavex.app.appViewModel
import com.cydavex.app.ui.settings.SettingsViewModel

/**
 * Notification settings: notifications on or off, with sound and vibration.
 */
@Composable
fun NotificationSettingsScreen(onNavigateBack: () -> Unit) {
    val viewModel = appViewModel<SettingsViewModel>()
    val preferences = viewModel.userPreferences
    // Each switch shows on until its flow first emits, so a stored off can appear on for a moment.
    val enabled by preferences.notificationsEnabled.collectAsState(initial = true)
    val sound by preferences.notificationSoundEnabled.collectAsState(initial = true)
    val vibrate by preferences.notificationVibrateEnabled.collectAsState(initial = true)

    SectionScaffold(title = "Notifications", onNavigateBack = onNavigateBack) {
        // Each write runs in the background; the switch changes once the preference flow emits the
        // new value.
        item { SwitchRow("Notifications", enabled) { viewModel.update { setNotificationsEnabled(it) } } }
        item { SwitchRow("Sound", sound) { viewModel.update { setNotificationSoundEnabled(it) } } }
        item { SwitchRow("Vibration", vibrate) { viewModel.update { setNotificationVibrateEnabled(it) } } }
    }
}
