/*
 * Shows the security monitor's event list as cards under a top bar with a back button. The events
 * arrive from SecurityAuditViewModel as state, so the list recomposes whenever the monitor's flow
 * emits. Each card shows the plugin's display name, the action, whether it was allowed and when it
 * happened. The name comes from the view model, which falls back to the raw plugin id.
 */
package com.cydavex.app.ui.security

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cydavex.app.appViewModel
import java.text.DateFormat
import java.util.Date

/**
 * Every plugin data access and permission change the security monitor recorded, newest first.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SecurityAuditScreen(
    onNavigateBack: () -> Unit,
) {
    val vm = appViewModel<SecurityAuditViewModel>()
    // collectAsState takes the StateFlow's current value at first composition, so the list draws
    // at once without a loading step.
    val events by vm.events.collectAsState()

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Security Audit") },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        // The auto-mirrored arrow flips in right-to-left layouts, and the
                        // description labels the button for screen readers.
                        Icon(Icons.AutoMirrored.Default.ArrowBack, contentDescription = "Navigate back")
                    }
                },
            )
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The placeholder is an extra item ahead of the events. With an empty list, items adds
            // nothing, so the placeholder is the only row.
            if (events.isEmpty()) {
                item { Text("No security events yet") }
            }
            // No key is given, so rows are identified by position; inserting an event shifts every
            // row after it.
            items(events) { event ->
                Card(modifier = Modifier.fillMaxWidth()) {
                    Column(modifier = Modifier.padding(12.dp)) {
                        // An id that the plugin manager no longer knows shows as the id itself,
                        // e.g. "someId · action".
                        Text("${vm.pluginName(event.pluginId)} · ${event.action}", style = MaterialTheme.typography.titleSmall)
                        // An event whose allowed flag is false reads "Refused".
                        Text(if (event.allowed) "Allowed" else "Refused")
                        // The timestamp is taken as epoch milliseconds, as Date expects. It is
                        // formatted in the device's default locale and time zone, with the default
                        // date and time styles.
                        Text(
                            DateFormat.getDateTimeInstance().format(Date(event.timestamp)),
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        }
    }
}
