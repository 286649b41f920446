/*
 * Shows a headline over a scrolling list of settings sections; each row has a title, a one-line
 * summary and a click action. Most rows call a navigation lambda supplied by the caller. The
 * Licenses row instead navigates itself through navController to SettingsRoute.Licenses, so
 * callers must pass the controller as well as one lambda per section.
 */
package com.cydavex.app.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cydavex.app.ui.settings.navigation.SettingsRoute

/**
 * The settings home: one row per section, each opening that section.
 */
@Composable
fun SettingsScreen(
    navController: NavController,
    onNavigateToPlugins: () -> Unit,
    onNavigateToData: () -> Unit,
    onNavigateToAbout: () -> Unit,
    onNavigateToAesthetic: () -> Unit,
    onNavigateToPrivacy: () -> Unit,
    onNavigateToSecurity: () -> Unit,
    onNavigateToNotifications: () -> Unit,
    onNavigateToPluginSecurity: () -> Unit,
) {
    // The Column stacks the headline above the list.
    Column(modifier = Modifier.fillMaxSize()) {
        Text(
            text = "Settings",
            style = MaterialTheme.typography.headlineMedium,
            modifier = Modifier.padding(16.dp),
        )
        // The Column measures the headline first, so the list's fillMaxSize fills only the height
        // left below it.
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // Items appear in the order written here; reordering them moves rows without changing
            // where any row navigates.
            item { SettingsRow("Plugins", "Turn plugins on or off", onNavigateToPlugins) }
            item { SettingsRow("Plugin Security", "Permissions granted to plugins", onNavigateToPluginSecurity) }
            item { SettingsRow("Data Management", "Export, back up and manage your data", onNavigateToData) }
            item { SettingsRow("Appearance", "Theme", onNavigateToAesthetic) }
            item { SettingsRow("Privacy", "Analytics and crash reporting", onNavigateToPrivacy) }
            item { SettingsRow("Security", "App lock and authentication", onNavigateToSecurity) }
            item { SettingsRow("Notifications", "Alerts, sound and vibration", onNavigateToNotifications) }
            item { SettingsRow("About", "Version and app information", onNavigateToAbout) }
            item {
                // The trailing lambda is the row's onClick; it pushes the licenses route onto
                // navController's back stack.
                SettingsRow("Licenses", "Open source licenses") {
                    navController.navigate(SettingsRoute.Licenses.route)
                }
            }
        }
    }
}

/**
 * The whole ListItem is the click target.
 */
@Composable
private fun SettingsRow(title: String, summary: String, onClick: () -> Unit) {
    // The summary is cut to one line, so a long summary cannot change a row's height.
    ListItem(
        headlineContent = { Text(title) },
        supportingContent = { Text(summary, maxLines = 1) },
        modifier = Modifier.clickable(onClick = onClick),
    )
}
