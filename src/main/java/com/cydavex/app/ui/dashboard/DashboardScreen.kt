/*
 * Lays out the dashboard as a top bar with four actions, a lazy list of plugin cards, a snackbar
 * host and an optional picker dialog. All list content comes from DashboardViewModel's uiState. A
 * saved entry sets uiState.message, which the LaunchedEffect shows and then clears through
 * clearMessage. The dialog works through a separate PluginSelectorViewModel, and its stored pick
 * reaches the cards through the preferences flow that DashboardViewModel combines.
 */
package com.cydavex.app.ui.dashboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cydavex.app.appViewModel
import com.cydavex.app.core.plugin.Plugin
import com.cydavex.app.ui.components.core.carousel.Carousel
import com.cydavex.app.ui.components.core.carousel.CarouselColors
import com.cydavex.app.ui.components.core.carousel.CarouselDefaults
import com.cydavex.app.ui.components.core.carousel.CarouselOption
import java.text.DateFormat
import java.util.Date

/**
 * Today's view: one card per plugin shown, each logging one carousel option at a time.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DashboardScreen(
    onOpenSocialFeed: () -> Unit,
    onOpenContacts: () -> Unit,
    onOpenSecurityAudit: () -> Unit,
) {
    val viewModel = appViewModel<DashboardViewModel>()
    val uiState by viewModel.uiState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    // Kept with remember, so it survives recomposition but not a configuration change.
    var showSelector by remember { mutableStateOf(false) }

    // The effect restarts whenever message changes. showSnackbar suspends until the snackbar is
    // dismissed or times out, and only then is the message cleared, which restarts the effect with
    // null and nothing to show. If a new message arrives while one is showing, the running effect
    // is cancelled and the new one is shown and cleared instead.
    LaunchedEffect(uiState.message) {
        uiState.message?.let {
            snackbarHostState.showSnackbar(it)
            viewModel.clearMessage()
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Today") },
                actions = {
                    IconButton(onClick = { showSelector = true }) { Icon(Icons.Default.Edit, contentDescription = "Choose plugins") }
                    IconButton(onClick = onOpenSocialFeed) { Icon(Icons.Default.Share, contentDescription = "Social feed") }
                    IconButton(onClick = onOpenContacts) { Icon(Icons.Default.Person, contentDescription = "Contacts") }
                    IconButton(onClick = onOpenSecurityAudit) { Icon(Icons.Default.Lock, contentDescription = "Security audit") }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Only one of the two texts can show. With no enabled plugins the first wins, even
            // though cards is empty too. The second covers plugins that are on but not picked:
            // enabled {mood, energy} with a stored pick of {movement} gives no cards.
            when {
                uiState.enabledPlugins.isEmpty() -> item { Text("No plugins are on yet. Turn them on in Settings > Plugins.") }
                uiState.cards.isEmpty() -> item { Text("No plugins picked for the dashboard.") }
            }
            // Keying by plugin id keeps each card's remembered selection with its own plugin when
            // cards are added, removed or reordered.
            items(uiState.cards, key = { it.plugin.id }) { card ->
                PluginCard(card, onLog = { option -> viewModel.logEntry(card.plugin, option) })
            }
        }
    }

    if (showSelector) {
        // The dialog gets every enabled plugin, not only the shown ones, so a plugin taken off the
        // dashboard can be ticked again.
        PluginSelectorDialog(uiState.enabledPlugins, onDismiss = { showSelector = false })
    }
}

@Composable
private fun PluginCard(card: DashboardPluginCard, onLog: (CarouselOption) -> Unit) {
    // The choice is held per card and stays set after saving, so Save can log the same option
    // again.
    var selected by remember { mutableStateOf<CarouselOption?>(null) }
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(card.plugin.metadata.name, style = MaterialTheme.typography.titleMedium)
            // canLog only adds a warning line; the carousel and Save stay active, and logEntry
            // turns a SecurityException from the save into the revoked message.
            if (!card.canLog) {
                Text("Permissions revoked: this plugin cannot log", color = MaterialTheme.colorScheme.error)
            }
            Carousel(
                options = card.plugin.options,
                selectedOption = selected,
                onOptionSelected = { selected = it },
                colors = carouselColors(card.plugin.id),
                hapticFeedback = false,
            )
            // Stays disabled until an option is picked; the let only guards against the null case.
            Button(onClick = { selected?.let(onLog) }, enabled = selected != null) { Text("Save ${card.plugin.metadata.name}") }
            Text("Today: ${card.todayEntries.size} entries", style = MaterialTheme.typography.labelLarge)
            // Each entry of today is listed with its time in the device's short time format,
            // followed by its "option" value.
            card.todayEntries.forEach { entry ->
                Text("${DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(entry.timestamp))}  ${entry.values["option"]}")
            }
        }
    }
}

/**
 * Only the ids movement, energy and mood get their own colour sets; any other id, for example
 * "sleep", uses the default colours.
 */
@Composable
private fun carouselColors(pluginId: String): CarouselColors = when (pluginId) {
    "movement" -> CarouselDefaults.movementColors()
    "energy" -> CarouselDefaults.energyColors()
    "mood" -> CarouselDefaults.moodColors()
    else -> CarouselDefaults.colors()
}

@Composable
private fun PluginSelectorDialog(enabledPlugins: List<Plugin>, onDismiss: () -> Unit) {
    val selectorViewModel = appViewModel<PluginSelectorViewModel>()
    val selectedIds by selectorViewModel.selectedPluginIds.collectAsState()
    // These ids stand in for the pick while none is stored, both for the ticks and as the starting
    // set for a toggle.
    val enabledIds = enabledPlugins.map { it.id }.toSet()
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Plugins on the dashboard") },
        text = {
            Column {
                enabledPlugins.forEach { plugin ->
                    val toggle = { selectorViewModel.togglePlugin(plugin.id, enabledIds) }
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable(onClick = toggle),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // With no stored pick every box is ticked, matching DashboardViewModel,
                        // which shows every enabled plugin while the pick is null.
                        Checkbox(checked = plugin.id in (selectedIds ?: enabledIds), onCheckedChange = { toggle() })
                        Text(plugin.metadata.name)
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text("Done") } },
    )
}
