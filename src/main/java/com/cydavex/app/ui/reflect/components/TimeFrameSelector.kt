/*
 * Draws one filter chip per TimeFrame entry, in declaration order, and highlights the one equal to
 * selectedTimeFrame. A tap only reports the chosen frame, so the caller must keep the selection
 * and pass it back in for the highlight to move.
 */
package com.cydavex.app.ui.reflect.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cydavex.app.ui.reflect.TimeFrame

/** One chip per [TimeFrame]: "Day", "Week", "Month". */
@Composable
fun TimeFrameSelector(
    selectedTimeFrame: TimeFrame,
    onTimeFrameSelected: (TimeFrame) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The label is built from the entry's name: a constant named WEEK becomes "week" and then
        // "Week".
        TimeFrame.entries.forEach { timeFrame ->
            FilterChip(
                selected = timeFrame == selectedTimeFrame,
                onClick = { onTimeFrameSelected(timeFrame) },
                label = { Text(timeFrame.name.lowercase().replaceFirstChar { it.uppercase() }) },
            )
        }
    }
}
