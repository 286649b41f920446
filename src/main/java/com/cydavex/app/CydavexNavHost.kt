/*
 * Shows the app's screens inside one Scaffold, with a single NavController shared by the bottom
 * bar and the NavHost. The route of the current back stack entry decides which bottom item is
 * highlighted, and taps on the bar switch tabs while keeping each tab's state. Screens reached
 * from the dashboard are pushed on top and leave through popBackStack. Routes are plain strings,
 * so each route in the bar's list must match one registered in the NavHost.
 */
package com.cydavex.app

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.cydavex.app.social.ui.contacts.ContactsScreen
import com.cydavex.app.social.ui.feed.SocialFeedScreen
import com.cydavex.app.ui.dashboard.DashboardScreen
import com.cydavex.app.ui.data.DataScreen
import com.cydavex.app.ui.reflect.ReflectScreen
import com.cydavex.app.ui.security.SecurityAuditScreen
import com.cydavex.app.ui.settings.navigation.SettingsNavigation

/**
 * route must equal a route registered in the NavHost below; navigating to an unregistered route
 * throws IllegalArgumentException.
 */
private data class BottomDestination(val route: String, val label: String, val icon: ImageVector)

/**
 * The list order is the left-to-right order of the items in the bar.
 */
private val bottomDestinations = listOf(
    BottomDestination("dashboard", "Dashboard", Icons.Default.Home),
    BottomDestination("reflect", "Reflect", Icons.Default.DateRange),
    BottomDestination("data", "Data", Icons.Default.List),
    BottomDestination("settings", "Settings", Icons.Default.Settings),
)

/**
 * The app's screens: the bottom bar reaches dashboard, reflect, data and settings; the dashboard's
 * top bar reaches the social feed, contacts and the security audit.
 */
@Composable
fun CydavexNavHost() {
    val navController = rememberNavController()
    /**
     * The route is null until the first destination is on the back stack. On social_feed, contacts
     * or security_audit no bar item matches, so none is highlighted.
     */
    val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
    Scaffold(
        bottomBar = {
            NavigationBar {
                bottomDestinations.forEach { destination ->
                    NavigationBarItem(
                        selected = currentRoute == destination.route,
                        onClick = {
                            navController.navigate(destination.route) {
                                // Pops every entry above the start destination ("dashboard") and
                                // saves their state, so switching tabs never grows the back stack.
                                popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                                // Tapping the tab that is already on top does not push a second
                                // copy of it.
                                launchSingleTop = true
                                // Returning to a tab restores the state saved when it was popped
                                // at the step above.
                                restoreState = true
                            }
                        },
                        icon = { Icon(destination.icon, contentDescription = null) },
                        label = { Text(destination.label) },
                    )
                }
            }
        },
    ) { padding ->
        NavHost(navController, startDestination = "dashboard", modifier = Modifier.padding(padding)) {
            // dashboard is both the start destination and the only screen that opens the feed,
            // contacts and audit, which are pushed on top of it.
            composable("dashboard") {
                DashboardScreen(
                    onOpenSocialFeed = { navController.navigate("social_feed") },
                    onOpenContacts = { navController.navigate("contacts") },
                    onOpenSecurityAudit = { navController.navigate("security_audit") },
                )
            }
            composable("reflect") { ReflectScreen() }
            composable("data") { DataScreen() }
            // Back pops to whatever entry is below settings; after a tab switch, that is the start
            // destination.
            composable("settings") { SettingsNavigation(onNavigateBack = { navController.popBackStack() }) }
            // The feed and contacts screens receive the controller itself and navigate on their
            // own.
            composable("social_feed") { SocialFeedScreen(navController) }
            composable("contacts") { ContactsScreen(navController) }
            composable("security_audit") { SecurityAuditScreen(onNavigateBack = { navController.popBackStack() }) }
        }
    }
}
