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
    val enabled by viewModel.notificationsEnabled.collectAsState()
    val sound by viewModel.notificationSoundEnabled.collectAsState()
    val vibrate by viewModel.notificationVibrateEnabled.collectAsState()

    SectionScaffold(title = "Notifications", onNavigateBack = onNavigateBack) {
        item { SwitchRow("Notifications", enabled, viewModel::setNotificationsEnabled) }
        item { SwitchRow("Sound", sound, viewModel::setNotificationSoundEnabled) }
        item { SwitchRow("Vibration", vibrate, viewModel::setNotificationVibrateEnabled) }
    }
}
