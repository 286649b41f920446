/*
 * Shows the data-sharing dialog body as one fixed Text line in the caller's composition.
 */
package com.cydavex.app.social.ui.sharing

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Placeholder implementation
@Composable
fun ShareDataDialog(
    onDismiss: () -> Unit,
    onShare: () -> Unit
) {
    Text("TODO: Implement ShareDataDialog")
}
