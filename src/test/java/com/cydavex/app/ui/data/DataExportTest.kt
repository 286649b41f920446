/*
 * Each test starts from four stored entries with value "7" across three plugins, with only
 * movement and mood enabled. It then exercises the Data screen, the export dialog or exportManager
 * directly. The checks pin down two rules: entries are exported oldest first and only for the
 * picked plugins, and export reads stored entries whether or not the plugin is enabled or still
 * granted. Files land in an exports folder in app storage.
 */
package com.cydavex.app.ui.data

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cydavex.app.MainActivity
import com.cydavex.app.app
import com.cydavex.app.clearPreferences
import com.cydavex.app.container
import com.cydavex.app.core.data.DataPoint
import com.cydavex.app.core.export.ExportResult
import com.cydavex.app.core.plugin.ExportFormat
import com.cydavex.app.enablePlugin
import com.cydavex.app.waitForText
import java.io.File
import javax.xml.parsers.DocumentBuilderFactory
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class DataExportTest {
    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()
    private val exportDir get() = File(app.filesDir, "exports")
    /**
     * The match is limited to nodes inside a dialog, since labels such as Export also exist on the
     * screen behind it.
     */
    private fun inDialog(text: String) = composeRule.onNode(hasText(text) and hasAnyAncestor(isDialog()))
    /**
     * Several dialog nodes can share a text, as "Movement" does once picked, so the last in tree
     * order is taken.
     */
    private fun row(text: String) = composeRule.onAllNodes(hasText(text) and hasAnyAncestor(isDialog())).onLast()

    @Before
    fun setUp() {
        clearPreferences()
        listOf("movement", "mood").forEach { enablePlugin(it) }
        // Timestamps set the order: Run 1000, High 2000, Good 3000, Walk 4000. Movement and mood
        // therefore export as Run, Good, Walk.
        store("movement", "Run", 1_000)
        store("energy", "High", 2_000)
        store("mood", "Good", 3_000)
        store("movement", "Walk", 4_000)
    }

    /**
     * Inserted through the shared repository rather than a plugin's secure repository, so energy
     * gets an entry though it holds no grants.
     */
    private fun store(pluginId: String, option: String, time: Long) = runBlocking {
        container.dataRepository.insertDataPoint(DataPoint(pluginId, mapOf("option" to option, "value" to "7"), time))
    }

    private fun openExportDialog() {
        composeRule.onNodeWithText("Data").performClick()
        composeRule.onNodeWithText("Export").performClick()
        composeRule.waitForText("Export Data")
        inDialog("No trackers selected").performClick()
    }

    @Test
    fun dataScreenListsEntriesUnderTheirPlugin() {
        composeRule.onNodeWithText("Data").performClick()
        composeRule.waitForText("Walk")
        composeRule.waitForIdle()
        val top = { text: String -> composeRule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top }
        // Expected layout: each plugin heading followed by its entries newest first, with Walk
        // (4000) above Run (1000), in the groups Movement, Mood, Energy. Comparing the tops with
        // their sorted copy checks that order.
        val order = listOf("Movement", "Walk", "Run", "Mood", "Good", "Energy", "High").map(top)
        assertEquals(order.sorted(), order)
    }

    @Test
    fun exportDialogPicksTrackersAndWritesTheFile() {
        openExportDialog()
        inDialog("Select All").performClick()
        inDialog("All trackers").assertExists()
        inDialog("Deselect All").performClick()
        inDialog("No trackers selected").assertExists()
        row("Movement").performClick()
        composeRule.onAllNodes(hasText("Movement") and hasAnyAncestor(isDialog())).assertCountEquals(2)
        // The third toggleable in the dialog's unmerged tree adds a second tracker. After that the
        // summary reads "2 trackers" and the export holds movement and mood entries.
        composeRule.onAllNodes(isToggleable() and hasAnyAncestor(isDialog()), useUnmergedTree = true)[2].performClick()
        inDialog("2 trackers").assertExists()
        inDialog("JSON").performClick()
        inDialog("Export").performClick()
        composeRule.waitForText("Exported 3 records to cydavex_export_", substring = true)

        val file = exportDir.listFiles()!!.single()
        inDialog("Exported 3 records to ${file.name}").assertExists()
        assertTrue(file.name.endsWith(".json"))
        // The JSON is an array of objects, each holding a "values" object; reading every option
        // gives the timestamp order.
        val options = JSONArray(file.readText()).let { a -> (0 until a.length()).map { a.getJSONObject(it).getJSONObject("values").getString("option") } }
        assertEquals(listOf("Run", "Good", "Walk"), options)
    }

    @Test
    fun allTrackersExportsEveryStoredEntryWhateverThePluginsMayDo() {
        // Mood loses its grants and energy loses its only entry. This shows that export ignores
        // permissions and that an empty tracker yields no file.
        container.permissionManager.revokePermissions("mood")
        runBlocking { container.dataRepository.deleteDataPoint(container.dataRepository.getDataPointsByPlugin("energy").single().id) }
        openExportDialog()
        inDialog("Export").performClick()
        // Exporting with nothing selected writes nothing; a second "No trackers selected" node
        // must appear before Energy is picked.
        composeRule.waitUntil(5_000) { composeRule.onAllNodes(hasText("No trackers selected")).fetchSemanticsNodes().size == 2 }
        row("Energy").performClick()
        inDialog("Export").performClick()
        composeRule.waitForText("No data to export")
        assertTrue(exportDir.listFiles().isNullOrEmpty())
        inDialog("Select All").performClick()
        inDialog("All trackers").assertExists()
        inDialog("Export").performClick()
        composeRule.waitForText("Exported 3 records to cydavex_export_", substring = true)
        // No format was picked here, yet the lines split as CSV with the option in the fourth
        // column, once the header is dropped.
        assertEquals(listOf("Run", "Good", "Walk"), exportDir.listFiles()!!.single().readLines().drop(1).map { it.split(",")[3] })
    }

    @Test
    fun eachFormatHoldsTheDecryptedEntriesOfThePickedPluginsOnly() {
        // Calls exportManager without the UI. Each call writes a new file into exportDir and must
        // report 3 records.
        fun export(format: ExportFormat): List<String> {
            val result = runBlocking { container.exportManager.exportData(setOf("movement", "mood"), format, exportDir) }
            assertEquals(3, (result as ExportResult.Success).recordCount)
            return File(result.filePath).readLines()
        }
        val expected = listOf("Run", "Good", "Walk")

        val csv = export(ExportFormat.CSV)
        assertEquals("id,plugin,timestamp,option,value", csv[0])
        assertEquals(expected, csv.drop(1).map { it.split(",")[3] })
        // The plugin column holds display names, not ids.
        assertEquals(listOf("Movement", "Mood", "Movement"), csv.drop(1).map { it.split(",")[1] })

        val json = JSONArray(export(ExportFormat.JSON).joinToString("\n"))
        assertEquals(expected, (0 until json.length()).map { json.getJSONObject(it).getJSONObject("values").getString("option") })

        val xml = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(export(ExportFormat.XML).joinToString("\n").byteInputStream()).getElementsByTagName("value")
        // XML holds one value element per field, option then value, so Run is followed by 7.
        assertEquals(expected.flatMap { listOf(it, "7") }, (0 until xml.length).map { xml.item(it).textContent })

        val text = export(ExportFormat.CUSTOM)
        // Only the part after the first " | " is compared, so whatever precedes it on each line
        // does not matter.
        assertEquals(listOf("Movement | option: Run, value: 7", "Mood | option: Good, value: 7", "Movement | option: Walk, value: 7"),
            text.map { it.substringAfter(" | ") })
        // Four calls leave four files, so no export overwrote another.
        assertEquals(4, exportDir.listFiles()!!.size)
    }
}
