/*
 * Lists one day's entries as cards. The caller owns the entries, the set of expanded ids and what
 * deletion does. Each card only reports taps: it toggles through onToggleExpanded and asks for
 * deletion through onShowDeleteDialog.
 */
package com.cydavex.app.ui.reflect

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The selected day's entries. Tapping an entry shows its fields; the delete button asks first
 * through [onShowDeleteDialog]. [onDeleteEntry] and [onShowUndoSnackbar] are not used here.
 */
@Composable
fun DayView(
    selectedDate: LocalDate,
    dayData: List<DataEntry>,
    expandedEntryIds: Set<String>,
    onToggleExpanded: (String) -> Unit,
    onDeleteEntry: (DataEntry) -> Unit,
    onShowDeleteDialog: (DataEntry) -> Unit,
    onShowUndoSnackbar: (DataEntry) -> Unit,
) {
    Column(Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 8.dp)) {
        // The full localized date style, in the device locale.
        Text(
            selectedDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)),
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(bottom = 8.dp),
        )
        // A day with no entries shows a line of text instead of an empty list.
        if (dayData.isEmpty()) {
            Text("No entries", style = MaterialTheme.typography.bodyMedium)
        } else {
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Keyed by entry id, so a card keeps its expanded state and place when entries
                // around it are removed.
                items(dayData, key = { it.id }) { entry ->
                    EntryCard(
                        entry = entry,
                        expanded = entry.id in expandedEntryIds,
                        onClick = { onToggleExpanded(entry.id) },
                        onDelete = { onShowDeleteDialog(entry) },
                    )
                }
            }
        }
    }
}

/**
 * A card showing the plugin name, time and option. When expanded, it also lists every field.
 */
@Composable
private fun EntryCard(entry: DataEntry, expanded: Boolean, onClick: () -> Unit, onDelete: () -> Unit) {
    // The time is in the device's time zone, shown in 24-hour form.
    val time = Instant.ofEpochMilli(entry.timestamp).atZone(ZoneId.systemDefault())
        .format(DateTimeFormatter.ofPattern("HH:mm"))
    // Picks the field labelled "option", the key Plugin.entryValues stores. The result is null
    // when the entry has no such field.
    val option = entry.fields.find { it.label == "option" }?.value
    Card(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Row(Modifier.padding(start = 16.dp, top = 8.dp, bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(entry.pluginName, style = MaterialTheme.typography.titleSmall)
                // listOfNotNull drops a missing option, so the line shows just the time. Otherwise
                // it reads "time · option".
                Text(listOfNotNull(time, option).joinToString(" · "), style = MaterialTheme.typography.bodyMedium)
            }
            // The button handles its own tap and calls onDelete, which DayView routes to the
            // confirmation dialog rather than to deletion.
            IconButton(onClick = onDelete) {
                Icon(Icons.Default.Delete, contentDescription = "Delete entry")
            }
        }
        if (expanded) {
            Column(Modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp)) {
                // Every field is listed as "label: value", including the option already shown
                // above.
                entry.fields.forEach { field ->
                    Text("${field.label}: ${field.value}", style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}
