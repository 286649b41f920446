/*
 * Lays out one month as rows of seven cells, Monday first, with blank cells before the 1st and
 * after the last day. Callers pass the month, the selected date and a count of entries per date. A
 * cell reports taps through onDateSelected but does not change the selection itself. The test tags
 * let UI tests find a day and check whether its dot is drawn.
 */
package com.cydavex.app.ui.reflect

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/**
 * A month grid starting on Monday. Days with entries get a dot; the selected day is highlighted.
 * Each day cell is tagged "day-yyyy-MM-dd", its dot "entry-dot-yyyy-MM-dd".
 */
@Composable
fun CalendarView(
    currentMonth: YearMonth,
    selectedDate: LocalDate,
    dayActivityMap: Map<LocalDate, Int>,
    onDateSelected: (LocalDate) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Empty cells before the 1st, so that it falls under its weekday.
    val leading = currentMonth.atDay(1).dayOfWeek.value - 1
    // Example: a 31-day month whose 1st is a Wednesday has a weekday value of 3, giving 2 leading
    // nulls. That makes 33 cells, which split into four full weeks and a fifth week of five.
    val cells = List(leading) { null } + (1..currentMonth.lengthOfMonth()).map { currentMonth.atDay(it) }
    Column(modifier) {
        Text(
            currentMonth.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())),
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(bottom = 8.dp),
        )
        // DayOfWeek.entries runs Monday to Sunday, the same order the leading count assumes. Day
        // names follow the device locale, but the first column is always Monday.
        Row(Modifier.fillMaxWidth()) {
            DayOfWeek.entries.forEach { day ->
                Text(
                    day.getDisplayName(TextStyle.SHORT, Locale.getDefault()),
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
        cells.chunked(7).forEach { week ->
            Row(Modifier.fillMaxWidth()) {
                week.forEach { date ->
                    if (date == null) {
                        Spacer(Modifier.weight(1f))
                    } else {
                        // A date missing from dayActivityMap counts as 0, so only counts above 0
                        // get a dot.
                        DayCell(
                            date = date,
                            hasEntries = (dayActivityMap[date] ?: 0) > 0,
                            selected = date == selectedDate,
                            onClick = { onDateSelected(date) },
                            modifier = Modifier.weight(1f),
                        )
                    }
                }
                // Pads the short last week, e.g. 2 spacers for 5 days, so its cells keep the same
                // width as those in full weeks.
                repeat(7 - week.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}

/**
 * One day: its number above a fixed slot for the entry dot.
 */
@Composable
private fun DayCell(date: LocalDate, hasEntries: Boolean, selected: Boolean, onClick: () -> Unit, modifier: Modifier) {
    // Clip comes before background and clickable, so both the highlight and the touch ripple take
    // the rounded shape. The tag uses LocalDate's yyyy-MM-dd form.
    Column(
        modifier = modifier
            .height(40.dp)
            .padding(2.dp)
            .clip(MaterialTheme.shapes.small)
            .background(if (selected) MaterialTheme.colorScheme.primaryContainer else Color.Transparent)
            .clickable(onClick = onClick)
            .testTag("day-$date"),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(date.dayOfMonth.toString(), style = MaterialTheme.typography.bodyMedium)
        // The 4 dp box is always laid out, so day numbers sit at the same height whether or not
        // the day has a dot.
        Box(
            Modifier
                .padding(top = 2.dp)
                .size(4.dp)
                .then(
                    if (hasEntries) {
                        // Only a day with entries gets the colour and the tag, so a test can tell
                        // a dot is present by finding its tag.
                        Modifier.clip(CircleShape).background(MaterialTheme.colorScheme.primary).testTag("entry-dot-$date")
                    } else {
                        Modifier
                    }
                )
        )
    }
}
