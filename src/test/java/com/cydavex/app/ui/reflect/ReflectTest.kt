/*
 * Compose UI tests for the Reflect screen, run under Robolectric through MainActivity on a
 * 360x800dp screen. Each test clears preferences and writes data points straight into the
 * repository. It then opens Reflect and checks several things: the calendar dots, the list for the
 * picked day, the Week and Month per-plugin counts, the plugin filter popup and the delete
 * confirmation. The helpers read state only through semantics: "entry-dot-<date>" and "day-<date>"
 * tags, one "Delete entry" description per listed entry, and the rows that follow a week or month
 * title.
 */
package com.cydavex.app.ui.reflect

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cydavex.app.MainActivity
import com.cydavex.app.clearPreferences
import com.cydavex.app.container
import com.cydavex.app.core.data.DataPoint
import com.cydavex.app.waitForText
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h800dp")
class ReflectTest {
    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    /**
     * Read once per test instance, so every date a test builds is relative to the same day.
     */
    private val today = LocalDate.now()

    @Before
    fun setUp() = clearPreferences()

    /**
     * Stores one point at 12:00 in the system zone, well inside the given local day. runBlocking
     * waits for the insert, so the row exists before the screen opens.
     */
    private fun log(date: LocalDate, pluginId: String, option: String = "Run", value: String = "2") = runBlocking {
        val time = date.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        container.dataRepository.insertDataPoint(DataPoint(pluginId, mapOf("option" to option, "value" to value), time))
    }

    private fun openReflect() {
        // The test waits for "All plugins", which is the filter label while nothing is picked, as
        // the sign that Reflect has loaded.
        composeRule.onNodeWithText("Reflect").performClick()
        composeRule.waitForText("All plugins")
    }

    /**
     * Matching only inside a popup makes the click land on the filter menu item, not on a plugin
     * name in the day list with the same text.
     */
    private fun pick(item: String) = composeRule.onNode(hasText(item) and hasAnyAncestor(isPopup())).performClick()

    private fun deleteButtons() =
        composeRule.onAllNodesWithContentDescription("Delete entry").fetchSemanticsNodes().size

