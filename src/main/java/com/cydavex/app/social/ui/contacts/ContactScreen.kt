/*
 * Draws the contacts screen as a single fixed Text line, taking a NavController from its caller.
 */
package com.cydavex.app.social.ui.contacts

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

// Placeholder implementation
@Composable
fun ContactsScreen(navController: NavController) {
    Text("TODO: Implement ContactsScreen")
}
