/*
 * Frames each settings section with a Material 3 Scaffold whose TopAppBar carries the title and
 * back control, over a LazyColumn filling the rest. Callers pass their rows as a LazyListScope
 * builder, so they add content with item and items instead of composing it directly.
 */
package com.cydavex.app.ui.settings.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A settings section: a top bar with its title and back button over a list of items.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SectionScaffold(
    title: String,
    onNavigateBack: () -> Unit,
    content: LazyListScope.() -> Unit,
) {
    // The Scaffold's inner padding is applied first, so rows start below the top bar.
    // contentPadding then adds a further 16dp inside the scrolling area, and rows sit 12dp apart.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = { NavigateBackIconButtonContent(onNavigateBack)() },
            )
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = content,
        )
    }
}
