/*
 * Shows a centred indicator above a message, spinning when animated and otherwise drawn as a fixed
 * arc.
 */
package com.cydavex.app.ui.components.core.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A progress indicator above a message, centred. When not animated the indicator is drawn as a
 * still arc.
 */
@Composable
fun LoadingContent(
    message: String,
    animated: Boolean,
    modifier: Modifier = Modifier,
) {
    // spacedBy with CenterVertically puts 16 dp between indicator and text and centres the pair in
    // whatever height the modifier gives the column.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (animated) {
            CircularProgressIndicator()
        } else {
            // The lambda always returns 0.75, so the arc covers three quarters of the circle and
            // never moves.
            CircularProgressIndicator(progress = { 0.75f })
        }
        Text(message, style = MaterialTheme.typography.bodyMedium)
    }
}