    /**
     * Waits up to 5 s until exactly the expected dates carry a dot. The comparison is list
     * equality over candidates filtered in order, so expected must follow the order of candidates.
     * The unmerged tree is searched so a dot tag inside a day cell is still found.
     */
    private fun assertMarked(candidates: List<LocalDate>, vararg expected: LocalDate) = composeRule.waitUntil(5_000) {
        candidates.filter {
            composeRule.onAllNodesWithTag("entry-dot-$it", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
        } == expected.toList()
    }

    /** The rows under a week or month title, plugin name to its count. */
    private fun counts(title: String): Map<String, String> {
        composeRule.waitForText(title)
        // Finds the scrollable node that has the title as a direct child, takes each child's text
        // and drops the title, then pairs the rest. For example, ["This week","Movement","2
        // entries","Energy","1 entries"] gives {Movement=2 entries, Energy=1 entries}.
        return composeRule.onNode(hasScrollAction() and hasAnyChild(hasText(title))).onChildren()
            .fetchSemanticsNodes().map { it.config[SemanticsProperties.Text].joinToString() }
            .drop(1).chunked(2).associate { it.first() to it.last() }
    }

    @Test
    fun calendarMarksDaysWithEntriesForTheFilteredPluginsAndPickedDayListsAndExpandsThem() {
        // Takes two days from the 1st to the 4th of this month other than today, and at least
        // three remain for the destructuring. For example, if today is the 2nd, then other is the
        // 1st and empty is the 3rd.
        val (other, empty) = (1..4).map { today.withDayOfMonth(it) }.filter { it != today }
        val days = listOf(today, other, empty)
        log(today, "movement")
        log(today, "mood", "Good", "4")
        log(other, "energy", "High", "4")
        openReflect()
        assertMarked(days, today, other)
        // Today is expected to be picked on open, so its two entries each show a delete button.
        composeRule.waitUntil { deleteButtons() == 2 }
        composeRule.onNodeWithText("Mood").assertExists()

        composeRule.onNodeWithTag("day-$other").performClick()
        composeRule.waitUntil { deleteButtons() == 1 }
        composeRule.onNodeWithText("Movement").assertDoesNotExist()
        // Tapping an entry expands it into "key: value" lines built from its stored map.
        composeRule.onNodeWithText("Energy").performClick()
        composeRule.waitForText("option: High")
        composeRule.onNodeWithText("value: 4").assertExists()

        // The filter walks through four picks: Energy alone marks only other, Clear all behaves
        // like no filter, Mood alone marks only today, and Select all marks both again.
        composeRule.onNodeWithText("All plugins").performClick()
        pick("Energy")
        assertMarked(days, other)
        pick("Clear all")
        assertMarked(days, today, other)
        pick("Mood")
        assertMarked(days, today)
        pick("Select all")
        assertMarked(days, today, other)
    }

    @Test
    fun weekAndMonthSumEntriesPerPluginForTheSelectedDate() {
        // Moves exactly seven days while staying in this month: back if the day is after the 7th,
        // otherwise forward (at most the 14th). That always lands in a different Monday-to-Sunday
        // week.
        val otherWeek = if (today.dayOfMonth > 7) today.minusDays(7) else today.plusDays(7)
        repeat(2) { log(today, "movement") }
        log(today, "energy")
        log(otherWeek, "movement")
        repeat(2) { log(otherWeek, "mood") }
        openReflect()
        composeRule.waitUntil { deleteButtons() == 3 }

        composeRule.onNodeWithText("Week").performClick()
        // The week holds only today's three entries. The month adds otherWeek's, so Movement
        // reaches 2+1=3. The screen's wording "1 entries" is matched as shown.
        assertEquals(mapOf("Movement" to "2 entries", "Energy" to "1 entries"), counts("This week"))
        composeRule.onNodeWithText("Month").performClick()
        assertEquals(
            mapOf("Movement" to "3 entries", "Energy" to "1 entries", "Mood" to "2 entries"),
            counts("This month"),
        )
    }

    @Test
    fun deleteAsksFirstAndCancelKeepsTheEntry() {
        log(today, "movement")
        openReflect()
        composeRule.waitForText("Movement")

        composeRule.onNodeWithContentDescription("Delete entry").performClick()
        composeRule.onNodeWithText("Delete entry?").assertExists()
        composeRule.onNodeWithText("Cancel").performClick()
        composeRule.onNodeWithText("Delete entry?").assertDoesNotExist()
        composeRule.onNodeWithText("Movement").assertExists()

        composeRule.onNodeWithContentDescription("Delete entry").performClick()
        composeRule.onNodeWithText("Delete").performClick()
        composeRule.waitForText("Entry deleted")
        composeRule.waitForText("No entries")
        // The repository count confirms that the confirmed delete removed the row, not just hid
        // it.
        assertEquals(0, runBlocking { container.dataRepository.getDataPointCount().first() })
    }

    @Test
    fun weekRunsFromMondayToSundayWhicheverDayOfItIsPicked() {
        // The first Monday of the month always lies within days 1 to 7. The logs fall on the
        // Sunday before it, the Monday, the Sunday after (plusDays(6)) and the next Monday, so
        // only two Movement entries fall in that week.
        val monday = (1..7).map { YearMonth.now().atDay(it) }.first { it.dayOfWeek == DayOfWeek.MONDAY }
        log(monday.minusDays(1), "energy")
        log(monday, "movement")
        log(monday.plusDays(6), "movement")
        log(monday.plusDays(7), "mood")
        openReflect()
        // Waiting for Monday's dot makes sure the data has loaded before Week is chosen.
        assertMarked(listOf(monday), monday)
        composeRule.onNodeWithText("Week").performClick()

        // Both ends of the week, Sunday and then Monday, must give the same two entries.
        for (day in listOf(monday.plusDays(6), monday)) {
            composeRule.onNodeWithTag("day-$day").performClick()
            assertEquals(mapOf("Movement" to "2 entries"), counts("This week"))
        }
    }

    @Test
    fun filterNarrowsDayListAndCountsAndAnEmptyPickShowsAll() {
        log(today, "movement")
        log(today, "energy")
        log(today, "mood")
        openReflect()
        composeRule.waitUntil { deleteButtons() == 3 }

        composeRule.onNodeWithText("All plugins").performClick()
        // After Select all, picking Energy toggles it off, which leaves two selected and hides its
        // entry.
        pick("Select all")
        pick("Energy")
        composeRule.waitUntil { deleteButtons() == 2 }
        composeRule.onNodeWithText("2 selected").assertExists()
        composeRule.onNodeWithText("Week").performClick()
        assertEquals(mapOf("Movement" to "1 entries", "Mood" to "1 entries"), counts("This week"))

        // Deselecting the last two leaves nothing picked. The label then returns to "All plugins"
        // and all three plugins count again.
        pick("Movement")
        pick("Mood")
        composeRule.onNodeWithText("All plugins").assertExists()
        assertEquals(
            mapOf("Movement" to "1 entries", "Energy" to "1 entries", "Mood" to "1 entries"),
            counts("This week"),
        )
    }
}
