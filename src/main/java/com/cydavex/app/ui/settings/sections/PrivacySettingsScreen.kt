/*
 * Reads the analytics and crash-reporting flags from the settings view model's preferences and
 * binds each to a SwitchRow. Each row's change handler writes the new value back through
 * viewModel.update.
 */
package com.cydavex.app.ui.settings.sections

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.cydavex.app.appViewModel
import com.cydavex.app.ui.settings.SettingsViewModel

/**
 * Privacy settings: analytics and crash reporting consent.
 */
@Composable
fun PrivacySettingsScreen(onNavigateBack: () -> Unit) {
    val viewModel = appViewModel<SettingsViewModel>()
    // Until each flow's first emission, its switch shows off, whatever is stored.
    val analytics by viewModel.userPreferences.isAnalyticsEnabled.collectAsState(initial = false)
    val crashReporting by viewModel.userPreferences.isCrashReportingEnabled.collectAsState(initial = false)

    SectionScaffold(title = "Privacy", onNavigateBack = onNavigateBack) {
        item { SwitchRow("Analytics", analytics) { viewModel.update { setAnalyticsEnabled(it) } } }
        item { SwitchRow("Crash reporting", crashReporting) { viewModel.update { setCrashReportingEnabled(it) } } }
    }
}
