/*
 * Shows the app name, the version string from SettingsViewModel and a one-sentence description as
 * three items in the shared section scaffold.
 */
package com.cydavex.app.ui.settings.sections

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.cydavex.app.appViewModel
import com.cydavex.app.ui.settings.SettingsViewModel

/**
 * About: the app name, its version and what it does.
 */
@Composable
fun AboutScreen(onNavigateBack: () -> Unit) {
    val viewModel = appViewModel<SettingsViewModel>()

    SectionScaffold(title = "About", onNavigateBack = onNavigateBack) {
        item { Text("Cydavex", style = MaterialTheme.typography.headlineSmall) }
        // appVersion is read once, when the view model is built. If the package reports no version
        // name, the line reads just "Version ".
        item { Text("Version ${viewModel.appVersion}") }
        item {
            Text("Log your own data through plugins, review it, export it and back it up encrypted.")
        }
    }
}
