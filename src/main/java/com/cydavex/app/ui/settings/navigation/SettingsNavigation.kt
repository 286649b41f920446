/*
 * Builds the settings area's own navigation graph inside one composable, with the main settings
 * screen as the start destination. The main screen gets one callback per section, and each
 * callback pushes that section's route onto a local back stack. Every section screen pops that
 * stack to go back. The plugin list pushes a detail route built from the chosen plugin's id, and
 * the detail destination reads that id back from its back stack entry.
 */
package com.cydavex.app.ui.settings.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.cydavex.app.ui.settings.PluginsScreen
import com.cydavex.app.ui.settings.SettingsScreen
import com.cydavex.app.ui.settings.sections.AboutScreen
import com.cydavex.app.ui.settings.sections.AestheticSettingsScreen
import com.cydavex.app.ui.settings.sections.DataManagementScreen
import com.cydavex.app.ui.settings.sections.LicensesScreen
import com.cydavex.app.ui.settings.sections.NotificationSettingsScreen
import com.cydavex.app.ui.settings.sections.PluginDetailScreen
import com.cydavex.app.ui.settings.sections.PluginSecurityScreen
import com.cydavex.app.ui.settings.sections.PrivacySettingsScreen
import com.cydavex.app.ui.settings.sections.SecuritySettingsScreen

@Composable
fun SettingsNavigation(
    onNavigateBack: () -> Unit,
) {
    // The controller is remembered, so its back stack survives recomposition; it is created here,
    // so the settings history lives only as long as this composable stays in composition.
    val navController = rememberNavController()

    NavHost(
        navController = navController,
        startDestination = SettingsRoute.Main.route,
    ) {
        // Every route string comes from SettingsRoute and must match what navigate is later called
        // with, since navigating to an unregistered route throws.
        composable(route = SettingsRoute.Main.route) {
            // Besides the eight named callbacks, the main screen also receives the controller
            // itself as its first argument.
            SettingsScreen(
                navController,
                onNavigateToPlugins = { navController.navigate(SettingsRoute.Plugins.route) },
                onNavigateToData = { navController.navigate(SettingsRoute.DataManagement.route) },
                onNavigateToAbout = { navController.navigate(SettingsRoute.About.route) },
                onNavigateToAesthetic = { navController.navigate(SettingsRoute.Aesthetic.route) },
                onNavigateToPrivacy = { navController.navigate(SettingsRoute.Privacy.route) },
                onNavigateToSecurity = { navController.navigate(SettingsRoute.Security.route) },
                onNavigateToNotifications = { navController.navigate(SettingsRoute.Notifications.route) },
                onNavigateToPluginSecurity = { navController.navigate(SettingsRoute.PluginSecurity.route) },
            )
        }

        // popBackStack removes this section's entry, which returns to the main screen when the
        // section was opened from there.
        composable(route = SettingsRoute.Aesthetic.route) {
            AestheticSettingsScreen(
                onNavigateBack = { navController.popBackStack() },
            )
        }

        composable(route = SettingsRoute.Privacy.route) {
            PrivacySettingsScreen(
                onNavigateBack = { navController.popBackStack() },
            )
        }

        composable(route = SettingsRoute.Security.route) {
            SecuritySettingsScreen(
                onNavigateBack = { navController.popBackStack() },
            )
        }

        composable(route = SettingsRoute.DataManagement.route) {
            DataManagementScreen(
                onNavigateBack = { navController.popBackStack() },
            )
        }

        // Choosing a plugin pushes a detail entry on top of this list, so going back from the
        // detail screen returns here and not to the main screen.
        composable(route = SettingsRoute.Plugins.route) {
            PluginsScreen(
                onNavigateBack = { navController.popBackStack() },
                onPluginClick = { plugin ->
                    navController.navigate(SettingsRoute.PluginDetail.createRoute(plugin.id))
                },
            )
        }

        composable(route = SettingsRoute.PluginSecurity.route) {
            PluginSecurityScreen(
                onNavigateBack = { navController.popBackStack() },
            )
        }

        composable(route = SettingsRoute.Notifications.route) {
            NotificationSettingsScreen(
                onNavigateBack = { navController.popBackStack() },
            )
        }

        composable(route = SettingsRoute.About.route) {
            AboutScreen(
                onNavigateBack = { navController.popBackStack() },
            )
        }

        // None of the callbacks in this graph push the Licenses route, so it opens only through a
        // direct navigate call with that route.
        composable(route = SettingsRoute.Licenses.route) {
            LicensesScreen(
                onNavigateBack = { navController.popBackStack() },
            )
        }

        // The "pluginId" key must match the argument placeholder in
        // SettingsRoute.PluginDetail.route. If the arguments or the key are absent, the elvis
        // fallback still hands the screen a non-null String.
        composable(route = SettingsRoute.PluginDetail.route) { backStackEntry ->
            val pluginId = backStackEntry.arguments?.getString("pluginId") ?: ""
            PluginDetailScreen(
                pluginId = pluginId,
                onNavigateBack = { navController.popBackStack() },
            )
        }
    }
}
