/*
 * Compose UI tests for the Data Management settings section: the record count and storage,
 * automatic backup scheduling in WorkManager, what the backup worker writes, and data export.
 * Setup installs a test WorkManager with the app's worker factory and a synchronous executor, so
 * released work runs on the calling thread. It also enables three plugins and stores one point for
 * each. Tests open the section, act on switches or buttons, and then read the unique backup work,
 * the backup file or the exported file.
 */
package com.cydavex.app.ui.settings.sections

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.Configuration
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.cydavex.app.MainActivity
import com.cydavex.app.app
import com.cydavex.app.clearPreferences
import com.cydavex.app.container
import com.cydavex.app.core.backup.BackupManager
import com.cydavex.app.core.data.DataPoint
import com.cydavex.app.core.storage.AppDatabase
import com.cydavex.app.enablePlugin
import com.cydavex.app.waitForText
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class DataManagementTest {
    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()
    private val preferences get() = container.userPreferences
    /**
     * One option value per plugin, in the order movement, energy, mood. They are checked to be
     * absent from the raw backup and, reversed, to be its decrypted order.
     */
    private val options = listOf("Run", "High", "Good")

    @Before
    fun setUp() {
        clearPreferences()
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setWorkerFactory(app.workerFactory).setExecutor(SynchronousExecutor()).build(),
        )
        listOf("movement", "energy", "mood").forEachIndexed { i, id ->
            enablePlugin(id)
            // The timestamps are 1, 2 and 3 ms, so movement is the oldest point and mood the
            // newest.
            runBlocking { container.dataRepository.insertDataPoint(DataPoint(id, mapOf("option" to options[i]), i + 1L)) }
        }
    }

    private fun openDataManagement() {
        composeRule.onNodeWithText("Settings").performClick()
        composeRule.onNodeWithText("Data Management").performClick()
        composeRule.waitForText("Automatic Backup")
    }

    /**
     * Switches are picked by position: 0 is automatic backup, and 1 is WiFi Only, which only
     * appears once automatic backup is on.
     */
    private fun switch(index: Int) = composeRule.onAllNodes(isToggleable())[index]

    private fun work(): List<WorkInfo> {
        composeRule.waitForIdle()
        // Compose idles first so a switch click has reached WorkManager before the unique work
        // under BackupManager.WORK_NAME is read.
        return WorkManager.getInstance(app).getWorkInfosForUniqueWork(BackupManager.WORK_NAME).get()
    }

    @Test
    fun showsCountStorageAndNeverBackedUp() {
        openDataManagement()
        composeRule.waitForText("Data points: 3")
        // Sums the sizes of every file in the database's directory and converts to MiB, formatted
        // to two decimals in the US locale. For example, 1,572,864 bytes shows as "1.50 MB".
        val mb = app.getDatabasePath(AppDatabase.NAME).parentFile!!.listFiles()!!.sumOf { it.length() } / (1024.0 * 1024.0)
        composeRule.onNodeWithText("Storage used: ${String.format(Locale.US, "%.2f", mb)} MB").assertExists()
        composeRule.onNodeWithText("Last backup: Never").assertExists()
    }

    @Test
    fun autoBackupSchedulesAtTheStoredFrequencyFollowsWifiOnlyAndCancels() {
        // Weekly is stored before the screen opens. Enabling backup must therefore schedule a
        // 7-day periodic job, and with WiFi Only left untouched that job requires an unmetered
        // network.
        runBlocking { preferences.setBackupFrequency("weekly") }
        openDataManagement()
        switch(0).performClick()
        composeRule.waitForText("WiFi Only")
        composeRule.onNodeWithText("Weekly").assertExists()
        composeRule.onNodeWithText("Backup Time").assertExists()
        composeRule.waitUntil(5_000) { work().isNotEmpty() }
        work().single().let {
            assertEquals(WorkInfo.State.ENQUEUED, it.state)
            assertEquals(TimeUnit.DAYS.toMillis(7), it.periodicityInfo!!.repeatIntervalMillis)
            assertEquals(NetworkType.UNMETERED, it.constraints.requiredNetworkType)
        }

        // Turning WiFi Only off must change the existing job's constraint to none and store false.
        switch(1).performScrollTo().performClick()
        composeRule.waitUntil(5_000) { work().single().constraints.requiredNetworkType == NetworkType.NOT_REQUIRED }
        assertFalse(runBlocking { preferences.backupWifiOnly.first() })

        switch(0).performClick()
        // Turning backup off cancels the job and hides its options.
        composeRule.waitUntil(5_000) { work().single().state == WorkInfo.State.CANCELLED }
        composeRule.waitUntil(5_000) { composeRule.onAllNodes(hasText("WiFi Only")).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun backupWorkerWritesAnEncryptedBackupAndTheTimeIsShown() {
        openDataManagement()
        switch(0).performClick()
        composeRule.waitUntil(5_000) { work().isNotEmpty() }
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        // Marking the constraints and the period delay as met lets the periodic job run now on the
        // synchronous executor.
        driver.setAllConstraintsMet(work().single().id)
        driver.setPeriodDelayMet(work().single().id)
        composeRule.waitUntil(10_000) { composeRule.onAllNodes(hasText("Last backup: Never")).fetchSemanticsNodes().isEmpty() }

        val time = runBlocking { preferences.lastBackupTime.first() }
        // The shown time uses the default locale to the minute, matching the stored
        // lastBackupTime.
        composeRule.waitForText("Last backup: " + SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(time)))
        val text = container.backupManager.backupDir.listFiles()!!.single().readText()
        // No plain option value may appear in the file. Decrypting gives a JSON array ordered
        // newest first (timestamps 3, 2, 1).
        options.forEach { assertFalse(text.contains(it)) }
        val backup = JSONArray(app.encryptionManager.decrypt(text))
        assertEquals(options.reversed(), (0 until backup.length()).map { backup.getJSONObject(it).getJSONObject("values").getString("option") })
    }

    @Test
    fun exportAllDataExportsEveryPlugin() {
        // Energy's permission is revoked, yet the export must still contain all three plugins.
        container.permissionManager.revokePermissions("energy")
        openDataManagement()
        composeRule.onNodeWithText("Export All Data").performClick()
        composeRule.onNode(hasText("All trackers") and hasAnyAncestor(isDialog())).assertExists()
        composeRule.onNode(hasText("Export") and hasAnyAncestor(isDialog())).performClick()
        composeRule.waitForText("Exported 3 records to cydavex_export_", substring = true)

        val lines = File(app.filesDir, "exports").listFiles()!!.single().readLines()
        // Skips the header line and takes the second comma-separated column of each row as the
        // plugin name.
        assertEquals(setOf("Movement", "Energy", "Mood"), lines.drop(1).map { it.split(",")[1] }.toSet())
    }
}
