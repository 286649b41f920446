/*
 * Shows per-plugin entry counts for a week or a month; WeekView and MonthView differ only in title
 * and both pass their map to PluginCounts. PluginCounts drops zero counts and, when any ids are
 * selected, unselected plugins. It then lists one row per remaining plugin in the map's iteration
 * order, or "No entries" when nothing is left.
 */
package com.cydavex.app.ui.reflect.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Entries per plugin in the selected date's week (Monday to Sunday). */
@Composable
fun WeekView(weekData: Map<String, Int>, selectedPluginIds: Set<String>, pluginNames: Map<String, String>) {
    PluginCounts("This week", weekData, selectedPluginIds, pluginNames)
}

/** Entries per plugin in the selected date's month. */
@Composable
fun MonthView(monthData: Map<String, Int>, selectedPluginIds: Set<String>, pluginNames: Map<String, String>) {
    PluginCounts("This month", monthData, selectedPluginIds, pluginNames)
}

/** A title over one row per plugin with its count; only [selectedPluginIds] when there are any. */
@Composable
private fun PluginCounts(
    title: String,
    counts: Map<String, Int>,
    selectedPluginIds: Set<String>,
    pluginNames: Map<String, String>,
) {
    // With counts {a=3, b=0, c=2} and selection {c}, only c is shown; with an empty selection, a
    // and c are.
    val shown = counts.filter { (id, count) -> count > 0 && (selectedPluginIds.isEmpty() || id in selectedPluginIds) }
    // The column fills the space and scrolls, so a long plugin list stays reachable.
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Text(title, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(bottom = 8.dp))
        if (shown.isEmpty()) {
            Text("No entries", style = MaterialTheme.typography.bodyMedium)
        }
        shown.forEach { (id, count) ->
            Row(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                // Ids missing from pluginNames are shown as the raw id.
                Text(pluginNames[id] ?: id, modifier = Modifier.weight(1f))
                Text("$count entries")
            }
        }
    }
}
