/*
 * Draws the social feed screen as a single fixed Text line, given the caller's NavController.
 */
package com.cydavex.app.social.ui.feed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

// Placeholder implementation
@Composable
fun SocialFeedScreen(navController: NavController) {
    Text("TODO: Implement SocialFeedScreen")
}
