package com.cydavex.app.ui.components.core.feedback

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Card content for the loading dialog - reuses LoadingContent
internal fun loadingDialogCardContent(
    message: String,
): @Composable ColumnScope.() -> Unit = {
    LoadingContent(
        message = message,
        animated = true,
        modifier = Modifier.padding(all = 24.dp),
    )
}
