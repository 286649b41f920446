/*
 * Shows a feed item as a single Text line that names the runtime class of its content.
 */
package com.cydavex.app.social.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.cydavex.app.social.contracts.FeedContent

// Placeholder implementation
@Composable
fun ContentRenderer(content: FeedContent) {
    Text("TODO: Implement ContentRenderer for ${content::class.simpleName}")
}
